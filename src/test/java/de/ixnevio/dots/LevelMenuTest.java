/*
 * Opens the level screen from the menu and checks its paging, starting a level from it and how
 * solved levels are coloured. layer1 holds the dots of one page, 50 levels a page over five pages,
 * and the arrows and page text are reached by child index.
 */
package de.ixnevio.dots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

public class LevelMenuTest extends GameTestBase {

	private LevelMenu openLevels(int pLastLevel) {
		MenuScene menu = toMenu();
		activity.lHUD.lastlevel = pLastLevel;
		// The Levels button has no field of its own, so it is found as child 10 of the menu.
		tap((Sprite) menu.getChildByIndex(10)); // Levels
		advance(1.5);
		assertSame(activity.sceneManager.levelScene, activity.getEngine().getScene());
		return activity.sceneManager.levelScene;
	}

	private static String page(LevelMenu pLevels) {
		return ((Text) pLevels.getChildByIndex(1)).getText().toString();
	}

	@Test
	public void opensOnThePageOfTheLastLevelAndTheArrowsTurnOnePageATap() {
		LevelMenu levels = openLevels(120);
		Sprite left = (Sprite) levels.getChildByIndex(2), right = (Sprite) levels.getChildByIndex(3);
		// Last level 120 lies on page 3, levels 101 to 150: (120 - 1) / 50 + 1 = 3.
		assertEquals("Page: 3/5", page(levels));
		assertEquals(50, levels.layer1.getChildCount());
		assertTrue(left.isVisible() && right.isVisible());

		tap(right);
		tap(right);
		assertEquals("Page: 5/5", page(levels));
		assertFalse(right.isVisible());
		// The first dot on page 5 is level 201.
		assertEquals(201, ((LevelDot) levels.layer1.getChildByIndex(0)).count);

		tap(left);
		assertEquals("Page: 4/5", page(levels));
		for (int i = 0; i < 3; i++) {
			tap(left);
		}
		assertEquals("Page: 1/5", page(levels));
		assertFalse(left.isVisible());
		assertTrue(right.isVisible());
	}

	@Test
	public void tappingALevelStartsItButNotDuringATransition() {
		openLevels(1);
		// Level dots sit 80 units apart from x 152 in the top row, so 6 * 80 is the seventh one;
		// the second tap comes during the transition and is ignored.
		tap(152 + 6 * 80, 150); // level 7
		tap(152 + 7 * 80, 150); // level 8, while the game comes in
		advance(1.5);
		assertSame(activity.sceneManager.gameScene, activity.getEngine().getScene());
		assertEquals(7, activity.lHUD.curr_level);
	}

	@Test
	public void solvedLevelsShowGreen() {
		activity.unLockLevel(2, "true", 12);
		LevelMenu levels = openLevels(1);
		// Unsolved level 1 has full red and green; solved level 2 keeps full green with red
		// lowered, so it shows green.
		assertEquals(1f, levels.layer1.getChildByIndex(0).getChildByIndex(0).getGreen(), 0);
		assertEquals(1f, levels.layer1.getChildByIndex(0).getChildByIndex(0).getRed(), 0);
		assertEquals(1f, levels.layer1.getChildByIndex(1).getChildByIndex(0).getGreen(), 0);
		assertTrue(levels.layer1.getChildByIndex(1).getChildByIndex(0).getRed() < 0.7f);
	}
}
