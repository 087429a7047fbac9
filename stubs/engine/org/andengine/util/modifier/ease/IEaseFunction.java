// Stand-in for AndEngine (GLES2), which no registry serves: turns elapsed time into the share of the way gone.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
