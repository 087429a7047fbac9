// Stand-in for AndEngine (GLES2), which no registry serves: how the game wants its screen.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
	private final boolean fullscreen;
	private final ScreenOrientation screenOrientation;
	private final IResolutionPolicy resolutionPolicy;
	private final Camera camera;

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, IResolutionPolicy pResolutionPolicy,
			Camera pCamera) {
		fullscreen = pFullscreen;
		screenOrientation = pScreenOrientation;
		resolutionPolicy = pResolutionPolicy;
		camera = pCamera;
	}

	public boolean isFullscreen() { return fullscreen; }

	public ScreenOrientation getScreenOrientation() { return screenOrientation; }

	public Camera getCamera() { return camera; }

	/**
	 * Only the two fixed orientations; AndEngine also has LANDSCAPE_SENSOR and PORTRAIT_SENSOR.
	 */
	public enum ScreenOrientation {
		LANDSCAPE_FIXED, PORTRAIT_FIXED
	}
}
