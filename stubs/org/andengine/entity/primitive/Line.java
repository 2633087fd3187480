/*
 * Stand-in for AndEngine's Line: a segment whose collidesWith is a real segment intersection
 * (touching counts).
 */
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Line extends Entity {

	private float mX2;
	private float mY2;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final float pLineWidth,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		// The line width is ignored here; AndEngine draws the line that wide.
		setPosition(pX1, pY1, pX2, pY2);
	}

	public void setPosition(final float pX1, final float pY1, final float pX2, final float pY2) {
		setPosition(pX1, pY1);
		mX2 = pX2;
		mY2 = pY2;
	}

	public boolean collidesWith(final Line pOther) {
		final float d1 = cross(pOther.mX, pOther.mY, pOther.mX2, pOther.mY2, mX, mY);
		final float d2 = cross(pOther.mX, pOther.mY, pOther.mX2, pOther.mY2, mX2, mY2);
		final float d3 = cross(mX, mY, mX2, mY2, pOther.mX, pOther.mY);
		final float d4 = cross(mX, mY, mX2, mY2, pOther.mX2, pOther.mY2);
		if (((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0))) {
			return true;
		}
		return (d1 == 0 && onSegment(pOther.mX, pOther.mY, pOther.mX2, pOther.mY2, mX, mY))
				|| (d2 == 0 && onSegment(pOther.mX, pOther.mY, pOther.mX2, pOther.mY2, mX2, mY2))
				|| (d3 == 0 && onSegment(mX, mY, mX2, mY2, pOther.mX, pOther.mY))
				|| (d4 == 0 && onSegment(mX, mY, mX2, mY2, pOther.mX2, pOther.mY2));
	}

	private static float cross(final float pAX, final float pAY, final float pBX, final float pBY, final float pPX, final float pPY) {
		return (pBX - pAX) * (pPY - pAY) - (pBY - pAY) * (pPX - pAX);
	}

	private static boolean onSegment(final float pAX, final float pAY, final float pBX, final float pBY, final float pPX, final float pPY) {
		return Math.min(pAX, pBX) <= pPX && pPX <= Math.max(pAX, pBX) && Math.min(pAY, pBY) <= pPY && pPY <= Math.max(pAY, pBY);
	}
}
