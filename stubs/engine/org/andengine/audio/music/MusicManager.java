// Stand-in for AndEngine (GLES2), which no registry serves: keeps the music that is loaded.
package org.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {
	private final List<Music> music = new ArrayList<>();

	public void add(Music pMusic) { music.add(pMusic); }
}
