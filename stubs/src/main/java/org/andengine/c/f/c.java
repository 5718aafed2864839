// Stand-in for AndEngine's TextOptions.
package org.andengine.c.f;

public class c {
    /**
     * Kept but never read in this stub, unlike AndEngine, whose TextOptions exposes
     * getHorizontalAlign.
     */
    private final org.andengine.g.a.a.a_2 horizontalAlign;

    public c(org.andengine.g.a.a.a_2 horizontalAlign) {
        this.horizontalAlign = horizontalAlign;
    }
}
