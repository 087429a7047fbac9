/*
 * Builds the menu screen in two steps. createResource loads a four-frame sheet once Game exists,
 * and createScene later makes the background and two buttons from it. Each button carries a string
 * tag and sends its touches back here. identifyClickButton plays the click unless sound is off,
 * then either clears the menu and opens the doctor's scene, or flips the soundInfo preference and
 * redraws the sound button. The preference is read again at each touch, not cached.
 */
package com.velvatec.kidney.surgeon.scene;

import com.velvatec.kidney.surgeon.Game;
import com.velvatec.kidney.surgeon.interfaces.SpriteClickHandler;
import com.velvatec.kidney.surgeon.manager.ResourcesManager;
import com.velvatec.kidney.surgeon.manager.SceneManager;
import com.velvatec.kidney.surgeon.spritetouch.GameAnimatedSprite;
import com.velvatec.kidney.surgeon.spritetouch.GameSprite;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The first screen: Play starts the doctor's check, Sound turns the click on or off.
 */
public class MenuScene extends Scene implements SpriteClickHandler {

	private Game activity;
	private TiledTextureRegion menuRegion;
	private GameAnimatedSprite bg, playButton, soundButton;

	/**
	 * Must come before createScene, which uses activity and menuRegion.
	 */
	public void createResource() {
		activity = Game.getGameInstance();
		// Frame 0 is the background, 1 Play, 2 sound on and 3 sound off.
		menuRegion = getResourceManager().getAnimatedRegion("gfx/menu/",
				"menu.xml", new int[1], 4);
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public void createScene() {
		// Front-to-back order gives the top sprite the touch first. With binding on action down,
		// the sprite that got the down keeps the moves and the up.
		actionsOnScene();
		// Attached first so it draws beneath the buttons; it is never registered as a touch area,
		// so it takes no touches.
		bg();
		// (30, 45, 40, 10) covers 30–70 % across and 45–55 % down, so a tap at (50, 50) hits Play.
		playButton = activity.getAnimatedSprite(30, 45, 40, 10, menuRegion);
		performActionsOnSprite(playButton, "playButton");
		registerTouchArea(playButton);
		// One frame with a 1 ms duration keeps the sprite on a single tile of the shared sheet.
		playButton.animate(new long[] { 1 }, new int[] { 1 });

		// Covers 80–95 % across and 3–11 % down.
		soundButton = activity.getAnimatedSprite(80, 3, 15, 8, menuRegion);
		performActionsOnSprite(soundButton, "soundButton");
		registerTouchArea(soundButton);
		showSoundState();
	}

	private void actionsOnScene() {
		reset();
		setOnAreaTouchTraversalFrontToBack();
		setTouchAreaBindingOnActionDownEnabled(true);
	}

	private void bg() {
		bg = activity.getAnimatedSprite(0, 0, 100, 100, menuRegion);
		attachChild(bg);
		bg.animate(new long[] { 1 }, new int[] { 0 });
	}

	private void performActionsOnSprite(final GameAnimatedSprite sprite,
			final String distinguesh) {
		// The tag must match the strings that identifyClickButton compares.
		sprite.updateCurrentObject(distinguesh);
		// GameAnimatedSprite calls its handler without a null check, so the handler is set before
		// the sprite is registered for touches.
		sprite.setClickHandler(this);
		attachChild(sprite);
	}

	private int getSoundInfo() {
		// A missing key reads 0 (on); the toggle keeps the value at 0 or 1.
		return activity.getSharedPreferences().getInt("soundInfo", 0);
	}

	private void showSoundState() {
		// Tile 2 shows sound on (0) and tile 3 sound off (1).
		soundButton.animate(new long[] { 1 }, new int[] { 2 + getSoundInfo() });
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	@Override
	public void identifyClickButton(TouchEvent pSceneTouchEvent,
			String currentObject) {
		// Sound is played unless soundInfo is 1. A missing key reads as 0, which keeps sound on.
		if (getSoundInfo() != 1) {
			// The check comes before the toggle, so turning sound off still clicks and turning it
			// back on is silent.
			activity.getSound()[0].play();
		}
		if (currentObject.equals("playButton")) {
			StomachDoctorScene doctorScene = StomachDoctorScene
					.getStomachDoctorSceneInstance();
			// The menu is cleared before the doctor's scene is built and shown.
			getSceneManager().clearCurrentScene(getSceneManager().getCurrentScene());
			doctorScene.createScene();
			getSceneManager().setScene(doctorScene);
		} else if (currentObject.equals("soundButton")) {
			// 1 − value flips 0 and 1. commit writes before showSoundState reads the value back.
			activity.getSharedPreferences().edit()
					.putInt("soundInfo", 1 - getSoundInfo()).commit();
			showSoundState();
		}
	}

	/**
	 * Menu buttons neither drag nor react to release, but GameAnimatedSprite still calls these on
	 * every touch, so they stay empty.
	 */
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameAnimatedSprite pSprite, String currentObject) {
	}

	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameSprite pSprite, String currentObject) {
	}

	@Override
	public void stopDesireFunction(String currentObject) {
	}
}
