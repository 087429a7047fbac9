/*
 * Runs one treatment scene in five steps: water, inhaler, germ killer, injection and tissue, each
 * unlocking the next. createResource must run first, because it publishes the static instance and
 * gathers the texture regions, one of them taken from StomachDoctorScene. createScene then resets
 * the latches and builds every sprite in a fixed order. Touches come back through the
 * SpriteClickHandler callbacks. identifyClickButton handles toolbar icons and the placed
 * injection, while moveParticularSprite drags tools and tests collisions with dirt or germ
 * sprites, using the latch flags so each unlock happens once. After the tissue step a right arrow
 * leads to the final scene.
 */
package com.velvatec.kidney.surgeon.scene;

import com.velvatec.kidney.surgeon.Game;
import com.velvatec.kidney.surgeon.interfaces.SpriteClickHandler;
import com.velvatec.kidney.surgeon.manager.ResourcesManager;
import com.velvatec.kidney.surgeon.manager.SceneManager;
import com.velvatec.kidney.surgeon.spritetouch.GameAnimatedSprite;
import com.velvatec.kidney.surgeon.spritetouch.GameSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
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
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;

/**
 * Each sprite passed through performActionsOnSprite names this scene as its click handler, so its
 * touches come back here tagged with the string it was given.
 */
public class StomachFinalTreatmentScene extends Scene implements SpriteClickHandler{
	
	private Game	activity;
	/**
	 * Set in createResource; a later createResource call overwrites it with the newer scene.
	 */
	private static StomachFinalTreatmentScene instance;
	
	/**
	 * Tiled region obtained from StomachDoctorScene; every sprite that uses it picks a frame by
	 * index through animate.
	 */
	private TiledTextureRegion stomachFinalTreatmentScreenRegion;
	private TiledTextureRegion kidnyTreatmentRegion;
	
	private GameAnimatedSprite bg;
	private GameAnimatedSprite kidny;
	/**
	 * Five toolbar icons, where index n is step n; at the start only icon 0 is a registered touch
	 * area.
	 */
	private GameAnimatedSprite[]finalTreatmentIcon;
	/**
	 * Three germs attached to kidny; the germ step treats a germ as removed once its x is
	 * negative.
	 */
	private GameAnimatedSprite[]germ;
	private GameAnimatedSprite waterDirt;
	/**
	 * Four dirt bits; a scaleX of exactly 1 means a bit has not yet started shrinking.
	 */
	private GameAnimatedSprite[]inhalerDirt;
	private GameAnimatedSprite injectionDirt;
	private GameAnimatedSprite cottonDirt;
	private GameAnimatedSprite waterPipe;
	private GameAnimatedSprite water;
	private GameAnimatedSprite inhaler;
	private GameAnimatedSprite germKiller;
	private GameAnimatedSprite injection;
	private GameAnimatedSprite injectionTail;
	private GameAnimatedSprite injectionMixture;
	private GameAnimatedSprite injectionOnBody;
	private GameAnimatedSprite injectionTailOnBody;
	private GameAnimatedSprite injectionMixtureOnBody;
	private GameAnimatedSprite tissue;
	private GameAnimatedSprite dirtyTissue;
	private GameAnimatedSprite indicator;
	/**
	 * Small hit box attached to the inhaler at offset (84, -5), so collisions are tested against
	 * that spot rather than the whole inhaler sprite.
	 */
	private GameAnimatedSprite transImg;
	/**
	 * Same idea for germKiller: a small hit box at offset (3, 0) that decides which germs are
	 * touched.
	 */
	private GameAnimatedSprite transImgForKiller;
	private TiledTextureRegion transImgRegion;
	private GameAnimatedSprite injectionOther;
	private GameAnimatedSprite injectionOtherOnBody;
	private GameAnimatedSprite rightArrow;
	/**
	 * One-time flags for the transitions, indexed 0, 1, 2, 4, 5 and 6 by the handlers below.
	 */
	private boolean[]latch;
	/**
	 * Recounted on every inhaler move event; the inhaler step completes only when it reaches 4.
	 */
	private int dirtVanishCounter;
	private TiledTextureRegion transImgRegionnew;
	private GameAnimatedSprite transImgnew;
	private GameAnimatedSprite dialog;
	private GameAnimatedSprite yesButton;
	private GameAnimatedSprite noButton;
	private TiledTextureRegion dialogRegion;
	
