// Stand-in for AndEngine (GLES2), which no registry serves: an ease that overshoots the end a little, then settles on it.
package org.andengine.util.modifier.ease;

public class EaseBackOut implements IEaseFunction {
	private static EaseBackOut instance;

	public static EaseBackOut getInstance() {
		if (instance == null) {
			instance = new EaseBackOut();
		}
		return instance;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float t = pSecondsElapsed / pDuration;
		return (t - 1) * (t - 1) * (2.70158f * (t - 1) + 1.70158f) + 1;
	}
}
