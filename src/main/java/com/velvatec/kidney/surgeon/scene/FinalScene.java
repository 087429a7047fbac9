/*
 * Builds the closing game screen: background, an animated character with a mouth overlay, three
 * buttons, and a hidden confirmation dialog on the HUD. createResource must run before
 * createScene, because it gathers the regions that the build step uses, mostly from the
 * StomachDoctorScene instance, and publishes this object as the static instance. Each touchable
 * sprite is tagged with a string key and reports taps to identifyClickButton, which branches on
 * that key. The save and share buttons write a screenshot to a folder on external storage, then
 * show a toast or open a share chooser.
 */
package com.velvatec.kidney.surgeon.scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.velvatec.kidney.surgeon.Game;
import com.velvatec.kidney.surgeon.interfaces.SpriteClickHandler;
import com.velvatec.kidney.surgeon.manager.ResourcesManager;
import com.velvatec.kidney.surgeon.manager.SceneManager;
import com.velvatec.kidney.surgeon.spritetouch.GameAnimatedSprite;
import com.velvatec.kidney.surgeon.spritetouch.GameSprite;

import java.io.File;

import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class FinalScene extends Scene implements SpriteClickHandler {

	private Game activity;
	private GameAnimatedSprite bg;
	private TiledTextureRegion bgRegion;
	/**
	 * Set once a save or share capture has started; while either flag is set, save taps only show
	 * a toast and share taps resend the existing file.
	 */
	private boolean saveButtonClick;
	private boolean shareButtonClick;
	private TiledTextureRegion chachaRegion;
	private GameAnimatedSprite person;
	private TiledTextureRegion finalButtonRegion;
	private GameAnimatedSprite[] finalIcon;
	private TiledTextureRegion finalScreenRegion;
	private GameAnimatedSprite mouth;
	/**
	 * Stays null until createResource runs.
	 */
	private static FinalScene instance;
	private File StomicDoctorGame;
	private GameAnimatedSprite dialog;
	private TiledTextureRegion dialogRegion;
	private TiledTextureRegion transImgRegionnew;
	private GameAnimatedSprite transImgnew;
	private GameAnimatedSprite yesButton;
	private GameAnimatedSprite noButton;

	public static FinalScene getFinalSceneInstance() {
		return instance;
	}

	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
		transImgRegionnew = activity.getTransparentResource();
		dialogRegion = activity.getDialogResource();
		StomachDoctorScene stomachDoctorScene = StomachDoctorScene
				.getStomachDoctorSceneInstance();
		chachaRegion = stomachDoctorScene.getChachaResource();
		bgRegion = stomachDoctorScene.getBgResource();
		finalScreenRegion = stomachDoctorScene.getStomachDoctorResource();
		// Passing 6 makes getAnimatedRegion take pack entries 0 to 5 and ignore the one-element
		// array; the icons use even frames at rest and odd frames once tapped.
		finalButtonRegion = getResourceManager().getAnimatedRegion(
				"gfx/final_screen/", "final_screen.xml", new int[1], 6);
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getFinalScreenResource() {

		return finalScreenRegion;
	}

	/**
	 * The flags and touch settings are reset first, the folder exists before any capture, and the
	 * dialog is built hidden for appearDialog to show.
	 */
	public void createScene() {
		initilazeVariable();
		actionsOnScene();
		makeDirectory();
		bg();
		person();
		finalIcon();
		activity.admobInterstial();
		dialog();
	}

	/**
	 * The overlay is scaled back to 1 while the panel scales from 0 to 1 and turns 720 degrees
	 * over 0.4 seconds; clearing its modifiers first stops repeated calls from stacking
	 * animations.
	 */
	public void appearDialog() {
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImgnew.setScale(1.0f);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0f, 1f), new RotationModifier(0.4f, 0f,
						720f)));
	}

	private void dialog() {
		// The overlay lives on the HUD, so performActionsOnSprite finds a parent and does not move
		// it to the scene, but its touch area is registered on this scene.
		transImgnew = activity.getAnimatedSprite(0f, 0f, 100f, 100f,
				transImgRegionnew);
		activity.getHud().attachChild(transImgnew);
		performActionsOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[] { 1 }, new int[] { 0 });
		// Scale 0 keeps the overlay, and the panel and buttons under it, out of sight.
		transImgnew.setScale(0);
		dialog = activity.getAnimatedSprite(0f, 25f, 100f, 50f, dialogRegion);
		transImgnew.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 1 });
		dialog.setScale(0);
		// The yes and no buttons are children of the panel, so they scale and spin with it.
		yesButton = activity.getAnimatedSprite(10f, 25f, 35f, 11f,
				dialogRegion);
		dialog.attachChild(yesButton);
		performActionsOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });
		noButton = activity.getAnimatedSprite(50f, 25f, 35f, 11f,
				dialogRegion);
		dialog.attachChild(noButton);
		performActionsOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });
	}

	private void makeDirectory() {
		StomicDoctorGame = new File(Environment.getExternalStorageDirectory()
				+ "/Tiny Studio");
		if (!StomicDoctorGame.exists()) {
			StomicDoctorGame.mkdir();
		}
	}

	private void finalIcon() {
		// The buttons stack at y = 12, 27 and 42 (i * 15 + 12); each tag starts with the index
		// followed by "f", as in "0fffffinalIcon".
		finalIcon = new GameAnimatedSprite[3];
		for (int i = 0; i < finalIcon.length; i++) {
			finalIcon[i] = activity.getAnimatedSprite(2f, i * 15 + 12f,
					24f, 10f, finalButtonRegion);
			performActionsOnSprite(finalIcon[i], i + "fffffinalIcon");
			registerTouchArea(finalIcon[i]);
			finalIcon[i].animate(new long[] { 1 }, new int[] { i * 2 });
		}
	}

	/**
	 * Sprites that already have a parent stay where they are instead of moving to the scene.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite,
			String distinguesh) {
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);
		if (!sprite.hasParent()) {
			attachChild(sprite);
		}
	}

	private void person() {
		person = activity.getAnimatedSprite(12f, 37f, 76f, 85f,
				chachaRegion);
		attachChild(person);
		// Loops two frames: frame 0 for 2500 ms, then frame 1 for 150 ms.
		person.animate(new long[] { 2500, 150 }, new int[] { 0, 1 });
		// As a child of the character, the mouth is positioned relative to it and moves with it.
		mouth = activity.getAnimatedSprite(31.5f, 10.8f, 9f, 3f,
				finalScreenRegion);
		person.attachChild(mouth);
		mouth.animate(new long[] { 1 }, new int[] { 14 });
	}

	private void initilazeVariable() {
		saveButtonClick = false;
		shareButtonClick = false;

	}

	private void actionsOnScene() {
		// Binding on down and move keeps sending a drag's events to the area that took the down.
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	private void bg() {
		bg = activity.getAnimatedSprite(0f, 0f, 100f, 100f, bgRegion);
		attachChild(bg);
		bg.animate(new long[] { 1 }, new int[] { 1 });
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	@Override
	public void identifyClickButton(TouchEvent pSceneTouchEvent,
			final String currentObject) {

		// The click sound plays unless the stored soundInfo is 1; a missing setting reads as 0, so
		// sound is on by default.
		if (activity.getSharedPreferences()
				.getInt("soundInfo", 0) != 1) {
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}

		if (!currentObject.equals("transImgnew")) {
			// Hides the dialog, drops every HUD child on the update thread, tears down the current
			// scene, then builds and shows the menu scene.
			if (currentObject.equals("yesButton")) {
				transImgnew.setScale(0.0f);
				dialog.clearEntityModifiers();
				dialog.setScale(0.0f);
				activity.runOnUpdateThread(new Runnable() {

					@Override
					public void run() {
						activity.getHud().detachChildren();
					}
				});
				getSceneManager().clearCurrentScene(
						getSceneManager().getCurrentScene());
				activity.getMenuScene().createScene();
				getSceneManager().setScene(activity.getMenuScene());
			} else if (currentObject.equals("noButton")) {
				// Ends the whole process.
				System.exit(0);
			} else if (currentObject.substring(1, 2).equals("f")) {
				int currentInt = 0;
				if (currentObject.substring(1, 2).equals("f")) {
					currentInt = Integer.parseInt(currentObject.substring(0, 1));
				} else {
					currentInt = Integer.parseInt(currentObject.substring(0, 2));
				}
				if (currentInt == 0) {
					// Shows the pressed frame and opens the developer's page in the store app; if
					// no activity handles the market link, the web address is opened instead.
					finalIcon[currentInt].animate(new long[] { 1 },
							new int[] { 1 });
					try {
						activity.startActivity(new Intent(
								Intent.ACTION_VIEW, Uri
										.parse("market://developer?id=Tiny+Studio")));
					} catch (ActivityNotFoundException anfe) {
						activity.startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/developer?id=Tiny+Studio")));
					}
				} else {
					if (currentInt == 1) {
						finalIcon[currentInt].animate(new long[] { 1 },
								new int[] { 3 });
						// Only the first save or share starts a capture; after that, save repeats
						// a toast and share reuses the saved file.
						if (!saveButtonClick && !shareButtonClick) {
							saveButtonClick = true;
							for (int i = 0; i < finalIcon.length; i++) {
								// The buttons are hidden so they stay out of the screenshot; the
								// capture callback shows them again.
								finalIcon[i].setVisible(false);
							}
							captureImage("takePic");
						} else {
							activity.toastOnUIThread("Pic has been saved in directory Tiny Studio");
						}
					}
					if (currentInt == 2) {
						finalIcon[currentInt].animate(new long[] { 1 },
								new int[] { 5 });
						if (!saveButtonClick && !shareButtonClick) {
							shareButtonClick = true;
							for (int i = 0; i < finalIcon.length; i++) {
								finalIcon[i].setVisible(false);
							}
							captureImage("share");
						} else {
							sharePic();
						}
					}
				}
			}
		}
	}

	private void sharePic() {
		// Shares the fixed file that captureImage writes, as a PNG stream through a chooser.
		activity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				StomicDoctorGame = new File(Environment
						.getExternalStorageDirectory()
						+ "/Tiny Studio/StomachDoctorGame.png");
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(StomicDoctorGame));
				sendIntent.setType("image/png");
				activity.startActivity(Intent.createChooser(sendIntent,
						"Picture Share"));
			}
		});
	}

	private void captureImage(final String action) {

		// Every capture overwrites this same file.
		String path = StomicDoctorGame.getAbsolutePath()
				+ "/StomachDoctorGame.png";
		ScreenCapture firstSnapShot = new ScreenCapture();
		// ScreenCapture takes its shot while it is drawn, so it has to be attached to the scene.
		this.attachChild(firstSnapShot);

		firstSnapShot.capture(
				(int) activity.getSize("w", 100f),
				(int) activity.getSize("h", 78f), path,
				new ScreenCapture.IScreenCaptureCallback() {
					public void onScreenCaptured(String filePath) {

						for (int i = 0; i < finalIcon.length; i++) {
							finalIcon[i].setVisible(true);
						}
						if (action.equals("share")) {
							sharePic();
						} else {
							activity.toastOnUIThread("Picture is saved in directry Tiny Studio");
						}
					}

					public void onScreenCaptureFailed(String filePath,
							Exception e) {
						// For the actions passed from identifyClickButton this check passes, so
						// the buttons come back after a failed capture; nothing is toasted or
						// shared.
						if (!action.equals("eatPic")) {
							for (int i = 0; i < finalIcon.length; i++) {
								finalIcon[i].setVisible(true);
							}
						}
					}
				});
	}

	/**
	 * Drags and stop calls need no handling on this screen.
	 */
	@Override
	public void stopDesireFunction(String currentObject) {

	}

	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameSprite pSprite, String currentObject) {

	}

	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameAnimatedSprite pSprite, String currentObject) {

	}
}
