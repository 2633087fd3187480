/*
 * Stand-in for the Scoreloop leaderboard service's Score: a result in a mode, when it was made,
 * and its rank in a loaded list.
 */
package com.scoreloop.client.android.core.model;

import java.util.Map;

public class Score {

	private final Double mResult;
	private Integer mMode = 0;
	private Integer mRank;
	private final long mTime = System.currentTimeMillis();

	public Score(final Double pResult, final Map<String, Object> pContext) {
		mResult = pResult;
	}

	public Double getResult() {
		return mResult;
	}

	public Integer getMode() {
		return mMode;
	}

	public void setMode(final Integer pMode) {
		mMode = pMode;
	}

	public Integer getRank() {
		return mRank;
	}

	public void setRank(final Integer pRank) {
		mRank = pRank;
	}

	public long getTime() {
		return mTime;
	}
}
