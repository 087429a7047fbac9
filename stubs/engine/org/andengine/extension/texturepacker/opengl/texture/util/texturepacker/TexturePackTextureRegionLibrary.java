// Stand-in for the TexturePacker extension of AndEngine (GLES2), which no registry serves: a sheet's regions by id.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.util.SparseArray;

public class TexturePackTextureRegionLibrary {
	private final SparseArray<TexturePackerTextureRegion> regions = new SparseArray<>();

	public void put(TexturePackerTextureRegion pRegion) {
		regions.put(pRegion.getID(), pRegion);
	}

	/** Null for an id the sheet does not have. */
	public TexturePackerTextureRegion get(int pID) {
		return regions.get(pID);
	}
}
