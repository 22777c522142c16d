package org.andengine.entity;

/**
 * Stand-in for AndEngine's IEntity: what the modifiers change on an entity.
 */
public interface IEntity {

	float getX();

	float getY();

	void setX(float pX);

	void setY(float pY);

	void setPosition(float pX, float pY);

	float getRotation();

	void setRotation(float pRotation);

	void setScale(float pScale);

	void setAlpha(float pAlpha);
}
