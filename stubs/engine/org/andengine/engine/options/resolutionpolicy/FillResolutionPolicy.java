// Stand-in for AndEngine (GLES2), which no registry serves: the camera's picture fills the whole view, which is how this
// stand-in's engine maps touches.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
