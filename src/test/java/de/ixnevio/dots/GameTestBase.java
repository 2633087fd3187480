package de.ixnevio.dots;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.andengine.entity.shape.RectangularShape;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the game as a device would (DotsActivity under Robolectric) and drives it by engine time
 * and touches on its content view. Background loading runs at once, on the calling thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	protected DotsActivity activity;

	@Before
	public void startGame() {
		// AsyncTasks run inline, so loading has finished before the next step.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = Robolectric.buildActivity(DotsActivity.class).setup().get();
	}

	protected void advance(double pSeconds) {
		// Runs the main-thread work that falls due within the given time.
		ShadowLooper.idleMainLooper((long) (pSeconds * 1000), TimeUnit.MILLISECONDS);
	}

	protected void touch(int pAction, float pX, float pY) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, pAction, pX, pY, 0);
		((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
		advance(0.05);
	}

	/** Taps the middle of a shape, wherever its parents put it. */
	protected void tap(RectangularShape pShape) {
		tap(pShape.getSceneX() + pShape.getWidth() / 2, pShape.getSceneY() + pShape.getHeight() / 2);
	}

	/** Runs the splash to the menu, as after a start. */
	protected MenuScene toMenu() {
		// Three seconds cover the splash and its change to the menu.
		advance(3);
		return activity.sceneManager.menuScene;
	}

	/** From the menu's Play button, with the given level as the last one played. */
	protected GameScene play(int pLevel) {
		MenuScene menu = activity.sceneManager.menuScene != null ? activity.sceneManager.menuScene : toMenu();
		// Set on the HUD directly, so Play starts at that level without going through the
		// preferences.
		activity.lHUD.lastlevel = pLevel;
		tap(menu.start);
		// 1.5 seconds cover the change of scene.
		advance(1.5);
		return activity.sceneManager.gameScene;
	}

	protected void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		advance(1.5);
	}
}
