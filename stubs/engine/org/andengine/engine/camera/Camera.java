// Stand-in for AndEngine (GLES2), which no registry serves: the part of the scene that fills the view.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
	private final float x, y, width, height;
	private HUD hud;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		x = pX;
		y = pY;
		width = pWidth;
		height = pHeight;
	}

	public float getWidth() { return width; }

	public float getHeight() { return height; }

	/** Turns a point of a view of the given size into scene coordinates. */
	public float[] convertViewToSceneCoordinates(float pViewX, float pViewY, int pViewWidth, int pViewHeight) {
		return new float[] { x + pViewX / pViewWidth * width, y + pViewY / pViewHeight * height };
	}

	public HUD getHUD() { return hud; }

	public void setHUD(HUD pHUD) { hud = pHUD; }
}
