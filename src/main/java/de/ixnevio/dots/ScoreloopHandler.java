package de.ixnevio.dots;

import java.util.ArrayList;
import java.util.List;

import com.scoreloop.client.android.core.controller.RankingController;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.controller.ScoresController;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.SearchList;

/**
 * Talks to the leaderboard service and reports its answers to the game: ranks and top lists. The
 * mode of a score is the number of levels solved, the score itself the total time.
 */
public class ScoreloopHandler {

	/**
	 * Read when the handler is made, so onCreateEngineOptions must already have run; otherwise
	 * both fields are null.
	 */
	private DotsActivity activity = DotsActivity.getSharedInstance();
	private IGame game = activity;

	/**
	 * Answers that need no handling: a failed request is dropped.
	 */
	private abstract class Observer implements RequestControllerObserver {
		@Override
		public void requestControllerDidFail(RequestController pRequestController, Exception pException) {
		}
	}

	public void submitScore(int pMode, int pScore) {
		// The answer to a submission is ignored.
		new ScoreController(new Observer() {
			@Override
			public void requestControllerDidReceiveResponse(RequestController pRequestController) {
			}
		}).submitScore(makeScore(pMode, pScore));
	}

	/**
	 * Asks for the global rank and today's rank of a score.
	 */
	public void getRankingForScore(int pScore, int pMode) {
		// Two separate requests, one per list, for the same score; each answer sets its own rank.
		Score score = makeScore(pMode, pScore);
		RankingController global = new RankingController(new Observer() {
			@Override
			public void requestControllerDidReceiveResponse(RequestController pRequestController) {
				game.setGlobalRank(((RankingController) pRequestController).getRanking().getRank());
			}
		});
		global.setSearchList(SearchList.getGlobalScoreSearchList());
		global.loadRankingForScore(score);

		RankingController today = new RankingController(new Observer() {
			@Override
			public void requestControllerDidReceiveResponse(RequestController pRequestController) {
				game.setTodaysRank(((RankingController) pRequestController).getRanking().getRank());
			}
		});
		today.setSearchList(SearchList.getTwentyFourHourScoreSearchList());
		today.loadRankingForScore(score);
	}

	public void getGlobalHighscores() {
		loadScores(SearchList.getGlobalScoreSearchList());
	}

	public void getTodayHighscores() {
		loadScores(SearchList.getTwentyFourHourScoreSearchList());
	}

	/**
	 * Loads the top list of the player's current mode and hands it on as "rank. score" lines.
	 */
	private void loadScores(SearchList pSearchList) {
		ScoresController controller = new ScoresController(new Observer() {
			@Override
			public void requestControllerDidReceiveResponse(RequestController pRequestController) {
				List<String> lines = new ArrayList<String>();
				for (Score score : ((ScoresController) pRequestController).getScores()) {
					// The result is the total time, shown as a whole number.
					lines.add(score.getRank() + ". " + score.getResult().intValue());
				}
				game.getScores(lines);
			}
		});
		controller.setSearchList(pSearchList);
		// Only scores with the same number of solved levels are listed, so players are compared at
		// equal progress.
		controller.setMode(activity.getLevelsUnlocked());
		// The list starts at the first rank.
		controller.loadRangeAtRank(1);
	}

	private Score makeScore(int pMode, int pScore) {
		// The time is the score's result, and no context is sent with it.
		Score score = new Score((double) pScore, null);
		score.setMode(pMode);
		return score;
	}
}
