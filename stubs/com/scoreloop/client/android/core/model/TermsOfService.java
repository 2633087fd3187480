/*
 * Stand-in for the Scoreloop leaderboard service's TermsOfService: the player's answer.
 */
package com.scoreloop.client.android.core.model;

public class TermsOfService {

	public static enum Status {
		PENDING, ACCEPTED, REJECTED
	}

	private Status mStatus = Status.PENDING;

	public Status getStatus() {
		return mStatus;
	}

	public void setStatus(final Status pStatus) {
		mStatus = pStatus;
	}
}
