/* Stand-in for Firebase Storage's upload task and its snapshot (a_2). */
package com.google.firebase.storage;

public class K extends C<K.a_2> {
    public static class a_2 {
        a_2() {}
    }
}
