/*
 * Stand-in for AndEngine's FontFactory.
 */
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;

public class FontFactory {

	public static Font create(final FontManager pFontManager, final TextureManager pTextureManager, final int pTextureWidth,
			final int pTextureHeight, final Typeface pTypeface, final float pSize, final int pColor) {
		// Texture size and managers are ignored here; AndEngine's FontFactory makes a font texture
		// of that size.
		return new Font(pTypeface, pSize, pColor);
	}
}
