package org.andengine.entity.sprite;

/**
 * Stand-in for AndEngine's UncoloredSprite, which the game only names as the particle type.
 */
public class UncoloredSprite {
}
