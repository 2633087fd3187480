/*
 * Drives the score screen through the real activity under Robolectric, checking how the Scoreloop
 * terms answer controls the global rank, the leaderboard screen and score submission. Each helper
 * taps entities and advances time through the shared test base, then reads Robolectric's newest
 * dialog or toast. The Scoreloop session belongs to the application, so a second activity built
 * within one test sees the same terms answer and stored scores.
 */
package de.ixnevio.dots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import java.util.Arrays;
import java.util.Collections;

import com.scoreloop.client.android.core.model.TermsOfService;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import org.andengine.entity.shape.RectangularShape;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ScoreSceneTest extends GameTestBase {

	/**
	 * Clicks pButton on the newest dialog; the terms controller's listener stores ACCEPTED only
	 * for BUTTON_POSITIVE and REJECTED for any other button.
	 */
	private void answerTerms(int pButton) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(pButton).performClick();
		advance(0.05);
	}

	private ScoreScene openScores(MenuScene pMenu) {
		tap(pMenu.score);
		// The 1.5 advance has to cover the switch to the score scene, or the assertion below
		// fails.
		advance(1.5);
		assertSame(activity.sceneManager.scoreScene, activity.getEngine().getScene());
		return activity.sceneManager.scoreScene;
	}

	private void tapLeaderboardIcon(ScoreScene pScores) {
		// Index 9 ties this helper to the order in which ScoreScene attaches its children;
		// attaching another child before the icon moves it.
		tap((RectangularShape) pScores.getChildByIndex(9));
	}

	@Test
	public void theFirstMenuAsksTheTermsKeepsTheAnswerAndWelcomesBack() {
		toMenu();
		advance(0.5);
		AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(terms.isShowing());
		assertEquals("Welcome back!", ShadowToast.getTextOfLatestToast());
		answerTerms(AlertDialog.BUTTON_POSITIVE);
		assertEquals(TermsOfService.Status.ACCEPTED, activity.myScoreloop.getTOS());

		activity = Robolectric.buildActivity(DotsActivity.class).setup().get();
		toMenu();
		// Once the terms are accepted, the query reports true without building a dialog, so the
		// newest dialog is still the first one.
		assertSame(terms, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(TermsOfService.Status.ACCEPTED, activity.myScoreloop.getTOS());
	}

	@Test
	public void scoresShowLevelsAndTimeAndTheRankOnlyOnceTheTermsAreAccepted() {
		activity.unLockLevel(1, "true", 3725);
		activity.unLockLevel(2, "true", 10);
		MenuScene menu = toMenu();
		ScoreScene scores = openScores(menu);
		assertEquals("2", scores.Level.getText().toString());
		// 3725 + 10 = 3735 seconds, which is 1 h 2 min 15 s.
		assertEquals("01:02:15", scores.time.getText().toString());
		assertFalse(scores.global.isVisible() || scores.globalrank.isVisible());

		answerTerms(AlertDialog.BUTTON_POSITIVE);
		activity.myScoreloop.submitScore(2, 100); // a better score in the same mode
		tapLeaderboardIcon(scores);
		assertTrue(scores.global.isVisible());
		// The rank is one plus the number of stored results below the player's in the same mode;
		// the submitted 100 is the only lower result, which gives 2.
		assertEquals("2", scores.globalrank.getText().toString());
		assertEquals(2, activity.todaysRank);
		assertEquals(LeaderboardsScreenActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theIconAsksTheTermsFirstRejectShowsAToastAcceptSubmitsRanksAndOpensTheLeaderboards() {
		activity.unLockLevel(1, "true", 42);
		MenuScene menu = toMenu();
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		answerTerms(AlertDialog.BUTTON_NEGATIVE);
		ScoreScene scores = openScores(menu);

		tapLeaderboardIcon(scores);
		// A rejected answer is not an accepted one, so the terms controller asks again in a new
		// dialog.
		assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
		answerTerms(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Accept Scoreloop to compare your score.", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		tapLeaderboardIcon(scores);
		answerTerms(AlertDialog.BUTTON_POSITIVE);
		// No stored result lies below 42, so the rank is 1.
		assertEquals("1", scores.globalrank.getText().toString());
		assertTrue(scores.globalrank.isVisible());
		assertEquals(LeaderboardsScreenActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bootstrapLoadsTheTopListsThenSubmitsLocalScoresAndRefreshLoadsThemAgain() {
		activity.unLockLevel(1, "true", 50);
		MenuScene menu = toMenu();
		openScores(menu); // submitted while the terms are unanswered: kept on the device
		answerTerms(AlertDialog.BUTTON_POSITIVE);

		activity = Robolectric.buildActivity(DotsActivity.class).setup().get();
		// Still empty because the top lists load before the local score is submitted.
		assertEquals(Collections.emptyList(), activity.scores);

		activity.myScoreloop.refreshScores();
		assertEquals("Refreshing scores", ShadowToast.getTextOfLatestToast());
		// Refreshing now finds the score submitted at start-up, formatted as rank, a dot and the
		// result.
		assertEquals(Arrays.asList("1. 50"), activity.scores);
	}
}
