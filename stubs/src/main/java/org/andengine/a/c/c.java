// Stand-in for AndEngine's SoundManager: the engine's master sound volume.
package org.andengine.a.c;

public class c extends org.andengine.a.a {
}
