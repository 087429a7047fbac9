// Stand-in for AndEngine (GLES2), which no registry serves: a rectangle of a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
	private final ITexture texture;
	private final float x, y, width, height;

	public TextureRegion(ITexture pTexture, float pX, float pY, float pWidth, float pHeight) {
		texture = pTexture;
		x = pX;
		y = pY;
		width = pWidth;
		height = pHeight;
	}

	@Override
	public float getWidth() { return width; }

	@Override
	public float getHeight() { return height; }
}
