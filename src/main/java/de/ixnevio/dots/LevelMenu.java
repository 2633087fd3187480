/*
 * Shows the level-select screen as pages of a 10-by-5 grid of LevelDot entries, 50 levels per
 * page, with arrow sprites to move between pages. The constructor works out the page count and
 * opening page from the shared LevelHUD, so that HUD must exist first. populateScene builds the
 * labels and arrows, loads levelsLocked from the activity and draws the first page. Each arrow
 * release clears the grid and touch areas, shifts currPage and rebuilds the page through
 * makeLevelScreen. Scene transitions are handed to the HUD's fade cover.
 */
package de.ixnevio.dots;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.HorizontalAlign;

public class LevelMenu extends Scene implements ISceneTransition{
    
    // ===========================================================
	// Fields
	// ===========================================================
    
    public Entity layer1;
    private Sprite arrowLeft,arrowRight;
    private Text Level,Page;
    
    
    /**
     * Ten columns by five rows at 80 px spacing, so a page holds 50 levels.
     */
    int rows = 5;
    int columns = 10;
    int xspace = 80;
    int yspace = 80;
    int xstart = 150;
    int ystart = 150;
    /**
     * Replaced by LevelHUD.MAXLEVEL in the constructor.
     */
    int maxlevel = 200;
    int currPage = 0;
    int maxpage = 0;
    
    /**
     * Gate the arrow touch handlers; makeLevelScreen sets them together with each arrow's
     * visibility.
     */
    private boolean rightActive = false;
	private boolean leftActive = false;
    
    public boolean[] levelsLocked;
    
    private DotsActivity activity;
    Engine engine;

	// ===========================================================
	// Constructors
	// ===========================================================
	
