/*
 * Sets up an AndEngine game on a fixed 1024 by 600 landscape camera and loads every texture, font
 * and sound once in onCreateResources. onCreateScene then builds the HUD, the scene manager and
 * the leaderboard bridge, and returns the splash scene. Other classes reach the running activity
 * through the static shared instance, which is set when the engine first asks for its options.
 * Level progress and times go through MyDatabase, while settings and the done-flags of the exit
 * prompts live in a private SharedPreferences file. As IGame it receives the leaderboard's
 * answers: ranks and top lists.
 */
package de.ixnevio.dots;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.KeyEvent;

import java.io.IOException;
import java.util.List;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

import billing.Billing;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import de.ixnevio.dots.SceneManager.InfoType;
import de.ixnevio.dots.SceneManager.SceneType;

/**
 * The start: creates the engine, the shared resources, the HUD and the scene manager, and keeps
 * the player's settings and progress.
 */
public class DotsActivity extends SimpleBaseGameActivity implements IGame {

	/**
	 * Scene units, not pixels: RatioResolutionPolicy keeps the 1024:600 ratio on any screen, so
	 * every position used by the scenes and the tests is in these units.
	 */
	public static final int CAMERA_WIDTH = 1024;
	public static final int CAMERA_HEIGHT = 600;

	private static final String FACEBOOK_URL = "https://www.facebook.com/";
	private static final String FEEDBACK_MAIL = "feedback@example.com";
	private static final String DEVELOPER = "Alex Sample";
	private static final String ADFREE_ITEM = "adfree";

	/**
	 * Name of the preferences file that getPrefs opens; the keys below are read and written only
	 * through the setters and getters at the end of the class.
	 */
	private static final String PREFS = "dots";
	private static final String PREF_LASTLEVEL = "lastlevel";
	private static final String PREF_SOUND = "sound";
	private static final String PREF_FACEBOOK = "facebook";
	private static final String PREF_RATE = "rate";
	private static final String PREF_SHARE = "share";
	private static final String PREF_ADFREE = "adfree";

	/**
	 * Set in onCreateEngineOptions, so getSharedInstance returns null until the engine has asked
	 * for its options; ScoreloopHandler reads it in a field initializer and must be created after
	 * that.
	 */
	private static DotsActivity sharedInstance;

	private Camera camera;
	private MyDatabase database;

	public SceneManager sceneManager;
	public LevelHUD lHUD;
	public ActionResolverAndroid myScoreloop;
	/**
	 * The true default holds only until onCreateResources overwrites it with the saved choice;
	 * setSoundEnabled stores the choice but does not change this field.
	 */
	public boolean usesound = true;

	/**
	 * Both are filled by leaderboard callbacks whenever an answer arrives; scores stays null until
	 * the first top list comes in.
	 */
	public int todaysRank;
	public List<String> scores;

	public Sound clickSound, finishSound, recordSound, failSound;
	public Font gameFont, gameFontSmall, gameFontBig, gameFontBigBlue;

	public TextureRegion backgroundTextureRegion, logoTextureRegion, loadingTextureRegion, currentTextureRegion,
			popupTextureRegion, yesTextureRegion, noTextureRegion, adfreeTextureRegion, dotTextureRegion,
			arrowTextureRegion, laserTextureRegion, laser2TextureRegion, skipTextureRegion, resetTextureRegion,
			handTextureRegion, crossTextureRegion, tutorial1TextureRegion, tutorial2TextureRegion,
			tutorial3TextureRegion, tutorial4TextureRegion, tutorial51TextureRegion, tutorial52TextureRegion,
			tutorial53TextureRegion;

	public static DotsActivity getSharedInstance() {
		return sharedInstance;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Must come first, before anything that could call getSharedInstance.
		sharedInstance = this;
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
	}

