// Stand-in for AndEngine's MusicManager: the engine's master music volume.
package org.andengine.a.b;

public class c extends org.andengine.a.a {
}
