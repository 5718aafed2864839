// Stand-in for AndEngine's IEntity.
package org.andengine.c;

public interface b_2 extends org.andengine.c.c.d {
    /** getX */
    float z();

    /** getY */
    float A();

    /** getWidth */
    float B();

    /** getHeight */
    float D();
}
