// Stand-in for AndEngine's Text: a shape holding its text, sized from the font.
package org.andengine.c.f;

public class b_2 extends org.andengine.c.d.b {
    private final org.andengine.opengl.a.a font;
    private CharSequence text;

    public b_2(float x, float y, org.andengine.opengl.a.a font, CharSequence text,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        this(x, y, font, text, null, vertexBufferObjectManager);
    }

    public b_2(float x, float y, org.andengine.opengl.a.a font, CharSequence text, c textOptions,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, 0, 0);
        this.font = font;
        a(text);
    }

    /** setText */
    public void a(CharSequence text) {
        // No length check here; AndEngine throws OutOfCharactersException past the Text's maximum
        // character count.
        this.text = text;
        mWidth = font.measure(text);
        mHeight = font.getSize();
    }

    public CharSequence getText() {
        return text;
    }
}
