// Stand-in for AndEngine (GLES2), which no registry serves: an empty texture of a given size that images are placed in.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
	private final int width, height;

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pOptions) {
		width = pWidth;
		height = pHeight;
	}

	@Override
	public int getWidth() { return width; }

	@Override
	public int getHeight() { return height; }
}
