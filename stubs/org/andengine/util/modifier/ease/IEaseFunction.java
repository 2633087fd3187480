/*
 * Stand-in for AndEngine's IEaseFunction: the share of the change done after some of the time.
 */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {

	public float getPercentage(float pSecondsElapsed, float pDuration);
}
