/*
 * Singleton that switches the engine's active scene, remembers it, and tears down a scene and the
 * shared HUD. The engine is read from ResourcesManager once, in the constructor.
 */
package com.velvatec.kidney.surgeon.manager;

import com.velvatec.kidney.surgeon.Game;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

public class SceneManager {

	private static SceneManager INSTANCE;
	private Engine engine;
	private Game activity;
	private Scene currentScene;

	public SceneManager() {
		this.engine = ResourcesManager.getInstance().getGameEngine();
	}

	/**
	 * Keeps currentScene in step with the engine.
	 */
	public void setScene(Scene scene) {
		engine.setScene(scene);
		currentScene = scene;
	}

	public static SceneManager getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new SceneManager();
		}
		return INSTANCE;
	}

	public Scene getCurrentScene() {
		return currentScene;
	}

	/**
	 * Detaching is queued on the update thread and happens later, while the clears below run at
	 * once; the HUD keeps its children and loses only its handlers, modifiers, touch areas and
	 * child scene.
	 */
	public void clearCurrentScene(Scene scene) {
		activity = Game.getGameInstance();
		detachAllChildren(scene);
		scene.unregisterUpdateHandler(scene);
		scene.setIgnoreUpdate(true);
		scene.clearTouchAreas();
		scene.clearEntityModifiers();
		scene.clearUpdateHandlers();

		activity.getHud().clearUpdateHandlers();
		activity.getHud().clearEntityModifiers();
		activity.getHud().clearTouchAreas();
		activity.getHud().clearChildScene();
	}

	private void detachAllChildren(final Scene scene) {
		activity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				scene.clearChildScene();
				scene.detachSelf();
				scene.detachChildren();
			}
		});
	}
}
