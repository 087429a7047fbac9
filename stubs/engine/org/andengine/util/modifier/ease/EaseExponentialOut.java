// Stand-in for AndEngine (GLES2), which no registry serves: an ease that slows down exponentially toward the end.
package org.andengine.util.modifier.ease;

public class EaseExponentialOut implements IEaseFunction {
	private static EaseExponentialOut instance;

	public static EaseExponentialOut getInstance() {
		if (instance == null) {
			instance = new EaseExponentialOut();
		}
		return instance;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float t = pSecondsElapsed / pDuration;
		return t >= 1 ? 1 : (float) (1 - Math.pow(2, -10 * t));
	}
}
