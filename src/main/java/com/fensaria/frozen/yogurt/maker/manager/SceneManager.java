package com.fensaria.frozen.yogurt.maker.manager;

import com.fensaria.frozen.yogurt.maker.Game;

import org.andengine.entity.scene.Scene;

/**
 * Shows the game's scenes on the engine and remembers the current one.
 */
public class SceneManager {

	private static final SceneManager instance = new SceneManager();
	private Scene currentScene;

	public static SceneManager getInstance() {
		return instance;
	}

	public Scene getCurrentScene() {
		return currentScene;
	}

	// Every scene is rebuilt by its createScene before it is shown, and reset() keeps children and
	// touch areas, so the scene that is left is emptied.
	public void setScene(Scene scene) {
		if (currentScene != null && currentScene != scene) {
			clearCurrentScene(currentScene);
		}
		currentScene = scene;
		Game.getGameInstance().getEngine().setScene(scene);
	}

	// children detached, touch areas cleared
	public void clearCurrentScene(Scene scene) {
		scene.detachChildren();
		scene.clearTouchAreas();
	}
}
