/*
 * Stand-in for the Scoreloop leaderboard service's TermsOfServiceController: asks the player in a
 * dialog (Accept / Reject), stores the answer and tells the observer; answers true at once when
 * the terms are accepted already.
 */
package com.scoreloop.client.android.core.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.TermsOfService;

public class TermsOfServiceController {

	private final TermsOfServiceControllerObserver mObserver;

	public TermsOfServiceController(final TermsOfServiceControllerObserver pObserver) {
		mObserver = pObserver;
	}

	public void query(final Activity pActivity) {
		final TermsOfService terms = Session.getCurrentSession().getUsersTermsOfService();
		if (terms.getStatus() == TermsOfService.Status.ACCEPTED) {
			mObserver.termsOfServiceControllerDidFinish(this, true);
			return;
		}
		final DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface pDialog, final int pWhich) {
				final boolean accepted = pWhich == DialogInterface.BUTTON_POSITIVE;
				terms.setStatus(accepted ? TermsOfService.Status.ACCEPTED : TermsOfService.Status.REJECTED);
				mObserver.termsOfServiceControllerDidFinish(TermsOfServiceController.this, accepted);
			}
		};
		new AlertDialog.Builder(pActivity)
				.setTitle("Leaderboard")
				.setMessage("Accept the terms of service to compare your score with other players.")
				.setCancelable(false)
				.setPositiveButton("Accept", answer)
				.setNegativeButton("Reject", answer)
				.show();
	}
}
