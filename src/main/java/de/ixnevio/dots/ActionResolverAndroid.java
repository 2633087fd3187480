/*
 * Implements the score actions on Android with the Scoreloop library, running each action method's
 * work inside activity.runOnUiThread because toasts and activity starts must happen on the UI
 * thread. Showing leaderboards first reads the user's terms-of-service status from the current
 * session: if it is accepted, the leaderboard screen opens at once; otherwise a terms query is
 * shown, and its answer decides between submitting and opening the leaderboard or showing a toast.
 * Submitting, ranking and fetching scores go to one shared ScoreloopHandler.
 */
package de.ixnevio.dots;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.scoreloop.client.android.core.controller.TermsOfServiceController;
import com.scoreloop.client.android.core.controller.TermsOfServiceControllerObserver;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.TermsOfService;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import org.andengine.util.debug.Debug;

public class ActionResolverAndroid implements ActionResolver {

	/**
	 * Read once when this resolver is built, so the shared activity instance must exist by then.
	 */
	private DotsActivity activity = DotsActivity.getSharedInstance();
	ScoreloopHandler handler = new ScoreloopHandler();
	
	
	
	/**
	 * Callers compare this session status against ACCEPTED or REJECTED to choose a path.
	 */
	public TermsOfService.Status getTOS() {
		
		TermsOfService tos =  Session.getCurrentSession().getUsersTermsOfService();
		return tos.getStatus();
	}
	
	public void showWelcomeback(){
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				ScoreloopManagerSingleton.get().showWelcomeBackToast(500);
				
			}
		});
	}

	public void TOS(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				// Only asks when the status is not REJECTED, so a user who declined is not
				// prompted again here.
				if(getTOS() != TermsOfService.Status.REJECTED){
		    		TermsOfServiceControllerObserver tosObserver = new TermsOfServiceControllerObserver(){

						@Override
						public void termsOfServiceControllerDidFinish(
								TermsOfServiceController tosController,
								Boolean accept) {
							try{
							if(accept);
							
							}
							catch(NullPointerException e){
								
							}
						}
		    			
		    		};
		    		TermsOfServiceController tosController = new TermsOfServiceController(tosObserver);
		    		tosController.query(activity);
		    	}
				
			}
		});
	}
	
	@Override
	public void showScoreloop() {
		activity.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				try{
			    // Already accepted: open the leaderboard activity directly without asking again.
			    if (getTOS() == TermsOfService.Status.ACCEPTED){
		        	Intent myIntent = new Intent(activity, LeaderboardsScreenActivity.class);
		        	activity.startActivity(myIntent);
		        }
		        
		        else{

		    		// On accept, the activity's submit and the score scene's makeRank run before
		    		// the leaderboard opens; on decline, a long toast asks the user to accept.
		    		TermsOfServiceControllerObserver tosObserver = new TermsOfServiceControllerObserver(){

						@Override
						public void termsOfServiceControllerDidFinish(
								TermsOfServiceController tosController,
								Boolean accept) {
							// A null accept flag throws NullPointerException when unboxed in the
							// if, as does a null scene, so both end in the catch below.
							try{
							if(accept){
								activity.submit();
								activity.sceneManager.scoreScene.makeRank();
									
								Intent myIntent = new Intent(activity, LeaderboardsScreenActivity.class);
								 activity.startActivity(myIntent);
							}
							else{
								Context context = activity;
								CharSequence text = "Accept Scoreloop to compare your score.";
								int duration = Toast.LENGTH_LONG;
								Toast toast = Toast.makeText(context, text, duration);
								toast.show();
							}
							}
							catch(NullPointerException e){
								// The user sees a toast saying the score is unavailable instead of
								// the leaderboard.
								Context context = activity;
								CharSequence text = "Score not available. Try later.";
								int duration = Toast.LENGTH_LONG;
								Toast toast = Toast.makeText(context, text, duration);
								toast.show();
							}
						}
		    			
		    		};
		    		TermsOfServiceController tosController = new TermsOfServiceController(tosObserver);
				    tosController.query(activity);				
		    	}
		
	        
			}
				catch(Exception e){
					// Other failures while checking terms or starting activities are only logged.
					Debug.e(e);
				}
			}
		});	
		
	}

	@Override
	public void submitScore(final int gameMode, final int score) {
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try{
				handler.submitScore(gameMode, score);
				}
				catch(Exception e){
				}				
			}
		});

	}
	
	public void getRank(final int gameMode, final int score){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					// The handler takes the score first and the game mode second, the reverse of
					// this method's parameter order.
					handler.getRankingForScore(score, gameMode);
				}
				catch(Exception e){
				}				
			}
		});
		
	}

	@Override
	public void refreshScores() {
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try{
					Context context = activity;
					CharSequence text = "Refreshing scores";
					int duration = Toast.LENGTH_SHORT;
					Toast toast = Toast.makeText(context, text, duration);
					toast.show();
					// Requests both the global and the today highscore lists after the short
					// toast.
					handler.getGlobalHighscores();
					handler.getTodayHighscores();
				}
				catch(Exception e){
				}				
			}
		});
	}

	@Override
	public void bootstrap() {
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try{
					handler.getGlobalHighscores();
					handler.getTodayHighscores();
					// Same two fetches as refreshScores without the toast, then locally stored
					// scores are submitted with a null argument.
					ScoreloopManagerSingleton.get().submitLocalScores(null);
				}
				catch(Exception e){
				}				
			}
		});
		
	}

}
