package org.andengine.opengl.texture.region;

/**
 * Stand-in for AndEngine's ITextureRegion: a rectangle of a texture.
 */
public interface ITextureRegion {

	float getWidth();

	float getHeight();
}