	/**
	 * Returns null until createResource has run.
	 */
	public static StomachFinalTreatmentScene getStomachFinalTreatmentSceneInstance() {
		
		return instance;
	}
	/**
	 * Must run before createScene. It also needs the StomachDoctorScene instance to already be
	 * built, because that scene's region is shared here. Until this runs,
	 * getStomachFinalTreatmentSceneInstance returns null.
	 */
	public void createResource(){
		
		instance = this;
		activity = Game.getGameInstance();
		transImgRegionnew = activity.getTransparentResource();
		dialogRegion = activity.getDialogResource();
		transImgRegion = getResourceManager().getTiledRegion(32,28,"gfx/splash_screen/trans_img.png", 1, 1);
		StomachDoctorScene stomachDoctorScene = StomachDoctorScene.getStomachDoctorSceneInstance();
		stomachFinalTreatmentScreenRegion = stomachDoctorScene.getStomachDoctorResource();
		kidnyTreatmentRegion = getResourceManager().getAnimatedRegion("gfx/stomach_treatment_screen/", "kidny_treatment_screen.xml", new int[1], 2);
	}
	private ResourcesManager getResourceManager() {
		
		return ResourcesManager.getInstance();
	}
	public TiledTextureRegion getStomachFinalTreatmentResource() {
		
		return stomachFinalTreatmentScreenRegion;
	}
	/**
	 * The order matters. kidny must exist before dirt and germ attach children to it, and inhaler
	 * and germKiller must exist before transImg attaches hit boxes to them. Attached later means
	 * drawn on top, so the tools cover the dirt and the dialog overlay covers everything.
	 */
	public void createScene(){
		
		initilazeVariable();
		actionsOnScene();
		bg();
		kidny();
		icon();
		dirt();
		germ();
		waterPipe();
		inhaler();
		germKiller();
		injection();
		tissue();
		transImg();
		indicator();
		arrow();
		dialog();
		activity.admobInterstial();
	}

