// Stand-in for AndEngine (GLES2), which no registry serves: keeps the textures that are loaded.
package org.andengine.opengl.texture;

import java.util.LinkedHashSet;
import java.util.Set;

public class TextureManager {
	private final Set<ITexture> loaded = new LinkedHashSet<>();

	/** False when the texture was loaded already. */
	public boolean loadTexture(ITexture pTexture) {
		return loaded.add(pTexture);
	}
}
