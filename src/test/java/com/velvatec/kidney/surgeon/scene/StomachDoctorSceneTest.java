/*
 * Plays the doctor's scene and checks its order of steps. The four checks lead to the kidney
 * treatment. A tool's icon does nothing until the step before it is done, and a tool dropped away
 * from the body stays out. The blood-pressure needle returns and the arrow appears only after six
 * pumps.
 */
package com.velvatec.kidney.surgeon.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velvatec.kidney.surgeon.GamePlay;
import com.velvatec.kidney.surgeon.spritetouch.GameAnimatedSprite;

import org.junit.Test;

public class StomachDoctorSceneTest extends GamePlay {

	@Test
	public void theFourChecksLeadToTheKidneyTreatment() {
		playDoctorCheck();
		assertTrue(scene() instanceof StomachFinalTreatmentScene);
	}

	@Test
	public void iconsWaitForTheStepBeforeAndALooseToolStaysLoose() {
		tap(50, 50);
		waitFor(4);
		StomachDoctorScene doctor = (StomachDoctorScene) scene();
		GameAnimatedSprite thermometer = field(doctor, "thermameter");
		GameAnimatedSprite stethoscope = field(doctor, "stethoscope");
		GameAnimatedSprite heart = field(doctor, "heart");
		// The thermometer's x shows whether its icon slid it in.
		float thermometerX = thermometer.getX();
		// Before the stethoscope step, the thermometer icon leaves it in place.
		tap(86.75f, 76);
		waitFor(1.5);
		assertEquals(thermometerX, thermometer.getX(), 0);

		tap(12.75f, 76);
		waitFor(1.5);
		// The tool slides in at the height it was built at: 12 % of the screen's height.
		assertEquals(game.getSize("h", 12), stethoscope.getY(), 0);
		// Dropped at (20, 80), away from the body, the stethoscope stays out, the heart stays
		// hidden and the thermometer is still locked.
		drag(50, 14, 20, 80);
		waitFor(4);
		assertTrue(stethoscope.isVisible());
		assertFalse(heart.isVisible());
		tap(86.75f, 76);
		waitFor(1.5);
		assertEquals(thermometerX, thermometer.getX(), 0);

		// Dragged from where it was left onto the body, it shows the heart, which then unlocks the
		// thermometer.
		drag(20, 80, 65, 40);
		assertTrue(heart.isVisible());
		waitFor(3.5);
		tap(86.75f, 76);
		waitFor(1.5);
		assertTrue(thermometer.getX() != thermometerX);
	}

	@Test
	public void theNeedleSwingsBackOnlyAfterTheSixthTurnAndThenTheArrowLeads() {
		playDoctorCheckUpToTheCuff();
		StomachDoctorScene doctor = (StomachDoctorScene) scene();
		GameAnimatedSprite needle = field(doctor, "bpCheckToolNeedleOnBody");
		GameAnimatedSprite arrow = field(doctor, "rightArrow");
		// Five pumps with 0.6 s pauses leave the needle at 150° and the arrow hidden.
		for (int i = 0; i < 5; i++) {
			tap(61.8f, 26.5f);
			waitFor(0.6);
		}
		waitFor(2.5);
		assertEquals(150, needle.getRotation(), 0);
		assertFalse(arrow.isVisible());

		// After the sixth pump, a tap at the arrow's spot does nothing until the needle is back at
		// 0 and the arrow shows; the next tap opens the treatment.
		tap(61.8f, 26.5f);
		waitFor(1);
		assertFalse(arrow.isVisible());
		tap(76, 24);
		assertTrue(scene() == doctor);
		waitFor(1.5);
		assertEquals(0, needle.getRotation(), 0);
		assertTrue(arrow.isVisible());
		tap(76, 24);
		assertTrue(scene() instanceof StomachFinalTreatmentScene);
	}
}
