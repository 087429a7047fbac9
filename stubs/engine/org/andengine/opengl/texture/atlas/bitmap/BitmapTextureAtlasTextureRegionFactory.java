// Stand-in for AndEngine (GLES2), which no registry serves: cuts regions for images of the assets that
// are placed in an atlas; an image that is missing or does not fit the atlas fails.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	/** The width and height of an image of the assets, read from its header. */
	public static int[] readImageSize(AssetManager pAssets, String pAssetPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssets.open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("No image " + pAssetPath, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Not an image: " + pAssetPath);
		}
		return new int[] { options.outWidth, options.outHeight };
	}

	private static int[] place(ITexture pAtlas, Context pContext, String pName, int pX, int pY) {
		// The name is used as the whole asset path and the image is only measured, not drawn into
		// the atlas; AndEngine's factory prepends the base path set by setAssetBasePath and loads
		// the pixels.
		int[] size = readImageSize(pContext.getAssets(), pName);
		if (pX < 0 || pY < 0 || pX + size[0] > pAtlas.getWidth() || pY + size[1] > pAtlas.getHeight()) {
			throw new IllegalArgumentException(pName + " (" + size[0] + " x " + size[1] + ") does not fit the "
					+ pAtlas.getWidth() + " x " + pAtlas.getHeight() + " atlas at " + pX + ", " + pY);
		}
		return size;
	}

	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pName, int pX, int pY) {
		int[] size = place(pAtlas, pContext, pName, pX, pY);
		return new TextureRegion(pAtlas, pX, pY, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pName,
			int pX, int pY, int pColumns, int pRows) {
		int[] size = place(pAtlas, pContext, pName, pX, pY);
		int tileWidth = size[0] / pColumns, tileHeight = size[1] / pRows;
		ITextureRegion[] tiles = new ITextureRegion[pColumns * pRows];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = new TextureRegion(pAtlas, pX + i % pColumns * tileWidth, pY + i / pColumns * tileHeight, tileWidth, tileHeight);
		}
		return new TiledTextureRegion(pAtlas, tiles);
	}
}
