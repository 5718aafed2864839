// Stand-in for Google Play services' Api: an API that a client may add.
package com.google.android.gms.common.api;

public final class Api {
    public Api(String name) {
    }
}
