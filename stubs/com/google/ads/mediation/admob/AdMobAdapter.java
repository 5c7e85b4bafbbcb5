// Stand-in for the Mobile Ads SDK's AdMob adapter: the key a request's AdMob extras are kept under.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
