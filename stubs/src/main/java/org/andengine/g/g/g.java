// Stand-in for AndEngine's IModifier.
package org.andengine.g.g;

public interface g {
    boolean isFinished();
}
