/*
 * Stand-in for AndEngine's ColorModifier.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.color.Color;

public class ColorModifier extends EntityModifier {

	private final Color mFrom;
	private final Color mTo;

	public ColorModifier(final float pDuration, final Color pFromColor, final Color pToColor) {
		super(pDuration, null);
		mFrom = pFromColor;
		mTo = pToColor;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentage) {
		pEntity.setColor(between(mFrom.getRed(), mTo.getRed(), pPercentage),
				between(mFrom.getGreen(), mTo.getGreen(), pPercentage),
				between(mFrom.getBlue(), mTo.getBlue(), pPercentage));
	}
}
