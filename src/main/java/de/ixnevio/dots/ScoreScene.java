/*
 * Shows the player's progress: the number of unlocked levels, the total play time as hh:mm:ss, and
 * a global rank that stays hidden until setRank supplies a number. A SceneManager transition calls
 * loadSceneResources to put four images into their own texture atlases, then populateScene to
 * build sprites and texts, then introScene; outroScene later unloads those atlases. Tapping the
 * Scoreloop icon submits the unlocked-level count and total time, asks for a rank and opens the
 * Scoreloop screen. populateScene needs loadSceneResources to have run first, because it reads the
 * four texture regions.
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
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.HorizontalAlign;

public class ScoreScene extends Scene implements ISceneTransition {

    private Sprite scoreloopicon;
    private Sprite checkout;
    private Sprite logo;
    private Sprite scorehead;
    private Sprite improve;

    public Text Level;
    public Text Levelsin;
    public Text global;
    public Text globalrank;
    public Text time;

    private BitmapTextureAtlas scoreloopiconTextureAtlas;
    private TextureRegion scoreloopiconTextureRegion;
    private BitmapTextureAtlas scoreheadTextureAtlas;
    private TextureRegion scoreheadTextureRegion;
    private BitmapTextureAtlas improveTextureAtlas;
    private TextureRegion improveTextureRegion;
    private BitmapTextureAtlas checkoutTextureAtlas;
    private TextureRegion checkoutTextureRegion;

    private DotsActivity activity = DotsActivity.getSharedInstance();

    /**
     * Level count and total time read in populateScene and reused as the arguments of every
     * getRank call, so they hold the values from populate time, not from tap time.
     */
    private int l;
    private int tValue;
    Engine engine;

    public ScoreScene(Engine pEngine) {
        engine = pEngine;
    }

    @Override
    public void populateScene() {
        // The background and logo images come from the activity's shared regions, not from this
        // scene's atlases, so unloadSceneResources leaves them alone.
        Sprite background = new Sprite(0, 0, activity.backgroundTextureRegion.getWidth(),
                activity.backgroundTextureRegion.getHeight(), activity.backgroundTextureRegion,
                activity.getVertexBufferObjectManager());
        Background sp = new SpriteBackground(background);
        setBackground(sp);

        // Binds move and up events to the area that received the down event, so the icon still
        // gets its action-up after the finger slides off and can reset its 1.1 scale.
        setTouchAreaBindingOnActionDownEnabled(true);

        logo = new Sprite(26, 26, activity.logoTextureRegion.getWidth(), activity.logoTextureRegion.getHeight(),
                activity.logoTextureRegion, activity.getVertexBufferObjectManager());

        improve = new Sprite(119, 274, improveTextureRegion.getWidth(), improveTextureRegion.getHeight(),
                improveTextureRegion, activity.getVertexBufferObjectManager());

        scorehead = new Sprite(323, 146, scoreheadTextureRegion.getWidth(), scoreheadTextureRegion.getHeight(),
                scoreheadTextureRegion, activity.getVertexBufferObjectManager());

        checkout = new Sprite(654, 498, checkoutTextureRegion.getWidth(), checkoutTextureRegion.getHeight(),
                checkoutTextureRegion, activity.getVertexBufferObjectManager());


        scoreloopicon = new Sprite(879, 461, scoreloopiconTextureRegion.getWidth(), scoreloopiconTextureRegion
                .getHeight(), scoreloopiconTextureRegion, activity.getVertexBufferObjectManager()) {
            // Down enlarges the icon to 1.1; up restores it and does the submit, the rank request
            // and the display. Returning true consumes every event on the icon.
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
                    final float pTouchAreaLocalY) {

                if (pSceneTouchEvent.isActionUp()) {
                    setScale(1);
                    if (activity.usesound) activity.clickSound.play();
                    // Submits fresh values from the activity, while getRank just below uses l and
                    // tValue as captured in populateScene.
                    activity.myScoreloop.submitScore(activity.getLevelsUnlocked(), activity.getTimeTotal());
                    activity.myScoreloop.getRank(l, tValue);
                    activity.myScoreloop.showScoreloop();
                }
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(1.1f);
                }

                return true;
            }

        };
        // Scales about the texture's centre, so the press effect grows evenly around the icon.
        scoreloopicon.setScaleCenter(scoreloopiconTextureRegion.getWidth() / 2, scoreloopiconTextureRegion.getHeight() / 2);



        // The 30-character initial string sets the Text's capacity, so later setText calls can
        // hold up to 30 characters; it is replaced at once by the level count.
        this.Level = new Text(354, 241, activity.gameFontBigBlue, "123456789012345678901234567890", new TextOptions(HorizontalAlign.LEFT), activity.getVertexBufferObjectManager());
        l = activity.getLevelsUnlocked();

        String levelString = String.valueOf(l);

        Level.setText(levelString);

        this.Levelsin = new Text(433, 241, activity.gameFontBig, "Levels in:", new TextOptions(HorizontalAlign.LEFT), activity.getVertexBufferObjectManager());
        // Places the label 25 px past the right end of the number (354 + width + 25 = 379 +
        // width). A number 40 px wide puts it at 419, so the label clears the number however many
        // digits l has.
        Levelsin.setX(379 + Level.getWidth());

        this.time = new Text(398, 316, activity.gameFontBigBlue, "123456789012345678901234567890", new TextOptions(HorizontalAlign.LEFT), activity.getVertexBufferObjectManager());

        tValue = activity.getTimeTotal();
        // Splits total seconds into hours, minutes and seconds; the integer divisions already
        // truncate, so floor changes nothing. Example: tValue 3725 gives hours 1, minutes (3725 -
        // 3600) / 60 = 2, seconds 3725 - 3600 - 120 = 5.
        int hours = (int) Math.floor((tValue) / (3600));
        int minutes = (int) Math.floor((tValue - (hours * 3600)) / (60));
        int seconds = ((tValue - (hours * 3600)) - minutes * 60);



        String sHours = String.valueOf(hours);
        // Pads one-digit parts to two, so 3725 prints as 01:02:05; 100 hours or more prints with
        // three hour digits.
        if (hours < 10) {
            sHours = "0" + sHours;
        }
        String sMinutes = String.valueOf(minutes);
        if (minutes < 10) {
            sMinutes = "0" + sMinutes;
        }
        String sSeconds = String.valueOf(seconds);
        if (seconds < 10) {
            sSeconds = "0" + sSeconds;
        }

        time.setText(sHours + ":" + sMinutes + ":" + sSeconds);


        this.global = new Text(294, 386, activity.gameFontBig, "Global Rank =", new TextOptions(HorizontalAlign.LEFT), activity.getVertexBufferObjectManager());


        this.globalrank = new Text(660, 386, activity.gameFontBigBlue, "123456789012345678901234567890", new TextOptions(HorizontalAlign.LEFT), activity.getVertexBufferObjectManager());

        // Placeholder text, hidden together with its label until setRank shows both.
        globalrank.setText("not available");


        checkout.setVisible(true);
        globalrank.setVisible(false);
        global.setVisible(false);
        scoreloopicon.setVisible(true);
        // Only the icon is registered as a touch area; the other sprites are for display only.
        registerTouchArea(scoreloopicon);
        // Children draw in attach order, so later ones draw on top and the icon is drawn last.
        attachChild(globalrank);
        attachChild(global);
        attachChild(time);
        attachChild(Level);
        attachChild(Levelsin);
        attachChild(logo);
        attachChild(checkout);
        attachChild(scorehead);
        attachChild(improve);
        attachChild(scoreloopicon);
        // Requests a rank as soon as the scene is built; makeRank sends the same request again
        // with the same captured values.
        activity.myScoreloop.getRank(l, tValue);


    }

    public void makeRank() {
        activity.myScoreloop.getRank(l, tValue);

    }

    /**
     * Replaces the placeholder with the number and reveals both rank texts; this is the only shown
     * code that makes them visible. It must follow populateScene, which creates globalrank.
     */
    public void setRank(int rank) {

        globalrank.setText(String.valueOf(rank));
        globalrank.setVisible(true);
        global.setVisible(true);

    }

    @Override
    public void clearScene() {

        // Removes only the entities; the texture atlases are freed separately by
        // unloadSceneResources.
        this.detachChildren();

    }

    @Override
    public void introScene() {
        activity.lHUD.introScene();

    }

    @Override
    public void outroScene() {
        activity.lHUD.outroScene();
        // Textures are freed 0.5 s after the outro starts, the same delay SceneManager waits
        // before loading the next scene.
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
        // The base path is static on the factory, so it is set again here before each
        // createFromAsset; every file name below is relative to gfx/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");


        // Each image gets its own atlas with the image at 0,0, and load() hands the atlas to the
        // texture manager so populateScene can use the region.
        this.scoreloopiconTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 109, 110, TextureOptions.BILINEAR);
        this.scoreloopiconTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.scoreloopiconTextureAtlas, activity, "scoreloopicon.png", 0, 0);
        this.scoreloopiconTextureAtlas.load();


        this.scoreheadTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 366, 70, TextureOptions.BILINEAR);
        this.scoreheadTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.scoreheadTextureAtlas, activity, "yourscore.png", 0, 0);
        this.scoreheadTextureAtlas.load();


        this.improveTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 225, 87, TextureOptions.BILINEAR);
        this.improveTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.improveTextureAtlas, activity, "improve.png", 0, 0);
        this.improveTextureAtlas.load();



        this.checkoutTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 211, 84, TextureOptions.BILINEAR);
        this.checkoutTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.checkoutTextureAtlas, activity, "checkout.png", 0, 0);
        this.checkoutTextureAtlas.load();

    }

    @Override
    public void unloadSceneResources() {

        // Frees the four atlases made in loadSceneResources; the shared background and logo
        // regions belong to the activity and are not touched.
        this.scoreloopiconTextureAtlas.unload();

        this.scoreheadTextureAtlas.unload();


        this.improveTextureAtlas.unload();



        this.checkoutTextureAtlas.unload();

    }

}
