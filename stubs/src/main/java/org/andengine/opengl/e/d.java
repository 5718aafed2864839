// Stand-in for AndEngine's IRendererListener.
package org.andengine.opengl.e;

public interface d {
}
