// Stand-in for AndEngine's VertexBufferObjectManager: the stand-in draws nothing, so it holds no buffers.
package org.andengine.opengl.d;

public class e {
}
