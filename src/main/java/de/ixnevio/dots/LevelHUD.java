/*
 * Draws the heads-up display shown over the game and the level menu: a level label, an
 * elapsed-time clock, an optional target time with its icon, a short centred message, an InfoBox,
 * and a full-screen cover with a loading image used for fades. populateScene creates and attaches
 * every entity, so it must run before the other methods touch them. resetTimer puts a one-second
 * repeating tick on timeText that counts time up while the timer flag is on and hides the target
 * display once the target is reached. introScene fades the cover out and outroScene fades it in,
 * each over half a second.
 */
package de.ixnevio.dots;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;

public class LevelHUD extends HUD implements ISceneTransition{

	// ===========================================================
	// Fields
	// ===========================================================
    
    public Text Level,littleTime;
    public Text timeText;
    private Sprite rec,loading,current;
    private Text Info;
    private ScaleModifier sca;
    
    public InfoBox infoBox;
    
    /**
     * Elapsed seconds shown by timeText; advanced only by the tick from resetTimer, and only while
     * timer is true.
     */
    public int time = 0;
    /**
     * Target seconds set by setLittleTime; 0 keeps the target display hidden.
     */
    public int curr_levelTime = 0;
    public boolean timer = false;
    
    int score = 0,goalScore = 0;
    
    public int lastlevel=1;
    public boolean firststart = true;
    
    public int curr_level = 37;
    public final int MAXLEVEL = 250;
    
    private DotsActivity activity;
    Engine engine;
    
	// ===========================================================
	// Constructors
	// ===========================================================

	public LevelHUD(Engine pEngine) {	
		activity = DotsActivity.getSharedInstance();
		engine = pEngine;
		// Read once here; LevelMenu uses it to pick the page it opens on.
		lastlevel = activity.getLastLevel();
	}
	
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	
	@Override
	public void populateScene() {
		// Full-screen cover for the fade transitions, with the loading image centred on it as a
		// child; each gets its own alpha modifier in introScene and outroScene, and the cover
		// stays hidden and not updated until a transition needs it.
		rec = new Sprite(0,0,activity.backgroundTextureRegion.getWidth(),activity.backgroundTextureRegion.getHeight(),activity.backgroundTextureRegion,activity.getVertexBufferObjectManager());
		rec.setAlpha(1);
		rec.setVisible(false);
		rec.setIgnoreUpdate(true);
		loading = new Sprite(DotsActivity.CAMERA_WIDTH/2 - activity.loadingTextureRegion.getWidth()/2,DotsActivity.CAMERA_HEIGHT/2 - activity.loadingTextureRegion.getHeight()/2,activity.loadingTextureRegion.getWidth(),activity.loadingTextureRegion.getHeight(),activity.loadingTextureRegion,activity.getVertexBufferObjectManager());
		rec.attachChild(loading);
		
		// The 30-character placeholder sizes the text's buffer, so later strings set on it must
		// fit within 30 characters.
		Level = new Text(25,25, activity.gameFontBig ,"123456789012345678901234567890",new TextOptions(HorizontalAlign.LEFT),activity.getVertexBufferObjectManager());
		Level.setText("Level: 1");
		Level.setColor(1.0f, 0.0f, 0.0f);
		Level.setVisible(false);

		timeText = new Text(875,25, activity.gameFontBig ,"123456789012345678901234567890",new TextOptions(HorizontalAlign.LEFT),activity.getVertexBufferObjectManager());
		// The tick it installs also touches littleTime and current, which are assigned below
		// before the first tick can fire a second later.
		resetTimer();
		timeText.setVisible(false);
		
		littleTime = new Text(900,75, activity.gameFont ,"123456789012345678901234567890",new TextOptions(HorizontalAlign.LEFT),activity.getVertexBufferObjectManager());
		littleTime.setVisible(false);
		littleTime.setColor(0.0f, 0.0f, 0.0f);
		current = new Sprite(688,35,activity.currentTextureRegion.getWidth(),activity.currentTextureRegion.getHeight(),activity.currentTextureRegion,activity.getVertexBufferObjectManager());
		current.setVisible(false);
		
		Info = new Text(0,0, activity.gameFontBigBlue ,"123456789012345678901234567890",new TextOptions(HorizontalAlign.LEFT),activity.getVertexBufferObjectManager());
		Info.setVisible(false);
		
		
		infoBox = new InfoBox();
		infoBox.setPosition(301,161);

		attachChild(littleTime);
		attachChild(current);
		attachChild(Level);
		attachChild(timeText);
		attachChild(Info);
		attachChild(infoBox);
		// Attached last so the cover draws above every other HUD entity.
		attachChild(rec);
	}
	
