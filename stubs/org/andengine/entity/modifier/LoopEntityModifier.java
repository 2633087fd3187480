/*
 * Stand-in for AndEngine's LoopEntityModifier: repeats its modifier for ever.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class LoopEntityModifier extends EntityModifier {

	private final EntityModifier mModifier;

	public LoopEntityModifier(final EntityModifier pModifier) {
		super(0, null);
		mModifier = pModifier;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		// Time past the end of a pass is dropped here; AndEngine carries it into the next pass.
		mModifier.onUpdate(pSecondsElapsed, pEntity);
		if (mModifier.isFinished()) {
			mModifier.reset();
		}
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentage) {
	}
}
