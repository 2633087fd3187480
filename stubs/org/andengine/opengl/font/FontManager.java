/*
 * Stand-in for AndEngine's FontManager.
 */
package org.andengine.opengl.font;

public class FontManager {
}