	public void makeInfo(String pInfo)
	{
		// does not work for longer text
		Info.setIgnoreUpdate(false);
		// Clearing drops a hide timer still pending from an earlier call, so a new message always
		// gets its full 1.5 seconds.
		Info.clearEntityModifiers();
		Info.clearUpdateHandlers();
		Info.setText(pInfo);
		// Centred only after setText, because the width depends on the new text.
		Info.setPosition(DotsActivity.CAMERA_WIDTH/2 - Info.getWidth()/2,DotsActivity.CAMERA_HEIGHT/2 - Info.getHeight()/2);
		Info.setVisible(true);
		Info.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				Info.unregisterUpdateHandler(pTimerHandler);
				Info.setIgnoreUpdate(true);
				Info.setVisible(false);
			}
		}));
		
	}

	
	public void resetTimer()
	{
		// Shows the current value at once; clearUpdateHandlers replaces any earlier tick, so
		// calling this twice does not count twice per second.
		setTime(time);
		timeText.clearUpdateHandlers();
		timeText.registerUpdateHandler(new TimerHandler(1.0f,true, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				if(timer)
					time++;
				// Checked on every tick even while the timer is off; with a target of 0 the target
				// display is hidden on the first tick.
				if(time>=curr_levelTime){
					littleTime.setVisible(false);
					current.setVisible(false);
				}
				setTime(time);
			}
		}));
	}
	
	public void setTimer(boolean pTimer)
	{
		timer = pTimer;
	}
	
	public void setLittleTime(int pTime)
	{
		curr_levelTime = pTime;
		if(curr_levelTime==0){
			littleTime.setVisible(false);
			current.setVisible(false);
		}
		else {
			littleTime.setVisible(true);
			current.setVisible(true);
		}
		
		
		
		// Example: 90 gives minutes 1 and seconds 30, shown as "01:30".
		int minutes = (int)Math.floor(curr_levelTime/60);
		int seconds = curr_levelTime - minutes*60;
		String sMinutes = String.valueOf(minutes);
		if(minutes<10)
			sMinutes = "0"+sMinutes;
		String sSeconds = String.valueOf(seconds);
		if(seconds<10)
			sSeconds = "0"+sSeconds;
		littleTime.setText(sMinutes+":"+sSeconds);
		
	}

	public void setTime(int pTime)
	{
		// Example: 125 gives minutes 2 and seconds 5, shown as "02:05"; 6000 shows three minute
		// digits, "100:00".
		int minutes = (int)Math.floor(pTime/60);
		int seconds = pTime - minutes*60;
		String sMinutes = String.valueOf(minutes);
		if(minutes<10)
			sMinutes = "0"+sMinutes;
		String sSeconds = String.valueOf(seconds);
		if(seconds<10)
			sSeconds = "0"+sSeconds;
		timeText.setText(sMinutes+":"+sSeconds);
	}
	
	public void setLevel(int pLevel)
	{
		// Example: level 12 reads "Level: 12/250".
		Level.setText("Level: "+String.valueOf(pLevel)+"/"+String.valueOf(MAXLEVEL));
	}

	@Override
	public void clearScene()
	{
		// The fields still point at the detached entities, so populateScene has to run again
		// before the HUD is used.
		detachChildren();
	}

	@Override
	public void introScene() {

	    final AlphaModifier loadingAlpha = new AlphaModifier(0.5f, 1,0);
	    loadingAlpha.setAutoUnregisterWhenFinished(true);
	    loading.registerEntityModifier(loadingAlpha);
	    
	    final AlphaModifier recAlpha = new AlphaModifier(0.5f, 1,0);
	    recAlpha.setAutoUnregisterWhenFinished(true);
		// Only the main game shows the level and clock; other scenes get just the fade.
		if(activity.sceneManager.currentScene == SceneManager.SceneType.MAINGAME){
			Level.setVisible(true);
			timeText.setVisible(true);
		}
		rec.setAlpha(1);
		rec.setVisible(true);
		rec.setIgnoreUpdate(false);
		rec.registerEntityModifier(recAlpha);
		// One-shot: the handler unregisters itself and hides the cover once the half-second fade
		// has ended.
		engine.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				engine.unregisterUpdateHandler(pTimerHandler);
				rec.setVisible(false);
				rec.setIgnoreUpdate(true);
			}
		}));
		
		
	}
	
	
	@Override
	public void outroScene() {

		final AlphaModifier loadingAlpha = new AlphaModifier(0.5f, 0,1);
	    loadingAlpha.setAutoUnregisterWhenFinished(true);
	    loading.registerEntityModifier(loadingAlpha);
	    
		final AlphaModifier recAlpha = new AlphaModifier(0.5f, 0,1);
	    recAlpha.setAutoUnregisterWhenFinished(true);
		
		// Starts transparent and fades to opaque; the cover stays visible afterwards, hiding the
		// screen until the next introScene removes it.
		rec.setAlpha(0);
		rec.setVisible(true);
		rec.setIgnoreUpdate(false);
		rec.registerEntityModifier(recAlpha);
		// Once the screen is fully covered, the labels and target display are hidden behind it.
		engine.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				engine.unregisterUpdateHandler(pTimerHandler);
				Level.setVisible(false);
				timeText.setVisible(false);
				littleTime.setVisible(false);
				current.setVisible(false);
				
			}
		}));
		
		
	}
	
	@Override
	public void loadSceneResources() {
		
	}


	@Override
	public void unloadSceneResources() {
	}

}