	@Override
	protected void onCreateResources() {
		database = new MyDatabase(this);
		// Restores the sound choice of the last run, or true on the first start.
		usesound = getPrefs().getBoolean(PREF_SOUND, true);
		ScoreloopManagerSingleton.init(this);

		// Asset names below are relative to the gfx folder; the sounds use a separate base path
		// set further down.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// The width and height passed with each image set the size of its own atlas in loadRegion,
		// so they must be at least the PNG's size or the image will not fit.
		backgroundTextureRegion = loadRegion("background.png", 1024, 600);
		logoTextureRegion = loadRegion("logo.png", 300, 90);
		loadingTextureRegion = loadRegion("loading.png", 240, 60);
		currentTextureRegion = loadRegion("current.png", 200, 40);
		popupTextureRegion = loadRegion("popup.png", 430, 270);
		yesTextureRegion = loadRegion("yes.png", 57, 57);
		noTextureRegion = loadRegion("no.png", 57, 57);
		adfreeTextureRegion = loadRegion("adfree.png", 120, 50);
		dotTextureRegion = loadRegion("dot.png", 60, 60);
		arrowTextureRegion = loadRegion("arrow.png", 60, 80);
		laserTextureRegion = loadRegion("laser.png", 16, 8);
		laser2TextureRegion = loadRegion("laser2.png", 16, 8);
		skipTextureRegion = loadRegion("skip.png", 90, 60);
		resetTextureRegion = loadRegion("reset.png", 100, 60);
		handTextureRegion = loadRegion("hand.png", 60, 80);
		crossTextureRegion = loadRegion("cross.png", 40, 40);
		tutorial1TextureRegion = loadRegion("tutorial1.png", 430, 60);
		tutorial2TextureRegion = loadRegion("tutorial2.png", 440, 60);
		tutorial3TextureRegion = loadRegion("tutorial3.png", 300, 60);
		tutorial4TextureRegion = loadRegion("tutorial4.png", 400, 60);
		tutorial51TextureRegion = loadRegion("tutorial51.png", 250, 50);
		tutorial52TextureRegion = loadRegion("tutorial52.png", 250, 50);
		tutorial53TextureRegion = loadRegion("tutorial53.png", 250, 50);

		// All four fonts use the bold default typeface and differ only in size and colour.
		gameFont = loadFont(32, Color.BLACK);
		gameFontSmall = loadFont(24, Color.BLACK);
		gameFontBig = loadFont(40, Color.BLACK);
		gameFontBigBlue = loadFont(40, Color.BLUE);

		SoundFactory.setAssetBasePath("sfx/");
		// A missing or unreadable sound asset stops start-up with IllegalStateException, instead
		// of leaving a null Sound to fail later on playback.
		try {
			clickSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "click.wav");
			finishSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "finish.wav");
			recordSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "record.wav");
			failSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "fail.wav");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Gives each image an atlas of its own with the image placed at 0,0, and loads the atlas
	 * before returning, so the region can be drawn at once.
	 */
	private TextureRegion loadRegion(String pAsset, int pWidth, int pHeight) {
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(getTextureManager(), pWidth, pHeight, TextureOptions.BILINEAR);
		TextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, this, pAsset, 0, 0);
		atlas.load();
		return region;
	}

	private Font loadFont(float pSize, int pColor) {
		// All glyphs of one font share a single 256 by 256 texture, loaded before the font is
		// returned.
		Font font = FontFactory.create(getFontManager(), getTextureManager(), 256, 256,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), pSize, pColor);
		font.load();
		return font;
	}

	@Override
	protected Scene onCreateScene() {
		// The HUD is attached to the camera, so it is drawn above whichever scene the scene
		// manager shows.
		lHUD = new LevelHUD(mEngine);
		lHUD.populateScene();
		camera.setHUD(lHUD);
		sceneManager = new SceneManager(this, mEngine, camera);
		myScoreloop = new ActionResolverAndroid();
		myScoreloop.bootstrap();
		return sceneManager.createSplashScene();
	}

	/**
	 * Back goes from the game, the levels, the scores or the info screen to the menu; on the menu
	 * it is Exit, and an open yes/no box is closed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys other than Back go to the default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// An open box takes precedence: Back only closes it and stays on the current scene, so
		// Back on the menu first opens a prompt and a second Back closes it without ending the
		// app.
		if (sceneManager.currentInfo != InfoType.NONE) {
			lHUD.infoBox.killInfoBox();
			return true;
		}
		// Every other scene type falls to default and still returns true, so Back there is
		// consumed and does not close the activity.
		switch (sceneManager.currentScene) {
		case MENU:
			makeExit();
			break;
		case MAINGAME:
		case LEVELSCREEN:
		case HIGHSCORE:
		case INFO:
			// The menu is built anew before the transition from the current scene, so references
			// to the old menu's buttons are not valid after returning.
			sceneManager.createMenuScene();
			sceneManager.transitScene(sceneManager.currentScene, SceneType.MENU);
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Asks for the first of Facebook, Rate and Share not done yet; ends the app when all were done.
	 */
	public void makeExit() {
		// Prompts in a fixed order, each only while its flag is false. Example: Facebook done but
		// Rate not gives the RATE box; when all three flags are true the activity finishes at
		// once.
		SharedPreferences prefs = getPrefs();
		if (!prefs.getBoolean(PREF_FACEBOOK, false)) {
			lHUD.infoBox.setInfoBox(InfoType.FACEBOOK);
		} else if (!prefs.getBoolean(PREF_RATE, false)) {
			lHUD.infoBox.setInfoBox(InfoType.RATE);
		} else if (!prefs.getBoolean(PREF_SHARE, false)) {
			lHUD.infoBox.setInfoBox(InfoType.SHARE);
		} else {
			finish();
		}
	}

	public void submit() {
		// Passes the count of solved levels and then the total time, in that order.
		myScoreloop.submitScore(getLevelsUnlocked(), getTimeTotal());
	}

	public void buyAdfree() {
		// Only a paid answer stores the flag and hides the menu's ad-free button; any other answer
		// changes nothing, so the button stays for another try.
		Billing.purchase(ADFREE_ITEM, new Billing.OnPurchaseListener() {
			@Override
			public void onPurchaseFinished(String pItem, boolean pPaid) {
				if (pPaid) {
					getPrefs().edit().putBoolean(PREF_ADFREE, true).apply();
					sceneManager.menuScene.setAdFreeButton(false);
				}
			}
		});
	}

	public void openFacebook() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_URL)));
	}

	public void openRate() {
		// A market URI built from this app's package name, so it opens the store page of whatever
		// package is installed.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}

	public void sendShare() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		// The shared text ends with the store link of this app's package.
		share.putExtra(Intent.EXTRA_TEXT, "Link the dots with me: https://play.google.com/store/apps/details?id=" + getPackageName());
		startActivity(share);
	}

	public void sendFeedback() {
		// ACTION_SENDTO with a mailto URI lets only mail apps answer; the subject is filled in.
		Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + FEEDBACK_MAIL));
		mail.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
		startActivity(mail);
	}

	public void openDeveloper() {
		// Uri.encode escapes the publisher name, so a space becomes %20 in the search query.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + Uri.encode(DEVELOPER))));
	}

	// ===========================================================
	// Progress (MyDatabase)
	// ===========================================================

	public void unLockLevel(int pLevel, String pUnLocked, int pTime) {
		// The unlocked flag is a string and is handed to the database unchanged; the tests pass
		// "true".
		database.unLockLevel(pLevel, pUnLocked, pTime);
	}

	public int getLevelsUnlocked() {
		return database.levelsUnlocked();
	}

	/**
	 * Differs from getLevelsUnlocked only by a capital L: this one returns an array for pNum
	 * levels, the other a single count.
	 */
	public boolean[] getLevelsUnLocked(int pNum) {
		return database.LevelsUnLocked(pNum);
	}

	public int getTimeTotal() {
		return database.getTotalTime();
	}

	public int getLeveltime(int pLevel) {
		return database.gettime(pLevel);
	}

	// ===========================================================
	// Settings (SharedPreferences)
	// ===========================================================

	private SharedPreferences getPrefs() {
		// Every call opens the same private file by name, so all setters and getters below see one
		// store.
		return getSharedPreferences(PREFS, MODE_PRIVATE);
	}

	public void setLastLevel(int pLevel) {
		// apply writes to disk in the background, but the new value is visible to reads at once.
		getPrefs().edit().putInt(PREF_LASTLEVEL, pLevel).apply();
	}

	public int getLastLevel() {
		// Level 1 on the first start, when nothing was stored yet.
		return getPrefs().getInt(PREF_LASTLEVEL, 1);
	}

	public void setSoundEnabled(boolean pEnabled) {
		getPrefs().edit().putBoolean(PREF_SOUND, pEnabled).apply();
	}

	public void setFacebookEnabled(boolean pEnabled) {
		// True means done: makeExit no longer asks for this link.
		getPrefs().edit().putBoolean(PREF_FACEBOOK, pEnabled).apply();
	}

	public void setRateEnabled(boolean pEnabled) {
		getPrefs().edit().putBoolean(PREF_RATE, pEnabled).apply();
	}

	public void setShareEnabled(boolean pEnabled) {
		getPrefs().edit().putBoolean(PREF_SHARE, pEnabled).apply();
	}

	public boolean freeEnabled() {
		// False until buyAdfree gets a paid answer.
		return getPrefs().getBoolean(PREF_ADFREE, false);
	}

	// ===========================================================
	// IGame (answers of the leaderboard service)
	// ===========================================================

	@Override
	public void setTodaysRank(int pRank) {
		todaysRank = pRank;
	}

	@Override
	public void setGlobalRank(int pRank) {
		// Forwarded at once, so the scene manager and its score scene must exist when the
		// leaderboard answers.
		sceneManager.scoreScene.setRank(pRank);
	}

	@Override
	public void getScores(List<String> pScores) {
		// Replaces the reference to the last list; nothing is merged.
		scores = pScores;
	}
}
