// Stand-in for AndEngine's HUD: a scene shown over the camera; its entities and touches are in camera coordinates.
package org.andengine.b.a.a;

public class a_2 extends org.andengine.c.c.e {
}
