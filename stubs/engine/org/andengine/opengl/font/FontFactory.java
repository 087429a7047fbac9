// Stand-in for AndEngine (GLES2), which no registry serves: makes fonts from font files of the assets.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class FontFactory {
	public static Font createFromAsset(FontManager pFontManager, TextureManager pTextureManager, int pAtlasWidth,
			int pAtlasHeight, TextureOptions pOptions, AssetManager pAssetManager, String pName, float pSize,
			boolean pAntiAlias, int pColor) {
		return new Font(pFontManager, Typeface.createFromAsset(pAssetManager, pName), pSize, pColor);
	}
}
