// Stand-in for AndEngine (GLES2), which no registry serves: an ease that goes at an even pace.
package org.andengine.util.modifier.ease;

public class EaseLinear implements IEaseFunction {
	private static EaseLinear instance;

	public static EaseLinear getInstance() {
		if (instance == null) {
			instance = new EaseLinear();
		}
		return instance;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float t = pSecondsElapsed / pDuration;
		return t;
	}
}
