// Stand-in for AndEngine (GLES2), which no registry serves: a texture's regions used as the frames (tiles) of one sprite.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITextureRegion {
	private final ITexture texture;
	private final ITextureRegion[] tiles;

	public TiledTextureRegion(ITexture pTexture, ITextureRegion... pTiles) {
		texture = pTexture;
		tiles = pTiles;
	}

	public int getTileCount() { return tiles.length; }

	public ITextureRegion getTextureRegion(int pTileIndex) { return tiles[pTileIndex]; }

	@Override
	public float getWidth() { return tiles[0].getWidth(); }

	@Override
	public float getHeight() { return tiles[0].getHeight(); }
}
