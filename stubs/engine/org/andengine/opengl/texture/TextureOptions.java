// Stand-in for AndEngine (GLES2), which no registry serves: how a texture is sampled; kept, as nothing is drawn.
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions(false);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(true);
	private final boolean preMultiplyAlpha;

	private TextureOptions(boolean pPreMultiplyAlpha) {
		preMultiplyAlpha = pPreMultiplyAlpha;
	}
}
