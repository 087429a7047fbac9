// Stand-in for AndEngine (GLES2), which no registry serves: a short sound loaded in the sound pool.
package org.andengine.audio.sound;

public class Sound {
	private final SoundManager soundManager;
	private final int soundID;
	private float volume = 1;

	public Sound(SoundManager pSoundManager, int pSoundID) {
		soundManager = pSoundManager;
		soundID = pSoundID;
	}

	public void setVolume(float pVolume) { volume = pVolume; }

	public void play() {
		soundManager.getSoundPool().play(soundID, volume, volume, 1, 0, 1);
	}
}
