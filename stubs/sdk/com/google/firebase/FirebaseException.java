/* Stand-in for Firebase's base exception; auth fails with it when a user is already linked to Facebook. */
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
