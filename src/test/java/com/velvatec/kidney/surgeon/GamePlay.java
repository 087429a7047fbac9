package com.velvatec.kidney.surgeon;

import com.velvatec.kidney.surgeon.manager.SceneManager;

import org.andengine.entity.scene.Scene;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import phone.Phone;

/** Starts the game as the phone does and plays gestures on it, in the walk-throughs' units. */
@RunWith(RobolectricTestRunner.class)
public abstract class GamePlay {
	protected final Phone phone = new Phone();
	protected Game game;

	@Before
	public void startGame() {
		// The singleton keeps the engine of the first game that a test run started.
		ReflectionHelpers.setStaticField(SceneManager.class, "INSTANCE", null);
		game = phone.start();
	}

	protected void play(String... gestures) {
		for (String gesture : gestures) {
			phone.perform(gesture);
		}
	}

	protected void tap(float x, float y) {
		play("down " + x + " " + y, "up " + x + " " + y);
	}

	protected void drag(float fromX, float fromY, float toX, float toY) {
		play("down " + fromX + " " + fromY, "move " + toX + " " + toY, "up " + toX + " " + toY);
	}

	protected void waitFor(double seconds) {
		play("wait " + seconds);
	}

	/** Moves the finger over a grid, row by row. */
	protected void sweep(float fromX, float toX, float fromY, float toY, float step) {
		for (float y = fromY; y <= toY; y += step) {
			for (float x = fromX; x <= toX; x += step) {
				play("move " + x + " " + y);
			}
		}
	}

	protected Scene scene() {
		return game.getEngine().getScene();
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		return (T) ReflectionHelpers.getField(owner, name);
	}

	protected void playDoctorCheck() {
		playDoctorCheckUpToTheCuff();
		for (int i = 0; i < 6; i++) {
			tap(61.8f, 26.5f);
			waitFor(0.6);
		}
		waitFor(2.5);
		tap(76, 24);
		waitFor(1);
	}

	/** From the menu: Play, the first three checks, and the cuff dragged onto the body. */
	protected void playDoctorCheckUpToTheCuff() {
		tap(50, 50);
		waitFor(4);
		tap(12.75f, 76);
		waitFor(1.5);
		drag(50, 14, 65, 40);
		waitFor(3.5);
		tap(86.75f, 76);
		waitFor(1.5);
		drag(13, 12, 65, 28);
		waitFor(3);
		tap(12.75f, 92);
		waitFor(1.5);
		drag(20, 30, 60, 30);
		waitFor(6.5);
		tap(86.75f, 92);
		waitFor(1.5);
		drag(30, 30, 60, 40);
		waitFor(0.5);
	}

	/** From the kidney treatment's start: the first three steps, and icon 3 tapped. */
	protected void playTreatmentUpToTheInjection() {
		waitFor(5);
		tap(10.05f, 89.8f);
		waitFor(1.5);
		play("down 60 35", "wait 10.5", "move 60 35", "up 60 35", "wait 0.5");
		tap(30.05f, 94.1f);
		waitFor(1.5);
		play("down 70 35");
		sweep(45, 65, 64, 78, 1);
		play("wait 0.5", "move 55 70", "up 55 70", "wait 0.5");
		tap(50.05f, 94.1f);
		waitFor(1.5);
		play("down 66 29");
		sweep(30, 98, 55, 89, 2);
		play("wait 1.5", "move 60 60", "up 60 60", "wait 0.5");
		tap(70.05f, 94.1f);
		waitFor(1.5);
	}

	protected void playTreatment() {
		playTreatmentUpToTheInjection();
		drag(65, 36, 58, 28);
		waitFor(0.5);
		tap(47, 26);
		waitFor(2.5);
		tap(90.05f, 89.8f);
		waitFor(1.5);
		play("down 65 38", "move 20 45", "wait 5.5", "move 20 45", "up 20 45", "wait 0.5");
		tap(86, 94);
		waitFor(1);
	}
}
