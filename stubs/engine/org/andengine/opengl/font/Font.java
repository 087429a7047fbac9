// Stand-in for AndEngine (GLES2), which no registry serves: a typeface at a size and colour; glyphs are not drawn.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
	private final FontManager fontManager;
	private final Typeface typeface;
	private final float size;
	private final int color;

	public Font(FontManager pFontManager, Typeface pTypeface, float pSize, int pColor) {
		fontManager = pFontManager;
		typeface = pTypeface;
		size = pSize;
		color = pColor;
	}

	public void load() {
		fontManager.loadFont(this);
	}
}
