/*
 * Stand-in for the Scoreloop leaderboard service's Ranking.
 */
package com.scoreloop.client.android.core.model;

public class Ranking {

	private final Integer mRank;

	public Ranking(final Integer pRank) {
		mRank = pRank;
	}

	public Integer getRank() {
		return mRank;
	}
}
