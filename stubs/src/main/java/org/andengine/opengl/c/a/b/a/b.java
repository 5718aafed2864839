// Stand-in for AndEngine's ITextureAtlasBuilder.
package org.andengine.opengl.c.a.b.a;

public interface b {
    /** TextureAtlasBuilderException */
    class a_2 extends Exception {
        public a_2(String message) {
            super(message);
        }
    }
}
