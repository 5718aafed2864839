// Stand-in for AndEngine's FontManager.
package org.andengine.opengl.a;

public class c {
}
