/*
 * Runs a stomach examination screen in which a 2x2 grid of treatment icons slides in, and each
 * icon in turn brings in one tool sprite (stethoscope, thermameter, ecgTool, bpCheckTool) that the
 * player drags onto a pulsing indicator on the patient. identifyClickButton handles taps on the
 * icons, the dialog buttons, the cuff and the exit arrow. The drag overload of
 * moveParticularSprite moves the tools and swaps each one for its on-body sprites on contact.
 * Completion callbacks in scaleSprite, GameAnimationListioner, lineAnim and needleAnim each
 * register and pulse the next icon, so only icon 0 is tappable at first and the steps unlock in
 * order 0 to 3. The last step reveals a right arrow that replaces this scene with the final
 * treatment scene, and a quit dialog held at scale 0 can be popped up by appearDialog.
 */
package com.velvatec.kidney.surgeon.scene;

import com.velvatec.kidney.surgeon.Game;
import com.velvatec.kidney.surgeon.interfaces.SpriteClickHandler;
import com.velvatec.kidney.surgeon.manager.ResourcesManager;
import com.velvatec.kidney.surgeon.manager.SceneManager;
import com.velvatec.kidney.surgeon.spritetouch.GameAnimatedSprite;
import com.velvatec.kidney.surgeon.spritetouch.GameSprite;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.LoopModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticInOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;

public class StomachDoctorScene extends Scene implements SpriteClickHandler {
	private GameAnimatedSprite bg, rightArrow;
	private static StomachDoctorScene instance;
	private GameAnimatedSprite person, dialog, yesButton, noButton,
			transImgnew;
	private GameAnimatedSprite[] intialeTreatmentIcon;
	private GameAnimatedSprite stethoscope, thermameter, ecgTool, bpCheckTool,
	bpCheckToolOnBody, bpCheckToolNeedleOnBody,tempratureMeasureTool,thermameterOnBody,stethoscopeOnBody,heart,ecgToolOnBody,ecgMeasure;
	private GameAnimatedSprite indicator;
	private GameAnimatedSprite mouth,ecgMeasureStraightLine,ecgMeasureCurve;

	
	private Game activity;
	private TiledTextureRegion chachaRegion, transImgRegionnew, bgRegion,
			dialogRegion,stomachDoctorScreenRegion;
	
	/**
	 * Returns the scene on which createResource last ran; this is null until createResource has
	 * run on some instance.
	 */
	public static StomachDoctorScene getStomachDoctorSceneInstance() {
		return instance;
	}
	/**
	 * Must run before createScene, because createScene and its helpers read activity and the three
	 * regions loaded here; it also publishes this object as the static instance.
	 */
	public void createResource() {
		instance = this;
		activity = Game.getGameInstance(); // Get a
											// referance of
											// the main class

		transImgRegionnew = activity.getTransparentResource();
		dialogRegion = activity.getDialogResource();
        chachaRegion = getResourceManager().getAnimatedRegion("gfx/stomach_treatment_screen/", "chacha.xml", new int[] {0}, 4);
        bgRegion = getResourceManager().getAnimatedRegion("gfx/stomach_treatment_screen/", "bg.xml", new int[] {0}, 2);
        stomachDoctorScreenRegion = getResourceManager().getAnimatedRegion("gfx/stomach_treatment_screen/", "stomach_treatment_screen.xml", new int[] {0}, 77);
	}

	private ResourcesManager getResourceManager() {
        return ResourcesManager.getInstance();
    }
	public  TiledTextureRegion getChachaResource() {
        return chachaRegion;
    }
	public  TiledTextureRegion getBgResource() {
        return bgRegion;
    }
	public  TiledTextureRegion getStomachDoctorResource() {
        return stomachDoctorScreenRegion;
    }
	/**
	 * The call order matters because children draw in the order they are attached: bg goes first
	 * and the dialog backdrop last, over everything. actionsOnScene resets the scene and sets its
	 * touch options before any sprite is built.
	 */
	public void createScene() {
		initilazeVariable();
		actionsOnScene();
		bg();
		person();
		tool();
		toolOnBody();
		intialeTreatmentIcon();
		arrow();
		activity.admobInterstial();
		dialog();
		

	}

