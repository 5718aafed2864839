// Stand-in for AndEngine's IGameInterface: the callbacks of the game's creation steps.
package org.andengine.f;

public interface a_2 {
    /** OnCreateResourcesCallback */
    interface a_3 {
        void a();
    }

    /** OnCreateSceneCallback */
    interface b {
        void a(org.andengine.c.c.e scene);
    }

    /** OnPopulateSceneCallback */
    interface c {
        void a();
    }
}
