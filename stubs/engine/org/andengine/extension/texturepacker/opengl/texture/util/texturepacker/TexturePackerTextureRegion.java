// Stand-in for the TexturePacker extension of AndEngine (GLES2), which no registry serves: a region of a sheet, with its id.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class TexturePackerTextureRegion extends TextureRegion {
	private final int id;

	public TexturePackerTextureRegion(ITexture pTexture, int pID, float pX, float pY, float pWidth, float pHeight) {
		super(pTexture, pX, pY, pWidth, pHeight);
		id = pID;
	}

	public int getID() { return id; }
}
