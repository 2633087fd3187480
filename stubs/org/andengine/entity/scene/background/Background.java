/*
 * Stand-in for AndEngine's Background: what a scene shows behind its children.
 */
package org.andengine.entity.scene.background;

/**
 * No colour is kept here; AndEngine's Background clears the screen to its colour.
 */
public class Background {
}
