/* Stand-in for Firebase's base exception; auth fails with it when a user is already linked to Facebook. */
package com.google.firebase;

public class e_2 extends Exception {
    public e_2(String message) {
        super(message);
    }
}
