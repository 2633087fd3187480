/*
 * Splash screen holding one full image: loadSceneResources puts Logo_Splash.png into a 1024×600
 * atlas, populateScene draws it as a sprite at the origin, and outroScene starts the HUD outro and
 * later frees the atlas. SceneManager calls these in that order and shows the scene without an
 * intro.
 */
package de.ixnevio.dots;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

public class SplashScene extends Scene implements ISceneTransition {

	private DotsActivity activity = DotsActivity.getSharedInstance();

	private BitmapTextureAtlas logoTextureAtlas;
	private TextureRegion logoTextureRegion;
	private Sprite logo;

	Engine engine;

	public SplashScene(Engine pEngine) {
		engine = pEngine;
	}

	/**
	 * Left empty because SceneManager.createSplashScene sets the splash on the engine directly.
	 */
	@Override
	public void introScene() {

	}

	@Override
	public void outroScene() {
		// The 1024×600 logo atlas is unloaded once the 0.5 s transition has passed.
		activity.lHUD.outroScene();
		engine.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				engine.unregisterUpdateHandler(pTimerHandler);
				unloadSceneResources();
			}
		}));
	}

	@Override
	public void loadSceneResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");


		this.logoTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 600, TextureOptions.BILINEAR);
		this.logoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.logoTextureAtlas, activity, "Logo_Splash.png", 0, 0);
		this.logoTextureAtlas.load();


	}

	@Override
	public void unloadSceneResources() {
		this.logoTextureAtlas.unload();
	}

	@Override
	public void populateScene() {
		// Needs loadSceneResources first, since the sprite reads logoTextureRegion for its size
		// and image.
		logo = new Sprite(0, 0, logoTextureRegion.getWidth(), logoTextureRegion.getHeight(), logoTextureRegion,
				activity.getVertexBufferObjectManager());
		
		attachChild(logo);
	}

	@Override
	public void clearScene() {
		// Removes only the logo sprite; the atlas is freed by unloadSceneResources.
		this.detachChildren();
	}
}
