/*
 * A credits scene: populateScene sets a sprite background and attaches a logo, a headline and a
 * centred multi-line text. The constructor only keeps the engine, so populateScene must run before
 * the scene is shown. introScene and outroScene hand off to the HUD. The outro also starts a
 * half-second timer that then calls unloadSceneResources, which is empty here.
 */
package de.ixnevio.dots;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;

public class InfoScene extends Scene implements ISceneTransition{
	
	private DotsActivity activity = DotsActivity.getSharedInstance();
	
	private Sprite logo;
	Engine engine;
	public Text headline;
	public Text text;
	
	/**
	 * The engine is kept for the timer in outroScene; nothing is built yet.
	 */
	public InfoScene(Engine pEngine){
		engine = pEngine;
	}
	
	
	@Override
	public void loadSceneResources() {
	}

	@Override
	public void unloadSceneResources() {
	}

	@Override
	public void populateScene() {
		Sprite background = new Sprite(0, 0,
			activity.backgroundTextureRegion.getWidth(),
			activity.backgroundTextureRegion.getHeight(),
			activity.backgroundTextureRegion,
			activity.getVertexBufferObjectManager());
		// A SpriteBackground is drawn behind all attached children.
		Background spriteBackground = new SpriteBackground(background);
		this.setBackground(spriteBackground);
		
		logo = new Sprite(26, 26, activity.logoTextureRegion.getWidth(),
			activity.logoTextureRegion.getHeight(),
			activity.logoTextureRegion,
			activity.getVertexBufferObjectManager()) ;
		this.attachChild(logo);
		
		headline = new Text(445, 106, activity.gameFontBig, "Credits:", new TextOptions(HorizontalAlign.LEFT),
			activity.getVertexBufferObjectManager()); 
		this.attachChild(headline);
		
		text = new Text(340, 200, activity.gameFontSmall, "Idea, Design & Programming:\nAlex Sample\n\nBig Thanks to:\nAnna, Ben, Carl, Dora\nand the Andengine Community!\n\nCopyright 2012: Alex Sample\nConnectiXX Version 1.3", new TextOptions(HorizontalAlign.CENTER),
			activity.getVertexBufferObjectManager()); 
		this.attachChild(text);
	}

	@Override
	public void clearScene() {
		// Detaching all children means populateScene must run again before the scene is reused.
		this.detachChildren();
	}

	@Override
	public void introScene() {
		activity.lHUD.introScene();
		}
	
	@Override
	public void outroScene() {
		activity.lHUD.outroScene();
		// The handler removes itself from the engine as soon as it fires, so it runs only once per
		// outro.
		engine.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(
				final TimerHandler pTimerHandler) {
					InfoScene.this.engine.unregisterUpdateHandler(pTimerHandler);
					unloadSceneResources();
			}
		}));
	}
}
