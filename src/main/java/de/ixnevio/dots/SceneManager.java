/*
 * Drives movement between the game's screens on one AndEngine Engine. createSplashScene shows the
 * splash and, after 2 s, creates the menu and starts transitScene from SPLASH to MENU.
 * transitScene plays the leaving scene's outro and waits 0.5 s. Then loadSceneResources loads and
 * populates the target in a loader task and, when that completes, installs it with setScene and
 * calls its introScene 11 frames later. currentScene reads TRANSITION for that whole span. Each
 * target scene must first be built with its matching create method, since the switches use the
 * fields directly.
 */
package de.ixnevio.dots;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;

public class SceneManager {

	public static enum SceneType {
		SPLASH, TITLE, MAINGAME, MENU, HIGHSCORE, START, TRANSITION, LEVELSCREEN, INFO
	};

	public static enum InfoType {
		FACEBOOK, RATE, SHARE, RESUME, NONE
	};

	/**
	 * Set to TRANSITION by transitScene and to the target type only when the target is installed
	 * in onComplete; a target with no case there (SPLASH, TITLE, START, TRANSITION) leaves it at
	 * TRANSITION.
	 */
	public SceneType currentScene;
	public InfoType currentInfo;
	private SplashScene splashScene;
	private BitmapTextureAtlas splashTextureAtlas;
	private TextureRegion splashTextureRegion;

	private DotsActivity activity;
	private Engine engine;
	private Camera camera;

	public GameScene gameScene;
	public ScoreScene scoreScene;
	public MenuScene menuScene;
	public LevelMenu levelScene;
	public InfoScene infoScene;
	/**
	 * Holds the callback built by the latest loadSceneResources call; each call replaces it, and
	 * the Runnable below reads this field rather than a local.
	 */
	private IAsyncCallback callback;

	public SceneManager(DotsActivity pActivity, Engine pEngine, Camera pCamera) {
		this.activity = pActivity;
		this.engine = pEngine;
		this.camera = pCamera;
		this.currentInfo = InfoType.NONE;
	}

