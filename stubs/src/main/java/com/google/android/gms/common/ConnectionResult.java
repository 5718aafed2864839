// Stand-in for Google Play services' ConnectionResult: a failed connection's result, without any resolution screen.
package com.google.android.gms.common;

public final class ConnectionResult {
}
