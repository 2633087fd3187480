/*
 * Plays real levels through screen touches and checks GameScene's rules: which lines are drawn or
 * refused, taking a line back, reset, solving, records, tutorials, the end after the last level,
 * and that each of the 250 levels loads and can be solved. A dot's count is how many more lines it
 * may take, and counts() puts them in id order so that a whole board compares as one string. Every
 * touch helper lets engine time run on afterwards, so the game has handled the input before the
 * asserts.
 */
package de.ixnevio.dots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Arrays;

import com.scoreloop.client.android.core.model.Session;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.Robolectric;

import de.ixnevio.dots.SceneManager.SceneType;

public class GameSceneTest extends GameTestBase {

	/**
	 * Dots are numbered from 1 and sit in dotList in id order, so id 1 is at index 0.
	 */
	private static Dot dot(GameScene pGame, int pId) {
		return pGame.dotList.get(pId - 1);
	}

	private static int[] counts(GameScene pGame) {
		int[] counts = new int[pGame.dotList.size()];
		for (Dot d : pGame.dotList) {
			counts[d.id - 1] = d.count;
		}
		return counts;
	}

	/** Presses a dot's centre, drags and lets go over another dot's centre. */
	private void drag(GameScene pGame, int pFrom, int pTo) {
		Dot a = dot(pGame, pFrom), b = dot(pGame, pTo);
		touch(MotionEvent.ACTION_DOWN, a.x, a.y);
		// A move halfway between the two dots, so the line follows the drag before it is let go.
		touch(MotionEvent.ACTION_MOVE, (a.x + b.x) / 2f, (a.y + b.y) / 2f);
		touch(MotionEvent.ACTION_UP, b.x, b.y);
		advance(0.05);
	}

	private Text info() {
		return (Text) activity.lHUD.getChildByIndex(4);
	}

	@Test
	public void playOpensTheLastLevelKeptAcrossStartsAndSkipStoresNothing() {
		GameScene game = play(1);
		assertSame(game, activity.getEngine().getScene());
		assertEquals(1, activity.lHUD.curr_level);
		assertEquals(3, game.dotList.size());

		// The skip button, tapped in its middle at x 920 plus half its width; skipping moves to
		// the next level but stores neither a time nor a solved level.
		tap(activity.skipTextureRegion.getWidth() / 2 + 920, 540);
		advance(2);
		assertEquals(2, activity.lHUD.curr_level);
		assertEquals(0, activity.getLevelsUnlocked());
		assertEquals(0, activity.getLeveltime(1));

		// A fresh activity checks that the last level was kept in the preferences and not only in
		// memory.
		activity = Robolectric.buildActivity(DotsActivity.class).setup().get();
		tap(toMenu().start);
		advance(1.5);
		assertEquals(2, activity.lHUD.curr_level);
	}

	@Test
	public void aLineJoinsTwoDotsAndTheRefusalsChangeNothing() {
		GameScene game = play(61);
		drag(game, 1, 2);
		assertEquals(1, game.lineList.size());
		assertEquals("[1, 1, 3, 3]", Arrays.toString(counts(game)));

		int[][] refused = { { 2, 1 }, { 3, 4 } }; // existing line, crossing
		for (int i = 0; i < refused.length; i++) {
			drag(game, refused[i][0], refused[i][1]);
			// Each refusal plays the fail sound exactly once, so its count rises by one per loop.
			assertEquals(i + 1, activity.failSound.getPlayCount());
			assertEquals(1, game.lineList.size());
			assertEquals("[1, 1, 3, 3]", Arrays.toString(counts(game)));
			if (i == 1) { // the crossed line flashes red
				assertTrue(game.lineList.getFirst().line.getRed() > 0);
				assertEquals(0f, game.lineList.getFirst().line.getGreen(), 0);
			}
		}
		// Half a second later the red flash has faded.
		advance(0.5);
		assertEquals(0f, game.lineList.getFirst().line.getRed(), 0.01);
		drag(game, 3, 3); // let go on the pressed dot: nothing drawn, no sound
		assertEquals(2, activity.failSound.getPlayCount());
		assertEquals(1, game.lineList.size());
		assertEquals("[1, 1, 3, 3]", Arrays.toString(counts(game)));
		// Dots 1 and 3 each lose one: [1, 1, 3, 3] becomes [0, 1, 2, 3].
		drag(game, 1, 3); // pressed where the first line ends, shares dot 1 with it: no crossing
		assertEquals(2, game.lineList.size());
		assertEquals("[0, 1, 2, 3]", Arrays.toString(counts(game)));

		// Refused because dot 1 has a count of 0; this is the third fail sound.
		drag(game, 4, 1); // dot 1 is at 0
		assertEquals(3, activity.failSound.getPlayCount());
		assertEquals(2, game.lineList.size());
	}

