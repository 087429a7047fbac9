/*
 * Sets up a fixed 480 × 800 portrait camera with a HUD, then loads the shared textures and the
 * click sound, prepares the four scenes and opens on the menu. AndEngine calls
 * onCreateEngineOptions, onCreateResources and onCreateScene in that order. The first of these
 * stores the activity in a static field, and each scene reads it back through getGameInstance
 * while loading. Scenes place sprites through getSize and getAnimatedSprite, read preferences, the
 * dialog sheet and the sound from here, and can ask for an interstitial ad. Back on a game scene
 * goes to that scene's dialog.
 */
package com.velvatec.kidney.surgeon;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.velvatec.kidney.surgeon.manager.ResourcesManager;
import com.velvatec.kidney.surgeon.manager.SceneManager;
import com.velvatec.kidney.surgeon.scene.FinalScene;
import com.velvatec.kidney.surgeon.scene.MenuScene;
import com.velvatec.kidney.surgeon.scene.StomachDoctorScene;
import com.velvatec.kidney.surgeon.scene.StomachFinalTreatmentScene;
import com.velvatec.kidney.surgeon.spritetouch.GameAnimatedSprite;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The game's activity. Positions and sizes that the scenes give are percents of the camera, which
 * getSize turns into pixels.
 */
public class Game extends SimpleBaseGameActivity {

	/**
	 * Logical screen size in pixels; FillResolutionPolicy stretches it to fill the display, so
	 * every percent passed to getSize is a share of these two numbers.
	 */
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 800;
	/**
	 * Null until onCreateEngineOptions runs, so getGameInstance returns null before then.
	 */
	private static Game instance;
	private Camera camera;
	private HUD hud;
	private TiledTextureRegion transparentRegion, dialogRegion;
	private Sound[] sound;
	private MenuScene menuScene;
	private StomachDoctorScene stomachDoctorScene;
	private StomachFinalTreatmentScene finalStomachTreatmentScene;
	private FinalScene finalScene;
	private InterstitialAd interstitial;

	public static Game getGameInstance() {
		return instance;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Set before any scene exists, because each scene's createResource reads it.
		instance = this;
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		hud = new HUD();
		// Scenes reach this HUD through getHud.
		camera.setHUD(hud);
		// The first argument asks AndEngine for full screen.
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new FillResolutionPolicy(), camera);
	}

	/**
	 * StomachDoctorScene loads first: the other scenes read its regions.
	 */
	@Override
	protected void onCreateResources() {
		// Must run before any ResourcesManager.getInstance() load below, since the manager loads
		// through the engine, activity and buffer manager given here.
		ResourcesManager.prepareManager(getEngine(), this, camera,
				getVertexBufferObjectManager());
		// A 32 × 28 image used as a single 1 × 1 tile.
		transparentRegion = ResourcesManager.getInstance().getTiledRegion(32,
				28, "gfx/splash_screen/trans_img.png", 1, 1);
		// Frame 0 is the No button, 1 the final screen's question, 2 the exit question, 3 Yes.
		dialogRegion = ResourcesManager.getInstance().getAnimatedRegion(
				"gfx/dialog/", "dialog.xml", new int[1], 4);
		// Index 0 is the click.
		sound = ResourcesManager.getInstance().loadSoundResource(
				new String[] { "click.wav" });

		// Only resources load here; apart from the menu, each scene builds its sprites later, when
		// the game moves to it.
		stomachDoctorScene = new StomachDoctorScene();
		stomachDoctorScene.createResource();
		finalStomachTreatmentScene = new StomachFinalTreatmentScene();
		finalStomachTreatmentScene.createResource();
		finalScene = new FinalScene();
		finalScene.createResource();
		menuScene = new MenuScene();
		menuScene.createResource();
	}

	@Override
	protected Scene onCreateScene() {
		// The menu's sprites are built here, after every scene's resources exist.
		menuScene.createScene();
		// Registering the menu lets SceneManager report it as current, which onKeyDown compares
		// against.
		SceneManager.getInstance().setScene(menuScene);
		return menuScene;
	}

	/**
	 * Back on a game scene shows that scene's dialog; elsewhere it does what Android does.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Compared by identity with the instances held in the fields, so only these exact
			// scene objects open a dialog.
			Scene current = SceneManager.getInstance().getCurrentScene();
			if (current == stomachDoctorScene) {
				stomachDoctorScene.appearDialog();
				return true;
			} else if (current == finalStomachTreatmentScene) {
				finalStomachTreatmentScene.appearDialog();
				return true;
			} else if (current == finalScene) {
				finalScene.appearDialog();
				return true;
			}
		}
		// Other keys, and Back on the menu, take the default path; Back on the menu ends the
		// activity.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Any string but "w" is read as height. Example: getSize("w", 30) = 480 × 30 / 100 = 144,
	 * getSize("h", 45) = 800 × 45 / 100 = 360.
	 */
	public float getSize(String widthOrHeight, float percent) {
		if (widthOrHeight.equals("w")) {
			return CAMERA_WIDTH * percent / 100f;
		}
		return CAMERA_HEIGHT * percent / 100f;
	}

	/**
	 * x and width scale by the camera width, y and height by its height. Example: the menu's Play
	 * button (30, 45, 40, 10) becomes 144, 360, 192, 80 pixels.
	 */
	public GameAnimatedSprite getAnimatedSprite(float x, float y, float width,
			float height, TiledTextureRegion region) {
		return new GameAnimatedSprite(getSize("w", x), getSize("h", y),
				getSize("w", width), getSize("h", height), region,
				getVertexBufferObjectManager());
	}

	/**
	 * Shows an interstitial when one is loaded, else asks for one.
	 */
	public void admobInterstial() {
		// The ad work is posted to the UI thread, so it runs there whatever thread calls this.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The ad object is made once and kept, so the first call only requests an ad and a
				// later call can show it after it has loaded.
				if (interstitial == null) {
					interstitial = new InterstitialAd(Game.this);
				}
				if (interstitial.isLoaded()) {
					interstitial.show();
				} else {
					interstitial.loadAd(new AdRequest.Builder().build());
				}
			}
		});
	}

	public SharedPreferences getSharedPreferences() {
		// The activity's own private preferences, which hold the menu's soundInfo flag.
		return getPreferences(MODE_PRIVATE);
	}

	public TiledTextureRegion getTransparentResource() {
		return transparentRegion;
	}

	public TiledTextureRegion getDialogResource() {
		return dialogRegion;
	}

	/**
	 * The array itself is returned; index 0 is the click that every scene plays.
	 */
	public Sound[] getSound() {
		return sound;
	}

	public HUD getHud() {
		return hud;
	}

	public MenuScene getMenuScene() {
		return menuScene;
	}

	public StomachFinalTreatmentScene getFinalStomachTreatmentScene() {
		return finalStomachTreatmentScene;
	}

	public FinalScene getFinalScene() {
		return finalScene;
	}
}
