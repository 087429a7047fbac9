// Stand-in for AndEngine (GLES2), which no registry serves: a piece of music in its own media player.
package org.andengine.audio.music;

import android.media.MediaPlayer;

public class Music {
	private final MediaPlayer mediaPlayer;

	public Music(MusicManager pMusicManager, MediaPlayer pMediaPlayer) {
		mediaPlayer = pMediaPlayer;
		pMusicManager.add(this);
	}
}
