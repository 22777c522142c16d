package org.andengine.util.modifier;

/**
 * Stand-in for AndEngine's IModifier: changes its item over seconds of game time.
 */
public interface IModifier<T> {

	/**
	 * Returns the seconds it used, which is less than given once it finishes.
	 */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();

	interface IModifierListener<T> {

		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
