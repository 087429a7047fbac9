// Stand-in for AndEngine (GLES2), which no registry serves: loads sounds of the assets, under the base path.
package org.andengine.audio.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public class SoundFactory {
	private static String assetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		assetBasePath = pAssetBasePath;
	}

	/** A missing file is an IOException. */
	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pName) throws IOException {
		try (AssetFileDescriptor descriptor = pContext.getAssets().openFd(assetBasePath + pName)) {
			return new Sound(pSoundManager, pSoundManager.getSoundPool().load(descriptor, 1));
		}
	}
}
