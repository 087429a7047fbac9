// Stand-in for AndEngine (GLES2), which no registry serves: a touch in scene coordinates.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	private final int action, pointerID;
	private final float x, y;

	public TouchEvent(int pAction, float pX, float pY, int pPointerID) {
		action = pAction;
		x = pX;
		y = pY;
		pointerID = pPointerID;
	}

	public float getX() { return x; }

	public float getY() { return y; }

	public int getPointerID() { return pointerID; }

	public boolean isActionDown() { return action == MotionEvent.ACTION_DOWN; }

	public boolean isActionMove() { return action == MotionEvent.ACTION_MOVE; }

	/**
	 * Treats cancel as up, unlike AndEngine, which has isActionCancel.
	 */
	public boolean isActionUp() { return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL; }
}
