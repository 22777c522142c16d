package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/**
 * Stand-in for AndEngine's HUD: a scene that stays over the current one and is asked first for
 * touches.
 */
public class HUD extends Scene {
}
