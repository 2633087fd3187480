/*
 * Stand-in for AndEngine's RatioResolutionPolicy; nothing is scaled here, touches come in camera
 * coordinates.
 */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
