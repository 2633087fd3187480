/*
 * Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after the other.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class SequenceEntityModifier extends EntityModifier {

	private final EntityModifier[] mModifiers;
	private int mCurrent;

	public SequenceEntityModifier(final EntityModifier... pModifiers) {
		super(0, null);
		mModifiers = pModifiers;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		if (isFinished()) {
			return;
		}
		mModifiers[mCurrent].onUpdate(pSecondsElapsed, pEntity);
		// Time past a modifier's end is not handed to the next one here, unlike AndEngine.
		if (mModifiers[mCurrent].isFinished() && ++mCurrent == mModifiers.length) {
			setFinished(true);
		}
	}

	@Override
	public void reset() {
		super.reset();
		mCurrent = 0;
		for (EntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentage) {
	}
}
