/*
 * Builds the game's main menu as an AndEngine scene. loadSceneResources creates and loads one
 * texture atlas per button plus the background, and populateScene turns those regions (and a few
 * regions owned by the activity) into sprites that are registered as touch areas and attached.
 * Every button enlarges to 1.1 on press and returns to 1.0 and acts on release, but only while no
 * info overlay is shown; play, levels and scores are also blocked during a scene transition.
 * loadSceneResources must run before populateScene, and outroScene unloads the atlases through a
 * short engine timer.
 */
package de.ixnevio.dots;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

import de.ixnevio.dots.SceneManager.InfoType;
import de.ixnevio.dots.SceneManager.SceneType;

/**
 * Shared game state (sound flag, scene manager, HUD, purchases) is read and changed through the
 * DotsActivity singleton, not held here.
 */
public class MenuScene extends Scene implements ISceneTransition {

	/**
	 * Public, unlike the other buttons, and null until populateScene creates it.
	 */
	public Sprite adfree;
	Sprite facebook;
	Sprite rate;
	Sprite share;
	Sprite mail;
	Sprite info;
	Sprite more;
	Sprite sound;
	Sprite start;
	private Sprite levels;
	Sprite score;
	Sprite exit;
	private Sprite logo;
	/**
	 * Child of the sound sprite whose visibility always mirrors the negated sound flag, so it
	 * shows only while sound is off.
	 */
	private Sprite soundcross;
	/**
	 * Resolved when the scene object is constructed, so the shared activity instance must already
	 * exist by then.
	 */
	private DotsActivity activity = DotsActivity.getSharedInstance();
	/**
	 * Used only by outroScene to schedule the delayed texture unload.
	 */
	Engine engine;
	
	public MenuScene(Engine pEngine){
		engine = pEngine;
	}
	
	/**
	 * Each atlas/region pair is assigned only in loadSceneResources; until then these are null,
	 * and populateScene and unloadSceneResources both dereference them.
	 */
	private BitmapTextureAtlas backgroundTextureAtlas;
	private TextureRegion backgroundTextureRegion;
	private BitmapTextureAtlas facebookTextureAtlas;
	private TextureRegion facebookTextureRegion;
	private BitmapTextureAtlas shareTextureAtlas;
	private TextureRegion shareTextureRegion;
	private BitmapTextureAtlas mailTextureAtlas;
	private TextureRegion mailTextureRegion;
	private BitmapTextureAtlas rateTextureAtlas;
	private TextureRegion rateTextureRegion;
	private BitmapTextureAtlas infoTextureAtlas;
	private TextureRegion infoTextureRegion;
	private BitmapTextureAtlas startTextureAtlas;
	private TextureRegion startTextureRegion;
	private BitmapTextureAtlas levelsTextureAtlas;
	private TextureRegion levelsTextureRegion;
	private BitmapTextureAtlas moreTextureAtlas;
	private TextureRegion moreTextureRegion;
	private BitmapTextureAtlas soundTextureAtlas;
	private TextureRegion soundTextureRegion;
	private BitmapTextureAtlas scoreTextureAtlas;
	private TextureRegion scoreTextureRegion;
	private BitmapTextureAtlas exitTextureAtlas;
	private TextureRegion exitTextureRegion;
	
	/**
	 * Changes visibility only; adfree must already have been created by populateScene or this
	 * dereferences null.
	 */
	public void setAdFreeButton(boolean pState){
		adfree.setVisible(pState);
	}
	
