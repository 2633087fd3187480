/*
 * Stand-in for AndEngine's TextureManager; nothing reaches a GPU here.
 */
package org.andengine.opengl.texture;

public class TextureManager {
}
