/*
 * Checks the menu buttons from a fresh start: the info screen, the sound switch, the link intents,
 * the exit prompts with yes and no, Back from each screen, and the ad-free purchase. restart()
 * builds a new activity on the same preferences, so settings kept across starts can be checked.
 * Started intents are read from Robolectric's shadow of the activity, one per call.
 */
package de.ixnevio.dots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.Robolectric;

import billing.Billing;

import de.ixnevio.dots.SceneManager.InfoType;
import de.ixnevio.dots.SceneManager.SceneType;

public class MenuSceneTest extends GameTestBase {

	/**
	 * Replaces the field, so every later helper works on the new activity and menu.
	 */
	private MenuScene restart() {
		activity = Robolectric.buildActivity(DotsActivity.class).setup().get();
		return toMenu();
	}

	private RectangularShape boxButton(int pIndex) {
		// Children of the info box by index: 1 is the text, 2 the yes button, 3 the no button.
		return (RectangularShape) activity.lHUD.infoBox.getChildByIndex(pIndex);
	}

	private String boxText() {
		return ((Text) activity.lHUD.infoBox.getChildByIndex(1)).getText().toString();
	}

	private Intent started() {
		// Takes the next started intent off Robolectric's list; null when nothing was started
		// since the last call.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void infoOpensTheCredits() {
		tap(toMenu().info);
		advance(1.5);
		assertSame(activity.sceneManager.infoScene, activity.getEngine().getScene());
		assertEquals("Credits:", activity.sceneManager.infoScene.headline.getText().toString());
	}

	@Test
	public void soundTurnsOffAndOnAndIsKeptAcrossStarts() {
		MenuScene menu = toMenu();
		// Turning sound off makes no click, and child 0 of the button, the off mark, shows.
		tap(menu.sound);
		assertFalse(activity.usesound);
		assertEquals(0, activity.clickSound.getPlayCount());
		assertTrue(menu.sound.getChildByIndex(0).isVisible());

		menu = restart();
		assertFalse(activity.usesound);
		assertTrue(menu.sound.getChildByIndex(0).isVisible());
		tap(menu.sound);
		assertTrue(activity.usesound);
		// Only turning it back on plays the click.
		assertEquals(1, activity.clickSound.getPlayCount());
		assertFalse(menu.sound.getChildByIndex(0).isVisible());
	}

	@Test
	public void theLinksStartTheirIntentsAndAreRemembered() {
		MenuScene menu = toMenu();
		// Each link tapped on the menu is marked done, so the later Exit finishes without asking.
		tap(menu.facebook);
		assertEquals(Intent.ACTION_VIEW, started().getAction());
		tap(menu.rate);
		assertEquals("market://details?id=de.ixnevio.connectixx", started().getDataString());
		tap(menu.share);
		Intent share = started();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("de.ixnevio.connectixx"));
		tap(menu.mail);
		assertEquals("mailto", started().getData().getScheme());
		tap(menu.more);
		assertTrue(started().getDataString().startsWith("market://search?q=pub:"));

		tap(menu.exit); // all three done: the app ends at once
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitAsksTheFirstNotDoneThenYesDoesItAndNoEndsTheApp() {
		MenuScene menu = toMenu();
		tap(menu.exit);
		assertEquals(InfoType.FACEBOOK, activity.sceneManager.currentInfo);
		assertTrue(activity.lHUD.infoBox.isVisible());
		// While the box is open the menu ignores touches, so Play starts no game.
		tap(menu.start); // the menu does nothing while the box is open
		advance(1);
		assertEquals(SceneType.MENU, activity.sceneManager.currentScene);
		// No ends the app without starting any intent.
		tap(boxButton(3)); // no
		assertTrue(activity.isFinishing());
		assertEquals(null, started());

		// With Facebook already done, Rate is the first prompt.
		activity.setFacebookEnabled(true);
		tap(restart().exit);
		assertEquals(InfoType.RATE, activity.sceneManager.currentInfo);
		assertTrue(boxText().startsWith("Rate us!"));
		// Yes starts the link's intent and still ends the app.
		tap(boxButton(2)); // yes
		assertEquals("market://details?id=de.ixnevio.connectixx", started().getDataString());
		assertTrue(activity.isFinishing());

		// Rate's yes was stored, so Share is asked next.
		tap(restart().exit);
		assertEquals(InfoType.SHARE, activity.sceneManager.currentInfo);
		tap(boxButton(2));
		assertEquals(Intent.ACTION_SEND, started().getAction());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backGoesToTheMenuClosesTheBoxAndOnTheMenuIsExit() {
		MenuScene menu = toMenu();
		RectangularShape[] buttons = { menu.start, (RectangularShape) menu.getChildByIndex(10), menu.score, menu.info };
		SceneType[] screens = { SceneType.MAINGAME, SceneType.LEVELSCREEN, SceneType.HIGHSCORE, SceneType.INFO };
		for (int i = 0; i < buttons.length; i++) {
			tap(buttons[i]);
			advance(1.5);
			assertEquals(screens[i], activity.sceneManager.currentScene);
			back();
			assertEquals(SceneType.MENU, activity.sceneManager.currentScene);
			assertSame(activity.sceneManager.menuScene, activity.getEngine().getScene());
			// The menu is rebuilt on each return, so the button references are taken again.
			menu = activity.sceneManager.menuScene;
			buttons = new RectangularShape[] { menu.start, (RectangularShape) menu.getChildByIndex(10), menu.score, menu.info };
		}

		// Back on the menu acts as Exit and opens the Facebook prompt; a second Back closes it and
		// the app keeps running.
		back();
		assertEquals(InfoType.FACEBOOK, activity.sceneManager.currentInfo);
		back();
		assertEquals(InfoType.NONE, activity.sceneManager.currentInfo);
		assertFalse(activity.lHUD.infoBox.isVisible());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void adFreeIsBoughtOnlyWhenTheStoreAnswersPaid() {
		MenuScene menu = toMenu();
		tap(menu.adfree);
		assertFalse(activity.freeEnabled());
		assertTrue(menu.adfree.isVisible());

		// Forces a paid answer from the store, reset in finally so later tests see unpaid answers
		// again.
		Billing.setPaidForTests(true);
		try {
			tap(menu.adfree);
		} finally {
			Billing.setPaidForTests(false);
		}
		assertTrue(activity.freeEnabled());
		assertFalse(menu.adfree.isVisible());
		// The bought state is kept across starts, so a new menu hides the button too.
		assertFalse(restart().adfree.isVisible());
	}
}
