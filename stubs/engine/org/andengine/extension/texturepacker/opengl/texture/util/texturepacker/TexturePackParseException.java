// Stand-in for the TexturePacker extension of AndEngine (GLES2), which no registry serves: a sheet that cannot be read.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

public class TexturePackParseException extends Exception {
	public TexturePackParseException(String pMessage, Throwable pCause) {
		super(pMessage, pCause);
	}
}
