// Stand-in for AndEngine (GLES2), which no registry serves: repeats a modifier a count of times (or forever, with -1), resetting
// it before each loop, and tells its listener of each loop's start and finish.
package org.andengine.util.modifier;

public class LoopModifier<T> implements IModifier<T> {
	public static final int LOOP_CONTINUOUS = -1;
	private final IModifier<T> modifier;
	private final int loopCount;
	private final ILoopModifierListener<T> loopListener;
	private int loop;
	private boolean loopStarted, finished;

	public LoopModifier(IModifier<T> pModifier, int pLoopCount, ILoopModifierListener<T> pLoopListener) {
		modifier = pModifier;
		loopCount = pLoopCount;
		loopListener = pLoopListener;
		finished = pLoopCount == 0;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, T pItem) {
		float left = pSecondsElapsed;
		while (!finished) {
			if (!loopStarted) {
				loopStarted = true;
				if (loopListener != null) {
					loopListener.onLoopStarted(this, loop, loopCount);
				}
			}
			left -= modifier.onUpdate(left, pItem);
			if (!modifier.isFinished()) {
				break;
			}
			if (loopListener != null) {
				loopListener.onLoopFinished(this, loop, loopCount);
			}
			loop++;
			loopStarted = false;
			if (loopCount != LOOP_CONTINUOUS && loop >= loopCount) {
				finished = true;
			} else {
				modifier.reset();
				if (left <= 0) {
					break;
				}
			}
		}
		return pSecondsElapsed - left;
	}

	@Override
	public boolean isFinished() { return finished; }

	@Override
	public void reset() {
		loop = 0;
		loopStarted = false;
		finished = loopCount == 0;
		modifier.reset();
	}

	public interface ILoopModifierListener<T> {
		void onLoopStarted(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);

		void onLoopFinished(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);
	}
}
