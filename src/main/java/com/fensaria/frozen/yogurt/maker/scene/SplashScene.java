/*
 * Shows a full-screen splash sprite, then after 3 seconds clears this scene, builds the menu scene
 * and makes it current. createResource has to run before createScene, because it stores the Game
 * instance.
 */
package com.fensaria.frozen.yogurt.maker.scene;

import com.fensaria.frozen.yogurt.maker.Game;
import com.fensaria.frozen.yogurt.maker.manager.SceneManager;
import com.fensaria.frozen.yogurt.maker.spritetouch.GameSprite;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;

public class SplashScene extends Scene 
{
	private GameSprite splashBg;	
	private static SplashScene instance;
	private Game activity;

	public static SplashScene getSplashSceneInstance() {
		return instance;
	}

	public void createResource() {
		instance = SplashScene.this;
		activity = Game.getGameInstance();
	}

	public void createScene() {
		reset();
		setCullingEnabled(true);
		splashBg();
    	
    	moveToMenuScreen();
	}

	
	private void moveToMenuScreen() {
		registerUpdateHandler(new TimerHandler(3, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Unregistering the timer inside its own callback makes it fire only once. The
				// menu is built before it is set as the scene.
				unregisterUpdateHandler(pTimerHandler);
				getSceneManager().clearCurrentScene(SplashScene.this);
				activity.getMenuScene().createScene();
				getSceneManager().setScene(activity.getMenuScene());
			}
		}));
	}
	
	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}
	
	
	private void splashBg() {
		splashBg = activity.getSimpleSprite(0, 0, 100,
				100, activity.getSplashResourceRegion()[0]);
		attachChild(splashBg);
	}

}
