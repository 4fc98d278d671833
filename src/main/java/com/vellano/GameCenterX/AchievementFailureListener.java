package com.vellano.GameCenterX;

/**
 * Nothing reaches the native side when fetching the achievement UI fails.
 */
final class AchievementFailureListener implements b.c.b.a.h.f
{
    @Override
    public void a(Exception e)
    {
        // failures are ignored
    }
}
