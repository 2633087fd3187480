/*
 * One selectable level on the level menu. It has a dot sprite centred on (x, y), a number label
 * and an invisible 80 by 80 touch rectangle. The rectangle is registered on the LevelMenu scene
 * but not attached. Releasing inside the rectangle starts the game scene for level count, but only
 * when no transition is running and no info box is open.
 */
package de.ixnevio.dots;

import de.ixnevio.dots.SceneManager.InfoType;
import de.ixnevio.dots.SceneManager.SceneType;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class LevelDot extends Entity{
	private DotsActivity activity = DotsActivity.getSharedInstance();
	private LevelMenu game;
	
	public int id;
	public int count;
	public int x;
	public int y;
	private Sprite dot;
	Text number;
	
	public LevelDot(LevelMenu pGame, int pCount, int pX, int pY) {
			game = pGame;
			count = pCount;
			x = pX;
			y = pY;
			// The square runs from x-40 to x+40; for example, with x=200 and y=100 it covers 160
			// to 240 and 60 to 140.
			Rectangle touchArea = new Rectangle(x-40, y-40, 80, 80, activity.getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY){
					
					// Releases that fail the checks, and moves or cancels, return false so the
					// event can reach other touch areas.
					if (pSceneTouchEvent.isActionUp() && activity.sceneManager.currentScene != SceneType.TRANSITION && activity.sceneManager.currentInfo == InfoType.NONE) {	
												
						dot.setScale(1f);
						if(activity.usesound)
							activity.clickSound.play();
						
					activity.sceneManager.createGameScene(count);
						
					activity.sceneManager.transitScene(SceneType.LEVELSCREEN,SceneType.MAINGAME);
					
					} else if (pSceneTouchEvent.isActionDown()) { //auf den Button gedrückt
						
						dot.setScale(1.1f);
										
					} else {
						return false;
					}
					return true;
				}				
			};
			
			// Subtracting half the texture size puts the sprite's centre on (x, y).
			dot = new Sprite(x-activity.dotTextureRegion.getWidth()/2,y-activity.dotTextureRegion.getHeight()/2,
					activity.dotTextureRegion.getWidth(), activity.dotTextureRegion.getHeight(), 
					activity.dotTextureRegion, activity.getVertexBufferObjectManager());
			dot.setScaleCenter(activity.dotTextureRegion.getWidth() / 2,
				activity.dotTextureRegion.getHeight() / 2);
			
			// count starts at 1 and the array at 0, so level 1 reads index 0.
			if (game.levelsLocked[count - 1]) //Level gesperrt
				dot.setColor(new Color(0.63529414f, 1.0f, 0.0f));
			
			this.attachChild(dot);
			game.registerTouchArea(touchArea);
		
			// The three-character initial text lets setNumber show numbers of up to three digits.
			number = new Text(x, y, activity.gameFontSmall, "123", activity.getVertexBufferObjectManager());
			
			
			this.setNumber(count);
			this.attachChild(number);
		}
		
		public void setNumber(int pNumber){
			number.setText(String.valueOf(pNumber));
			// This centres the label on (x, y) and moves it 5 pixels down. A 20 by 30 label at
			// (200, 100) lands at (190, 90).
			number.setPosition(x-number.getWidth()/2, y-number.getHeight()/2+5);
		}
}
