// Stand-in for AndEngine (GLES2), which no registry serves: a modifier that goes from one value (or pair) to another over its
// duration through its ease, ends exactly on the end value, and tells its listener of its start and
// finish once each.
package org.andengine.util.modifier;

import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class BaseModifier<T> implements IModifier<T> {
	private final float duration, fromA, toA, fromB, toB;
	private final IModifierListener<T> listener;
	private final IEaseFunction ease;
	private float elapsed;
	private boolean started, finished;

	protected BaseModifier(float pDuration, float pFromA, float pToA, float pFromB, float pToB,
			IModifierListener<T> pListener, IEaseFunction pEase) {
		duration = pDuration;
		fromA = pFromA;
		toA = pToA;
		fromB = pFromB;
		toB = pToB;
		listener = pListener;
		ease = pEase == null ? EaseLinear.getInstance() : pEase;
	}

	/** Sets the item to the values reached. */
	protected abstract void onSetValues(T pItem, float pA, float pB);

	@Override
	public float onUpdate(float pSecondsElapsed, T pItem) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			if (listener != null) {
				listener.onModifierStarted(this, pItem);
			}
		}
		float remaining = duration - elapsed;
		if (pSecondsElapsed >= remaining) {
			elapsed = duration;
			finished = true;
			onSetValues(pItem, toA, toB);
			if (listener != null) {
				listener.onModifierFinished(this, pItem);
			}
			return remaining;
		}
		elapsed += pSecondsElapsed;
		float percent = ease.getPercentage(elapsed, duration);
		onSetValues(pItem, fromA + (toA - fromA) * percent, fromB + (toB - fromB) * percent);
		return pSecondsElapsed;
	}

	@Override
	public boolean isFinished() { return finished; }

	@Override
	public void reset() {
		elapsed = 0;
		started = finished = false;
	}
}
