// Stand-in for AndEngine's LimitedFPSEngine: the stand-in engine already runs at most 60 frames a second.
package org.andengine.b;

public class b_2 extends a_2 {
    public b_2(org.andengine.b.c.c options) {
        super(options);
    }
}