	public void loadSceneResources(final SceneType pFrom, final SceneType pTo) {

		this.callback = new IAsyncCallback() {

			@Override
			public void workToDo() {
				switch (pTo) {
				case MAINGAME:
					SceneManager.this.gameScene.loadSceneResources();
					SceneManager.this.gameScene.populateScene();
					break;
				case MENU:
					SceneManager.this.menuScene.loadSceneResources();
					SceneManager.this.menuScene.populateScene();
					break;
				case HIGHSCORE:
					SceneManager.this.scoreScene.loadSceneResources();
					SceneManager.this.scoreScene.populateScene();
					break;
				case LEVELSCREEN:
					SceneManager.this.levelScene.loadSceneResources();
					SceneManager.this.levelScene.populateScene();
					break;
				case INFO:
					SceneManager.this.infoScene.loadSceneResources();
					SceneManager.this.infoScene.populateScene();
					break;
				default:
					break;
				}
			}

			@Override
			public void onComplete() {
				switch (pTo) {
				case MAINGAME:
					currentScene = SceneType.MAINGAME;
					SceneManager.this.engine.setScene(SceneManager.this.gameScene);
					// Counts frames after setScene; on the 11th onUpdate (updates > 10) the
					// handler removes itself and starts the intro, so the intro runs once. The
					// other cases repeat this pattern for their own scene.
					engine.registerUpdateHandler(new IUpdateHandler() {
						private int updates = 0;

						@Override
						public void reset() {

						}

						@Override
						public void onUpdate(float pSecondsElapsed) {
							this.updates++;
							if (this.updates > 10) {
								engine.unregisterUpdateHandler(this);
								gameScene.introScene();

							}
						}
					});

					break;
				case MENU:
					currentScene = SceneType.MENU;
					SceneManager.this.engine.setScene(menuScene);
					engine.registerUpdateHandler(new IUpdateHandler() {
						private int updates = 0;

						@Override
						public void reset() {

						}

						@Override
						public void onUpdate(float pSecondsElapsed) {
							this.updates++;
							if (this.updates > 10) {
								engine.unregisterUpdateHandler(this);
								menuScene.introScene();

							}
						}
					});
					break;
				case HIGHSCORE:
					currentScene = SceneType.HIGHSCORE;
					SceneManager.this.engine.setScene(scoreScene);
					engine.registerUpdateHandler(new IUpdateHandler() {
						private int updates = 0;

						@Override
						public void reset() {

						}

						@Override
						public void onUpdate(float pSecondsElapsed) {
							this.updates++;
							if (this.updates > 10) {
								engine.unregisterUpdateHandler(this);
								scoreScene.introScene();

							}
						}
					});
					break;

				case LEVELSCREEN:
					currentScene = SceneType.LEVELSCREEN;
					SceneManager.this.engine.setScene(levelScene);
					engine.registerUpdateHandler(new IUpdateHandler() {
						private int updates = 0;

						@Override
						public void reset() {

						}

						@Override
						public void onUpdate(float pSecondsElapsed) {
							this.updates++;
							if (this.updates > 10) {
								engine.unregisterUpdateHandler(this);
								levelScene.introScene();

							}
						}
					});
					break;
				case INFO:
					currentScene = SceneType.INFO;
					SceneManager.this.engine.setScene(infoScene);
					engine.registerUpdateHandler(new IUpdateHandler() {
						private int updates = 0;

						@Override
						public void reset() {

						}

						@Override
						public void onUpdate(float pSecondsElapsed) {
							this.updates++;
							if (this.updates > 10) {
								engine.unregisterUpdateHandler(this);
								infoScene.introScene();

							}
						}
					});
					break;
				default:
					break;
				}

			}
		};

		// The loader is started through the activity's UI thread, not the engine update thread on
		// which transitScene's timer callback calls this method.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AsyncTaskLoader2().execute(SceneManager.this.callback);
			}
		});

	}

	public void transitScene(final SceneType pFrom, final SceneType pTo) {
		// Set before the outro so getCurrentScene reports no settled scene until onComplete sets
		// the target.
		currentScene = SceneType.TRANSITION;

		// Only the leaving scene's outro runs here; a pFrom with no case (TITLE, START,
		// TRANSITION) goes straight to the timer.
		switch (pFrom) {
		case SPLASH:
			splashScene.outroScene();
			break;
		case MAINGAME:
			gameScene.outroScene();
			break;
		case MENU:
			menuScene.outroScene();
			break;
		case HIGHSCORE:
			scoreScene.outroScene();
			break;
		case LEVELSCREEN:
			levelScene.outroScene();
			break;
		case INFO:
			infoScene.outroScene();
			break;
		default:
			break;
		}

		// A 0.5 s timer that removes itself from the engine once it fires and then starts loading
		// the target. SplashScene and ScoreScene use the same 0.5 s delay before unloading their
		// textures.
		this.engine.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				SceneManager.this.engine.unregisterUpdateHandler(pTimerHandler);
				loadSceneResources(pFrom, pTo);
			}
		}));

	}

	public SplashScene createSplashScene() {
		// Unlike the other scenes, the splash is loaded and populated synchronously here and shown
		// at once, with no intro.
		this.splashScene = new SplashScene(engine);
		splashScene.loadSceneResources();
		splashScene.populateScene();
		this.engine.setScene(splashScene);
		this.currentScene = SceneType.SPLASH;

		// After 2 s the menu object is created, then transitScene runs the splash outro and loads
		// the menu 0.5 s later, so the menu appears no sooner than about 2.5 s in.
		engine.registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				engine.unregisterUpdateHandler(pTimerHandler);
				createMenuScene();
				transitScene(SceneType.SPLASH, SceneType.MENU);
			}
		}));

		return splashScene;

	}

	/**
	 * Each create method builds a fresh, unloaded scene and replaces the field; its resources are
	 * loaded only later, by loadSceneResources during a transition to it.
	 */
	public void createGameScene(int Level) {
		gameScene = new GameScene(engine, Level);
	}

	public void createMenuScene() {

		this.menuScene = new MenuScene(engine);

	}
	
	public void createInfoScene() {
		this.infoScene = new InfoScene(engine);
	}

	public void createScoreScene() {

		this.scoreScene = new ScoreScene(engine);

	}

	public void createLevelScene() {

		this.levelScene = new LevelMenu(engine);

	}

	public SceneType getCurrentScene() {
		return currentScene;
	}

}
