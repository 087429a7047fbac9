/*
 * Lazily created singleton that holds the engine, activity, camera and vertex buffer manager, and
 * turns asset files into textures, regions, sounds, music and fonts. prepareManager must run
 * before any loader, because every loader reaches the activity or engine through these fields and
 * would otherwise dereference null. Texture-pack loaders all go through getTexturePack, which
 * loads a new texture on each call, so two calls for the same pack load two separate textures. The
 * single-image and tiled loaders each build their own atlas of the size they are given.
 */
package com.velvatec.kidney.surgeon.manager;

import com.velvatec.kidney.surgeon.Game;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class ResourcesManager {

	/**
	 * Created on the first getInstance call and kept for the process; prepareManager fills the
	 * fields below.
	 */
	private static ResourcesManager INSTANCE;
	private Engine engine;
	private Game activity;
	private Camera camera;
	private VertexBufferObjectManager vbom;

	/**
	 * Writes into the shared instance, so a second call replaces the engine, activity, camera and
	 * vbom for every later caller.
	 */
	public static void prepareManager(Engine engine, Game activity,
			Camera camera, VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().setCamera(camera);
		getInstance().setVbom(vbom);
	}

	/**
	 * SceneManager's constructor calls this, so prepareManager has to run first or that manager
	 * caches a null engine.
	 */
	public Engine getGameEngine() {
		return getInstance().engine;
	}

	public static ResourcesManager getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ResourcesManager();
		}
		return INSTANCE;
	}

	/**
	 * Builds an animated region from one texture pack in one of two modes chosen by allOrNot. With
	 * allOrNot 0, the frames are the pack entries whose indices are listed in count, in that
	 * order: count {2, 5} gives frames 2 then 5. With any other value, count is ignored and the
	 * first allOrNot entries are used: 6 gives entries 0 to 5.
	 */
	public TiledTextureRegion getAnimatedRegion(String absolutePath,
			String texturePakerXml, int[] count, int allOrNot) {
		TexturePack texturePackForAnimatedSprite = getTexturePack(
				absolutePath, texturePakerXml);
		TexturePackTextureRegionLibrary texturePackLibrary = texturePackForAnimatedSprite
				.getTexturePackTextureRegionLibrary();

		if (allOrNot == 0) {
			TexturePackerTextureRegion[] animatedTPTR = new TexturePackerTextureRegion[count.length];
			for (int j = 0; j < animatedTPTR.length; j++) {
				animatedTPTR[j] = texturePackLibrary.get(count[j]);
			}
			return new TiledTextureRegion(
					texturePackForAnimatedSprite.getTexture(), animatedTPTR);
		} else {
			// A negative allOrNot fails here with NegativeArraySizeException.
			TexturePackerTextureRegion[] animatedTPTR = new TexturePackerTextureRegion[allOrNot];
			for (int j = 0; j < animatedTPTR.length; j++) {
				animatedTPTR[j] = texturePackLibrary.get(j);
			}
			return new TiledTextureRegion(
					texturePackForAnimatedSprite.getTexture(), animatedTPTR);
		}

	}

	// ------------------------------------
	// Load texture pack
	// ------------------------------------

	private TexturePack getTexturePack(String absolutePath,
			String texturePakerXml) {
		// A load failure is thrown on with its cause, since every caller here dereferences the
		// result at once.
		TexturePack texturePack = null;
		try {
			texturePack = new TexturePackLoader(activity.getTextureManager(),
					absolutePath).loadFromAsset(activity.getAssets(),
					texturePakerXml);

			// Hands the pack's texture to the texture manager so that its regions can be drawn.
			texturePack.loadTexture();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return texturePack;
	}

	/**
	 * Returns the regions at the listed pack indices in list order; a repeated index yields the
	 * same region twice, and an empty list still loads the pack's texture.
	 */
	public TextureRegion[] loadResource(String path, String texturePack, int[] tpValue) {
		TexturePack texturePackForEveryTime = getTexturePack(path, texturePack);
		TexturePackTextureRegionLibrary texturePackLibrary = texturePackForEveryTime
				.getTexturePackTextureRegionLibrary();
		TextureRegion[] images = new TextureRegion[tpValue.length];
		for (int i = 0; i < images.length; i++) {
			images[i] = texturePackLibrary.get(tpValue[i]);
		}
		return images;
	}

	/**
	 * Returns pack entries 0 to numberOfImage-1, one region per image.
	 */
	public TextureRegion[] loadEntireResource(String absoultePath,
			String fileName, int numberOfImage) {
		TexturePack texturePackForEveryTime = getTexturePack(absoultePath,
				fileName);
		TexturePackTextureRegionLibrary texturePackLibrary = texturePackForEveryTime
				.getTexturePackTextureRegionLibrary();
		TextureRegion[] images = new TextureRegion[numberOfImage];
		for (int i = 0; i < images.length; i++) {
			images[i] = texturePackLibrary.get(i);
		}
		return images;

	}

	// --------------------------------
	// Load Music
	//--------------------------------

	public Music[] loadMusicResource(String[] mficName) {
		// The factory's base path is static, so this folder also applies to any later MusicFactory
		// call elsewhere.
		MusicFactory.setAssetBasePath("mfx/");
		Music[] music = new Music[mficName.length];
		// An IOException stops the loop: the error is printed and the array is returned with that
		// entry and every later one left null.
		try {
			for (int i = 0; i < music.length; i++) {
				music[i] = MusicFactory.createMusicFromAsset(
						activity.getMusicManager(), activity, mficName[i]);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return music;
	}

	// --------------------------------
	// Load Sound
	//--------------------------------
	
	public Sound[] loadSoundResource(String[] mficName) {
		// Same base path and failure behaviour as loadMusicResource, applied to the sound factory.
		SoundFactory.setAssetBasePath("mfx/");
		Sound[] sound = new Sound[mficName.length];
		try {
			for (int i = 0; i < sound.length; i++) {
				sound[i] = SoundFactory.createSoundFromAsset(
						activity.getSoundManager(), activity, mficName[i]);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sound;
	}

	// ----------------------------------
	// Load single Image
	// ----------------------------------

	public TextureRegion getSimpleRegion(int w, int h, String imageName) {
		// A new atlas exactly w by h is made for each image, and the image is placed at its
		// top-left corner, so w and h must be at least the image's pixel size.
		BitmapTextureAtlas commonAtlas = new BitmapTextureAtlas(
				this.engine.getTextureManager(), w, h,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.engine.getTextureManager().loadTexture(commonAtlas);
		return BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(commonAtlas, activity, imageName, 0, 0);
	}

	// ----------------------------------
	// Load tiled Image
	// ----------------------------------

	public TiledTextureRegion getTiledRegion(int w, int h, String imageName,
			int c, int r) {
		// Same per-image atlas as getSimpleRegion; the image is then cut into c columns by r rows
		// of equal tiles, so a 4 by 2 sheet gives eight frames.
		BitmapTextureAtlas commonTiledTextureAtlas = new BitmapTextureAtlas(
				this.engine.getTextureManager(), w, h,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.engine.getTextureManager().loadTexture(commonTiledTextureAtlas);
		return BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(commonTiledTextureAtlas, activity,
						imageName, 0, 0, c, r);
	}

	// ---------------------------------------
	// Custom Font Loading
	// ---------------------------------------

	public Font loadFont(String defaultFont, float size) {
		// Glyphs go into a 512 by 512 texture, antialiased and black; the size passed to the
		// factory is activity.getSize("w", size), not size itself.
		Font mFont = FontFactory.createFromAsset(activity.getEngine()
				.getFontManager(), activity.getEngine().getTextureManager(),
				512, 512, TextureOptions.BILINEAR, activity.getAssets(),
				defaultFont, activity.getSize("w", size), true,
				Color.BLACK_ARGB_PACKED_INT);
		// The font has to be loaded before it can render text.
		mFont.load();
		return mFont;
	}

	public Camera getCamera() {
		return camera;
	}

	public void setCamera(Camera camera) {
		this.camera = camera;
	}

	public VertexBufferObjectManager getVbom() {
		return vbom;
	}

	public void setVbom(VertexBufferObjectManager vbom) {
		this.vbom = vbom;
	}

}
