// Stand-in for AndEngine (GLES2), which no registry serves: the scene laid over the camera's view.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
