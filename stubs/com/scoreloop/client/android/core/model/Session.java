/*
 * Stand-in for the Scoreloop leaderboard service's Session: in memory, one per application. It
 * holds the player's answer to the terms, the scores the service stores and the scores kept on the
 * device while the service refused them.
 */
package com.scoreloop.client.android.core.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Session {

	private static Session sCurrentSession;

	private final Object mOwner;
	private final TermsOfService mTermsOfService = new TermsOfService();
	private final List<Score> mScores = new CopyOnWriteArrayList<Score>();
	private final List<Score> mLocalScores = new CopyOnWriteArrayList<Score>();

	private Session(final Object pOwner) {
		mOwner = pOwner;
	}

	/**
	 * Opens the session of this owner (the application); another owner gets a new, empty one.
	 */
	public static synchronized void open(final Object pOwner) {
		if (sCurrentSession == null || sCurrentSession.mOwner != pOwner) {
			sCurrentSession = new Session(pOwner);
		}
	}

	public static Session getCurrentSession() {
		return sCurrentSession;
	}

	public TermsOfService getUsersTermsOfService() {
		return mTermsOfService;
	}

	public List<Score> getScores() {
		return mScores;
	}

	public List<Score> getLocalScores() {
		return mLocalScores;
	}
}
