/*
 * Stand-in for AndEngine's SpriteBackground: a sprite shown behind the scene.
 */
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground extends Background {

	/**
	 * The sprite is ignored here; AndEngine's SpriteBackground draws it behind the scene.
	 */
	public SpriteBackground(final Sprite pSprite) {
	}
}
