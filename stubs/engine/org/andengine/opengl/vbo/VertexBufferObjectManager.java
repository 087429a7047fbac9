// Stand-in for AndEngine (GLES2), which no registry serves: sprites are made with it; with no GL there are no buffers to keep.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
