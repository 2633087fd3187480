/*
 * Stand-in for the Scoreloop leaderboard service's leaderboards screen: lists the stored scores,
 * by mode, the best first.
 */
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;

public class LeaderboardsScreenActivity extends Activity {

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		final List<Score> scores = new ArrayList<Score>(Session.getCurrentSession().getScores());
		scores.sort((a, b) -> a.getMode().equals(b.getMode()) ? Double.compare(a.getResult(), b.getResult())
				: b.getMode() - a.getMode());
		final StringBuilder text = new StringBuilder("Leaderboards\n");
		for (Score score : scores) {
			text.append(score.getMode()).append(" levels: ").append(score.getResult().intValue()).append('\n');
		}
		final TextView view = new TextView(this);
		view.setText(text);
		setContentView(view);
	}
}
