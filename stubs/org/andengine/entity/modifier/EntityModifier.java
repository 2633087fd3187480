/*
 * Stand-in for AndEngine's entity modifiers: changes a property of an entity over its duration,
 * through an ease function. The subclasses set the value for the eased share of the time.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier {

	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mFinished;
	private boolean mAutoUnregisterWhenFinished = true;

	protected EntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mEaseFunction = pEaseFunction;
	}

	protected abstract void onSetValue(Entity pEntity, float pPercentage);

	/**
	 * Returns nothing here, whereas AndEngine's modifiers return the seconds they used, and no
	 * modifier listeners are told of start or finish.
	 */
	public void onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		if (mFinished) {
			return;
		}
		mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
		final float percentage = mEaseFunction == null ? mSecondsElapsed / mDuration
				: mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
		onSetValue(pEntity, percentage);
		mFinished = mSecondsElapsed >= mDuration;
	}

	public void reset() {
		mSecondsElapsed = 0;
		mFinished = false;
	}

	public boolean isFinished() {
		return mFinished;
	}

	protected void setFinished(final boolean pFinished) {
		mFinished = pFinished;
	}

	public boolean isAutoUnregisterWhenFinished() {
		return mAutoUnregisterWhenFinished;
	}

	public void setAutoUnregisterWhenFinished(final boolean pAutoUnregisterWhenFinished) {
		mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
	}

	protected static float between(final float pFrom, final float pTo, final float pPercentage) {
		return pFrom + (pTo - pFrom) * pPercentage;
	}
}
