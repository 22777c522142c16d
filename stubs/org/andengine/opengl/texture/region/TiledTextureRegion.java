package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Stand-in for AndEngine's TiledTextureRegion: its tiles in order; as a region it is its first
 * tile.
 */
public class TiledTextureRegion implements ITiledTextureRegion {

	private final ITextureRegion[] mTextureRegions;

	public TiledTextureRegion(BitmapTextureAtlas pTexture, ITextureRegion... pTextureRegions) {
		mTextureRegions = pTextureRegions;
	}

	@Override
	public int getTileCount() {
		return mTextureRegions.length;
	}

	@Override
	public float getWidth(int pTileIndex) {
		return mTextureRegions[pTileIndex].getWidth();
	}

	@Override
	public float getHeight(int pTileIndex) {
		return mTextureRegions[pTileIndex].getHeight();
	}

	/**
	 * Always tile 0; AndEngine's region reports its current tile instead.
	 */
	@Override
	public float getWidth() {
		return getWidth(0);
	}

	@Override
	public float getHeight() {
		return getHeight(0);
	}
}
