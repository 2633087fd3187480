/*
 * Stand-in for AndEngine's Font: only its size counts here, as no text is drawn.
 */
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {

	private final float mSize;

	public Font(final Typeface pTypeface, final float pSize, final int pColor) {
		mSize = pSize;
	}

	public float getSize() {
		return mSize;
	}

	/**
	 * Does nothing here; AndEngine's Font loads its glyph texture.
	 */
	public void load() {
	}
}
