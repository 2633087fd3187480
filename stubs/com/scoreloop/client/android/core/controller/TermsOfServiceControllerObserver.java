/*
 * Stand-in for the Scoreloop leaderboard service's TermsOfServiceControllerObserver.
 */
package com.scoreloop.client.android.core.controller;

public interface TermsOfServiceControllerObserver {

	public void termsOfServiceControllerDidFinish(TermsOfServiceController pController, Boolean pAccepted);
}
