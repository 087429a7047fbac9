/*
 * Plays the kidney treatment's five tools after a full doctor's check. It reads each icon's tile
 * before and after its step to see when that icon unlocks, using the scene's private fields. It
 * also checks that the water and dirt fade with holding time, that a partial sweep or brief touch
 * is not enough, that the plunger moves only once, and that the arrow waits for a long enough
 * wipe.
 */
package com.velvatec.kidney.surgeon.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velvatec.kidney.surgeon.GamePlay;
import com.velvatec.kidney.surgeon.spritetouch.GameAnimatedSprite;

import org.junit.Test;

public class StomachFinalTreatmentSceneTest extends GamePlay {

	@Test
	public void theFiveStepsLeadToTheFinalScreen() {
		playDoctorCheck();
		playTreatment();
		assertTrue(scene() instanceof FinalScene);
	}

	@Test
	public void eachIconWaitsForItsStepToBeDone() {
		playDoctorCheck();
		StomachFinalTreatmentScene treatment = (StomachFinalTreatmentScene) scene();
		GameAnimatedSprite[] icons = field(treatment, "finalTreatmentIcon");
		GameAnimatedSprite water = field(treatment, "water");
		GameAnimatedSprite waterDirt = field(treatment, "waterDirt");
		GameAnimatedSprite[] smallDirts = field(treatment, "inhalerDirt");
		// For 5 s after the scene starts, the icons do not respond.
		waitFor(5);

		// The water shows while the pipe is held; half faded is not enough for icon 1.
		tap(10.05f, 89.8f);
		waitFor(1.5);
		play("down 60 35", "wait 5");
		assertTrue(water.isVisible());
		play("move 60 35", "up 60 35");
		assertFalse(water.isVisible());
		assertTrue(waterDirt.getAlpha() > 0.2f);
		tap(30.05f, 94.1f);
		// Tile 45 stays after a 5 s hold; a 10.5 s hold gives 46.
		assertEquals(45, icons[1].getCurrentTileIndex());
		play("down 60 35", "wait 10.5", "move 60 35", "up 60 35");
		tap(30.05f, 94.1f);
		assertEquals(46, icons[1].getCurrentTileIndex());
		waitFor(1.5);

		// One small dirt taken of four: icon 2 stays locked.
		play("down 70 35", "move 60.6 71.25", "up 60.6 71.25", "wait 0.5");
		// Only the dirt at (60.6, 71.25) was taken: it scales to 0 and the others stay at 1.
		assertEquals(0, smallDirts[3].getScaleX(), 0);
		assertEquals(1, smallDirts[0].getScaleX(), 0);
		tap(50.05f, 94.1f);
		assertEquals(47, icons[2].getCurrentTileIndex());
		// A 1 % sweep over 45–65 across and 64–78 down takes every small dirt, giving tile 48.
		play("down 60.6 71.25");
		sweep(45, 65, 64, 78, 1);
		play("up 60 60");
		tap(50.05f, 94.1f);
		assertEquals(48, icons[2].getCurrentTileIndex());
		waitFor(1.5);

		// The germs must have shrunk and gone, not only been touched.
		play("down 66 29", "move 78.4 63.9", "move 65.5 75.9", "move 45.5 78.9", "move 60 60", "up 60 60");
		tap(70.05f, 94.1f);
		// Passing over the germs gives only tile 51; holding still for 1.5 s gives 52.
		assertEquals(51, icons[3].getCurrentTileIndex());
		play("down 60 60", "wait 1.5", "move 60 60", "up 60 60");
		tap(70.05f, 94.1f);
		assertEquals(52, icons[3].getCurrentTileIndex());
	}

	@Test
	public void theInjectionWorksOnceAndTheArrowWaitsForTheWipe() {
		playDoctorCheck();
		StomachFinalTreatmentScene treatment = (StomachFinalTreatmentScene) scene();
		GameAnimatedSprite[] icons = field(treatment, "finalTreatmentIcon");
		GameAnimatedSprite plunger = field(treatment, "injectionTailOnBody");
		GameAnimatedSprite arrow = field(treatment, "rightArrow");
		playTreatmentUpToTheInjection();
		drag(65, 36, 58, 28);
		waitFor(0.5);
		// The plunger's height before the first press.
		float plungerY = plunger.getY();
		tap(47, 26);
		waitFor(1);
		// Tapped 1 s after the press, icon 4 stays on tile 53.
		tap(90.05f, 89.8f);
		assertEquals(53, icons[4].getCurrentTileIndex());
		tap(47, 26);
		waitFor(1.5);
		// Two presses move the plunger only once, by 4 % of the height, 0.04 × 800 = 32 px.
		assertEquals(plungerY + game.getSize("h", 4), plunger.getY(), 0.001f);
		tap(90.05f, 89.8f);
		assertEquals(54, icons[4].getCurrentTileIndex());
		waitFor(1.5);

		// A 3 s wipe leaves the arrow hidden; a further 5.5 s wipe shows it.
		play("down 65 38", "move 20 45", "wait 3", "move 20 45", "up 20 45");
		assertFalse(arrow.isVisible());
		play("down 20 41", "move 20 45", "wait 5.5", "move 20 45", "up 20 45");
		assertTrue(arrow.isVisible());
	}
}