	@Override
	public void populateScene() {

		// Binds a touch sequence to the area that got ACTION_DOWN, so the ACTION_UP reaches the
		// same button and resets its 1.1 scale even if the finger slid off.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		
		// The flag is cleared first, so the terms prompt and welcome-back message appear only on
		// the first population per HUD instance.
		if(activity.lHUD.firststart){
			activity.lHUD.firststart=false;
			activity.myScoreloop.TOS();
			activity.myScoreloop.showWelcomeback();
		}
		
		// Sized from the region itself, which is loaded at 0,0 in a 1024x600 atlas.
		Sprite background = new Sprite(0, 0, backgroundTextureRegion.getWidth(), backgroundTextureRegion.getHeight(), backgroundTextureRegion, activity.getVertexBufferObjectManager());
		Background sp = new SpriteBackground(background);
		setBackground(sp);
		// The logo region belongs to the activity, so unloadSceneResources leaves its texture
		// alone.
		logo = new Sprite(26, 26, activity.logoTextureRegion.getWidth(), activity.logoTextureRegion.getHeight(), activity.logoTextureRegion, activity.getVertexBufferObjectManager());
		attachChild(logo);
		adfree = new Sprite(30, 128, activity.adfreeTextureRegion.getWidth(), activity.adfreeTextureRegion.getHeight(), activity.adfreeTextureRegion, activity.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The purchase flow starts only on release with no info overlay open and only if
				// the ad-free option is not already enabled.
				if(pSceneTouchEvent.isActionUp()&&activity.sceneManager.currentInfo==InfoType.NONE){
					if(!activity.freeEnabled()){
						setScale(1.0f);
						activity.buyAdfree();
						if(activity.usesound)
							activity.clickSound.play();
					}
				}
				// Press feedback: a separate check because one event is either down or up, never
				// both.
				if(pSceneTouchEvent.isActionDown()){
					if(activity.sceneManager.currentInfo==InfoType.NONE){
						setScale(1.1f);
					}
				}
				// Returning true consumes the event even when the overlay blocked the action, so
				// it does not fall through to areas beneath.
				return true;
			}
		};
		// Scales around the sprite's middle; a 67x67 icon gets center 33.5, 33.5, so the 1.1 press
		// grows evenly on all sides.
		adfree.setScaleCenter(activity.adfreeTextureRegion.getWidth()/2,activity.adfreeTextureRegion.getHeight()/2);
		registerTouchArea(adfree);
		attachChild(adfree);
		// Already-purchased users never see the button; the sprite still exists and stays
		// registered.
		if (activity.freeEnabled()){
			setAdFreeButton(false);
		}
		
