/* Stand-in for the ads SDK's AdMob mediation adapter (ad service): only named as the key of a request's extras. */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
