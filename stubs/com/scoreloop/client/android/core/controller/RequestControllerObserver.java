/*
 * Stand-in for the Scoreloop leaderboard service's RequestControllerObserver.
 */
package com.scoreloop.client.android.core.controller;

public interface RequestControllerObserver {

	public void requestControllerDidReceiveResponse(RequestController pRequestController);

	public void requestControllerDidFail(RequestController pRequestController, Exception pException);
}
