// Stand-in for AndEngine (GLES2), which no registry serves: an ease that swings like a spring out of the start and into the end.
package org.andengine.util.modifier.ease;

public class EaseElasticInOut implements IEaseFunction {
	private static final double PERIOD = 0.45, SHIFT = PERIOD / 4;
	private static EaseElasticInOut instance;

	public static EaseElasticInOut getInstance() {
		if (instance == null) {
			instance = new EaseElasticInOut();
		}
		return instance;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		double t = 2.0 * pSecondsElapsed / pDuration - 1;
		if (t <= -1 || t >= 1) {
			return t <= -1 ? 0 : 1;
		}
		double wave = Math.sin((t - SHIFT) * 2 * Math.PI / PERIOD);
		return (float) (t < 0 ? -0.5 * Math.pow(2, 10 * t) * wave : 0.5 * Math.pow(2, -10 * t) * wave + 1);
	}
}
