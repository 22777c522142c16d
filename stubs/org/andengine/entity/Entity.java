package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine's Entity: a node of the scene tree with position, scale, rotation,
 * visibility, alpha, children, modifiers and update handlers. Nothing is drawn. A point of the
 * entity is scaled about the scale centre, rotated (degrees, clockwise on screen) about the
 * rotation centre and moved by (x, y); the parents do the same up to the scene.
 */
public class Entity implements IEntity {

	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private float mX, mY;
	private float mRotation, mRotationCenterX, mRotationCenterY;
	private float mScaleX = 1, mScaleY = 1;
	protected float mScaleCenterX, mScaleCenterY;
	private float mAlpha = 1;
	private boolean mVisible = true;

	public Entity() {
	}

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setX(float pX) {
		mX = pX;
	}

	public void setY(float pY) {
		mY = pY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public void setRotationCenter(float pRotationCenterX, float pRotationCenterY) {
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	public void setScale(float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public void setCullingEnabled(boolean pCullingEnabled) {
	}

	public boolean hasParent() {
		return mParent != null;
	}

	public void attachChild(Entity pEntity) {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		mChildren.add(pEntity);
		pEntity.mParent = this;
	}

	public void detachChildren() {
		for (Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public int getEntityModifierCount() {
		return mEntityModifiers.size();
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	/**
	 * Puts back visibility, scale, rotation and alpha and drops the modifiers; children and touch
	 * areas stay.
	 */
	public void reset() {
		mVisible = true;
		setScale(1);
		mRotation = 0;
		mAlpha = 1;
		mEntityModifiers.clear();
	}

	/**
	 * Modifiers, then update handlers, then children. Listeners and handlers change these lists
	 * while they are called, so copies are walked.
	 */
	public void onUpdate(float pSecondsElapsed) {
		for (IEntityModifier entityModifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			if (mEntityModifiers.contains(entityModifier)) {
				entityModifier.onUpdate(pSecondsElapsed, this);
				if (entityModifier.isFinished()) {
					mEntityModifiers.remove(entityModifier);
				}
			}
		}
		for (IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for (Entity child : new ArrayList<Entity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Turns a point of this entity, in place, into scene coordinates.
	 */
	protected void convertLocalToSceneCoordinates(float[] pPoint) {
		for (Entity entity = this; entity != null; entity = entity.mParent) {
			float x = entity.mScaleCenterX + (pPoint[0] - entity.mScaleCenterX) * entity.mScaleX;
			float y = entity.mScaleCenterY + (pPoint[1] - entity.mScaleCenterY) * entity.mScaleY;
			double angle = Math.toRadians(entity.mRotation);
			float dx = x - entity.mRotationCenterX;
			float dy = y - entity.mRotationCenterY;
			pPoint[0] = entity.mX + entity.mRotationCenterX + (float) (dx * Math.cos(angle) - dy * Math.sin(angle));
			pPoint[1] = entity.mY + entity.mRotationCenterY + (float) (dx * Math.sin(angle) + dy * Math.cos(angle));
		}
	}

	/**
	 * The inverse of convertLocalToSceneCoordinates.
	 */
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		float[] point = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		double angle = -Math.toRadians(mRotation);
		float dx = point[0] - mX - mRotationCenterX;
		float dy = point[1] - mY - mRotationCenterY;
		float x = mRotationCenterX + (float) (dx * Math.cos(angle) - dy * Math.sin(angle));
		float y = mRotationCenterY + (float) (dx * Math.sin(angle) + dy * Math.cos(angle));
		point[0] = mScaleCenterX + (x - mScaleCenterX) / mScaleX;
		point[1] = mScaleCenterY + (y - mScaleCenterY) / mScaleY;
		return point;
	}
}
