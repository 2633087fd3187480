/*
 * Stand-in for the Scoreloop leaderboard service's ScoreloopManagerSingleton: opens the
 * application's session, shows the welcome-back toast and submits the scores kept on the device.
 */
package com.scoreloop.client.android.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.TermsOfService;

public class ScoreloopManagerSingleton {

	private static ScoreloopManagerSingleton sInstance;

	private final Context mContext;

	private ScoreloopManagerSingleton(final Context pContext) {
		mContext = pContext;
	}

	public static void init(final Context pContext) {
		sInstance = new ScoreloopManagerSingleton(pContext.getApplicationContext());
		Session.open(sInstance.mContext);
	}

	public static ScoreloopManagerSingleton get() {
		return sInstance;
	}

	public void showWelcomeBackToast(final long pDelay) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mContext, "Welcome back!", Toast.LENGTH_SHORT).show();
			}
		}, pDelay);
	}

	public void submitLocalScores(final Runnable pContinuation) {
		final Session session = Session.getCurrentSession();
		if (session.getUsersTermsOfService().getStatus() == TermsOfService.Status.ACCEPTED) {
			for (Score score : session.getLocalScores()) {
				session.getScores().add(score);
			}
			session.getLocalScores().clear();
		}
		if (pContinuation != null) {
			pContinuation.run();
		}
	}
}