	/**
	 * Shows the quit dialog: the backdrop returns to full scale and the dialog spins from 0 to 720
	 * degrees while growing from 0 to 1 over 0.4 s. Old modifiers are cleared first so that a pop
	 * still running from an earlier call cannot fight the new one.
	 */
	public void appearDialog() {
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImgnew.setScale(1f);
		dialog.clearEntityModifiers();

		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0f, 1),
				new RotationModifier(0.4f, 0, 720)));
	}

	// ===========================================================
	// DIALOG
	// ===========================================================

	private void dialog() {
		// The full-screen backdrop carries the dialog as a child, so holding it at scale 0 hides
		// the dialog and both buttons together.
		transImgnew = activity.getAnimatedSprite(0, 0, 100, 100,
				transImgRegionnew);
		performActionsOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[] { 1 }, new int[] { 0 });
		transImgnew.setScale(0f);

		dialog = activity.getAnimatedSprite(0, 25, 100, 50, dialogRegion);
		transImgnew.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0f);

		// The buttons are children of the dialog, so they spin and scale with it in appearDialog.
		yesButton = activity.getAnimatedSprite(10, 25, 35, 11, dialogRegion);
		dialog.attachChild(yesButton);
		performActionsOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });

		noButton = activity.getAnimatedSprite(50, 25, 35, 11, dialogRegion);
		dialog.attachChild(noButton);
		performActionsOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });
	}
	
	private void arrow() {
		// The arrow is created hidden and without a touch area; visibleRightArrow turns both on
		// once the cuff step ends.
		rightArrow = activity.getAnimatedSprite(65, 20, 20, 8,
				stomachDoctorScreenRegion);
				performActionsOnSprite(rightArrow, "rightArrow");
				rightArrow.animate(new long[] { 1 }, new int[] { 59 });
				rightArrow.setVisible(false);
		
	}
	
	private void visibleRightArrow() {
		rightArrow.setVisible(true);
		registerTouchArea(rightArrow);
		this.animateRightArrow(rightArrow);
	}

	/**
	 * Loops forever: a 1 s bounce-eased move right by getSize("w", 6), then a 1 s linear move
	 * back. The start x is read once, so every loop returns to where the arrow was when this
	 * method was called.
	 */
	private void animateRightArrow(final GameAnimatedSprite sprite) {
		sprite.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier( new MoveXModifier(1.0f, sprite.getX(),sprite.getX()
            		+ activity.getSize("w", 6), EaseBounceOut.getInstance()), new MoveXModifier(1.0f, sprite.getX()
                    		+ activity.getSize("w", 6), sprite.getX()))
			));
	}
	
	private void toolOnBody() {
		// The on-body sprites are built hidden. Each is shown only when its tool touches the
		// indicator, and is hidden or moved away when its step ends.
		stethoscopeOnBody = activity.getAnimatedSprite(-45, 31, 110, 13,
				stomachDoctorScreenRegion);
		attachChild(stethoscopeOnBody);
		stethoscopeOnBody.animate(new long[] { 1 }, new int[] { 65 });
		stethoscopeOnBody.setVisible(false);
			
		heart = activity.getAnimatedSprite(76, 26, 13, 7,
				stomachDoctorScreenRegion);
		attachChild(heart);
		heart.animate(new long[] { 1 }, new int[] { 34 });
		heart.setVisible(false);

		thermameterOnBody = activity.getAnimatedSprite(37, 19.5f, 9, 6,
				stomachDoctorScreenRegion);
		attachChild(thermameterOnBody);
		thermameterOnBody.animate(new long[] { 1 }, new int[] { 68 });
		thermameterOnBody.setVisible(false);
		
		tempratureMeasureTool = activity.getAnimatedSprite(77, 22, 12, 17,
				stomachDoctorScreenRegion);
		attachChild(tempratureMeasureTool);
		tempratureMeasureTool.animate(new long[] { 1 }, new int[] { 69 });
		tempratureMeasureTool.setVisible(false);

		
		// ecgToolOnBody uses frame 2 and the size 85x22, the same as the draggable ecgTool.
		ecgToolOnBody = activity.getAnimatedSprite(-20, 30, 85, 22,
				stomachDoctorScreenRegion);
			attachChild(ecgToolOnBody);
			ecgToolOnBody.animate(new long[] { 1 }, new int[] { 2 });
			ecgToolOnBody.setVisible(false);	
			
			ecgMeasure = activity.getAnimatedSprite(74, 18, 25, 15,
					stomachDoctorScreenRegion);
				attachChild(ecgMeasure);
				ecgMeasure.animate(new long[] { 1 }, new int[] { 27 });
				ecgMeasure.setVisible(false);
	
				// The straight line and the curve sit on the same spot; lineAnim shows one at a
				// time.
				ecgMeasureStraightLine = activity.getAnimatedSprite(76.5f, 25, 20, 0.3f,
						stomachDoctorScreenRegion);
					attachChild(ecgMeasureStraightLine);
					ecgMeasureStraightLine.animate(new long[] { 1 }, new int[] { 28 });
					ecgMeasureStraightLine.setVisible(false);
					
					
					ecgMeasureCurve = activity.getAnimatedSprite(76.5f, 22.5f, 20, 5,
							stomachDoctorScreenRegion);
						attachChild(ecgMeasureCurve);
						ecgMeasureCurve.animate(new long[] { 1 }, new int[] { 29 });
						ecgMeasureCurve.setVisible(false);
			
				// The cuff gets its click handler here but no touch area. The area is registered
				// only after bpCheckTool touches the indicator, so the cuff cannot be tapped
				// before then.
				bpCheckToolOnBody = activity.getAnimatedSprite(38.3f, 12, 47, 29,
						stomachDoctorScreenRegion);
				performActionsOnSprite(bpCheckToolOnBody,"bpCheckToolOnBody");
			
					bpCheckToolOnBody.animate(new long[] {1 }, new int[] { 10 });
					bpCheckToolOnBody.setVisible(false);
					
					bpCheckToolNeedleOnBody= activity.getAnimatedSprite(39, 2.5f, 3, 3.5f,
							stomachDoctorScreenRegion);

					// The needle is a child of the cuff so it moves with it, and its rotation
					// center at the bottom middle makes it pivot around its base.
					bpCheckToolOnBody.attachChild(bpCheckToolNeedleOnBody);
					bpCheckToolNeedleOnBody.animate(new long[] { 1 }, new int[] { 60 });
					bpCheckToolNeedleOnBody.setRotationCenter(bpCheckToolNeedleOnBody.getWidth()/2, bpCheckToolNeedleOnBody.getHeight());
	}

	/**
	 * Each call builds its turn from the needle's angle at that moment. A tap during a running
	 * turn therefore starts from a partial angle rather than a multiple of 30.
	 */
	private void needleAnim(){
		bpCheckToolNeedleOnBody.registerEntityModifier(new RotationModifier(0.4f, bpCheckToolNeedleOnBody.getRotation(), bpCheckToolNeedleOnBody.getRotation() + 30, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
			}

			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {			
				// Each tap turns the needle 30 degrees in 0.4 s. Starting from 0, the sixth
				// finished turn reaches 180 and triggers the return. The check runs only when a
				// turn finishes.
				// The cuff is unregistered first so further taps cannot start new turns while
				// the needle swings back to 0. Only the turn that unregisters it starts the
				// return, as turns still in flight may also finish at 180 or more.
				if ( pItem.getRotation() >= 180.0f && unregisterTouchArea(bpCheckToolOnBody)){
					// The 2 s elastic return starts from wherever the needle stopped, which can be
					// above 180 if overlapping turns overshot.
					bpCheckToolNeedleOnBody.registerEntityModifier(new RotationModifier(2.0f, bpCheckToolNeedleOnBody.getRotation(), 0.0f, new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
						}

						@Override
						public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
							// Moves the cuff, together with its needle child, away to x =
							// getSize("w", 180) before the arrow appears.
							bpCheckToolOnBody.setX(activity.getSize("w",180));
							moveIconOnOffScreen();
								}
					}, EaseElasticInOut.getInstance()));
				}
			}
		}, EaseElasticInOut.getInstance()));
	}

	private void moveIconOnOffScreen() {
		visibleRightArrow();
	}

	
	/**
	 * The loop runs on the scene itself, not on a sprite. Each of its 3 loops shows the curve for
	 * 1 s and then the straight line for 1 s, about 6 s in all. The swap happens in
	 * onModifierStarted, so each half begins with its line already visible.
	 */
	private void lineAnim(){
		 this.registerEntityModifier (new LoopEntityModifier(
         		new SequenceEntityModifier(new DelayModifier (1.0f, new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
						ecgMeasureStraightLine.setVisible(false);
						ecgMeasureCurve.setVisible(true);
					}
				
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem) {
					}
				}), new DelayModifier(1.0f, new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
						ecgMeasureStraightLine.setVisible(true);
						ecgMeasureCurve.setVisible(false);
					}
				
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem) {
					}
				})),3, new LoopEntityModifier.ILoopEntityModifierListener() {

         					@Override
         					public void onLoopFinished(final LoopModifier<IEntity> pLoopModifier,
         							final int pLoop, final int pLoopCount) {
         						// pLoop counts from 0, so with a count of 3 this fires after the
         						// third loop. It then hides all ECG sprites, moves ecgTool away to
         						// x = getSize("w", 170), and pulses and unlocks icon 3 at 2 s per
         						// half pulse.
         						if (pLoop == pLoopCount - 1) {
         							ecgMeasureStraightLine.setVisible(false);
         							ecgMeasureCurve.setVisible(false);
         							ecgToolOnBody.setVisible(false);
         							ecgMeasure.setVisible(false);
         							ecgTool.setX(activity.getSize("w", 170));
         							scaleSprite(intialeTreatmentIcon[3], 2f);
         							registerTouchArea(intialeTreatmentIcon[3]);
         						}
         					
         					}

         					@Override
         					public void onLoopStarted(
         							final LoopModifier<IEntity> pLoopModifier,
         							final int pLoop, final int pLoopCount) {
         					}

         				}));

		

	
	}
	
	/**
	 * The tools start at negative x, left of the screen, and moveSprite slides each one in when
	 * its icon is tapped. Each tool is a touch area from the start.
	 */
	private void tool() {
		// One target marker is shared by all four steps. It starts at the stethoscope's target,
		// and identifyClickButton moves it for icons 1 to 3.
		indicator = activity.getAnimatedSprite(58, 30, 8.5f, 5,
				stomachDoctorScreenRegion);
		attachChild(indicator);
		indicator.animate(new long[] { 1 }, new int[] { 55 });
		indicator.setVisible(false);		
		
		stethoscope = activity.getAnimatedSprite(-160, 12, 110, 13,
				stomachDoctorScreenRegion);
		performActionsOnSprite(stethoscope, "stethoscope");
		registerTouchArea(stethoscope);
		stethoscope.animate(new long[] { 1 }, new int[] { 65 });

		thermameter = activity.getAnimatedSprite(-100, 12, 10, 10,
				stomachDoctorScreenRegion);
		performActionsOnSprite(thermameter, "thermameter");
		registerTouchArea(thermameter);
		thermameter.animate(new long[] { 1 }, new int[] { 67 });
		
		
		ecgTool = activity.getAnimatedSprite(-100, 60, 85, 22,
				stomachDoctorScreenRegion);
			performActionsOnSprite(ecgTool, "ecgTool");
			registerTouchArea(ecgTool);
			ecgTool.animate(new long[] { 1 }, new int[] { 2 });
		
		bpCheckTool = activity.getAnimatedSprite(-145, 20, 43, 29,
				stomachDoctorScreenRegion);
			performActionsOnSprite(bpCheckTool,"bpCheckTool");
			registerTouchArea(bpCheckTool);
			bpCheckTool.animate(new long[] {1 }, new int[] { 10 });
		
	}

	private void intialeTreatmentIcon() {
		intialeTreatmentIcon = new GameAnimatedSprite[4];

		for (int i = 0; i < intialeTreatmentIcon.length; i++) {
			// The icons form a 2x2 grid: i % 2 picks x 1 or 75, and i / 2 picks y 69 or 85; for
			// example, i = 3 lands at x 75, y 85. All start at y 160 and drop in one by one after
			// delays of 0.001, 1.001, 2.001 and 3.001 s. Each id is the index followed by i's,
			// which identifyClickButton parses back into the index.
			intialeTreatmentIcon[i] = activity.getAnimatedSprite((i % 2) * 74 + 1,
					160, 23.5f, 14, stomachDoctorScreenRegion);
			performActionsOnSprite(intialeTreatmentIcon[i], i
					+ "iiiiintialeTreatmentIcon");
			intialeTreatmentIcon[i].animate(new long[] { 1 }, 
					new int[] { 35 + i * 2 });
			moveIcon((i + 0.001f), intialeTreatmentIcon[i], 69 + (i / 2) * 16);

			// Only icon 0 starts tappable and pulsing; each of the others is unlocked by the end
			// of the step before it.
			if (i == 0) {
				registerTouchArea(intialeTreatmentIcon[i]);
				scaleSprite(intialeTreatmentIcon[i], 0.5f);
			}

		}

	}

	/**
	 * Waits delay seconds, then eases y from its current value to getSize("h", yPosition) over 0.5
	 * s; x is left untouched.
	 */
	private void moveIcon(final float delay, final GameAnimatedSprite sprite,
			final float yPosition) {
		sprite.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay), new MoveYModifier(0.5f, sprite
						.getY(), activity.getSize("h", yPosition),
						EaseExponentialOut.getInstance())));
	}

	/**
	 * Eases both coordinates over 1 s from the current position to getSize of the given values.
	 * scaleSprite passes x 150 to send the finished stethoscope sprites away to the right.
	 */
	private void moveSprite(final GameAnimatedSprite sprite, final float xPosition, float yPosition) {
		sprite.registerEntityModifier(new MoveModifier(1f, sprite
				.getX(), activity.getSize("w",xPosition),sprite
				.getY(),activity.getSize("h",yPosition),EaseExponentialOut.getInstance()));
	}

	/**
	 * Tags the sprite with the id that comes back as buttonName or currentTouchId in the
	 * callbacks, and routes its events to this scene. It attaches the sprite to the scene only if
	 * it has no parent, so children such as the dialog buttons stay under their parent.
	 */
	private void performActionsOnSprite(final GameAnimatedSprite sprite,
			final String distinguesh) {
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);

		if (!sprite.hasParent()) {
			attachChild(sprite);
		}
	}

	private void person() {
		person = activity.getAnimatedSprite(12, 8, 76, 85, chachaRegion);
		attachChild(person);
		// Holds frame 0 for 2500 ms and then frame 1 for 150 ms, repeating.
		person.animate(new long[] { 2500, 150 }, new int[] { 0, 1 });
		
		mouth = activity.getAnimatedSprite(31.7f,10, 8.5f, 3,
				stomachDoctorScreenRegion);
		// The mouth is a child of person so it moves with it; the thermameter step hides it while
		// measuring and later switches it to frame 14.
		person.attachChild(mouth);
		mouth.animate(new long[] { 1 }, new int[] { 13 });	
	}

	private void initilazeVariable() {
		new Random();
	}

	/**
	 * Touch binding on action down keeps sending move events to the area first touched, even after
	 * the finger leaves it. The drag handling in moveParticularSprite relies on this.
	 */
	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack(); // If you need to register touch
												// area
		setOnSceneTouchListenerBindingOnActionDownEnabled(true); // If you need
																	// scene
																	// onTouch
																	// care
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	private void bg() {
		bg = activity.getAnimatedSprite(0, 0, 100, 100, bgRegion);
		attachChild(bg);
		bg.animate(new long[] { 1 }, new int[] { 0 });
	}

	/**
	 * Get the scene manager class
	 */
	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}
	@Override
	public void identifyClickButton(final TouchEvent pTouchEvent,final String buttonName) {
		// Plays sound 0 on every tap unless the soundInfo preference is 1; an unset preference
		// reads as 0.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getSound()[0].play();
		}
		if (buttonName.equals("transImgnew")) {

		} else if (buttonName.equals("yesButton")) {
			// Yes ends the whole process at once.
			System.exit(0);
		} else if (buttonName.equals("noButton")) {
			// No collapses the backdrop and the dialog back to scale 0 and stops any pop still
			// running.
			transImgnew.setScale(0f);
			dialog.clearEntityModifiers();
			dialog.setScale(0f);
		} else if (buttonName.equals("rightArrow")) {
			// The final treatment scene is built before setScene, so it is complete when it is
			// shown.
			getSceneManager().clearCurrentScene(getSceneManager().getCurrentScene());
			activity.getFinalStomachTreatmentScene().createScene();
			getSceneManager().setScene(activity.getFinalStomachTreatmentScene());
		} else if (buttonName.equals("bpCheckToolOnBody")) {
			// Switches the cuff to frame 11; stopDesireFunction puts frame 10 back.
			bpCheckToolOnBody.animate(new long[] {1 }, new int[] { 11 });
			needleAnim();
		} else if (buttonName.substring(1, 2).equals("i") || buttonName.substring(2, 3).equals("i")) {
				int currentInt;
				if (buttonName.substring(1, 2).equals("i")) {
					 currentInt = Integer.parseInt(buttonName.substring(0,1));
				} else{
					currentInt = Integer.parseInt(buttonName.substring(0,2));
				}

				// For icon 0 the indicator stays at its start position from tool(), which is the
				// stethoscope's target.
				indicator.setVisible(true);
				scaleSprite(indicator, 0.5f);

					// The icon stops pulsing, returns to scale 1, switches to its used frame 36 +
					// 2i and can no longer be tapped.
					unregisterTouchArea(intialeTreatmentIcon[currentInt]);
					intialeTreatmentIcon[currentInt].clearEntityModifiers();
					intialeTreatmentIcon[currentInt].setScale(1);

				intialeTreatmentIcon[currentInt].animate(new long[] { 1 },
					new int[] { 36 + 2 * currentInt });
			// Each branch brings one tool in from the left with moveSprite; for icons 1 to 3 it
			// first moves the indicator to that tool's target.
			if (currentInt == 0) {
				moveSprite(stethoscope, -35f, 12f);
				
		
			} else if (currentInt == 1) {
				indicator.setPosition(activity.getSize("w",44.3f), activity.getSize("h", 17));
				indicator.setVisible(true);
				scaleSprite(indicator, 0.3f);
				moveSprite(thermameter, 8f, 12f);
			} else if (currentInt == 2) {
				indicator.setPosition(activity.getSize("w",46.5f), activity.getSize("h", 36));
				indicator.setVisible(true);
				scaleSprite(indicator, 0.3f);
				moveSprite(ecgTool, -30f, 30f);
			} else if(currentInt==3){
				indicator.setPosition(activity
						.getSize("w", 71), activity.getSize("h", 33));
				indicator.setVisible(true);
				scaleSprite(indicator, 0.3f);
				moveSprite(bpCheckTool, 10f, 20f);
			} 
		}
	}	

	@Override
	public void stopDesireFunction(final String touchObject) {
		// Puts the cuff back to frame 10 whatever touchObject names.
		bpCheckToolOnBody.animate(new long[] {1 }, new int[] { 10 });
	}

	@Override
	public void moveParticularSprite(TouchEvent pTouchEvent, GameSprite gameSprite,
			String buttonName) {
	}
	
	/**
	 * Pulses 1 → 1.3 → 1 five times, with each half taking scale seconds, so scale acts as a
	 * duration: 0.5 gives 1 s per pulse and 5 s in total. Only the heart does more at the end:
	 * after the fifth loop (pLoop 4) it is hidden, heart, stethoscope and stethoscopeOnBody move
	 * toward x 150, and icon 1 is pulsed and unlocked.
	 */
	private void scaleSprite(final GameAnimatedSprite sprite,
			final float scale) {
		sprite.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(scale, 1f, 1.3f),
						new ScaleModifier(scale, 1.3f, 1f)), 5,
				new LoopEntityModifier.ILoopEntityModifierListener() {

					@Override
					public void onLoopFinished(
							final LoopModifier<IEntity> pLoopModifier,
							final int pLoop, final int pLoopCount) {
						if (pLoop == 4) {
							if (sprite == heart) {
								heart.setVisible(false);
								moveSprite(heart, 150f, heart.getY());
								moveSprite(stethoscope, 150f, stethoscope.getY());
								moveSprite(stethoscopeOnBody, 150f, stethoscopeOnBody.getY());
								scaleSprite(intialeTreatmentIcon[1], 1f);
								registerTouchArea(intialeTreatmentIcon[1]);
							}
						}
					}

					@Override
					public void onLoopStarted(
							final LoopModifier<IEntity> pLoopModifier,
							final int pLoop, final int pLoopCount) {

					}

				}));
	}
	@Override
	public void moveParticularSprite(TouchEvent pTouchEvent,
			final GameAnimatedSprite currentSprite,
			final String currentTouchId) {
	
		// Each drag event first stops the indicator pulse and resets it to scale 1, so the
		// collision test uses its plain size. The tool follows the finger, offset by getSize("w",
		// 100) and getSize("h", 10).
		if (currentTouchId.equals("stethoscope")) {
			indicator.setScale(1);
			indicator.clearEntityModifiers();
			currentSprite.setPosition(
					pTouchEvent.getX() - activity.getSize("w", 100),
					pTouchEvent.getY() - activity.getSize("h", 10));
			// Collision is tested on every move, so the swap happens on contact without waiting
			// for release. The heart then pulses at 0.3 s per half, and scaleSprite's end handler
			// moves the game on to icon 1.
			if(currentSprite.collidesWith(indicator)){
				indicator.setVisible(false);
				unregisterTouchArea(currentSprite);
				currentSprite.setVisible(false);
				stethoscopeOnBody.setVisible(true);
				heart.setVisible(true);
				scaleSprite(heart, 0.3f);
			}
			
		}else if(currentTouchId.equals("thermameter")){
			indicator.setScale(1);
			indicator.clearEntityModifiers();
			currentSprite.setPosition(
					pTouchEvent.getX() - activity.getSize("w", 20),
					pTouchEvent.getY() - activity.getSize("h", 10));

			// On contact the mouth is hidden and the measuring sprite cycles frames 69 to 72 at
			// 100 ms each with a loop count of 5; GameAnimationListioner then moves the game on to
			// icon 2.
			if(currentSprite.collidesWith(indicator)){
				indicator.setVisible(false);
				unregisterTouchArea(currentSprite);
				currentSprite.setVisible(false);
				mouth.setVisible(false);
				thermameterOnBody.setVisible(true);
				tempratureMeasureTool.setVisible(true);
				tempratureMeasureTool.animate(new long[] {100, 100, 100, 100 },
						new int[] { 69, 70, 71, 72 }, 5, new GameAnimationListioner("tempMeasureTool"));	
			}
			
		}
		else if(currentTouchId.equals("ecgTool")){
			indicator.setScale(1);
			indicator.clearEntityModifiers();
			currentSprite.setPosition(
					pTouchEvent.getX() - activity.getSize("w", 80),
					pTouchEvent.getY() - activity.getSize("h", 10));
			// On contact the ECG sprites appear and lineAnim runs, which unlocks icon 3 when it
			// finishes.
			if(currentSprite.collidesWith(indicator)){
				unregisterTouchArea(currentSprite);
				currentSprite.setVisible(false);
				indicator.setVisible(false);
				ecgToolOnBody.setVisible(true);
				ecgMeasure.setVisible(true);
				ecgMeasureStraightLine.setVisible(true);
				ecgMeasureCurve.setVisible(true);
				lineAnim();
			}
			
		}
		else if(currentTouchId.equals("bpCheckTool")){
			indicator.setScale(1);
			indicator.clearEntityModifiers();
			currentSprite.setPosition(
					pTouchEvent.getX() - activity.getSize("w", 20),
					pTouchEvent.getY() - activity.getSize("h", 18));

			// On contact the cuff takes the tool's place and becomes tappable; from there cuff
			// taps and needleAnim drive the rest of this step.
			if(currentSprite.collidesWith(indicator)){
				unregisterTouchArea(currentSprite);
				currentSprite.setVisible(false);
				indicator.setVisible(false);
				bpCheckTool.setVisible(false);
				bpCheckToolOnBody.setVisible(true);
				registerTouchArea(bpCheckToolOnBody);
			}
		}

	
		}
	
	/**
	 * This is an inner class so it can reach this scene's sprites; only the id "tempMeasureTool"
	 * triggers anything, and only when the animation finishes.
	 */
	public class GameAnimationListioner implements AnimatedSprite.IAnimationListener {
	
		private String spriteId;

		public GameAnimationListioner(String id) {
			this.spriteId = id;
		}
		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			// Ends the thermameter step: the mouth is shown again with a new position, width and
			// frame 14, both thermameter sprites move away to x = getSize("w", 160), and icon 2 is
			// pulsed and unlocked.
			if (spriteId.equals("tempMeasureTool")) {
					mouth.setVisible(true);
						tempratureMeasureTool.clearEntityModifiers();
						tempratureMeasureTool.setVisible(false);
						thermameter.setX(activity.getSize("w", 160));
						thermameterOnBody.setX(activity.getSize("w", 160));
					mouth.setPosition(activity.getSize("w", 31.5f), activity.getSize("h", 10.8f));
					mouth.setWidth(activity.getSize("w", 9));
					mouth.animate(new long[] { 1 }, new int[] { 14 });
					scaleSprite(intialeTreatmentIcon[2], 2f);
					registerTouchArea(intialeTreatmentIcon[2]);
			}	
		}

		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
		
		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
				int pNewFrameIndex) {
		
		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
				int pInitialLoopCount) {
		
		}			
			
		}
}
