/*
 * Stand-in for AndEngine's TextureRegion: a part of a texture atlas.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion {

	private float mWidth;
	private final float mHeight;

	public TextureRegion(final BitmapTextureAtlas pTexture, final float pTextureX, final float pTextureY,
			final float pTextureWidth, final float pTextureHeight) {
		// The atlas and position are not kept here; AndEngine's TextureRegion keeps them to map
		// the texture.
		mWidth = pTextureWidth;
		mHeight = pTextureHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setTextureWidth(final float pTextureWidth) {
		mWidth = pTextureWidth;
	}
}
