// Stand-in for AndEngine's TextureManager: keeps which textures are loaded.
package org.andengine.opengl.c;

import java.util.HashSet;
import java.util.Set;

public class e {
    private final Set<a_2> loaded = new HashSet<>();

    public void load(a_2 texture) {
        loaded.add(texture);
    }

    public void unload(a_2 texture) {
        loaded.remove(texture);
    }
}
