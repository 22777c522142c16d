package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's DelayModifier: lets its seconds pass and changes nothing.
 */
public class DelayModifier extends EntityModifier {

	public DelayModifier(float pDuration) {
		super(pDuration, null, null);
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercentage) {
	}
}
