/*
 * Stand-in for the Scoreloop leaderboard service's RankingController: the rank a score would have
 * among the stored scores of its mode (lower scores rank first).
 */
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Ranking;
import com.scoreloop.client.android.core.model.Score;

public class RankingController extends RequestController {

	private Ranking mRanking;

	public RankingController(final RequestControllerObserver pObserver) {
		super(pObserver);
	}

	public void loadRankingForScore(final Score pScore) {
		int rank = 1;
		for (Score score : getRankedScores(pScore.getMode())) {
			if (score.getResult() < pScore.getResult()) {
				rank++;
			}
		}
		mRanking = new Ranking(rank);
		answer();
	}

	public Ranking getRanking() {
		return mRanking;
	}
}
