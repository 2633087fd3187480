/*
 * Lifecycle steps each scene implements, from loading resources through unloading them.
 */
package de.ixnevio.dots;

public interface ISceneTransition
{	
	public void loadSceneResources();
	public void populateScene();
	public void introScene();
	public void outroScene();
	public void clearScene();
	public void unloadSceneResources();
}