	@Test
	public void tappingALineTakesItBack() {
		GameScene game = play(61);
		drag(game, 1, 2); // up and to the left: its touch strip is turned by about 214 degrees
		assertEquals("[1, 1, 3, 3]", Arrays.toString(counts(game)));

		// A point on the line between dots 1 and 2 of level 61; taking the line back gives each
		// end one again, so [1, 1] becomes [2, 2], and it plays the fail sound.
		tap(515, 340);
		advance(0.1);
		assertTrue(game.lineList.isEmpty());
		assertEquals("[2, 2, 3, 3]", Arrays.toString(counts(game)));
		assertEquals(1, activity.failSound.getPlayCount());

		drag(game, 1, 2);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// A tap during the hand-over to the menu must not take a line back or stop the transition.
		tap(515, 340); // while the game hands over to the menu
		advance(1.5);
		assertSame(activity.sceneManager.menuScene, activity.getEngine().getScene());
	}

	@Test
	public void resetRestartsTheLevelButNotTheTimer() {
		GameScene game = play(1);
		advance(3);
		drag(game, 1, 2);
		int time = activity.lHUD.time;
		assertTrue(time >= 3);

		// The reset button: the board goes back to its start counts [1, 2, 1] while the timer
		// keeps running.
		tap(960, 300);
		assertTrue(game.lineList.isEmpty());
		assertEquals("[1, 2, 1]", Arrays.toString(counts(game)));
		assertTrue(activity.lHUD.time >= time);
		assertEquals(1, activity.lHUD.curr_level);
	}

	@Test
	public void solvingStoresTheTimeSubmitsAndOpensTheNextLevel() {
		GameScene game = play(77);
		advance(2);
		int[][] lines = { { 1, 3 }, { 1, 4 }, { 2, 3 }, { 2, 4 }, { 3, 4 } }; // each dot pressed again
		for (int[] line : lines) {
			drag(game, line[0], line[1]);
		}
		int time = activity.lHUD.time;
		// Solving is handled within these two seconds: time stored, one level solved, level 78
		// loaded and a score submitted with mode 1.
		advance(2);

		assertEquals(time, activity.getLeveltime(77));
		assertEquals(1, activity.getLevelsUnlocked());
		assertEquals(78, activity.lHUD.curr_level);
		assertEquals(4, game.dotList.size());
		assertEquals(0f, game.layer2.getY(), 0);
		assertEquals(1, activity.finishSound.getPlayCount());
		assertEquals(1, (int) Session.getCurrentSession().getLocalScores().get(0).getMode());
	}

	@Test
	public void aFasterTimeIsARecordAndASlowerOneKeepsTheBest() {
		// A stored time of 100 seconds, so any faster solve counts as a record.
		activity.unLockLevel(1, "true", 100);
		GameScene game = play(1);
		advance(2);
		drag(game, 1, 2);
		int best = activity.lHUD.time;
		drag(game, 2, 3);
		advance(0.6);
		assertEquals("New Record!", info().getText().toString());
		assertTrue(info().isVisible());
		assertEquals(1, activity.recordSound.getPlayCount());
		advance(2);
		assertEquals(best, activity.getLeveltime(1));

		back();
		game = play(1);
		// Waits two seconds past the best time, so this run is slower and the stored best stays.
		// The finish sound has played only once in all, so the record run played the record sound
		// instead.
		advance(best + 2);
		drag(game, 1, 2);
		drag(game, 2, 3);
		advance(2);
		assertEquals(best, activity.getLeveltime(1));
		assertEquals(1, activity.finishSound.getPlayCount());
		assertEquals(best, activity.getTimeTotal());
	}

