/* Stand-in for the Realtime Database's transactions: the handler and its success result. */
package com.google.firebase.database;

public class Transaction {
    public interface Handler {
        Result doTransaction(MutableData data);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot snapshot);
    }

    public static class Result {
        final MutableData data;

        Result(MutableData data) {
            this.data = data;
        }
    }

    /** Commits the data. */
    public static Result success(MutableData data) {
        return new Result(data);
    }
}