		facebook = new Sprite(902, 76, facebookTextureRegion.getWidth(), facebookTextureRegion.getHeight(), facebookTextureRegion, activity.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					if(activity.sceneManager.currentInfo==InfoType.NONE){
						setScale(1.0f);
						if(activity.usesound)
							activity.clickSound.play();
						// Opens the page, then records the visit through the activity's setter.
						activity.openFacebook();
						activity.setFacebookEnabled(true);
					}
				}
				if(pSceneTouchEvent.isActionDown()){
					if(activity.sceneManager.currentInfo==InfoType.NONE){
						setScale(1.1f);
					}
				}
				return true;
			}
		};
		facebook.setScaleCenter(facebookTextureRegion.getWidth()/2,facebookTextureRegion.getHeight()/2);
		registerTouchArea(facebook);
		attachChild(facebook);
		
		rate = new Sprite(858, 201, rateTextureRegion.getWidth(), rateTextureRegion.getHeight(), rateTextureRegion, activity.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					if(activity.sceneManager.currentInfo==InfoType.NONE){
						setScale(1.0f);
						if(activity.usesound)
							activity.clickSound.play();
						// Same release pattern as facebook: open the rating target, then record
						// that it was used.
						activity.openRate();
						activity.setRateEnabled(true);
					}
				}
				if(pSceneTouchEvent.isActionDown()){
					if(activity.sceneManager.currentInfo==InfoType.NONE){
						setScale(1.1f);
					}
				}
				return true;
			}
		};
		rate.setScaleCenter(rateTextureRegion.getWidth()/2,rateTextureRegion.getHeight()/2);
		registerTouchArea(rate);
		attachChild(rate);
		
		share = new Sprite(916, 319, shareTextureRegion.getWidth(), shareTextureRegion.getHeight(), shareTextureRegion, activity.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					if(activity.sceneManager.currentInfo==InfoType.NONE){
						setScale(1.0f);
						if(activity.usesound)
							activity.clickSound.play();
						// Sends the share intent, then records that sharing happened.
						activity.sendShare();
						activity.setShareEnabled(true);
					}
				}
				if(pSceneTouchEvent.isActionDown()){
					if(activity.sceneManager.currentInfo==InfoType.NONE){
						setScale(1.1f);
					}
				}
				return true;
			}
		};
		share.setScaleCenter(shareTextureRegion.getWidth()/2,shareTextureRegion.getHeight()/2);
		registerTouchArea(share);
		attachChild(share);
		
		mail = new Sprite(868, 454, mailTextureRegion.getWidth(), mailTextureRegion.getHeight(), mailTextureRegion, activity.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					if(activity.sceneManager.currentInfo==InfoType.NONE){
						setScale(1.0f);
						if(activity.usesound)
							activity.clickSound.play();
						// Unlike facebook, rate and share, feedback sets no flag afterwards.
						activity.sendFeedback();
					}
				}
				if(pSceneTouchEvent.isActionDown()){
					if(activity.sceneManager.currentInfo==InfoType.NONE){
						setScale(1.1f);
					}
				}
				return true;
			}
		};
		mail.setScaleCenter(mailTextureRegion.getWidth()/2,mailTextureRegion.getHeight()/2);
		registerTouchArea(mail);
		attachChild(mail);
		
		info = new Sprite(620, 495, infoTextureRegion.getWidth(), infoTextureRegion.getHeight(), infoTextureRegion, activity.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					if(activity.sceneManager.currentInfo==InfoType.NONE){
						setScale(1.0f);
						if(activity.usesound)
							activity.clickSound.play();
						// The info scene is created before the transition so the target of
						// transitScene exists when it runs.
						activity.sceneManager.createInfoScene();
						activity.sceneManager.transitScene(SceneType.MENU, SceneType.INFO);
					}
				}
				if(pSceneTouchEvent.isActionDown()){
					if(activity.sceneManager.currentInfo==InfoType.NONE){
						setScale(1.1f);
					}
				}
				return true;
			}
		};
		info.setScaleCenter(infoTextureRegion.getWidth()/2,infoTextureRegion.getHeight()/2);
		registerTouchArea(info);
		attachChild(info);
		
		more = new Sprite(161, 424, moreTextureRegion.getWidth(), moreTextureRegion.getHeight(), moreTextureRegion, activity.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					if(activity.sceneManager.currentInfo==InfoType.NONE){
						setScale(1.0f);
						if(activity.usesound)
							activity.clickSound.play();
						activity.openDeveloper();
					}
				}
				if(pSceneTouchEvent.isActionDown()){
					if(activity.sceneManager.currentInfo==InfoType.NONE){
						setScale(1.1f);
					}
				}
				return true;
			}
		};
		more.setScaleCenter(moreTextureRegion.getWidth()/2,moreTextureRegion.getHeight()/2);
		registerTouchArea(more);
		attachChild(more);
		
		sound = new Sprite(58, 287, soundTextureRegion.getWidth(), soundTextureRegion.getHeight(), soundTextureRegion, activity.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					if(activity.sceneManager.currentInfo==InfoType.NONE){
						setScale(1.0f);
						// The flag is flipped before the click check, so the click plays only when
						// turning sound on, never when muting.
						activity.usesound=!activity.usesound;
						if(activity.usesound)
							activity.clickSound.play();
						// Persists the new state, then updates the cross overlay to match.
						activity.setSoundEnabled(activity.usesound);
						soundcross.setVisible(!activity.usesound);
					}
				}
				if(pSceneTouchEvent.isActionDown()){
					if(activity.sceneManager.currentInfo==InfoType.NONE){
						setScale(1.1f);
					}
				}
				return true;
			}
		};
		sound.setScaleCenter(soundTextureRegion.getWidth()/2,soundTextureRegion.getHeight()/2);
		registerTouchArea(sound);
		attachChild(sound);
		// Positioned relative to the sound sprite as its child, so it moves and scales with the
		// button when pressed.
		soundcross = new Sprite(5, 5, activity.noTextureRegion.getWidth(), activity.noTextureRegion.getHeight(), activity.noTextureRegion, activity.getVertexBufferObjectManager());
		soundcross.setVisible(!activity.usesound);
		sound.attachChild(soundcross);
		
		start = new Sprite(399, 135, startTextureRegion.getWidth(), startTextureRegion.getHeight(), startTextureRegion, activity.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					// Start also refuses while the scene manager is in TRANSITION, which keeps
					// repeated taps from starting a second game.
					if(activity.sceneManager.currentScene!=SceneType.TRANSITION&&activity.sceneManager.currentInfo==InfoType.NONE){
						setScale(1.0f);
						if(activity.usesound)
							activity.clickSound.play();
						// Builds the game scene at the last played level before asking the manager
						// to switch to it.
						activity.sceneManager.createGameScene(activity.lHUD.lastlevel);
						activity.sceneManager.transitScene(SceneType.MENU, SceneType.MAINGAME);
					}
				}
				if(pSceneTouchEvent.isActionDown()){
					if(activity.sceneManager.currentScene!=SceneType.TRANSITION&&activity.sceneManager.currentInfo==InfoType.NONE){
						setScale(1.1f);
					}
				}
				return true;
			}
		};
		start.setScaleCenter(startTextureRegion.getWidth()/2,startTextureRegion.getHeight()/2);
		registerTouchArea(start);
		attachChild(start);
		levels = new Sprite(400, 222, levelsTextureRegion.getWidth(), levelsTextureRegion.getHeight(), levelsTextureRegion, activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					// Same guards as start; the level scene is created before the transition to
					// it.
					if(activity.sceneManager.currentScene!=SceneType.TRANSITION&&activity.sceneManager.currentInfo==InfoType.NONE){
						setScale(1.0f);
						if(activity.usesound)
							activity.clickSound.play();
						activity.sceneManager.createLevelScene();
						activity.sceneManager.transitScene(SceneType.MENU, SceneType.LEVELSCREEN);
					}
				}
				if(pSceneTouchEvent.isActionDown()){
					if(activity.sceneManager.currentScene!=SceneType.TRANSITION&&activity.sceneManager.currentInfo==InfoType.NONE){
						setScale(1.1f);
					}
				}
				return true;
			}
		};
		levels.setScaleCenter(levelsTextureRegion.getWidth()/2,levelsTextureRegion.getHeight()/2);
		registerTouchArea(levels);
		attachChild(levels);
		score = new Sprite(379, 296, scoreTextureRegion.getWidth(), scoreTextureRegion.getHeight(), scoreTextureRegion, activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					if(activity.sceneManager.currentScene!=SceneType.TRANSITION&&activity.sceneManager.currentInfo==InfoType.NONE){
						setScale(1.0f);
						if(activity.usesound)
							activity.clickSound.play();
						// Submits the unlocked-level count and total time first, so the highscore
						// scene shown next reflects the current progress.
						activity.myScoreloop.submitScore(activity.getLevelsUnlocked(), activity.getTimeTotal());
						activity.sceneManager.createScoreScene();
						activity.sceneManager.transitScene(SceneType.MENU, SceneType.HIGHSCORE);
					}
				}
				if(pSceneTouchEvent.isActionDown()){
					if(activity.sceneManager.currentScene!=SceneType.TRANSITION&&activity.sceneManager.currentInfo==InfoType.NONE){
						setScale(1.1f);
					}
				}
				return true;
			}
		};
		score.setScaleCenter(scoreTextureRegion.getWidth()/2,scoreTextureRegion.getHeight()/2);
		registerTouchArea(score);
		attachChild(score);
		exit = new Sprite(422, 381, exitTextureRegion.getWidth(), exitTextureRegion.getHeight(), exitTextureRegion, activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					// Exit checks only the info overlay, not TRANSITION, so it works during a
					// scene change.
					if(activity.sceneManager.currentInfo==InfoType.NONE){
						setScale(1.0f);
						if(activity.usesound)
							activity.clickSound.play();
						activity.makeExit();
					}
				}
				if(pSceneTouchEvent.isActionDown()){
					if(activity.sceneManager.currentInfo==InfoType.NONE){
						setScale(1.1f);
					}
				}
				return true;
			}
		};
		exit.setScaleCenter(exitTextureRegion.getWidth()/2,exitTextureRegion.getHeight()/2);
		registerTouchArea(exit);
		attachChild(exit);
	}

	@Override
	public void clearScene() {
		// Only detaches the sprites; textures stay loaded until unloadSceneResources runs.
		detachChildren();
	}

	@Override
	public void introScene() {
		// The menu has no intro animation of its own; it delegates to the HUD.
		activity.lHUD.introScene();
	}

	@Override
	public void outroScene() {
		activity.lHUD.outroScene();
		// unload the menu textures half a second later
		engine.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
        {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler)
                {
                	// Removing the handler inside its own callback makes it fire once instead of
                	// staying registered with the engine.
                	engine.unregisterUpdateHandler(pTimerHandler);
                	// Runs on the engine's update cycle 0.5 s after the outro begins, while the
                	// HUD's outro runs first with the menu textures still loaded.
                	unloadSceneResources();               
                }
        }));
	}

	@Override
	public void loadSceneResources() {
		// The base path is static on the factory, so it affects every later createFromAsset call,
		// here resolving to gfx/menu_background.png and so on.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// Each atlas is sized to hold exactly one image placed at 0,0, e.g. 1024x600 for the
		// background.
		backgroundTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 600, TextureOptions.BILINEAR);
		backgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTextureAtlas, activity, "menu_background.png", 0, 0);
		backgroundTextureAtlas.load();
		
		// The seven round icons share a 67x67 atlas size; the text buttons below use their own
		// sizes.
		facebookTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 67, 67, TextureOptions.BILINEAR);
		facebookTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(facebookTextureAtlas, activity, "facebook.png", 0, 0);
		facebookTextureAtlas.load();
		
		shareTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 67, 67, TextureOptions.BILINEAR);
		shareTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shareTextureAtlas, activity, "share.png", 0, 0);
		shareTextureAtlas.load();
		
		mailTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 67, 67, TextureOptions.BILINEAR);
		mailTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mailTextureAtlas, activity, "mail.png", 0, 0);
		mailTextureAtlas.load();
		
		infoTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 67, 67, TextureOptions.BILINEAR);
		infoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(infoTextureAtlas, activity, "info.png", 0, 0);
		infoTextureAtlas.load();
		
		rateTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 67, 67, TextureOptions.BILINEAR);
		rateTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rateTextureAtlas, activity, "rate.png", 0, 0);
		rateTextureAtlas.load();
		
		moreTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 67, 67, TextureOptions.BILINEAR);
		moreTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(moreTextureAtlas, activity, "more.png", 0, 0);
		moreTextureAtlas.load();
		
		soundTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 67, 67, TextureOptions.BILINEAR);
		soundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(soundTextureAtlas, activity, "sound.png", 0, 0);
		soundTextureAtlas.load();
		
		// The play button loads play.png into its start atlas.
		startTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 178, 65, TextureOptions.BILINEAR);
		startTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(startTextureAtlas, activity, "play.png", 0, 0);
		startTextureAtlas.load();
		
		levelsTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 182, 46, TextureOptions.BILINEAR);
		levelsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelsTextureAtlas, activity, "levels.png", 0, 0);
		levelsTextureAtlas.load();
		
		scoreTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 221, 48, TextureOptions.BILINEAR);
		scoreTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(scoreTextureAtlas, activity, "scores.png", 0, 0);
		scoreTextureAtlas.load();
		
		// Load order has no dependencies; each atlas is independent and loaded immediately after
		// its region is created.
		exitTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 134, 47, TextureOptions.BILINEAR);
		exitTextureRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(exitTextureAtlas, activity, "exit.png", 0, 0);
		exitTextureAtlas.load();
	}

	@Override
	public void unloadSceneResources() {
		// Unloads only the twelve atlases created in loadSceneResources; logo, adfree and the
		// sound cross come from activity regions and stay loaded.
		soundTextureAtlas.unload();
		moreTextureAtlas.unload();
		rateTextureAtlas.unload();
		infoTextureAtlas.unload();
		mailTextureAtlas.unload();
		shareTextureAtlas.unload();
		facebookTextureAtlas.unload();
		levelsTextureAtlas.unload();
		startTextureAtlas.unload();
		scoreTextureAtlas.unload();
		exitTextureAtlas.unload();
		backgroundTextureAtlas.unload();
	}

}
