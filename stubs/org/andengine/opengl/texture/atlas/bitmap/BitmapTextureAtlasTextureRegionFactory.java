/*
 * Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: a region takes its size from
 * the PNG asset's header; a missing asset, or one that does not fit its atlas, throws.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
			final String pAssetPath, final int pTextureX, final int pTextureY) {
		final int width;
		final int height;
		try {
			final InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath);
			try {
				final DataInputStream data = new DataInputStream(in);
				// Only a PNG's size is read here; AndEngine decodes any image Android's
				// BitmapFactory can, JPEG included.
				data.skipBytes(16); // signature, IHDR length and type
				width = data.readInt();
				height = data.readInt();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + sAssetBasePath + pAssetPath, e);
		}
		if (pTextureX + width > pBitmapTextureAtlas.getWidth() || pTextureY + height > pBitmapTextureAtlas.getHeight()) {
			throw new IllegalArgumentException(pAssetPath + " does not fit its texture atlas");
		}
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, width, height);
	}
}
