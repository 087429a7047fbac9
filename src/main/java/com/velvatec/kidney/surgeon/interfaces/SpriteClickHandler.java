/*
 * Callbacks a scene implements to handle touches on its sprites, each identified by a string key:
 * taps, drags of plain or animated sprites, and a stop call.
 */
package com.velvatec.kidney.surgeon.interfaces;

import com.velvatec.kidney.surgeon.spritetouch.GameAnimatedSprite;
import com.velvatec.kidney.surgeon.spritetouch.GameSprite;

import org.andengine.input.touch.TouchEvent;

public interface SpriteClickHandler {
	
	public void identifyClickButton(TouchEvent pSceneTouchEvent,String currentObject);
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,GameAnimatedSprite pSprite, String currentObject);
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,GameSprite pSprite, String currentObject);
	public void stopDesireFunction(String currentObject);

}
