/* Stand-in for the Realtime Database's transaction data: the value a transaction handler changes. */
package com.google.firebase.database;

public class MutableData {
    private Object value;

    MutableData(Object value) {
        this.value = value;
    }

    public Object b() {
        return value;
    }

    public <T> T a(Class<T> type) {
        return FirebaseDatabase.as(value, type);
    }

    public void a(Object value) {
        this.value = FirebaseDatabase.normalize(value);
    }
}
