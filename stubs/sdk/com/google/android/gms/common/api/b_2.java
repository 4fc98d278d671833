/* Stand-in for Play services' ApiException: a failed call; its message gives the status. */
package com.google.android.gms.common.api;

public class b_2 extends Exception {
    public b_2(String message) {
        super(message);
    }
}
