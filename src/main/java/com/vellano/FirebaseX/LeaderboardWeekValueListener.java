/*
 * Second stage of the weekly leaderboard lookup started by LeaderboardWeekQuery. It keeps a
 * reference to that query rather than its own id, so every result for the leaderboard entry goes
 * to the same callbackId as the first stage. A found entry is sent as JSON text from
 * dataSnapshotToJSONObject.
 */
package com.vellano.FirebaseX;

import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DatabaseError;
import com.obsavik.ErrorCodes;

class LeaderboardWeekValueListener implements ValueEventListener {

    final LeaderboardWeekQuery leaderboardQuery;

    LeaderboardWeekValueListener(LeaderboardWeekQuery _leaderboardQuery) {
        leaderboardQuery = _leaderboardQuery;
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {

        // A snapshot with no value reports 3101, the same as the first stage.
        if (dataSnapshot.getValue() == null) {
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(leaderboardQuery.callbackId, ErrorCodes.FIREBASE_QUERY_EMPTY);
            return;
        }

        FirebaseXBridge.PerformOnCallbackJSONStringOnce(leaderboardQuery.callbackId, FirebaseXBridge.dataSnapshotToJSONObject(dataSnapshot).toString());
    }

    @Override
    public void onCancelled(DatabaseError _databaseError) {
        // A cancelled second read reports FIREBASE_QUERY_ERROR, the same as a cancelled first
        // read.
        FirebaseXBridge.PerformOnCallbackErrorCodeOnce(leaderboardQuery.callbackId, ErrorCodes.FIREBASE_QUERY_ERROR);
    }

}