	@Test
	public void tutorialsShowUntilTheNextTouchAndLevel3StartsWithARemovableLine() {
		GameScene game = play(1);
		assertTrue(game.layer3.isVisible());
		assertEquals(2, game.layer3.getChildCount());
		// Any touch hides the tutorial layer.
		touch(MotionEvent.ACTION_DOWN, 100, 570);
		assertFalse(game.layer3.isVisible());

		back();
		game = play(3);
		assertTrue(game.layer3.isVisible());
		assertEquals(1, game.lineList.size());
		// Level 3 starts with a line already drawn between dots 2 and 3.
		assertEquals(2, game.lineList.getFirst().firstID2);
		assertEquals(3, game.lineList.getFirst().lastID2);
		assertEquals("[2, 1, 1]", Arrays.toString(counts(game)));
		tap(490, 346);
		advance(0.1);
		assertEquals("[2, 2, 2]", Arrays.toString(counts(game)));
	}

	@Test
	public void afterLevel250TheScoreScreenOpens() {
		play(250);
		// After level 250 the score screen opens and the last level wraps back to 1.
		tap(960, 550);
		advance(3);
		assertEquals(SceneType.HIGHSCORE, activity.sceneManager.currentScene);
		assertSame(activity.sceneManager.scoreScene, activity.getEngine().getScene());
		assertEquals(1, activity.getLastLevel());
	}

	@Test
	public void everyLevelLoadsAndCanBeSolved() {
		GameScene game = play(1);
		for (int level = 1; level <= 250; level++) {
			// Unloads first, so dots and lines of the previous level do not pile up in the lists.
			game.unLoadLevel();
			game.loadLevel(level);
			assertTrue("level " + level, game.dotList.size() >= 3 && game.dotList.size() <= 6);
			assertTrue("level " + level, solve(game, 0, 1, counts(game)));
		}
	}

	/** Backtracking over the pairs of dots, by the game's own rules for a new line. */
	private boolean solve(GameScene pGame, int pA, int pB, int[] pCounts) {
		// Visits every pair pA < pB in order; when pB runs past the end, it moves on to the next
		// pA. With no pair left, the board is solved only if every count is 0. Example, n = 3:
		// pairs 0,1, then 0,2, then 1,2; then pB = 3 and pA + 1 = 2 >= 2, so the counts are
		// checked.
		int n = pCounts.length;
		if (pB >= n) {
			return pA + 1 >= n - 1 ? Arrays.stream(pCounts).allMatch(c -> c == 0) : solve(pGame, pA + 1, pA + 2, pCounts);
		}
		Dot a = dot(pGame, pA + 1), b = dot(pGame, pB + 1);
		// The same three checks the game makes: both dots still have a count, the pair has no line
		// yet, and the new line crosses none.
		if (pCounts[pA] > 0 && pCounts[pB] > 0 && !pGame.checkLineExist(a.id, b.id)) {
			ConnectionLine line = new ConnectionLine(pGame, a.x, a.y, b.x, b.y, 1, a.id, b.id, false);
			if (!pGame.checkLineCollide(line)) {
				pGame.lineList.add(line);
				pCounts[pA]--;
				pCounts[pB]--;
				boolean solved = solve(pGame, pA, pB + 1, pCounts);
				// Undone before any return, so the counts and lineList are back as on entry for
				// the next branch.
				pCounts[pA]++;
				pCounts[pB]++;
				pGame.lineList.removeLast();
				if (solved) {
					return true;
				}
			}
		}
		// Also tries the board without this line, so each pair is either in or out: at most 15
		// pairs for 6 dots, 2^15 branches.
		return solve(pGame, pA, pB + 1, pCounts);
	}
}
