// Stand-in for AndEngine's Font: made from a font asset; it measures text by its size and draws nothing.
package org.andengine.opengl.a;

public class a {
    private final float size;
    private boolean loaded;

    a(float size) {
        this.size = size;
    }

    /** load */
    public void c() {
        loaded = true;
    }

    public float getSize() {
        return size;
    }

    /** the width of the text, taking an average glyph as six tenths of the size */
    public float measure(CharSequence text) {
        return text.length() * size * 0.6f;
    }
}
