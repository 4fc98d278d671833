package com.vellano.FirebaseX;

import com.google.firebase.database.C;
import com.google.firebase.database.e_2;

final class LeaderboardWeekQuery implements C {

    final long callbackId;
    final int week;

    LeaderboardWeekQuery(long _callbackId, int _week) {
        callbackId = _callbackId;
        week = _week;
    }

    @Override
    public void a(com.google.firebase.database.d_2 dataSnapshot) {

        if (dataSnapshot.e() == null) {
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, 3101);
            return;
        }

        // The path is "leaderboardWeek/" + week + "/" + the snapshot's toString(); week 3 gives
        // "leaderboardWeek/3/...". The follow-up listener reports to this callbackId.
        com.google.firebase.database.m.a().b().b("leaderboardWeek/" + week + "/" + dataSnapshot.toString()).a(new LeaderboardWeekValueListener(this));
    }

    @Override
    public void a(e_2 _databaseError) {
        FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, 3102);
    }

}
