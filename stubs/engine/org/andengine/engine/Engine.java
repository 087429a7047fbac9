// Stand-in for AndEngine (GLES2), which no registry serves: runs the game's frames and turns the view's touches into scene
// touches. Nothing is drawn. Each frame runs what runOnUpdateThread queued, then updates the camera's
// HUD and the scene with the seconds elapsed.
package org.andengine.engine;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private final Camera camera;
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	private final SoundManager soundManager = new SoundManager();
	private final MusicManager musicManager = new MusicManager();
	private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
	private final List<Runnable> updateThreadQueue = new ArrayList<>();
	private Scene scene;

	public Engine(EngineOptions pEngineOptions) {
		camera = pEngineOptions.getCamera();
	}

	public TextureManager getTextureManager() { return textureManager; }

	public FontManager getFontManager() { return fontManager; }

	public SoundManager getSoundManager() { return soundManager; }

	public MusicManager getMusicManager() { return musicManager; }

	public VertexBufferObjectManager getVertexBufferObjectManager() { return vertexBufferObjectManager; }

	public Scene getScene() { return scene; }

	public void setScene(Scene pScene) { scene = pScene; }

	/**
	 * Plain list with no locking, unlike AndEngine's update-thread queue, which is synchronized;
	 * here only the thread that calls onUpdate should queue.
	 */
	public void runOnUpdateThread(Runnable pRunnable) {
		updateThreadQueue.add(pRunnable);
	}

	/**
	 * Takes seconds here; AndEngine's Engine.onUpdate takes the nanoseconds elapsed and converts
	 * them.
	 */
	public void onUpdate(float pSecondsElapsed) {
		List<Runnable> queued = new ArrayList<>(updateThreadQueue);
		updateThreadQueue.clear();
		for (Runnable runnable : queued) {
			runnable.run();
		}
		if (camera.getHUD() != null) {
			camera.getHUD().onUpdate(pSecondsElapsed);
		}
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
	}

	/** Offers the touch to the HUD, then to the scene. */
	public boolean onTouchEvent(MotionEvent pEvent, int pViewWidth, int pViewHeight) {
		int index = pEvent.getActionIndex();
		float[] point = camera.convertViewToSceneCoordinates(pEvent.getX(index), pEvent.getY(index), pViewWidth, pViewHeight);
		TouchEvent touch = new TouchEvent(pEvent.getActionMasked(), point[0], point[1], pEvent.getPointerId(index));
		if (camera.getHUD() != null && camera.getHUD().onSceneTouchEvent(touch)) {
			return true;
		}
		return scene != null && scene.onSceneTouchEvent(touch);
	}
}
