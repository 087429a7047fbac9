// Stand-in for AndEngine (GLES2), which no registry serves: something the engine updates once a frame.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
