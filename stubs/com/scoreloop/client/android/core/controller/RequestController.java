/*
 * Stand-in for the Scoreloop leaderboard service's RequestController: a request answers its
 * observer at once; it fails while the player has not accepted the terms.
 */
package com.scoreloop.client.android.core.controller;

import java.util.ArrayList;
import java.util.List;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.SearchList;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.TermsOfService;

public abstract class RequestController {

	private final RequestControllerObserver mObserver;
	protected SearchList mSearchList = SearchList.getGlobalScoreSearchList();

	protected RequestController(final RequestControllerObserver pObserver) {
		mObserver = pObserver;
	}

	public void setSearchList(final SearchList pSearchList) {
		mSearchList = pSearchList;
	}

	protected static boolean isAccepted() {
		return Session.getCurrentSession().getUsersTermsOfService().getStatus() == TermsOfService.Status.ACCEPTED;
	}

	/**
	 * The stored scores of a mode in the search list, the lowest (best) first.
	 */
	protected List<Score> getRankedScores(final int pMode) {
		final List<Score> ranked = new ArrayList<Score>();
		for (Score score : Session.getCurrentSession().getScores()) {
			if (score.getMode() == pMode && mSearchList.contains(score)) {
				ranked.add(score);
			}
		}
		ranked.sort((a, b) -> Double.compare(a.getResult(), b.getResult()));
		return ranked;
	}

	protected void answer() {
		if (isAccepted()) {
			mObserver.requestControllerDidReceiveResponse(this);
		} else {
			mObserver.requestControllerDidFail(this, new IllegalStateException("Terms of service not accepted"));
		}
	}
}
