// Stand-in for AndEngine (GLES2), which no registry serves: an image area that regions are cut from.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();
}
