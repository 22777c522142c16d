package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's Sprite: a rectangle of the given size that scales and rotates about its
 * centre. Nothing is drawn, and visibility plays no part in hit tests or collisions.
 */
public class Sprite extends Entity implements ITouchArea {

	private final float mWidth, mHeight;

	public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		mScaleCenterX = pWidth / 2;
		mScaleCenterY = pHeight / 2;
		setRotationCenter(pWidth / 2, pHeight / 2);
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	/**
	 * The four corners in scene coordinates, in order around the rectangle: x0, y0, ... x3, y3.
	 */
	private float[] getSceneCorners() {
		float[] corners = { 0, 0, mWidth, 0, mWidth, mHeight, 0, mHeight };
		for (int i = 0; i < corners.length; i += 2) {
			float[] point = { corners[i], corners[i + 1] };
			convertLocalToSceneCoordinates(point);
			corners[i] = point[0];
			corners[i + 1] = point[1];
		}
		return corners;
	}

	/**
	 * True where the point lies inside the corners or on their edges. A sprite scaled to 0, or
	 * below a parent scaled to 0, has no area and contains nothing.
	 */
	@Override
	public boolean contains(float pX, float pY) {
		float[] corners = getSceneCorners();
		boolean left = false, right = false;
		for (int i = 0; i < 8; i += 2) {
			float x1 = corners[i], y1 = corners[i + 1];
			float x2 = corners[(i + 2) % 8], y2 = corners[(i + 3) % 8];
			float cross = (x2 - x1) * (pY - y1) - (y2 - y1) * (pX - x1);
			left |= cross > 0;
			right |= cross < 0;
		}
		return left != right;
	}

	/**
	 * True where the scene bounds of the two sprites overlap or touch. A sprite scaled to 0 counts
	 * as the point at its centre.
	 */
	public boolean collidesWith(Sprite pOther) {
		float[] bounds = getSceneBounds(), other = pOther.getSceneBounds();
		return bounds[0] <= other[2] && other[0] <= bounds[2] && bounds[1] <= other[3] && other[1] <= bounds[3];
	}

	private float[] getSceneBounds() {
		float[] corners = getSceneCorners();
		float[] bounds = { corners[0], corners[1], corners[0], corners[1] };
		for (int i = 2; i < 8; i += 2) {
			bounds[0] = Math.min(bounds[0], corners[i]);
			bounds[1] = Math.min(bounds[1], corners[i + 1]);
			bounds[2] = Math.max(bounds[2], corners[i]);
			bounds[3] = Math.max(bounds[3], corners[i + 1]);
		}
		return bounds;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
