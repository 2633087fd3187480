/*
 * A numbered dot on the board whose count is how many more lines it can take, shown as text on a
 * sprite coloured by that count. Pressing a dot with count above zero stores it in the game scene
 * as firstID, sets hit and shows the preview line l at that point; pressing a zero dot only sets
 * hitZero. Releasing calls makeConn, which uses this dot as the end, builds a player
 * ConnectionLine and keeps it only if no equal line exists and it crosses none, then lowers both
 * endpoints through subNumber.
 */
package de.ixnevio.dots;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class Dot extends Entity{

	public int count, x, y, id;
	private DotsActivity activity = DotsActivity.getSharedInstance();
	Text number;
	private GameScene game;
	private Sprite dot;
	
	public Dot(GameScene pGame, int pCount, int pX, int pY, int pID){
		
		game = pGame;
		count = pCount; 
		x = pX; y = pY; 
		id = pID;
		
		// An 80 by 80 touch square centred on (x, y).
		Rectangle touchArea = new Rectangle(x-40, y-40, 80, 80, activity.getVertexBufferObjectManager()){
			@Override
		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean rval = false;
		        // Release is handled before any level-done check because makeConn checks leveldone
		        // itself.
		        if (pSceneTouchEvent.isActionUp()){
		        	rval = true;
		        	makeConn();
		        }	
		        else if (pSceneTouchEvent.isActionDown() && !game.leveldone){
		        	rval = true;
					game.layer3.setVisible(false);

		        	if (count > 0){
		        		game.firstID = id;
			        	game.hit = true;
			        	// The preview line starts with both ends on the pressed dot.
			        	game.l.setPos((int)game.getPosition(game.firstID).x, (int)game.getPosition(game.firstID).y, (int)game.getPosition(game.firstID).x, (int)game.getPosition(game.firstID).y);
			        	game.l.setVisible(true);

		        	}
		        	else{
		        		game.hitZero = true;
		        	}
		        }
				return rval;
			}		      
	    };		
	    dot = new Sprite(x-activity.dotTextureRegion.getWidth()/2, y-activity.dotTextureRegion.getHeight()/2, activity.dotTextureRegion.getWidth(), activity.dotTextureRegion.getHeight(),
				activity.dotTextureRegion, activity.getVertexBufferObjectManager());
	    dot.setScaleCenter(activity.dotTextureRegion.getWidth()/2, activity.dotTextureRegion.getHeight()/2);
   	    attachChild(dot);

	    game.registerTouchArea(touchArea);
	    // Built with three characters of text so the Text has room for up to three digits, then
	    // set to the real count.
	    number = new Text(x, y, activity.gameFont, "123", activity.getVertexBufferObjectManager());	
		number.setText(String.valueOf(count));
		number.setPosition(x-number.getWidth()/2, y-number.getHeight()/2);
		
		setNumber(count);	
		attachChild(number);

	}
	
	public void makeConn(){
		// Acts only after a press on a dot with count above zero set hit; the press flags are
		// cleared before the end dot is checked.
		if(game.hit && !game.leveldone){
			game.l.setVisible(false);
			game.hit = false;
	    	game.hitZero = false;
	    	game.lastID = id;
	    	
	    	// Releasing on a zero dot plays the fail sound and connects nothing.
	    	if (count == 0 ){
				if(activity.usesound) activity.failSound.play();
	    	}
	    	
	    	// Releasing on the start dot itself is ignored without any sound.
	    	if (count > 0 && game.firstID != game.lastID){
	    		if(!game.checkLineExist(game.firstID, game.lastID)){
	    			// The line is built before the collision check because that check needs it;
	    			// its constructor has already registered its touch area.
	    			ConnectionLine l = new ConnectionLine(game, (int)game.getPosition(game.firstID).x, (int)game.getPosition(game.firstID).y, (int)game.getPosition(game.lastID).x, (int)game.getPosition(game.lastID).y, 1, game.firstID, game.lastID, true);
	    			if(!game.checkLineCollide(l)){
	    				// Both ends lose one; setNumber(count) then refreshes this dot's display
	    				// from its count field.
	    				game.subNumber(game.firstID);
	    				game.subNumber(game.lastID);	
	    				game.lineList.add(l);
	    				game.layer1.attachChild(l);		        		    					        	
	    				setNumber(count);
	    			}
	    			else{
	    				// The rejected line was never attached, but its constructor registered its
	    				// touch area, so that area is removed here.
	    				game.unregisterTouchArea(l.rec);
						if(activity.usesound) activity.failSound.play();
	    				
	    			}
	    		}
	    		else{
					if(activity.usesound) activity.failSound.play();
	    			
	    		}
	    	}
		}

	}
	


	/**
	 * Counts 0 to 8 get fixed colours and 9 or more get black; the text is white on the darker
	 * fills (4, 6, 8 and 9 or more) and black otherwise, and a negative count leaves the dot
	 * colour unchanged.
	 */
	public void setNumber(int pNumber){
		if (pNumber == 0){
			dot.setColor(new Color(162f/255f, 255f/255f, 0f/255f));
			number.setColor(0,0,0);
		}  
		if (pNumber == 1){
			dot.setColor(new Color(255f/255f, 246f/255f, 0f/255f));
			number.setColor(0,0,0);
		}  
			
		if (pNumber == 2){
			dot.setColor(new Color(255f/255f, 168f/255f, 0f/255f));
			number.setColor(0,0,0);
		}  
	
		if (pNumber == 3){
			dot.setColor(new Color(255f/255f, 75f/255f, 0f/255f));
			number.setColor(0,0,0);
		}
		if (pNumber == 4){
			dot.setColor(new Color(182f/255f, 0f/255f, 0f/255f));
			number.setColor(1,1,1);
		}	
		if (pNumber == 5){
			dot.setColor(new Color(255f/255f, 0f/255f, 215f/255f));
			number.setColor(0,0,0);
		}	
			
		if (pNumber == 6){
			dot.setColor(new Color(165f/255f,0f/255f, 255f/255f));
			number.setColor(1,1,1);
		}
		
		if (pNumber == 7){
			dot.setColor(new Color(255f/255f,155f/255f,255f/255f));
			number.setColor(0,0,0);
		}
		
		if (pNumber == 8){
			dot.setColor(new Color(0f/255f,40f/255f,210f/255f));
			number.setColor(1,1,1);
		}
		
		if (pNumber >= 9){
			dot.setColor(new Color(0f/255f,0f/255f,0f/255f));
			number.setColor(1,1,1);
		}
		
		number.setText(String.valueOf(pNumber));
		// Recentred after each text change because the width depends on the digits; the +7 moves
		// it down.
		number.setPosition(x-number.getWidth()/2, y-number.getHeight()/2+7);


	}
	

}
