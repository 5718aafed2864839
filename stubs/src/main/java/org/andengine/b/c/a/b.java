// Stand-in for AndEngine's FillResolutionPolicy: the render view fills its parent.
package org.andengine.b.c.a;

public class b {
}
