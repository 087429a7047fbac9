// Stand-in for AndEngine (GLES2), which no registry serves: loads music of the assets, under the base path.
package org.andengine.audio.music;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class MusicFactory {
	private static String assetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		assetBasePath = pAssetBasePath;
	}

	/** A missing file is an IOException. */
	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pName) throws IOException {
		try (AssetFileDescriptor descriptor = pContext.getAssets().openFd(assetBasePath + pName)) {
			MediaPlayer mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			mediaPlayer.prepare();
			return new Music(pMusicManager, mediaPlayer);
		}
	}
}
