package org.andengine.engine.handler;

/**
 * Stand-in for AndEngine's IUpdateHandler: called with the seconds of game time of each tick.
 */
public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);
}
