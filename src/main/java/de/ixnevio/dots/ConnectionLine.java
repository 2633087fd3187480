/*
 * A straight connection between two dots, drawn as a laser sprite stretched to the line's length
 * and rotated about its start point, with a matching rotated rectangle as touch area and a thin
 * Line for collision tests. Player lines register their rectangle with the game scene; touching
 * one hides it, returns both endpoint counts via addNumber and flags it for removal. Solution
 * lines use a second texture and take no touches. setPos repeats the constructor's geometry to
 * move an existing line.
 */
package de.ixnevio.dots;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class ConnectionLine extends Entity{

	public Rectangle rec;  //Touchbereich der Linie
	public int x1, x2, y1, y2;
	public int id;
	public int firstID2 = -1;  //erste ID in Connect
	public int lastID2 = -1;  //letzte ID in Connect
	public boolean remove = false;   //Boolean ob Linie entfernt werden soll
	private DotsActivity activity = DotsActivity.getSharedInstance();
	Text number;
	public Sprite line;  
	private GameScene game;   //Game Levelentity
	private Sprite dot; //Punktsprite
	public Line collLine;  //Linie für Collisionsabfrage
		
	public ConnectionLine(GameScene pGame, int px1, int py1, int px2, int py2, int pid, int pfirstID, int plastID, boolean pTouch){
		game = pGame; 
		
		x1 = px1; x2 = px2; y1 = py1; y2 = py2;
		id = pid;
		firstID2 = pfirstID;  //setzen
		lastID2 = plastID;  //setzen
		float x = x2-x1;   //berechnen
		float y = y2-y1;   //berechnen
		float m = y/x;    		//m ist gradient
		float a = (float) Math.sqrt(x*x+y*y);  //Länge nach Pythagoras
		// Example: (0,0) to (3,4) gives length 5 and asin(0.8), about 53.13 degrees.
		float alpha = (float) Math.asin(y/a);   //Winkel für Rotation
		alpha = (float) Math.toDegrees(alpha);   //Winkel in Grad
		
		// asin only covers -90 to 90 degrees, so lines going left are mirrored to 180 minus the
		// angle; (0,0) to (-3,4) turns 53.13 into 126.87, and (-3,-4) turns -53.13 into 233.13.
		if ((x<0 && y<=0)){
		  alpha = -alpha+180;
		}
		if ((x<0 && y>0)){
		  alpha = -alpha+180;
		}
		
		if(pTouch){  //wenn linie anklickbar ist (Spielerlinie)
			// Touch strip is 40 px tall, starting 20 above y1, and rotates about (0,20), which is
			// the start point.
			rec = new Rectangle(x1, y1-20, a, 40, activity.getVertexBufferObjectManager()){
				@Override
		        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {  //beim Touch
					boolean rval = false;
		        	// Only the first press counts: remove blocks repeats, and nothing reacts once
		        	// the level is done.
		        	if(pSceneTouchEvent.isActionDown() && !remove && !game.leveldone){
						game.layer3.setVisible(false);
		        		// Undoes the connection by giving both endpoint dots their count back.
		        		game.addNumber(lastID2);
		        		game.addNumber(firstID2);
		        		line.setVisible(false);
		        		remove = true;
		        		rval = true;
		        		if(activity.usesound) activity.failSound.play();
		        	}
		        	return rval;
					
				}	        		
		    };	
		    // Vertically centred on y1 so that rotating about its left-middle point pivots at the
		    // start dot.
		    line = new Sprite(x1, y1-activity.laserTextureRegion.getHeight()/2, a, activity.laserTextureRegion.getHeight(),
					activity.laserTextureRegion, activity.getVertexBufferObjectManager());
		    
		    game.registerTouchArea(rec);
		}
		else{  //wenn nicht anklickbar ist (lösungslinie)
			rec = new Rectangle(x1, y1-20, a, 40, activity.getVertexBufferObjectManager());			
			line = new Sprite(x1, y1-activity.laser2TextureRegion.getHeight()/2, a, activity.laser2TextureRegion.getHeight(),
					activity.laser2TextureRegion, activity.getVertexBufferObjectManager());

		}
		line.setColor(0, 0, 0);
		line.setRotationCenter(0, activity.laserTextureRegion.getHeight()/2);		
		line.setRotation(alpha);
		rec.setRotationCenter(0,20);		
		rec.setRotation(alpha);
		
		attachChild(line);
		// Kept unrotated with the true endpoints for intersection tests.
		collLine = new Line(x1, y1, x2, y2, 1, activity.getVertexBufferObjectManager());	

	}
	
	/**
	 * Moves an existing line to new endpoints; the touch rectangle is resized in width but keeps
	 * its 40 px height.
	 */
	public void setPos(int px1, int py1, int px2, int py2){
		x1 = px1; x2 = px2; y1 = py1; y2 = py2;
		float x = x2-x1;   //berechnen
		float y = y2-y1;   //berechnen
		float m = y/x;    		//m ist gradient
		float a = (float) Math.sqrt(x*x+y*y);  //Länge nach Pythagoras
		float alpha = (float) Math.asin(y/a);   //Winkel für Rotation
		alpha = (float) Math.toDegrees(alpha);   //Winkel in Grad
		
		if ((x<0 && y<=0)){
		  alpha = -alpha+180;
		}
		if ((x<0 && y>0)){
		  alpha = -alpha+180;
		}
		line.setWidth(a);
		rec.setWidth(a);
		// Also sets the shared laser texture region's width to the new length.
		activity.laserTextureRegion.setTextureWidth(a);
	    line.setPosition(x1, y1-activity.laserTextureRegion.getHeight()/2);	 	
	    line.setRotation(alpha);
	    rec.setPosition(x1, y1-20);	 	
	    rec.setRotation(alpha);
	    collLine.setPosition(x1, y1, x2, y2);
	 
	}
}
