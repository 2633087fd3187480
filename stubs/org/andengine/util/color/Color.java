/*
 * Stand-in for AndEngine's Color: red, green and blue from 0 to 1.
 */
package org.andengine.util.color;

/**
 * There is no alpha here; AndEngine's Color also keeps one, 1 when not given.
 */
public class Color {

	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public float getRed() {
		return mRed;
	}

	public float getGreen() {
		return mGreen;
	}

	public float getBlue() {
		return mBlue;
	}
}
