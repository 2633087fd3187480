/*
 * Stand-in for AndEngine's EaseQuadInOut.
 */
package org.andengine.util.modifier.ease;

public class EaseQuadInOut implements IEaseFunction {

	private static final EaseQuadInOut INSTANCE = new EaseQuadInOut();

	public static EaseQuadInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		return p < 0.5f ? 2 * p * p : -2 * p * p + 4 * p - 1;
	}
}
