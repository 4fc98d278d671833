/* Stand-in for Firebase Storage's transfer task: a task with failure (a_9) and success (a_10) listeners. */
package com.google.firebase.storage;

import b.c.b.a.h.f;
import b.c.b.a.h.g;
import b.c.b.a.h.k;

public class C<T> extends k<T> {
    public C<T> a_9(f listener) {
        a(listener);
        return this;
    }

    public C<T> a_10(g<? super T> listener) {
        a(listener);
        return this;
    }
}
