// Stand-in for AndEngine (GLES2), which no registry serves: how the camera's picture is laid on the view.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
