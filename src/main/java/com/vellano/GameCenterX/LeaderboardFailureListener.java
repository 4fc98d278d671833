package com.vellano.GameCenterX;

/**
 * Nothing reaches the native side when fetching the leaderboard UI fails.
 */
final class LeaderboardFailureListener implements b.c.b.a.h.f
{
    @Override
    public void a(Exception e)
    {
        // failures are ignored
    }
}
