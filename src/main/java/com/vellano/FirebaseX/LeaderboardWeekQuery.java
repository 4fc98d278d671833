/*
 * First stage of a two-step Realtime Database lookup. This snapshot's value becomes the key for
 * reading an entry under leaderboardWeek for the given week. LeaderboardWeekValueListener handles
 * the second read and reaches callbackId through this object. Either stage can end the request
 * early with FIREBASE_QUERY_EMPTY or FIREBASE_QUERY_ERROR.
 */
package com.vellano.FirebaseX;

import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DatabaseError;
import com.obsavik.ErrorCodes;

final class LeaderboardWeekQuery implements ValueEventListener {

    final long callbackId;
    final int week;

    LeaderboardWeekQuery(long _callbackId, int _week) {
        callbackId = _callbackId;
        week = _week;
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {

        // An empty first stage stops here, so no second read is started and the callback receives
        // only the error code.
        if (dataSnapshot.getValue() == null) {
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.FIREBASE_QUERY_EMPTY);
            return;
        }

        // The path is "leaderboardWeek/" + week + "/" + the snapshot's value (the user id stored
        // under usersFacebook/<fbid>); week 3 gives "leaderboardWeek/3/<userId>". The follow-up
        // listener reports to this callbackId.
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference().child("leaderboardWeek/" + week + "/" + dataSnapshot.getValue()).addListenerForSingleValueEvent(new LeaderboardWeekValueListener(this));
    }

    @Override
    public void onCancelled(DatabaseError _databaseError) {
        FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.FIREBASE_QUERY_ERROR);
    }

}
