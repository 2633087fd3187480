/*
 * A blank Scene for the ISceneTransition lifecycle: it stores the engine it is given, and each of
 * its six hooks, from resource loading to intro and outro, does nothing.
 */
package de.ixnevio.dots;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

public class DummyScene extends Scene implements ISceneTransition{
	
	private DotsActivity activity = DotsActivity.getSharedInstance();

	
	Engine engine;
	
	public DummyScene(Engine pEngine){
		engine = pEngine;
	}
	
	
	@Override
	public void loadSceneResources() {
		
	}



	@Override
	public void unloadSceneResources() {
		
	}

	@Override
	public void populateScene() {
		
	}

	@Override
	public void clearScene() {

	}

	@Override
	public void introScene() {

	}

	@Override
	public void outroScene() {

	}


}
