package org.andengine.opengl.texture.atlas.bitmap.source;

/**
 * Stand-in for AndEngine's IBitmapTextureAtlasSource, which the game only names as a type argument.
 */
public interface IBitmapTextureAtlasSource {
}
