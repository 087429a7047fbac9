/*
 * Walks through the menu and the Back dialogs. It checks the starting scene and the Play button,
 * and counts clicks while the sound toggle changes its stored value and tile. It also covers the
 * dialog's Yes and No on each game scene, a second play after returning to the menu, and Back on
 * the menu ending the activity.
 */
package com.velvatec.kidney.surgeon.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.velvatec.kidney.surgeon.GamePlay;
import com.velvatec.kidney.surgeon.spritetouch.GameAnimatedSprite;

import java.util.List;

import org.junit.Test;

public class MenuSceneTest extends GamePlay {

	/**
	 * Counts plays through the private playedSounds list of Robolectric's SoundPool shadow.
	 */
	private int clicks() {
		List<?> played = field(shadowOf(game.getSoundManager().getSoundPool()), "playedSounds");
		return played.size();
	}

	@Test
	public void theGameStartsOnTheMenuAndPlayOpensTheDoctorsCheck() {
		assertTrue(scene() instanceof MenuScene);
		tap(50, 50);
		assertTrue(scene() instanceof StomachDoctorScene);
	}

	@Test
	public void soundTurnsTheClickOffAndOn() {
		GameAnimatedSprite sound = field(scene(), "soundButton");
		// With no stored value, sound is on and tile 2 shows.
		assertEquals(2, sound.getCurrentTileIndex());
		// (87.5, 7) lands inside the sound button. Sound was on, so this tap clicks: count 1,
		// value 1, tile 3.
		tap(87.5f, 7);
		assertEquals(1, clicks());
		assertEquals(1, game.getSharedPreferences().getInt("soundInfo", 0));
		assertEquals(3, sound.getCurrentTileIndex());

		// This tap is silent because the value was 1 when checked; it flips back to 0 and tile 2.
		tap(87.5f, 7);
		assertEquals(1, clicks());
		assertEquals(0, game.getSharedPreferences().getInt("soundInfo", 1));
		assertEquals(2, sound.getCurrentTileIndex());

		tap(50, 50);
		waitFor(4);
		tap(12.75f, 76);
		// Play and the stethoscope icon add one click each: 1 + 2 = 3.
		assertEquals(3, clicks());
		// Sound is turned off in the middle of the scene. The next touch adds no click, yet the
		// stethoscope still moves, to 240 − 480 = −240 px.
		game.getSharedPreferences().edit().putInt("soundInfo", 1).commit();
		waitFor(1.5);
		tap(50, 14);
		GameAnimatedSprite stethoscope = field(scene(), "stethoscope");
		assertEquals(game.getSize("w", 50) - game.getSize("w", 100), stethoscope.getX(), 0.001f);
		assertEquals(3, clicks());
	}

	@Test
	public void backShowsTheDialogAndNoLetsTheGameGoOn() {
		tap(50, 50);
		waitFor(4);
		StomachDoctorScene doctor = (StomachDoctorScene) scene();
		GameAnimatedSprite dialog = field(doctor, "dialog");
		GameAnimatedSprite stethoscope = field(doctor, "stethoscope");
		// 0.2 s after Back the dialog is partway through growing. By 0.5 s it is at full scale,
		// turned 720°.
		play("back", "wait 0.2");
		assertTrue(dialog.getScaleX() > 0 && dialog.getScaleX() < 1);
		waitFor(0.3);
		assertEquals(1, dialog.getScaleX(), 0);
		assertEquals(720, dialog.getRotation(), 0);
		float stethoscopeX = stethoscope.getX();
		// While the dialog shows, the stethoscope icon does nothing.
		tap(12.75f, 76);
		waitFor(1.5);
		assertEquals(stethoscopeX, stethoscope.getX(), 0);

		// (67.5, 55.5) is No: the dialog shrinks to 0 and the icons work again.
		tap(67.5f, 55.5f);
		assertEquals(0, dialog.getScaleX(), 0);
		tap(12.75f, 76);
		waitFor(1.5);
		assertTrue(stethoscope.getX() != stethoscopeX);
	}

	@Test
	public void noOnTheKidneyTreatmentsDialogHidesIt() {
		playDoctorCheck();
		// On the treatment scene the dialog comes with the transImgnew overlay, which No scales
		// back to 0.
		GameAnimatedSprite overlay = field(scene(), "transImgnew");
		play("back", "wait 1");
		assertEquals(1, overlay.getScaleX(), 0);
		tap(67.5f, 55.5f);
		assertEquals(0, overlay.getScaleX(), 0);
		assertTrue(scene() instanceof StomachFinalTreatmentScene);
	}

	@Test
	public void yesOnTheFinalScreenReturnsToTheMenuAndTheGamePlaysAgain() {
		playDoctorCheck();
		playTreatment();
		play("wait 1", "back", "wait 1");
		// (27.5, 55.5) is Yes: it returns to the menu, and a second doctor's check shows the
		// scenes can be played again.
		tap(27.5f, 55.5f);
		waitFor(1);
		assertTrue(scene() instanceof MenuScene);
		playDoctorCheck();
		assertTrue(scene() instanceof StomachFinalTreatmentScene);
	}

	@Test
	public void backOnTheMenuEndsTheActivity() {
		// Back on the menu goes to the default handling, so the activity finishes and no game
		// scene opens.
		play("back");
		assertTrue(game.isFinishing());
		assertFalse(scene() instanceof StomachDoctorScene);
	}
}
