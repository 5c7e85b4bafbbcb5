// Stand-in for the Mobile Ads SDK's RewardedInterstitialAd: a loaded rewarded interstitial ad,
// whose ad unit gives one reward, 10 coins.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdServer;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedInterstitialAd {
    private FullScreenContentCallback callback;

    private RewardedInterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            RewardedInterstitialAdLoadCallback callback) {
        AdServer.load("rewarded interstitial", adUnitId, request, callback::onAdFailedToLoad,
                () -> callback.onAdLoaded(new RewardedInterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        // This stub passes a fixed reward of 10 coins whatever the ad unit, while the real SDK
        // passes the reward configured for that unit.
        AdServer.show("rewarded interstitial", activity, callback,
                () -> rewardListener.onUserEarnedReward(new RewardItem("coins", 10)));
    }
}
