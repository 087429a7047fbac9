// Stand-in for the TexturePacker extension of AndEngine (GLES2), which no registry serves: a sheet's texture and its regions.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;

public class TexturePack {
	private final TextureManager textureManager;
	private final ITexture texture;
	private final TexturePackTextureRegionLibrary library;

	public TexturePack(TextureManager pTextureManager, ITexture pTexture, TexturePackTextureRegionLibrary pLibrary) {
		textureManager = pTextureManager;
		texture = pTexture;
		library = pLibrary;
	}

	public void loadTexture() {
		textureManager.loadTexture(texture);
	}

	public ITexture getTexture() { return texture; }

	public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() { return library; }
}
