package com.fensaria.frozen.yogurt.maker.interfaces;

import com.fensaria.frozen.yogurt.maker.spritetouch.GameAnimatedSprite;
import com.fensaria.frozen.yogurt.maker.spritetouch.GameSprite;

import org.andengine.input.touch.TouchEvent;

/**
 * Implemented by every scene. A touched sprite reports here under the name it was given: a tap as
 * identifyClickButton, each move of a drag as moveParticularSprite, the release as
 * stopDesireFunction.
 */
public interface SpriteClickHandler {

	void identifyClickButton(TouchEvent pSceneTouchEvent, String currentObject);

	void moveParticularSprite(TouchEvent pSceneTouchEvent, GameSprite sprite, String currentObject);

	void moveParticularSprite(TouchEvent pSceneTouchEvent, GameAnimatedSprite sprite, String currentObject);

	void stopDesireFunction(String currentObject);
}
