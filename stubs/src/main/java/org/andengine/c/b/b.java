// Stand-in for AndEngine's Rectangle.
package org.andengine.c.b;

public class b extends org.andengine.c.d.b {
    /**
     * The buffer manager is ignored; AndEngine builds the vertex buffer with it.
     */
    public b(float x, float y, float width, float height, org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, width, height);
    }
}
