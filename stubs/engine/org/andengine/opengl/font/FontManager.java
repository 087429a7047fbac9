// Stand-in for AndEngine (GLES2), which no registry serves: keeps the fonts that are loaded.
package org.andengine.opengl.font;

import java.util.ArrayList;
import java.util.List;

public class FontManager {
	private final List<Font> fonts = new ArrayList<>();

	public void loadFont(Font pFont) { fonts.add(pFont); }
}
