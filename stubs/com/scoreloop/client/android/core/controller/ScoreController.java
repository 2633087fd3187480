/*
 * Stand-in for the Scoreloop leaderboard service's ScoreController: a refused score is kept on the
 * device until submitLocalScores.
 */
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;

public class ScoreController extends RequestController {

	public ScoreController(final RequestControllerObserver pObserver) {
		super(pObserver);
	}

	public void submitScore(final Score pScore) {
		if (isAccepted()) {
			Session.getCurrentSession().getScores().add(pScore);
		} else {
			Session.getCurrentSession().getLocalScores().add(pScore);
		}
		answer();
	}
}
