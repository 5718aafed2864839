// Stand-in for AndEngine's Entity (anchor-centre variant): a node of the entity tree with position, size, scale,
// alpha, colour and visibility, its update handlers and modifiers. The position is the centre, y grows upwards,
// and a child is placed from its parent's lower left corner. Nothing is drawn.
package org.andengine.c;

import java.util.ArrayList;

public class a_2 implements b_2 {
    protected float mX;
    protected float mY;
    protected float mWidth;
    protected float mHeight;
    private float scaleX = 1;
    private float scaleY = 1;
    private float alpha = 1;
    private boolean visible = true;
    private boolean disposed;
    private org.andengine.g.a.c.a_2 color = org.andengine.g.a.c.a_2.a;
    private a_2 parent;
    private final ArrayList<a_2> children = new ArrayList<>();
    private final ArrayList<org.andengine.b.b.c> updateHandlers = new ArrayList<>();
    private final ArrayList<org.andengine.c.a.h> modifiers = new ArrayList<>();

    public a_2() {
    }

    public a_2(float x, float y) {
        this(x, y, 0, 0);
    }

    protected a_2(float x, float y, float width, float height) {
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
    }

    /** getX */
    @Override
    public float z() {
        return mX;
    }

    /** getY */
    @Override
    public float A() {
        return mY;
    }

    /** getWidth */
    @Override
    public float B() {
        return mWidth;
    }

    /** getWidthScaled */
    public float C() {
        return mWidth * scaleX;
    }

    /** getHeight */
    @Override
    public float D() {
        return mHeight;
    }

    /** getHeightScaled */
    public float E() {
        return mHeight * scaleY;
    }

    /** getScaleY */
    public float I() {
        return scaleY;
    }

    /** getAlpha */
    public float J() {
        return alpha;
    }

    /** detachSelf */
    public boolean N() {
        if (parent == null) {
            return false;
        }
        parent.children.remove(this);
        parent = null;
        return true;
    }

    /** clearUpdateHandlers */
    public void Q() {
        updateHandlers.clear();
    }

    /** dispose */
    public void V() {
        disposed = true;
    }

    /** reset: visible, opaque and unscaled again, its modifiers restarted */
    public void a() {
        visible = true;
        alpha = 1;
        scaleX = scaleY = 1;
        for (org.andengine.c.a.h modifier : modifiers) {
            modifier.reset();
        }
    }

    /** isCulled: true when the entity lies wholly outside the camera */
    public boolean a(org.andengine.b.a.b camera) {
        float[] bounds = getSceneBounds();
        return bounds[2] < camera.getXMin() || bounds[0] > camera.getXMin() + camera.i()
                || bounds[3] < camera.getYMin() || bounds[1] > camera.getYMin() + camera.j();
    }

    /** registerUpdateHandler */
    public void a(org.andengine.b.b.c updateHandler) {
        updateHandlers.add(updateHandler);
    }

    /** unregisterUpdateHandler */
    public void b(org.andengine.b.b.c updateHandler) {
        updateHandlers.remove(updateHandler);
    }

    /** registerEntityModifier */
    public void a(org.andengine.c.a.h modifier) {
        modifiers.add(modifier);
    }

    /** setColor */
    public void a(org.andengine.g.a.c.a_2 color) {
        this.color = color;
    }

    /** onManagedUpdate: the update handlers, then the modifiers, then the children */
    protected void a(float secondsElapsed) {
        for (org.andengine.b.b.c updateHandler : new ArrayList<>(updateHandlers)) {
            updateHandler.a_(secondsElapsed);
        }
        for (org.andengine.c.a.h modifier : new ArrayList<>(modifiers)) {
            modifier.a(secondsElapsed, this);
            if (modifier.isFinished()) {
                modifiers.remove(modifier);
            }
        }
        for (a_2 child : new ArrayList<>(children)) {
            child.a_(secondsElapsed);
        }
    }

    /** onUpdate */
    public void a_(float secondsElapsed) {
        a(secondsElapsed);
    }

    /** onManagedDraw: the stand-in draws nothing */
    public void a_(org.andengine.opengl.util.c glState, org.andengine.b.a.b camera) {
        b(glState, camera);
        a(glState, camera);
    }

    /** onDraw */
    public void a(org.andengine.opengl.util.c glState, org.andengine.b.a.b camera) {
    }

    /** preDraw */
    protected void b(org.andengine.opengl.util.c glState, org.andengine.b.a.b camera) {
    }

    /** setX */
    public void b(float x) {
        mX = x;
    }

    /** setPosition */
    public void b(float x, float y) {
        mX = x;
        mY = y;
    }

    /** setVisible */
    public void b(boolean visible) {
        this.visible = visible;
    }

    /** attachChild; an entity that already has a parent stays where it is */
    public void c(b_2 child) {
        a_2 entity = (a_2) child;
        if (entity.parent == null) {
            entity.parent = this;
            children.add(entity);
        }
    }

    /** setY */
    public void c(float y) {
        mY = y;
    }

    /** setScale */
    public void g(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    /** setAlpha */
    public void h(float alpha) {
        this.alpha = alpha;
    }

    /** onAreaTouched: a plain entity does not handle touches */
    @Override
    public boolean a(org.andengine.e.b.a_2 touchEvent, float localX, float localY) {
        return false;
    }

    @Override
    public boolean contains(float sceneX, float sceneY) {
        float[] local = convertSceneToLocalCoordinates(sceneX, sceneY);
        return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
    }

    @Override
    public float[] convertSceneToLocalCoordinates(float sceneX, float sceneY) {
        float[] p = parent == null ? new float[] {sceneX, sceneY} : parent.convertSceneToLocalCoordinates(sceneX, sceneY);
        return new float[] {(p[0] - mX) / scaleX + mWidth / 2, (p[1] - mY) / scaleY + mHeight / 2};
    }

    public float[] convertLocalToSceneCoordinates(float localX, float localY) {
        float x = mX + (localX - mWidth / 2) * scaleX;
        float y = mY + (localY - mHeight / 2) * scaleY;
        return parent == null ? new float[] {x, y} : parent.convertLocalToSceneCoordinates(x, y);
    }

    public float[] getSceneCenterCoordinates() {
        return convertLocalToSceneCoordinates(mWidth / 2, mHeight / 2);
    }

    /** {left, bottom, right, top} in scene coordinates */
    public float[] getSceneBounds() {
        float[] a = convertLocalToSceneCoordinates(0, 0);
        float[] b = convertLocalToSceneCoordinates(mWidth, mHeight);
        return new float[] {Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1])};
    }

    public a_2 getParent() {
        return parent;
    }

    public int getChildCount() {
        return children.size();
    }

    public a_2 getChild(int index) {
        return children.get(index);
    }

    public boolean isVisible() {
        return visible;
    }
}
