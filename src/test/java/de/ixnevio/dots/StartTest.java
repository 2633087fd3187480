/*
 * Checks that the game starts on the splash scene and that toMenu ends on the menu scene with its
 * touch areas registered and the Scoreloop terms dialog open.
 */
package de.ixnevio.dots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import de.ixnevio.dots.SceneManager.SceneType;

public class StartTest extends GameTestBase {

	@Test
	public void splashThenMenuWithItsButtonsAndTheTermsDialog() {
		assertTrue(activity.getEngine().getScene() instanceof SplashScene);
		assertEquals(SceneType.SPLASH, activity.sceneManager.currentScene);

		MenuScene menu = toMenu();

		assertSame(menu, activity.getEngine().getScene());
		assertEquals(SceneType.MENU, activity.sceneManager.currentScene);
		// Twelve counts every registered touch area, so adding or removing a button changes it.
		assertEquals(12, menu.getTouchAreas().size());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
