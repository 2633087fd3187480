/*
 * Stand-in for the Scoreloop leaderboard service's ScoresController: a page of the stored scores
 * of one mode, ranked.
 */
package com.scoreloop.client.android.core.controller;

import java.util.ArrayList;
import java.util.List;

import com.scoreloop.client.android.core.model.Score;

public class ScoresController extends RequestController {

	private static final int RANGE_LENGTH = 10;

	private Integer mMode = 0;
	private List<Score> mScores = new ArrayList<Score>();

	public ScoresController(final RequestControllerObserver pObserver) {
		super(pObserver);
	}

	public void setMode(final Integer pMode) {
		mMode = pMode;
	}

	public void loadRangeAtRank(final int pRank) {
		final List<Score> ranked = getRankedScores(mMode);
		mScores = new ArrayList<Score>();
		for (int i = pRank - 1; i >= 0 && i < ranked.size() && mScores.size() < RANGE_LENGTH; i++) {
			ranked.get(i).setRank(i + 1);
			mScores.add(ranked.get(i));
		}
		answer();
	}

	public List<Score> getScores() {
		return mScores;
	}
}
