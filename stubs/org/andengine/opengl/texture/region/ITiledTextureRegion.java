package org.andengine.opengl.texture.region;

/**
 * Stand-in for AndEngine's ITiledTextureRegion: a row of tiles that an animated sprite shows one at
 * a time.
 */
public interface ITiledTextureRegion extends ITextureRegion {

	int getTileCount();

	float getWidth(int pTileIndex);

	float getHeight(int pTileIndex);
}
