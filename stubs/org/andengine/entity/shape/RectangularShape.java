/*
 * Stand-in for AndEngine's RectangularShape: an entity with a size that can be a touch area. A
 * point hits it when, taken through its parents' positions and turned back by its rotation about
 * the rotation centre, it lies within the size.
 */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public class RectangularShape extends Entity implements ITouchArea {

	protected float mWidth;
	protected float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(final float pWidth) {
		mWidth = pWidth;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		// Scale and parents' rotation are left out here; AndEngine tests through the shape's full
		// scene transform.
		final double radians = Math.toRadians(getRotation());
		final float dx = pX - getSceneX() - mRotationCenterX;
		final float dy = pY - getSceneY() - mRotationCenterY;
		final double localX = dx * Math.cos(radians) + dy * Math.sin(radians) + mRotationCenterX;
		final double localY = -dx * Math.sin(radians) + dy * Math.cos(radians) + mRotationCenterY;
		return localX >= 0 && localX <= mWidth && localY >= 0 && localY <= mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
