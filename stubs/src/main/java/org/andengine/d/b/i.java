// Stand-in for AndEngine's TMXProperties.
package org.andengine.d.b;

import java.util.ArrayList;

public class i<T> extends ArrayList<T> {
}
