// Stand-in for the Mobile Ads SDK's MobileAds: starting the SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    /**
     * The context is ignored here, unlike the SDK, which needs it to start.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.i(AdServer.TAG, "Mobile Ads SDK initialized");
        AdServer.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
