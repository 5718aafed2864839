// Stand-in for AndEngine's TMXObjectProperty.
package org.andengine.d.b;

public class g {
    /** the name */
    public final String a;
    private final String value;

    public g(String name, String value) {
        this.a = name;
        this.value = value;
    }
}
