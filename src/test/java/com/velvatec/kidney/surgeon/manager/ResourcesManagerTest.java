/*
 * Checks each ResourcesManager loader on real game assets after GamePlay has started the game. The
 * two ids helpers turn the returned regions into their sheet frame IDs, so each test can compare
 * which frames a loader picked and in what order. Sheet loaders, plain image loaders and sound and
 * music loaders are covered, including what a missing file leaves.
 */
package com.velvatec.kidney.surgeon.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.velvatec.kidney.surgeon.GamePlay;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class ResourcesManagerTest extends GamePlay {
	private static final String SHEETS = "gfx/stomach_treatment_screen/";
	private final ResourcesManager resources = ResourcesManager.getInstance();

	/**
	 * Reads each tile's sheet frame ID in tile order; every tile must be a
	 * TexturePackerTextureRegion or the cast throws.
	 */
	private static int[] ids(TiledTextureRegion region) {
		int[] ids = new int[region.getTileCount()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = ((TexturePackerTextureRegion) region.getTextureRegion(i)).getID();
		}
		return ids;
	}

	private static int[] ids(TextureRegion[] regions) {
		int[] ids = new int[regions.length];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = ((TexturePackerTextureRegion) regions[i]).getID();
		}
		return ids;
	}

	@Test
	public void sheetLoadersGiveTheFramesTheirCommentsPromise() {
		// The list is out of order and repeats 59. With count 0, getAnimatedRegion keeps the list
		// exactly, repeats included.
		int[] listed = { 59, 3, 59, 0 };
		assertArrayEquals(listed, ids(resources.getAnimatedRegion(SHEETS, "stomach_treatment_screen.xml", listed, 0)));
		// With count 3 the list is ignored and frames 0, 1 and 2 come back.
		assertArrayEquals(new int[] { 0, 1, 2 }, ids(resources.getAnimatedRegion(SHEETS, "stomach_treatment_screen.xml", listed, 3)));
		// loadResource returns one region per listed ID, in the same order.
		assertArrayEquals(listed, ids(resources.loadResource(SHEETS, "stomach_treatment_screen.xml", listed)));
		// loadEntireResource takes the first n frames of the sheet, here 0 to 3.
		assertArrayEquals(new int[] { 0, 1, 2, 3 }, ids(resources.loadEntireResource(SHEETS, "chacha.xml", 4)));
	}

	@Test
	public void imageLoadersGiveTheImageAndItsTiles() {
		// The plain region keeps the size it was given, 32 × 28.
		TextureRegion image = resources.getSimpleRegion(32, 28, "gfx/splash_screen/trans_img.png");
		assertEquals(32, image.getWidth(), 0);
		assertEquals(28, image.getHeight(), 0);
		// 4 columns × 2 rows give 8 tiles, each 32 / 4 = 8 wide and 28 / 2 = 14 high; tile 7 is
		// the last one.
		TiledTextureRegion tiles = resources.getTiledRegion(32, 28, "gfx/splash_screen/trans_img.png", 4, 2);
		assertEquals(8, tiles.getTileCount());
		assertEquals(8, tiles.getTextureRegion(7).getWidth(), 0);
		assertEquals(14, tiles.getTextureRegion(7).getHeight(), 0);
	}

	@Test
	public void aMissingSoundLeavesItsEntryAndThoseAfterItNull() {
		// Loading stops at the first missing file: the third entry stays null even though
		// click.wav exists.
		Sound[] sounds = resources.loadSoundResource(new String[] { "click.wav", "missing.wav", "click.wav" });
		assertNotNull(sounds[0]);
		assertNull(sounds[1]);
		assertNull(sounds[2]);
		// Robolectric's media player plays only what it is told of.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// Music loading stops at the same point.
		Music[] music = resources.loadMusicResource(new String[] { "click.wav", "missing.ogg", "click.wav" });
		assertNotNull(music[0]);
		assertNull(music[1]);
		assertNull(music[2]);
	}
}
