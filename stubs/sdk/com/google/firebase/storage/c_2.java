/* Stand-in for Firebase Storage's file download task and its snapshot (a_2). */
package com.google.firebase.storage;

public class c_2 extends C<c_2.a_2> {
    public static class a_2 {
        a_2() {}
    }
}
