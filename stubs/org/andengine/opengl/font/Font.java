/*
 * Stand-in for AndEngine's Font: a typeface at a size and a colour.
 */
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {

	private final float mSize;
	private final int mColor;

	public Font(final Typeface pTypeface, final float pSize, final int pColor) {
		mSize = pSize;
		mColor = pColor;
	}

	public float getSize() {
		return mSize;
	}

	public int getColor() {
		return mColor;
	}

	public void load() {
	}
}