	/**
	 * Shows the overlay at full scale and spins the dialog in over 0.4 s, from scale 0 to 1
	 * through 720 degrees. clearEntityModifiers first drops any unfinished spin.
	 */
	public void appearDialog() {

		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImgnew.setScale(1.0f);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0f, 1f), new RotationModifier(0.4f, 0, 720)));
	}

	/**
	 * The overlay and dialog start at scale 0, so both are hidden. The buttons are children of the
	 * dialog, which is a child of the overlay, so scaling either one hides the buttons too.
	 * moveParticularSprite ignores the overlay's own tag.
	 */
	private void dialog() {
		
		transImgnew = activity.getAnimatedSprite(0, 0, 100, 100, transImgRegionnew);
		performActionsOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[]{1}, new int[]{0});
		transImgnew.setScale(0f);
		
		dialog = activity.getAnimatedSprite(0, 25, 100, 50, dialogRegion);
		transImgnew.attachChild(dialog);
		dialog.animate(new long[]{1}, new int[]{2});
		dialog.setScale(0f);
		
		yesButton = activity.getAnimatedSprite(10, 25, 35, 11, dialogRegion);
		dialog.attachChild(yesButton);
		performActionsOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[]{1}, new int[]{3});
		
		noButton = activity.getAnimatedSprite(50, 25, 35, 11, dialogRegion);
		dialog.attachChild(noButton);
		performActionsOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[]{1}, new int[]{0});
	}
	/**
	 * Hidden and not a touch area until visibleRightArrow runs at the end of the tissue step.
	 */
	private void arrow() {
		
		rightArrow = activity.getAnimatedSprite(74, 90, 20, 8, stomachFinalTreatmentScreenRegion);
		performActionsOnSprite(rightArrow, "rightArrow");
		rightArrow.animate(new long[]{1}, new int[]{59});
		rightArrow.setVisible(false);
	}
	/**
	 * Starts at x -120, left of the 100-wide background, until icon 4 slides it in. dirtyTissue is
	 * a child at alpha 0 that fades in while wiping.
	 */
	private void tissue() {
		
		tissue = activity.getAnimatedSprite(-120, 35, 10, 7, stomachFinalTreatmentScreenRegion);
		performActionsOnSprite(tissue, "tissue");
		registerTouchArea(tissue);
		tissue.animate(new long[]{1}, new int[]{17});
		
		dirtyTissue = activity.getAnimatedSprite(0, 0, 10, 7, stomachFinalTreatmentScreenRegion);
		tissue.attachChild(dirtyTissue);
		dirtyTissue.animate(new long[]{1}, new int[]{18});
		dirtyTissue.setAlpha(0);
	}
	/**
	 * Builds two syringes: a draggable one and a copy fixed at (42, 20) that stays hidden. When
	 * the dragged one reaches injectionDirt, the copy is swapped in. Both are rotated 30 so they
	 * match. Each has a tail child and a mixture child at alpha 0 that later fades in.
	 */
	private void injection() {
		
		injection = activity.getAnimatedSprite(150, 30, 10, 12, stomachFinalTreatmentScreenRegion);
		attachChild(injection);
		performActionsOnSprite(injection, "injection");
		registerTouchArea(injection);
		injection.animate(new long[]{1}, new int[]{56});
		injection.setRotation(30);
		
		injectionTail = activity.getAnimatedSprite(1.5f, 4, 7.5f, 12, stomachFinalTreatmentScreenRegion);
		injection.attachChild(injectionTail);
		performActionsOnSprite(injectionTail, "injectionTail");
		registerTouchArea(injectionTail);
		injectionTail.animate(new long[]{1}, new int[]{58});
		
		injectionMixture = activity.getAnimatedSprite(1.5f, 3.2f, 7.2f, 4.8f, stomachFinalTreatmentScreenRegion);
		injection.attachChild(injectionMixture);
		injectionMixture.animate(new long[]{1}, new int[]{57});
		injectionMixture.setAlpha(0);
		
		injectionOther = activity.getAnimatedSprite(0, 0, 10, 12, stomachFinalTreatmentScreenRegion);
		injection.attachChild(injectionOther);
		injectionOther.animate(new long[]{1}, new int[]{56});
		
		injectionOnBody = activity.getAnimatedSprite(42, 20, 10, 12, stomachFinalTreatmentScreenRegion);
		attachChild(injectionOnBody);
		performActionsOnSprite(injectionOnBody, "injectionOnBody");
		injectionOnBody.animate(new long[]{1}, new int[]{56});
		injectionOnBody.setRotation(30);
		injectionOnBody.setVisible(false);
		
		injectionTailOnBody = activity.getAnimatedSprite(1.5f, 4, 7.5f, 12, stomachFinalTreatmentScreenRegion);
		injectionOnBody.attachChild(injectionTailOnBody);
		performActionsOnSprite(injectionTailOnBody, "injectionTailOnBody");
		injectionTailOnBody.animate(new long[]{1}, new int[]{58});
		
		injectionMixtureOnBody = activity.getAnimatedSprite(1.5f, 4, 7.2f, 4.8f, stomachFinalTreatmentScreenRegion);
		injectionOnBody.attachChild(injectionMixtureOnBody);
		injectionMixtureOnBody.animate(new long[]{1}, new int[]{57});
		injectionMixtureOnBody.setAlpha(0);
		
		injectionOtherOnBody = activity.getAnimatedSprite(0, 0, 10, 12, stomachFinalTreatmentScreenRegion);
		injectionOnBody.attachChild(injectionOtherOnBody);
		injectionOtherOnBody.animate(new long[]{1}, new int[]{56});
	}
	/**
	 * Each germ loops a five-frame there-and-back animation at its own speed: 300, 200 and 500 ms
	 * per frame.
	 */
	private void germ() {
		
		germ = new GameAnimatedSprite[3];
		germ[0] = activity.getAnimatedSprite(78, 45, 12, 7, stomachFinalTreatmentScreenRegion);
		germ[1] = activity.getAnimatedSprite(65, 57, 12, 7, stomachFinalTreatmentScreenRegion);
		germ[2] = activity.getAnimatedSprite(45, 60, 12, 7, stomachFinalTreatmentScreenRegion);
		
		for(int i=0;i<germ.length;i++){
			
			kidny.attachChild(germ[i]);
			if(i==0)
				germ[i].animate(new long[]{300, 300, 300, 300, 300}, new int[]{31, 32, 33, 32, 31});
			else if(i==1)
				germ[i].animate(new long[]{200, 200, 200, 200, 200}, new int[]{62, 63, 64, 63, 62});
			else if(i==2)
				germ[i].animate(new long[]{500, 500, 500, 500, 500}, new int[]{73, 74, 75, 74, 73});
		}
	}
	/**
	 * Starts at x 240, beyond the background's 100 width, until icon 2 slides it in.
	 */
	private void germKiller() {
		
		germKiller = activity.getAnimatedSprite(240, 20, 12, 18, stomachFinalTreatmentScreenRegion);
		performActionsOnSprite(germKiller, "germKiller");
		registerTouchArea(germKiller);
		germKiller.animate(new long[]{1}, new int[]{0});
		germKiller.setRotation(50);
	}
	private void transImg() {
		
		transImg = activity.getAnimatedSprite(84, -5, 4, 2, transImgRegion);
		inhaler.attachChild(transImg);
		transImg.animate(new long[]{1}, new int[]{0});
		
		transImgForKiller = activity.getAnimatedSprite(3, 0, 2, 1, transImgRegion);
		germKiller.attachChild(transImgForKiller);
		transImgForKiller.animate(new long[]{1}, new int[]{0});
	}
	private void inhaler() {
		
		inhaler = activity.getAnimatedSprite(240, 20, 80, 30, stomachFinalTreatmentScreenRegion);
		performActionsOnSprite(inhaler, "inhaler");
		registerTouchArea(inhaler);
		inhaler.animate(new long[]{1}, new int[]{1});
		inhaler.setScaleX(-1.0f);
	}
	/**
	 * Hidden until steps 1, 3 or 4 show it; its bobbing starts at once, so it is already moving
	 * when it appears.
	 */
	private void indicator() {
		
		indicator = activity.getAnimatedSprite(34, 43, 8, 8, stomachFinalTreatmentScreenRegion);
		attachChild(indicator);
		indicator.animate(new long[]{1}, new int[]{61});
		indicator.setVisible(false);
		animatePointingArrow(indicator);
	}
	/**
	 * Loops 0.6 s from 4 height units below the current y back up to it, then 0.3 s down again.
	 * The current y is read at call time, so after moveIndicator the bob centres on the new spot.
	 */
	private void animatePointingArrow(final GameAnimatedSprite indicator) {
		
		indicator.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveYModifier(0.6f,indicator.getY()+activity.getSize("h",4) , indicator.getY()) , new MoveYModifier(0.3f,indicator.getY(),indicator.getY()+activity.getSize("h",4)))));
	}
	/**
	 * Every dirt sprite is a child of kidny, so it moves with kidny and draws above it. The water,
	 * inhaler, injection and tissue steps each clear one group.
	 */
	private void dirt() {
		
		waterDirt = activity.getAnimatedSprite(40, 16, 40, 40, stomachFinalTreatmentScreenRegion);
		kidny.attachChild(waterDirt);
		waterDirt.animate(new long[]{1}, new int[]{21});
		
		inhalerDirt = new GameAnimatedSprite[4];
		inhalerDirt[0] = activity.getAnimatedSprite(37, 45, 5, 2, stomachFinalTreatmentScreenRegion);
		inhalerDirt[1] = activity.getAnimatedSprite(33, 47, 5, 3, stomachFinalTreatmentScreenRegion);
		inhalerDirt[2] = activity.getAnimatedSprite(36, 50, 4, 2, stomachFinalTreatmentScreenRegion);
		inhalerDirt[3] = activity.getAnimatedSprite(41, 48, 4, 2, stomachFinalTreatmentScreenRegion);
		
		for(int i=0;i<inhalerDirt.length;i++){
			
			kidny.attachChild(inhalerDirt[i]);
			// Gives the four bits frames 4, 5, 6 and 7.
			inhalerDirt[i].animate(new long[]{1}, new int[]{i+4});
		}
		
		injectionDirt = activity.getAnimatedSprite(47, 8, 10, 10, stomachFinalTreatmentScreenRegion);
		kidny.attachChild(injectionDirt);
		injectionDirt.animate(new long[]{1}, new int[]{20});
		injectionDirt.setRotation(50);
		
		cottonDirt = activity.getAnimatedSprite(8, 26, 15, 10, stomachFinalTreatmentScreenRegion);
		kidny.attachChild(cottonDirt);
		cottonDirt.animate(new long[]{1}, new int[]{23});
	}
	/**
	 * The water stream is a child of the pipe, so it follows drags. It flips between two frames
	 * every 50 ms but stays hidden until the pipe is dragged.
	 */
	private void waterPipe() {
		
		waterPipe = activity.getAnimatedSprite(240, 20, 80, 30, stomachFinalTreatmentScreenRegion);
		performActionsOnSprite(waterPipe, "waterPipe");
		registerTouchArea(waterPipe);
		waterPipe.animate(new long[]{1}, new int[]{3});
		waterPipe.setScaleX(-1.0f);
		
		water = activity.getAnimatedSprite(75, 3, 20, 8, stomachFinalTreatmentScreenRegion);
		waterPipe.attachChild(water);
		water.animate(new long[]{50, 50}, new int[]{8, 9});
		water.setVisible(false);
	}
	/**
	 * Icons sit at x 0.3, 20.3, 40.3, 60.3 and 80.3 and start at y 160. Each waits i seconds and
	 * then slides up, so icon 0 moves at once and icon 4 after about 4 s. Icons 0 and 4 stop at
	 * 84.3, the rest at 88.6.
	 */
	private void icon() {
		
		finalTreatmentIcon = new GameAnimatedSprite[5];
		
		for(int i=0;i<finalTreatmentIcon.length;i++){
			
			finalTreatmentIcon[i] = activity.getAnimatedSprite(0.3f+(i*20), 160, 19.5f, 11, stomachFinalTreatmentScreenRegion);
			// The tag begins with the index and then "f", for example "3fffff...", which
			// identifyClickButton parses back into the icon index.
			performActionsOnSprite(finalTreatmentIcon[i], i+"fffffinalTreatmentIcon");
			if(i==0){
				registerTouchArea(finalTreatmentIcon[i]);
				scaleSprite(finalTreatmentIcon[i],0.5f);
			}
			if((i==0)||(i==4))
				moveIcon(i+0.001f, finalTreatmentIcon[i], 84.3f);
			else
				moveIcon(i+0.001f, finalTreatmentIcon[i], 88.6f);
			
			// The idle frame is 2i+43, giving 43, 45 and 47 for icons 0 to 2; icons 3 and 4 are
			// overridden to 51 and 53.
			finalTreatmentIcon[i].animate(new long[]{1}, new int[]{(2*i)+43});
			if(i==3)
				finalTreatmentIcon[i].animate(new long[]{1}, new int[]{51});
			else if(i==4)
				finalTreatmentIcon[i].animate(new long[]{1}, new int[]{53});
		}
	}
	private void moveIcon(final float delay,final GameAnimatedSprite sprite,final float yPos) {
		
		// The delay runs before a 0.5 s exponential ease to the target height.
		sprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveYModifier(0.5f, sprite.getY(), activity.getSize("h",yPos), EaseExponentialOut.getInstance())));
	}
	/**
	 * Here delay is the length of each half of the pulse, so 0.5 gives a 1 s loop of 1, then 1.1,
	 * then back to 1.
	 */
	private void scaleSprite(final GameAnimatedSprite sprite,final float delay) {
		
		sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(delay, 1f, 1.1f), new ScaleModifier(delay, 1.1f, 1f))));
	}
	/**
	 * Tags the sprite and routes its touches here. It attaches the sprite to the scene only when
	 * it has no parent, so sprites already attached to another sprite keep that parent.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite,String distinguesh) {
		
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);
		if(!sprite.hasParent())
			attachChild(sprite);
	}
	private void kidny() {
		
		kidny = activity.getAnimatedSprite(0, 8, 100, 80, kidnyTreatmentRegion);
		attachChild(kidny);
		kidny.animate(new long[]{1}, new int[]{1});
	}
	/**
	 * Clears the step flags and the dirt counter, so a rebuilt scene starts again from step 0.
	 */
	private void initilazeVariable() {
		
		latch = new boolean[10];
		
		for(int i=0;i<latch.length;i++)
			latch[i] = false;
		
		dirtVanishCounter = 0;
	}
	/**
	 * Front-to-back traversal gives the topmost sprite the touch first. Binding on down and move
	 * keeps a drag going to the grabbed sprite even when the finger moves off it.
	 */
	private void actionsOnScene() {
		
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
	private void bg() {
		
		bg = activity.getAnimatedSprite(0, 0, 100, 100, kidnyTreatmentRegion);
		attachChild(bg);
		bg.animate(new long[]{1}, new int[]{0});
	}
	/**
	 * Left empty because this scene creates only GameAnimatedSprite objects.
	 */
	@Override
	public void moveParticularSprite(TouchEvent event, GameSprite object,String currentObject) {
		
	}
	private void moveSpriteOnScreen(final GameAnimatedSprite sprite,final float offsetX) {
		
		// Slides over 1 s to the given width position, and the back-out ease overshoots slightly
		// before settling.
		sprite.registerEntityModifier(new MoveXModifier(1.0f, sprite.getX(), activity.getSize("w",offsetX), EaseBackOut.getInstance()));
	}
	/**
	 * Parks the three tools at width 200, so the previous tool leaves before the next one slides
	 * in. injection and tissue are not parked here.
	 */
	private void spriteOffScreen() {
		
		waterPipe.setX(activity.getSize("w",200));
		inhaler.setX(activity.getSize("w",200));
		germKiller.setX(activity.getSize("w",200));
	}
	private void moveIndicator(final float offSetX,final float offsetY) {
		
		// Moves by the given offsets while spinning from the current rotation to 360, both over
		// 0.5 s. When the spin ends, the bobbing restarts around the new position.
		indicator.registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.5f, indicator.getX(), indicator.getX()+activity.getSize("w", offSetX), indicator.getY(), indicator.getY()+activity.getSize("h",offsetY)), new RotationModifier(0.5f, indicator.getRotation(), 360, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				
				animatePointingArrow(indicator);
			}
		})));
	}
	/**
	 * Handles taps. An icon tap disables that icon and brings in its tool; a tap on the placed
	 * injection plays the injection.
	 */
	@Override
	public void identifyClickButton(TouchEvent event,String currentObject) {
		
		if(!currentObject.equals("injectionTailOnBody")&&!currentObject.equals("injectionOnBody")){
			
			// icon tags start with their index followed by "f"
			if(currentObject.substring(1, 2).equals("f")||currentObject.substring(2, 3).equals("f")){
				
				// For example "3fffff..." has "f" at index 1, so n is parsed from the first
				// character and becomes 3. None of the other tags in this scene has "f" at index 1
				// or 2.
				int n;
				if(currentObject.substring(1, 2).equals("f"))
					n = Integer.parseInt(currentObject.substring(0, 1));
				else
					n = Integer.parseInt(currentObject.substring(0, 2));
				
				// Unregistering makes each icon fire once. Clearing modifiers stops its pulse, and
				// the frame moves to the pressed version, one past the idle frame: 44, 46, 48, 52
				// or 54.
				unregisterTouchArea(finalTreatmentIcon[n]);
				finalTreatmentIcon[n].clearEntityModifiers();
				finalTreatmentIcon[n].setScale(1);
				finalTreatmentIcon[n].animate(new long[]{1}, new int[]{n*2+44});
				if(n==3)
					finalTreatmentIcon[n].animate(new long[]{1}, new int[]{52});
				else if(n==4)
					finalTreatmentIcon[n].animate(new long[]{1}, new int[]{54});
				
				// Step 0 is the first tool, so nothing is on screen that needs parking.
				if(n==0)
					moveSpriteOnScreen(waterPipe, 40);
				
				else if(n==1){
					indicator.setVisible(true);
					spriteOffScreen();
					moveSpriteOnScreen(inhaler, 60);
				}
				
				else if(n==2){
					spriteOffScreen();
					moveSpriteOnScreen(germKiller, 60);
				}
				
				else if(n==3){
					// Clearing the bob and zeroing the rotation lets moveIndicator spin a full 0
					// to 360 from the current spot, shifted by (15, -38.3).
					indicator.setVisible(true);
					indicator.clearEntityModifiers();
					indicator.setRotation(0);
					moveIndicator(15, -38.3f);
					spriteOffScreen();
					moveSpriteOnScreen(injection, 60);
				}
				
				else if(n==4){
					indicator.setVisible(true);
					indicator.clearEntityModifiers();
					indicator.setRotation(0);
					moveIndicator(-34, 13);
					// The placed syringe is parked before the tissue arrives, since
					// spriteOffScreen does not move it.
					injectionOnBody.setX(activity.getSize("w",200));
					spriteOffScreen();
					moveSpriteOnScreen(tissue, 60);
				}
			}
		}
		else{
			
			// Runs once. The tail pushes down 4 height units over 1 s while the mixture fades in
			// over 2 s. When injectionDirt has faded out over 2 s, icon 4 becomes touchable and
			// starts pulsing.
			if(latch[6]==false){
				latch[6] = true;
				unregisterTouchArea(injectionOnBody);
				unregisterTouchArea(injectionTailOnBody);
				injectionTailOnBody.registerEntityModifier(new MoveYModifier(1.0f, injectionTailOnBody.getY(), injectionTailOnBody.getY()+activity.getSize("h",4)));
				injectionMixtureOnBody.registerEntityModifier(new AlphaModifier(2.0f, 0, 1));
				injectionDirt.registerEntityModifier(new AlphaModifier(2.0f, 1, 0, new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						
					}
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						
						registerTouchArea(finalTreatmentIcon[4]);
						scaleSprite(finalTreatmentIcon[4],0.5f);
						indicator.setVisible(false);
					}
				}));
			}
		}
	}
	@Override
	public void stopDesireFunction(String currentObject) {
		
		water.setVisible(false);
		waterDirt.clearEntityModifiers();
		cottonDirt.clearEntityModifiers();
	}
	private SceneManager getSceneManager() {
		
		return SceneManager.getInstance();
	}
	/**
	 * Handles button taps and drag moves, dispatched by tag. The overlay tag is skipped, and
	 * unknown tags do nothing.
	 */
	@Override
	public void moveParticularSprite(TouchEvent event, GameAnimatedSprite sprite, String currentObject) {
		
		if(!currentObject.equals("transImgnew")){
			
			// Ends the whole process.
			if(currentObject.equals("yesButton"))
				System.exit(0);
			
			else if(currentObject.equals("noButton")){
				
				// Hides the overlay and dialog again by scaling them to 0; their touch areas stay
				// registered.
				transImgnew.setScale(0f);
				dialog.clearEntityModifiers();
				dialog.setScale(0f);
			}
			
			else if(currentObject.equals("rightArrow")){
				
				// Clears the current scene before the final scene is built and set.
				getSceneManager().clearCurrentScene(getSceneManager().getCurrentScene());
				activity.getFinalScene().createScene();
				getSceneManager().setScene(activity.getFinalScene());
			}
			
			else if(currentObject.equals("waterPipe")){
				
				// Keeps the touch point 10 units right of and below the pipe's corner. x is held
				// at 30.2 or more whenever it would fall below 30.
				water.setVisible(true);
				waterPipe.setPosition(event.getX()-activity.getSize("w",10), event.getY()-activity.getSize("h",10));
				if(waterPipe.getX()<activity.getSize("w",30))
					waterPipe.setX(activity.getSize("w",30.2f));
				
				// Every overlapping move event adds another 10 s fade that starts from the current
				// alpha.
				if(water.collidesWith(waterDirt)&&(waterDirt.getAlpha()>0))
					waterDirt.registerEntityModifier(new AlphaModifier(10f, waterDirt.getAlpha(), 0));
				
				else if(waterDirt.getAlpha()<=0.2f){
					
					if(latch[0]==false){
						
						latch[0] = true;
						registerTouchArea(finalTreatmentIcon[1]);
						scaleSprite(finalTreatmentIcon[1],0.5f);
					}
				}
			}
			
			else if(currentObject.equals("inhaler")){
				
				// Uses the same grab offset and the same x limit of 30 as the pipe.
				inhaler.setPosition(event.getX()-activity.getSize("w",10), event.getY()-activity.getSize("h",10));
				if(inhaler.getX()<activity.getSize("w",30))
					inhaler.setX(activity.getSize("w",30.2f));
				
				// The counter resets to 0 at every bit still at scale 1, so only all four
				// shrinking makes it 4. If bit 1 alone remains, the counts go 1, reset to 0, 1, 2,
				// ending at 2.
				for(int i=0;i<inhalerDirt.length;i++){
					
					if(inhalerDirt[i].getScaleX()==1){
						
						dirtVanishCounter = 0;
						if(transImg.collidesWith(inhalerDirt[i])){
							
							// Shrinks over 0.3 s and then parks the bit at width 200, hidden. In
							// parallel it drifts over 2 s toward the inhaler, 20 width and 4
							// height units past its corner.
							inhalerDirt[i].registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.3f, 1, 0, new IEntityModifier.IEntityModifierListener() {
								
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
									
								}
								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
									
									pItem.setX(activity.getSize("w",200));
									pItem.setVisible(false);
								}
							}), new MoveModifier(2.0f, inhalerDirt[i].getX(), inhaler.getX()+activity.getSize("w",20), inhalerDirt[i].getY(), inhaler.getY()+activity.getSize("h",4))));
						}
					}
					else
						dirtVanishCounter++;
				}
				// Completes the inhaler step once, unlocking icon 2 and hiding the indicator.
				if((dirtVanishCounter>=4)&&(latch[1]==false)){
					
					latch[1] = true;
					registerTouchArea(finalTreatmentIcon[2]);
					scaleSprite(finalTreatmentIcon[2],0.5f);
					indicator.setVisible(false);
				}
			}
			else if(currentObject.equals("germKiller")){
				
				// Unlike the pipe and inhaler, this drag has no x limit.
				germKiller.setPosition(event.getX()-activity.getSize("w",10), event.getY()-activity.getSize("h",10));
				for(int i=0;i<germ.length;i++){
					
					if(germ[i].getScaleX()==1){
						
						if(transImgForKiller.collidesWith(germ[i])){
							
							// Shrinks over 1 s and then moves the germ to width -100, which is
							// what the check below looks for.
							germ[i].registerEntityModifier(new ScaleModifier(1f, 1, 0, new IEntityModifier.IEntityModifierListener() {
								
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
									
								}
								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
									
									pItem.setX(activity.getSize("w",-100));
								}
							}));
						}
					}
				}
				// Requires all three germs to have been moved to negative x. germKiller is then
				// dropped to height 180 and icon 3 unlocks.
				if((latch[2]==false)&&(germ[0].getX()<0)&&(germ[1].getX()<0)&&(germ[2].getX()<0)){
					
					latch[2] = true;
					germKiller.setY(activity.getSize("h",180));
					registerTouchArea(finalTreatmentIcon[3]);
					scaleSprite(finalTreatmentIcon[3],0.5f);
					indicator.setVisible(false);
				}
			}
			else if(currentObject.equals("injectionTail")||currentObject.equals("injection")){
				
				injection.setPosition(event.getX()-activity.getSize("w",10), event.getY()-activity.getSize("h",10));
				// Touching injectionDirt swaps the dragged syringe for the hidden copy. Its touch
				// areas are handed over, so the next tap goes to identifyClickButton.
				if(injection.collidesWith(injectionDirt)){
					
					indicator.setVisible(false);
					unregisterTouchArea(injectionTail);
					registerTouchArea(injectionTailOnBody);
					registerTouchArea(injectionOnBody);
					injection.setVisible(false);
					injectionOnBody.setVisible(true);
					unregisterTouchArea(injection);
					unregisterTouchArea(injectionTail);
				}
			}
			else if(currentObject.equals("tissue")){
				
				// The first tissue drag sends all five icons to width 200, clearing the toolbar
				// for the last step.
				if(latch[4]==false){
					
					latch[4] = true;
					for(int i=0;i<finalTreatmentIcon.length;i++)
						finalTreatmentIcon[i].setX(activity.getSize("w",200));
				}
				
				// The grab offset is 6 by 8 here, unlike the 10 by 10 used for the other tools.
				tissue.setPosition(event.getX()-activity.getSize("w",6), event.getY()-activity.getSize("h",8));
				if(tissue.collidesWith(cottonDirt)){
					
					indicator.setVisible(false);
					// While overlapping, each move adds a 5 s fade from the current alpha. The
					// tissue stain fades in over 2 s, started only while it is still fully
					// transparent.
					if(cottonDirt.getAlpha()>0)
						cottonDirt.registerEntityModifier(new AlphaModifier(5.0f, cottonDirt.getAlpha(), 0));
					
					if(dirtyTissue.getAlpha()<=0)
						dirtyTissue.registerEntityModifier(new AlphaModifier(2f, 0, 1));
					
					// Below 0.2 the dirt snaps to 0, and the step finishes once: the dragged
					// sprite is unregistered and hidden, both tissue sprites are parked, and the
					// arrow appears.
					if(cottonDirt.getAlpha()<=0.2f){
						
						cottonDirt.setAlpha(0);
						if(latch[5]==false){
							
							latch[5] = true;
							unregisterTouchArea(sprite);
							tissue.setX(activity.getSize("w",200));
							dirtyTissue.setX(activity.getSize("w",200));
							sprite.setVisible(false);
							visibleRightArrow();
						}
					}
				}
			}
		}
	}
	/**
	 * Makes the arrow visible, registers its touch area and starts its nudge loop.
	 */
	private void visibleRightArrow() {
			
		rightArrow.setVisible(true);
		registerTouchArea(rightArrow);
		animateRightArrow(rightArrow);
	}
	private void animateRightArrow(final GameAnimatedSprite sprite) {
		
		// The start x is captured at call time. The arrow bounces 6 width units right over 1 s,
		// returns over 1 s, and repeats.
		sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1.0f, sprite.getX(), sprite.getX()+activity.getSize("w",6),EaseBounceOut.getInstance()),new MoveXModifier(1.0f, sprite.getX()+activity.getSize("w",6), sprite.getX()))));
	}
}
