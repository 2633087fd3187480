/*
 * A hidden popup entity made of a background sprite, a headline and yes/no button sprites, built
 * once in the constructor. setInfoBox shows it for one InfoType, stores that type in the scene
 * manager's currentInfo and registers both buttons on the HUD. The button handlers read
 * currentInfo and currentScene to choose what to do: yes runs the external action for the type or,
 * for RESUME, starts the last level. No, for RESUME, opens the level screen. killInfoBox sets
 * currentInfo back to NONE, hides the box and clears the HUD's touch areas.
 */
package de.ixnevio.dots;

import de.ixnevio.dots.SceneManager.InfoType;
import de.ixnevio.dots.SceneManager.SceneType;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.HorizontalAlign;

public class InfoBox extends Entity implements ISceneTransition{
	private DotsActivity activity = DotsActivity.getSharedInstance();

	private Sprite infoBox;
	private Sprite yes;
	private Sprite no;
	private Rectangle backrec;
	Text HeadLine;
	Text Round;
	Text Score;
	Text Best;
	Text Accuracy;
	Rectangle background;
	
	/**
	 * Every child is built here, so the box exists from construction but stays hidden until
	 * setInfoBox is called.
	 */
	public InfoBox(){
		this.populateScene();
	}
	
	@Override
	public void clearScene() {
	}

	@Override
	public void populateScene() {
		
	infoBox = new Sprite(0, 0, activity.popupTextureRegion.getWidth(),
				activity.popupTextureRegion.getHeight(),
				activity.popupTextureRegion,
				activity.getVertexBufferObjectManager());
		this.attachChild(infoBox);
		
		// The long initial string gives the text room for every headline that setInfoBox assigns
		// later.
		HeadLine = new Text(60, 50, activity.gameFontBig, "123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890", new TextOptions(HorizontalAlign.CENTER),
				activity.getVertexBufferObjectManager()); 
		this.attachChild(HeadLine);
		
		yes = new Sprite(350, 186, activity.yesTextureRegion.getWidth(),
				activity.yesTextureRegion.getHeight(),
				activity.yesTextureRegion,
				activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(
				TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
				// A press enlarges the button to 1.1 and a release restores it, giving press
				// feedback around the centre set after construction.
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1f);
					if(activity.usesound)
						activity.clickSound.play();
					
					// currentInfo was set by setInfoBox. For RESUME the box is removed before the
					// game scene for lHUD.lastlevel is built and the MENU to MAINGAME transition
					// starts.
					switch (activity.sceneManager.currentInfo) {
						case FACEBOOK:
							activity.openFacebook();
							activity.setFacebookEnabled(true);
							break;
							
						case RATE:		
							activity.openRate();
							activity.setRateEnabled(true);
							break;
						
						case SHARE:			
							activity.sendShare();
							activity.setShareEnabled(true);
							break;
							
						case RESUME:						
							killInfoBox();
							activity.sceneManager.createGameScene(activity.lHUD.lastlevel);
							activity.sceneManager.transitScene(SceneType.MENU,
								SceneType.MAINGAME);
							break;
					}
					
					switch (activity.sceneManager.currentScene) {
					case MENU:
						if(activity.sceneManager.currentInfo != InfoType.RESUME)
							activity.finish();					
						break;
	
					default:
						break;
					}
				}
				
				if (pSceneTouchEvent.isActionDown()) { //auf den Button gedrückt			
					this.setScale(1.1f);
								
				}
				return true;
			}
		};
		// Scaling around the texture's middle makes the 1.1 press scale grow evenly on all sides
		// rather than from the top-left corner.
		yes.setScaleCenter(activity.yesTextureRegion.getWidth() / 2,activity.yesTextureRegion.getHeight() / 2);
		this.attachChild(yes);

		no = new Sprite(38, 194, activity.noTextureRegion.getWidth(),
				activity.noTextureRegion.getHeight(),
				activity.noTextureRegion,
				activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(
				TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1f);
					if(activity.usesound)
						activity.clickSound.play();
					// RESUME is the only type with its own action on this button; the other types
					// fall through to the scene check below.
					switch (activity.sceneManager.currentInfo) {							
						case RESUME:						
							activity.sceneManager.createLevelScene();
							activity.sceneManager.transitScene(SceneType.MENU,
								SceneType.LEVELSCREEN);
							killInfoBox();
							break;
					}
					switch (activity.sceneManager.currentScene) {
					case MENU:
						if(activity.sceneManager.currentInfo != InfoType.RESUME)
							activity.finish();					
						break;
					// Outside the menu, this button always closes the box.
					default:
						killInfoBox();
						break;
					}
				}
				
				if (pSceneTouchEvent.isActionDown()) { //auf den Button gedrückt			
					this.setScale(1.1f);
								
				}
				return true;
			}
		};
		no.setScaleCenter(activity.noTextureRegion.getWidth() / 2,activity.noTextureRegion.getHeight() / 2);
		this.attachChild(no);
		
		// The box is neither drawn nor updated until setInfoBox reverses both flags.
		this.setVisible(false);
		this.setIgnoreUpdate(true);
	}
	
	/**
	 * The buttons are registered again on each call, because killInfoBox clears every HUD touch
	 * area. The x offsets place each two-line headline; SHARE shows the same text as FACEBOOK.
	 */
	public void setInfoBox(InfoType pInfo){		
		this.setIgnoreUpdate(false);
		this.setVisible(true);
		activity.sceneManager.currentInfo = pInfo;
		
		activity.lHUD.registerTouchArea(yes);
		activity.lHUD.registerTouchArea(no);
		
		switch (pInfo) {			
			case FACEBOOK:
				HeadLine.setPosition(100, 50);
				HeadLine.setText("Like us on\nFacebook :)");
			
				break;
				
			case RATE:					
				HeadLine.setPosition(120, 50);
				HeadLine.setText("Rate us!\n***** :)");
				
				break;
				
			case SHARE:	
				HeadLine.setPosition(100, 50);
				HeadLine.setText("Like us on\nFacebook :)");
			
				break;
				
			case RESUME:	
				HeadLine.setPosition(60, 50);
				// With lastlevel 7 the headline reads "Resume with", then "Level 7?" on the next
				// line.
				HeadLine.setText("Resume with\nLevel "+String.valueOf(activity.lHUD.lastlevel)+"?");
				break;
		}
	}
	
	public void killInfoBox(){
		activity.sceneManager.currentInfo = InfoType.NONE;
		this.setVisible(false);
		this.setIgnoreUpdate(true);
		// This removes every touch area on the HUD, not only the two buttons.
		activity.lHUD.clearTouchAreas();
	}
	
	public void resetInfoBox(){
		// Only children of the background sprite are removed; the headline and buttons hang on
		// this entity and remain.
		infoBox.detachChildren();
	}

	@Override
	public void introScene() {
	}

	@Override
	public void outroScene() {
	}

	@Override
	public void loadSceneResources() {
	}

	@Override
	public void unloadSceneResources() {
	}
}
