// Stand-in for the ad server behind the Mobile Ads SDK (an ad service is not rebuilt here): it
// answers loads and shows from what the app hands in, logs what it serves under one tag, and posts
// its answers to the main thread, as the SDK delivers them there.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.util.function.Consumer;

public final class AdServer {
    public static final String TAG = "MobileAds";
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NO_ACTIVITY = 4;

    /**
     * Serves an ad for any ad unit id that is not empty, non-personalized when the request's
     * AdMob extras hold npa=1; an empty or null id fails.
     */
    public static void load(String format, String adUnitId, AdManagerAdRequest request,
                            Consumer<LoadAdError> failed, Runnable loaded) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            Log.w(TAG, "No " + format + " ad: the ad unit id is empty");
            post(() -> failed.accept(new LoadAdError(ERROR_CODE_INVALID_REQUEST, "The ad unit id is empty")));
            return;
        }
        Bundle extras = request.getNetworkExtrasBundle(AdMobAdapter.class);
        boolean npa = extras != null && "1".equals(extras.getString("npa"));
        Log.i(TAG, "Served a " + (npa ? "non-personalized " : "personalized ") + format + " ad for " + adUnitId);
        post(loaded);
    }

    /** Shows a full-screen ad on a running activity; the reward, if any, is earned before it is dismissed. */
    public static void show(String format, Activity activity, FullScreenContentCallback callback, Runnable reward) {
        post(() -> {
            if (activity == null || activity.isFinishing()) {
                Log.w(TAG, "The " + format + " ad was not shown: no running activity");
                callback.onAdFailedToShowFullScreenContent(new AdError(ERROR_CODE_NO_ACTIVITY, "The activity is null or finishing"));
                return;
            }
            Log.i(TAG, "Showing the " + format + " ad");
            callback.onAdShowedFullScreenContent();
            if (reward != null) reward.run();
            callback.onAdDismissedFullScreenContent();
        });
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
