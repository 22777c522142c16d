package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after the other; time
 * that one leaves over goes to the next.
 */
public class SequenceEntityModifier implements IEntityModifier {

	private final IEntityModifier[] mEntityModifiers;
	private int mCurrent;

	public SequenceEntityModifier(IEntityModifier... pEntityModifiers) {
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		float secondsUsed = 0;
		while (mCurrent < mEntityModifiers.length && secondsUsed < pSecondsElapsed) {
			secondsUsed += mEntityModifiers[mCurrent].onUpdate(pSecondsElapsed - secondsUsed, pItem);
			if (mEntityModifiers[mCurrent].isFinished()) {
				mCurrent++;
			}
		}
		return secondsUsed;
	}

	@Override
	public boolean isFinished() {
		return mCurrent == mEntityModifiers.length;
	}

	@Override
	public void reset() {
		mCurrent = 0;
		for (IEntityModifier entityModifier : mEntityModifiers) {
			entityModifier.reset();
		}
	}
}
