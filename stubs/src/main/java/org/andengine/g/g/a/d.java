// Stand-in for AndEngine's IEaseFunction: maps the elapsed share of a modifier's time to the share of its change.
package org.andengine.g.g.a;

public interface d {
    float a(float progress);
}
