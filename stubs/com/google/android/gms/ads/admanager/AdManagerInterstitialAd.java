// Stand-in for the Mobile Ads SDK's AdManagerInterstitialAd: a loaded interstitial ad.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdServer;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdManagerInterstitialAd {
    private FullScreenContentCallback callback;

    private AdManagerInterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback callback) {
        // The context is ignored here, unlike the SDK, which loads with it.
        AdServer.load("interstitial", adUnitId, request, callback::onAdFailedToLoad,
                () -> callback.onAdLoaded(new AdManagerInterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        AdServer.show("interstitial", activity, callback, null);
    }
}
