/*
 * Runs one level of a dot-connecting puzzle. It loads dot positions and counts from an XML asset,
 * lets the player drag lines between dots, and treats the level as solved once every dot count
 * reaches zero. A per-frame update handler removes lines flagged for removal. When the level is
 * solved or skipped, it records the time through the activity, slides the layers out, unloads,
 * then loads the next level or opens the highscore scene after the last one. Dot and
 * ConnectionLine objects share state with this scene through public fields such as dotList,
 * lineList, firstID and hit. populateScene must run before anything else, because it creates the
 * layers, lists and preview line.
 */
package de.ixnevio.dots;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;

import java.io.InputStream;
import java.util.LinkedList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseQuadIn;
import org.andengine.util.modifier.ease.EaseQuadInOut;
import org.andengine.util.modifier.ease.EaseQuadOut;
import org.andengine.util.modifier.ease.EaseSineOut;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GameScene extends Scene implements ISceneTransition, IOnSceneTouchListener
{
	
	/**
	 * Layers are attached in order 1 to 4, so each draws above the previous one. layer1 holds the
	 * connection lines and the preview line, layer2 the dots, layer3 tutorial hints, and layer4
	 * the skip and reset buttons, which survive level unloads.
	 */
	public Entity layer1; 
	public Entity layer2;
	public Entity layer3;
	public Entity layer4;
	
	/**
	 * Ids of the dot where a drag starts and the dot nearest the release point. Dot ids start at
	 * 1, so -1 (or any value of 0 or less) means no dot.
	 */
	public int firstID = -1;
	public int lastID = -1;
	
	private Sprite skipSprite;
	private Sprite reset;
	
	private IAsyncCallback callback;
	private IAsyncCallback introCallback;
	
	public LinkedList<Dot> dotList;
	public LinkedList<ConnectionLine> lineList;
	
	/**
	 * Shared preview line that follows the finger during a drag. It is never put in lineList, and
	 * unLoadLevel attaches it to layer1 again.
	 */
	public ConnectionLine l;
	
	/**
	 * Read on touch-up: a connection is made only while this is true and the release lands near a
	 * dot.
	 */
	public boolean hit = false;
	public boolean emptyhit = false;
	
	public boolean hitZero = false;
	
	/**
	 * Starts true so the first loadLevel zeroes the timer. While it is true, button releases are
	 * ignored and the update handler does not detect a finish; loadLevel sets it to false.
	 */
	public boolean leveldone = true;
	
	private DotsActivity activity = DotsActivity.getSharedInstance(); 
	
	Engine engine;
	
	private int skiptime = 0;
	/**
	 * Raised by the skip button and cleared by the update handler, which then moves on without
	 * recording a time.
	 */
	private boolean skip = false;
    
	/**
	 * Only stores the level number in the HUD; populateScene later loads that level.
	 */
	public GameScene(Engine pEngine, int pLevel) 
	{
		engine = pEngine;
		activity.lHUD.curr_level = pLevel;
		setOnSceneTouchListener(this);
	}
	
	@Override
	public void populateScene() 
	{
		layer1 = new Entity();
		layer2 = new Entity();
		layer3 = new Entity();
		layer4 = new Entity(); 
		
		// Skip button: a press scales it to 1.1 around its bottom centre; a release during a
		// running level plays the click and raises the skip flag for the next frame.
		skipSprite = new Sprite(920, 520, activity.skipTextureRegion.getWidth(), activity.skipTextureRegion.getHeight(), activity.skipTextureRegion, activity.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
                if (pSceneTouchEvent.isActionUp() && !leveldone) {
					setScale(1f);
                	if(activity.usesound)
                		activity.clickSound.play();
					
					skip = true;             
                }
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(1.1f);
                }
				return true;
			}
		};
		
		skipSprite.setScaleCenter(activity.skipTextureRegion.getWidth()/2, activity.skipTextureRegion.getHeight());
		registerTouchArea(skipSprite);
		layer4.attachChild(skipSprite);
		
		// Reset button: rebuilds the current level from its XML. leveldone is false at this point,
		// so loadLevel keeps the running timer instead of zeroing it.
		reset = new Sprite(912, 300 - activity.resetTextureRegion.getHeight()/2, activity.resetTextureRegion.getWidth(), activity.resetTextureRegion.getHeight(), activity.resetTextureRegion, activity.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
                if (pSceneTouchEvent.isActionUp() && !leveldone) {
					setScale(1f);
                	if(activity.usesound)
                		activity.clickSound.play();
					unLoadLevel();
					loadLevel(activity.lHUD.curr_level);
                }
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(1.1f);
                }
				return true;
			}
		};
		
		reset.setScaleCenter(activity.resetTextureRegion.getWidth()/2, activity.resetTextureRegion.getHeight());
		registerTouchArea(reset);
		layer4.attachChild(reset);
		
        dotList =  new LinkedList<Dot>();
        lineList =  new LinkedList<ConnectionLine>();
        
        Sprite background = new Sprite(0, 0, activity.backgroundTextureRegion.getWidth(), activity.backgroundTextureRegion.getHeight(),  activity.backgroundTextureRegion, activity.getVertexBufferObjectManager());
		Background sp = new SpriteBackground(background);
    	setBackground(sp);
		
    	attachChild(layer1);
    	attachChild(layer2);
    	attachChild(layer3);
    	attachChild(layer4);
    	
    	
    	l = new ConnectionLine(this, 0,0,0,0, 0, 0, 0, false);
    	layer1.attachChild(l);
    	
		// Every frame, it first flushes lines flagged for removal, then checks for the end of the
		// level.
		registerUpdateHandler(new IUpdateHandler() 
		{

			@Override
			public void onUpdate(float pSecondsElapsed) 
			{
				checkLineRemove();
				
				// level solved or skipped: store the result, then move on to the next level
				if(checkLevelfinished() && !leveldone || skip)
				{
					// The condition reads as (solved && !leveldone) || skip. Setting leveldone
					// straight away stops later frames from starting a second finish while the
					// async work runs.
					leveldone = true;
					// skip is cleared on the next line, so its value is captured here for the
					// callback, which decides whether to record a time.
					final boolean wasSkipped = skip;
					skip = false;
					
					// Stops the HUD clock so that time holds the finishing time when workToDo
					// reads it.
					activity.lHUD.setTimer(false);
					
					callback = new IAsyncCallback() {
						
						@Override
						public void workToDo() {
							if(!wasSkipped)
							{
								int sendTime;
								// Compares the stored time with this run. For example, stored 30
								// and run 42 sends 30 with the finish sound, while stored 50 and
								// run 42 sends 42 and shows "New Record!".
								if(activity.lHUD.curr_levelTime <= activity.lHUD.time)
								{
									sendTime = activity.lHUD.curr_levelTime;
									engine.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() 
							        {
							            public void onTimePassed(final TimerHandler pTimerHandler) 
							            {
							            	engine.unregisterUpdateHandler(pTimerHandler);
							            	if(activity.usesound)
					                			activity.finishSound.play();
							            }
							        }));
								}
								else
								{
									sendTime = activity.lHUD.time;
									
									activity.lHUD.makeInfo("New Record!");
									
									engine.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() 
							        {
							            public void onTimePassed(final TimerHandler pTimerHandler) 
							            {
							            	engine.unregisterUpdateHandler(pTimerHandler);
							            	if(activity.usesound)
					                			activity.recordSound.play();
							            }
							        }));
									
								}
								
								// A stored 0 always takes the first branch (0 is not above any run
								// time) and is replaced here by the run time, so 0 never gets
								// recorded for a finished run.
								if(activity.lHUD.curr_levelTime == 0)
									sendTime = activity.lHUD.time;
								
								activity.unLockLevel(activity.lHUD.curr_level, "true", sendTime);
								activity.myScoreloop.submitScore(activity.getLevelsUnlocked(), activity.getTimeTotal());
							}
						}
						
						@Override
						public void onComplete() 
						{
							// Staged with timers: at 0.5 s the layers start a 0.5 s slide out, and
							// the 1 s timer fires as that slide ends, so unloading happens off
							// screen.
							engine.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() 
					        {
					            public void onTimePassed(final TimerHandler pTimerHandler) 
					            {
					            	engine.unregisterUpdateHandler(pTimerHandler);
					            	LevelOut();
					            }
					        }));
							
							engine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() 
					        {
					            public void onTimePassed(final TimerHandler pTimerHandler) 
					            {
					            	engine.unregisterUpdateHandler(pTimerHandler);
					            	unLoadLevel();
									activity.lHUD.curr_level++;
									// After the last level, lastlevel is reset to 1 and the
									// highscore scene replaces this one instead of an intro.
									if(activity.lHUD.curr_level > activity.lHUD.MAXLEVEL)
									{
										activity.lHUD.lastlevel = 1;
										activity.setLastLevel(activity.lHUD.lastlevel);
										
										activity.sceneManager.createScoreScene();
										activity.sceneManager.transitScene(SceneManager.SceneType.MAINGAME, SceneManager.SceneType.HIGHSCORE);
									}
									else
									{
										LevelIntro();
									}
								
					            }
					        }));
						}
					};
					
					// The loader is started from the Android UI thread. As IAsyncCallback
					// describes, workToDo runs asynchronously and onComplete follows once it is
					// done.
					activity.runOnUiThread(new Runnable() 
					{
						@Override
						public void run() 
						{
							new AsyncTaskLoader2().execute(callback);
						}
					});
				}
			}

			@Override
			public void reset() 
			{
			}
		});
		
		loadLevel(activity.lHUD.curr_level);
	}
	
	/**
	 * Loads the current level on the update thread, which iterates the dots and lines, then
	 * slides the layers in.
	 */
	private void LevelIntro()
	{
		introCallback = new IAsyncCallback() {
			
			@Override
			public void workToDo() {
				// loadLevel changes the entity tree and the lists that the update handler and
				// touch code iterate, so it is posted to the update thread rather than run on the
				// worker.
				engine.runOnUpdateThread(new Runnable() 
				{
					@Override
					public void run() 
					{
						loadLevel(activity.lHUD.curr_level);
					}
				});
			}
			
			@Override
			public void onComplete() 
			{
				LevelIn();
			}
		};
		
		activity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				new AsyncTaskLoader2().execute(introCallback);
			}
		});
		
	}
	
	/**
	 * Slides layers 1 and 2 from y 0 to CAMERA_HEIGHT over 0.5 s with quadratic ease-in. layer3
	 * and layer4 stay put, so the buttons remain visible.
	 */
	private void LevelOut()
	{
		MoveModifier mov = new MoveModifier(0.5f, 0, 0, 0, DotsActivity.CAMERA_HEIGHT, EaseQuadIn.getInstance());
		mov.setAutoUnregisterWhenFinished(true);
		
		MoveModifier movSecond = new MoveModifier(0.5f, 0, 0, 0, DotsActivity.CAMERA_HEIGHT, EaseQuadIn.getInstance());
		movSecond.setAutoUnregisterWhenFinished(true);
		
		layer1.registerEntityModifier(mov);
		layer2.registerEntityModifier(movSecond);
	}
	
	/**
	 * Entry counterpart of LevelOut: two 0.5 s modifiers that unregister themselves when done. The
	 * dot and line layers use different easing curves, so they arrive slightly out of step.
	 */
	private void LevelIn()
	{
		MoveModifier mov = new MoveModifier(0.5f, 0, 0, -DotsActivity.CAMERA_HEIGHT, 0, EaseQuadOut.getInstance());
		mov.setAutoUnregisterWhenFinished(true);
		
		MoveModifier movSecond = new MoveModifier(0.5f, 0, 0, -DotsActivity.CAMERA_HEIGHT, 0, EaseSineOut.getInstance());
		movSecond.setAutoUnregisterWhenFinished(true);
		
		layer1.registerEntityModifier(mov);
		layer2.registerEntityModifier(movSecond);
	}
	
	/**
	 * Adds the hint sprites for tutorials 1 to 5 to layer3 and shows the layer; any other number
	 * adds nothing. The next touch-down hides the layer, and unLoadLevel detaches the sprites.
	 */
	public void makeTutorial(int pTutorial)
	{
		if(pTutorial == 1)
		{
			layer3.setVisible(true);
			Sprite Message = new Sprite(295, 125, activity.tutorial1TextureRegion.getWidth(), activity.tutorial1TextureRegion.getHeight(), activity.tutorial1TextureRegion, activity.getVertexBufferObjectManager());
			layer3.attachChild(Message);
			
			Sprite hand = new Sprite(357, 282, activity.handTextureRegion.getWidth(), activity.handTextureRegion.getHeight(), activity.handTextureRegion, activity.getVertexBufferObjectManager());
			// The hand sweeps from x 357 to 613 every 2 s and repeats, showing the drag gesture.
			MoveXModifier mov = new MoveXModifier(2f, 357, 613, EaseQuadInOut.getInstance());
			LoopEntityModifier loop = new LoopEntityModifier(mov);
			hand.registerEntityModifier(loop);
			layer3.attachChild(hand);
		}
		
		if(pTutorial == 2)
		{
			layer3.setVisible(true);
			Sprite Message = new Sprite(290, 210, activity.tutorial2TextureRegion.getWidth(), activity.tutorial2TextureRegion.getHeight(), activity.tutorial2TextureRegion, activity.getVertexBufferObjectManager());
			layer3.attachChild(Message);
		}
		
		if(pTutorial == 3)
		{
			layer3.setVisible(true);
			Sprite Message = new Sprite(644, 411, activity.tutorial3TextureRegion.getWidth(), activity.tutorial3TextureRegion.getHeight(), activity.tutorial3TextureRegion, activity.getVertexBufferObjectManager());
			layer3.attachChild(Message);
			
			Sprite cross = new Sprite(467, 326, activity.crossTextureRegion.getWidth(), activity.crossTextureRegion.getHeight(), activity.crossTextureRegion, activity.getVertexBufferObjectManager());
			layer3.attachChild(cross);
			
			Sprite hand = new Sprite(484, 353, activity.handTextureRegion.getWidth(), activity.handTextureRegion.getHeight(), activity.handTextureRegion, activity.getVertexBufferObjectManager());
			layer3.attachChild(hand);
		}
		if(pTutorial == 4)
		{
			layer3.setVisible(true);
			Sprite Message1 = new Sprite(679, 254, activity.tutorial51TextureRegion.getWidth(), activity.tutorial51TextureRegion.getHeight(), activity.tutorial51TextureRegion, activity.getVertexBufferObjectManager());
			layer3.attachChild(Message1);
			
			Sprite Message2 = new Sprite(763, 423, activity.tutorial52TextureRegion.getWidth(), activity.tutorial52TextureRegion.getHeight(), activity.tutorial52TextureRegion, activity.getVertexBufferObjectManager());
			layer3.attachChild(Message2);
			
			Sprite Message3 = new Sprite(713, 85, activity.tutorial53TextureRegion.getWidth(), activity.tutorial53TextureRegion.getHeight(), activity.tutorial53TextureRegion, activity.getVertexBufferObjectManager());
			layer3.attachChild(Message3);
		}
		if(pTutorial == 5)
		{
			layer3.setVisible(true);
			Sprite Message = new Sprite(192, 228, activity.tutorial4TextureRegion.getWidth(), activity.tutorial4TextureRegion.getHeight(), activity.tutorial4TextureRegion, activity.getVertexBufferObjectManager());
			layer3.attachChild(Message);
		}
	}
	
	/**
	 * clearTouchAreas also drops the two buttons and every line's touch area, so the buttons are
	 * registered again. detachChildren removed the preview line, so it goes back onto layer1.
	 */
	public void unLoadLevel()
	{
		dotList.clear();
		lineList.clear();
		
		layer1.detachChildren();
		layer2.detachChildren();
		layer3.detachChildren();
		
		clearTouchAreas();
		
		registerTouchArea(reset);
    	registerTouchArea(skipSprite);
    	
    	layer1.attachChild(l);
	}
	
	/**
	 * If several dots share the id the last one wins; with no match the result is (0,0).
	 */
	public Vector2 getPosition(int pID)
	{
		int x = 0;
		int y = 0;
		
		for(Dot d: dotList)
		{
			if(d.id == pID)
			{
				x = d.x;
				y = d.y;
			}
		}
		
		return new Vector2(x, y);
	}
	
	/**
	 * Never takes a count below 0; addNumber below has no upper limit.
	 */
	public void subNumber(int pID)
	{
		for(Dot d: dotList)
		{
			if(d.id == pID && d.count > 0)
			{
				d.count--;
				d.setNumber(d.count);
			}
		}
	}
	
	public void addNumber(int pID)
	{
		for(Dot d: dotList)
		{
			if(d.id == pID)
			{
				d.count++;
				d.setNumber(d.count);
			}
		}
	}
	
	/**
	 * Sums all remaining counts. For example, counts 2, 0 and 1 give 3, so the level is not
	 * solved. An empty dot list is never treated as solved.
	 */
	public boolean checkLevelfinished()
	{
		boolean check = false;
		int checkNumber = 0;
		int index = 0;
		
		for(Dot d: dotList)
		{
			index++;
			checkNumber += d.count;
		}
		
		if(checkNumber == 0 && index > 0)
		{
			check = true;
		}
		
		return check;
	}
	
	public boolean allconnected()
	{
		return false;
	}
	
	/**
	 * Matches either direction, so a line stored as 2–5 is found for (2,5) and for (5,2).
	 */
	public boolean checkLineExist(int pA, int pB)
	{
		boolean check = false;
		
		for(ConnectionLine l: lineList)
		{
			if((l.firstID2 == pA && l.lastID2 == pB) || (l.firstID2 == pB && l.lastID2 == pA))
			{
				check = true;
			}
		}
		
		return check;
	}
	
    /**
     * Runs every frame. Each removal is posted to the update thread, so lineList is not modified
     * inside this for-each, which would throw ConcurrentModificationException.
     */
    public void checkLineRemove()
    {
    	for(final ConnectionLine l: lineList)
		{
			if(l.remove)
			{
				engine.runOnUpdateThread((new Runnable() 
				{
				    @Override
				    public void run() 
				    {
				    	l.clearUpdateHandlers();
				    	unregisterTouchArea(l.rec);
				    	layer1.detachChild(l);
				    	lineList.remove(l);
				    }
				}));
			}
		}
    }
	
	/**
	 * Tests collision both ways round. Every crossing line flashes red and back to black over 0.3
	 * s; the loop does not stop at the first hit, and the result is true if any line crossed.
	 */
	public boolean checkLineCollide(ConnectionLine pLine)
	{
		boolean check = false;
		
		for(ConnectionLine l: lineList)
		{
			if(l.collLine.collidesWith(pLine.collLine) || pLine.collLine.collidesWith(l.collLine))
			{
				// lines sharing a dot do not count as crossing
				if(!(pLine.firstID2 == l.firstID2) && !(pLine.firstID2 == l.lastID2))
				{
					if(!(pLine.lastID2 == l.firstID2) && !(pLine.lastID2 == l.lastID2))
					{
						l.line.setColor(1, 0, 0);
						
						ColorModifier col = new ColorModifier(0.15f, new Color(0, 0, 0), new Color(1,0,0));
						col.setAutoUnregisterWhenFinished(true);
						
						ColorModifier colBack = new ColorModifier(0.15f, new Color(1, 0, 0), new Color(0,0,0));
						colBack.setAutoUnregisterWhenFinished(true);
						
						SequenceEntityModifier seq = new SequenceEntityModifier(col, colBack);
						seq.setAutoUnregisterWhenFinished(true);
						
						l.line.registerEntityModifier(seq); 
						
						check = true;
					}
				}
			}
		}
		
		return check;
	}
	
	/**
	 * Level 7 reads the asset levels/level7.xml: dotNumbers from the first meta element, then x, y
	 * and count from the first dotNumbers dot elements. A parse error is logged by Debug.e, and
	 * the method then goes on to build dots from pLevelObject regardless.
	 */
	public void loadLevel(int pLevel)
	{
		int index =0;
		LevelObject pLevelObject = new LevelObject();
		
		String levelname = "levels/level";
		
		levelname = levelname + String.valueOf(pLevel) + ".xml";
		
		try (InputStream fXmlFile = activity.getApplicationContext().getAssets().open(levelname))
		{

			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse(fXmlFile);

			doc.getDocumentElement().normalize();
			
			NodeList metaList = doc.getElementsByTagName("meta");
			Node metaNode = metaList.item(0);
			Element metaElement = (Element) metaNode;
			
			pLevelObject.dotNumbers = Integer.parseInt(getTagValue("dotNumbers", metaElement));
			
			pLevelObject.dotX = new int[pLevelObject.dotNumbers];
			pLevelObject.dotY = new int[pLevelObject.dotNumbers];
			pLevelObject.dotCount = new int[pLevelObject.dotNumbers];

			NodeList nList = doc.getElementsByTagName("dot");

			for (int temp = 0; temp < pLevelObject.dotNumbers; temp++) 
			{
				Node nNode = nList.item(temp);

				if (nNode.getNodeType() == Node.ELEMENT_NODE) 
				{
					Element eElement = (Element) nNode;
					
					pLevelObject.dotX[index] = Integer.parseInt(getTagValue("x", eElement)); 
					pLevelObject.dotY[index] = Integer.parseInt(getTagValue("y", eElement)); 
					pLevelObject.dotCount[index++] = Integer.parseInt(getTagValue("count", eElement)); 
			
				}
			}
		}
		catch(Exception e)
		{
			Debug.e(e);
		}
		
		for(int i = 0; i < pLevelObject.dotNumbers; i++)
		{
			// Ids are i+1 in file order, so the first dot is 1, which fits the greater-than-0
			// checks in the touch code.
			Dot d = new Dot(this, pLevelObject.dotCount[i], pLevelObject.dotX[i], pLevelObject.dotY[i], i+1);
			layer2.attachChild(d);
			dotList.add(d);
		}
		
		activity.lHUD.setLevel(pLevel);
		
		if(pLevel == 1)
		{
			makeTutorial(1);
		}
		if(pLevel == 2)
		{
			makeTutorial(2); 
		}
		if(pLevel == 3)
		{
			// Level 3 starts with a line already between dots 2 and 3. It sits in lineList, so
			// existence and crossing checks see it.
			ConnectionLine l = new ConnectionLine(this, (int) getPosition(2).x, (int) getPosition(2).y, (int) getPosition(3).x, (int) getPosition(3).y, 1, 2, 3, true);
			lineList.add(l);
			layer1.attachChild(l);
			
			makeTutorial(3); 
		}
		if(pLevel == 4)
		{
			makeTutorial(4); 
		}
		if(pLevel == 5)
		{
			makeTutorial(5); 
		}
		
		activity.lHUD.setTimer(true);
		activity.lHUD.curr_levelTime = activity.getLeveltime(activity.lHUD.curr_level);
		// The timer is zeroed only when starting a new level (leveldone true), not when the reset
		// button reloads the same level.
		if(leveldone)
		{
			activity.lHUD.setLittleTime(activity.lHUD.curr_levelTime);
			activity.lHUD.time = 0;
			activity.lHUD.resetTimer();
		}
		
		activity.lHUD.lastlevel = pLevel;
		activity.setLastLevel(activity.lHUD.lastlevel);
		
		// Turns on finish detection and the button releases.
		leveldone = false;
	}
	
	/**
	 * Returns the text of the first child node of the first matching descendant. A missing tag
	 * throws, and loadLevel's catch logs it.
	 */
	private static String getTagValue(String sTag, Element eElement) {
		
		NodeList nlList = eElement.getElementsByTagName(sTag).item(0).getChildNodes();
	 
	        Node nValue = nlList.item(0);
	 
		return nValue.getNodeValue();
	  }
	
	@Override
	public void clearScene() 
	{
		// Nothing needs to be cleared
		
	}

	@Override
	public void introScene() 
	{
		activity.lHUD.introScene();
		
	}

	@Override
	public void outroScene() 
	{
		activity.lHUD.outroScene();
		
	}

	@Override
	public void loadSceneResources() 
	{
		// Nothing to load
		
	}

	@Override
	public void unloadSceneResources() 
	{
		// Nothing to unload
		
	}
	
	/**
	 * Finds the nearest dot strictly within 200 px. For example, dots at distances 150 and 80 give
	 * the id of the 80 one; if every dot is 200 or more away, the result is -1.
	 */
	private int searchNearPoint(float pX, float pY)
	{
		int index = -1;
		float lowestdist = 200f; 
		
		for(Dot d: dotList)
		{
			float dy = pY-d.y;
			float dx = pX-d.x;
			float dist = (float) Math.sqrt(dy*dy+dx*dx);
			
			if(dist < lowestdist)
			{
				index = d.id;
				lowestdist = dist;
			}
		}
		
		return index;
	}
	
	private void makeConn(int pCon)
	{
		for(Dot d: dotList)
		{
			if(d.id == pCon)
			{
				d.makeConn();
			}
		}
	}
	
	/**
	 * Touch-down hides the tutorial. Move stretches the preview line from the start dot to the
	 * finger. Release connects to the nearest dot when hit is set, then hides the preview. Any
	 * other action returns false as unhandled.
	 */
	@Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
        if(pSceneTouchEvent.isActionDown()){
        	layer3.setVisible(false);
        }
        else if(pSceneTouchEvent.isActionMove()){
        	
        	if(firstID > 0)
            	l.setPos((int) getPosition(firstID).x, (int) getPosition(firstID).y, (int) pSceneTouchEvent.getX(), (int) pSceneTouchEvent.getY());
        } 
        else if(pSceneTouchEvent.isActionUp()){
        	
        	Log.e("POSITION", String.valueOf(searchNearPoint(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())));
        	
        	// lastID stays -1 when no dot is close, so the greater-than-0 test blocks the
        	// connection.
        	lastID = searchNearPoint(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
        	
        	if(lastID > 0 && hit)
        	{
        		emptyhit = false;
        		makeConn(lastID);
        	}
        	
            l.setVisible(false);
        }
        else
        	return false;
        return true;
    }
	
}