	public LevelMenu(Engine pEngine) {
		activity = DotsActivity.getSharedInstance();
		engine = pEngine;
		maxlevel = activity.lHUD.MAXLEVEL;
		int maxnum = columns*rows;
		// With 250 levels and 50 per page, ceil(5.0) gives 5 pages.
		maxpage = (int) Math.ceil((maxlevel)/(float) maxnum);
		// Integer division: lastlevel 51 gives 50/50 = page 1, the second page, while lastlevel 50
		// gives page 0.
		currPage = (int)Math.floor((activity.lHUD.lastlevel-1)/maxnum);
		levelsLocked = new boolean [activity.lHUD.MAXLEVEL];
		
	}
	
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	
	@Override
	public void populateScene() {
		// A touch area that takes the down event also gets the matching up event, so an arrow can
		// finish its press even if the finger slides off it.
		setTouchAreaBindingOnActionDownEnabled(true);
		        
        final Sprite backgroundSprite= new Sprite(0,0,activity.backgroundTextureRegion.getWidth(),activity.backgroundTextureRegion.getHeight(),activity.backgroundTextureRegion,activity.getVertexBufferObjectManager());
        
        final Background spriteBackground = new SpriteBackground(backgroundSprite);
        
        setBackground(spriteBackground);
        
		Level = new Text(25,25, activity.gameFontBig ,"123456789012345678901234567890",new TextOptions(HorizontalAlign.LEFT),activity.getVertexBufferObjectManager());
		Level.setText("Select Level");
		Level.setColor(1.0f, 0.0f, 0.0f);
		
		Page = new Text(750,25, activity.gameFontBig ,"123456789012345678901234567890",new TextOptions(HorizontalAlign.LEFT),activity.getVertexBufferObjectManager());
		Page.setText("Page: "+String.valueOf(currPage+1)+"/"+String.valueOf(maxpage));
		Page.setX(DotsActivity.CAMERA_WIDTH - Page.getWidth() - 25);
		Page.setColor(1.0f, 0.0f, 0.0f);
		
		attachChild(Level);
		attachChild(Page);
		
		
		arrowRight = new Sprite(DotsActivity.CAMERA_WIDTH-40-activity.arrowTextureRegion.getWidth(),DotsActivity.CAMERA_HEIGHT/2 - activity.arrowTextureRegion.getHeight()/2,activity.arrowTextureRegion.getWidth(),activity.arrowTextureRegion.getHeight(),activity.arrowTextureRegion,activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				// on release go to the next page
				if(pSceneTouchEvent.isActionUp() && rightActive) {
					setScale(1.0f);
					// This removes every touch area, both arrows included; makeLevelScreen
					// registers the arrows the new page needs again.
					clearSelector();
					makeLevelScreen(++currPage);
					if(activity.usesound)
						activity.clickSound.play();
				}
				else if(pSceneTouchEvent.isActionDown()){
					setScale(1.1f);
				} 
				else
					return false;

				return true;
			}
		};	
		arrowLeft = new Sprite(40,DotsActivity.CAMERA_HEIGHT/2 - activity.arrowTextureRegion.getHeight()/2,activity.arrowTextureRegion.getWidth(),activity.arrowTextureRegion.getHeight(),activity.arrowTextureRegion,activity.getVertexBufferObjectManager()){
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

					// on release go to the previous page
					if(pSceneTouchEvent.isActionUp() && leftActive) {
						setScale(1.0f);
						clearSelector();
						makeLevelScreen(--currPage);
						if(activity.usesound)
							activity.clickSound.play();
					}
					else if(pSceneTouchEvent.isActionDown()){
						setScale(1.1f);
					} 
					else
						return false;

					return true;
				}
			};	
		// The left arrow reuses the same texture, mirrored.
		arrowLeft.setFlippedHorizontal(true);
		
		attachChild(arrowLeft);
		attachChild(arrowRight);
		layer1 = new Entity();
		attachChild(layer1);

		// Loaded before the first page is built.
		levelsLocked = activity.getLevelsUnLocked(activity.lHUD.MAXLEVEL);
		makeLevelScreen(currPage);
	}

	private void clearSelector() {
		layer1.detachChildren();
		clearTouchAreas();
	}
	
	public void makeLevelScreen(int pStart)
	{
	
		// The label reads currPage, not pStart, so callers pass currPage as pStart.
		Page.setText("Page: "+String.valueOf(currPage+1)+"/"+String.valueOf(maxpage));
		Page.setX(DotsActivity.CAMERA_WIDTH - Page.getWidth() - 25);
		
		
		// calculate the positions of the levels
		int maxnum = columns*rows;
		// The ten columns sit at xstart + 0..9 × 80, and xstart = width/2 − 4×80 − 40 = width/2 −
		// 360, so the first and last columns sit 360 px either side of the centre.
		xstart = DotsActivity.CAMERA_WIDTH/2 - (columns/2-1)* xspace - xspace/2;
		int x = xstart;
		int y = ystart;
		// Example: page 2 starts at 2×50+1 = 101 and fills up to level 150.
		int level = pStart*maxnum + 1;
		for (int iY = 0; iY < rows; iY++) {
			for (int iX = 0; iX < columns; iX++) {
				// Cells past maxlevel stay empty, but x still advances, so a short last page
				// leaves its gaps at the end.
				if(level<=maxlevel){
					LevelDot dot = new LevelDot(this,level,x,y);
				    level++;
					layer1.attachChild(dot);
					}
				x += xspace;
			}
			
			y += yspace;
			x = xstart;
		}
		
		// if we need a left arrow
		if(pStart>0){
			registerTouchArea(arrowLeft);
			leftActive = true;
			arrowLeft.setVisible(true);
		}
		else {
			leftActive = false;
			arrowLeft.setVisible(false);
		}
		
		// if we need a right arrow
		if((pStart+1)*maxnum >= maxlevel){
			rightActive = false;
			arrowRight.setVisible(false);
		}
		else{
			registerTouchArea(arrowRight);
			rightActive = true;
			arrowRight.setVisible(true);
		}
	}
	
	
	@Override
	public void clearScene()
	{
	}

	@Override
	public void introScene() {
		// The menu shares the HUD's cover, so its transitions are the HUD's fades.
		activity.lHUD.introScene();
	}
	
	@Override
	public void outroScene() {
		activity.lHUD.outroScene();
	}
	
	@Override
	public void loadSceneResources() {
		
	}
	
	@Override
	public void unloadSceneResources() {
		
	}

}
