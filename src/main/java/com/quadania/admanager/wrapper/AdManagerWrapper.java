/*
 * Exposes Google Mobile Ads Ad Manager formats to B4A code: a banner view (the outer class), SDK
 * start-up, a rewarded interstitial and an interstitial. Each wrapper lowercases the event name
 * given to Initialize. On an SDK callback it raises a B4A event named by that prefix plus a fixed
 * suffix such as _adloaded, but only when the app defines a sub with that name. Calls must run in
 * order: Initialize, then a Load method, then, for the full-screen formats, IsLoaded and Show.
 * Loads are asynchronous, and the full-screen wrappers hold the loaded ad in a field until the
 * showed callback clears it. Banner events pass the view as sender; full-screen events pass a null
 * sender.
 */
package com.quadania.admanager.wrapper;

import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BA.ActivityObject;
import anywheresoftware.b4a.BA.Author;
import anywheresoftware.b4a.BA.Hide;
import anywheresoftware.b4a.BA.ShortName;
import anywheresoftware.b4a.BA.Version;
import anywheresoftware.b4a.objects.ViewWrapper;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

@Version(1.52f)
@Author("Author: Google - B4a Wrapper: Sample Author")
@ShortName("AdManager")
@ActivityObject
public class AdManagerWrapper extends ViewWrapper<AdManagerAdView> {
    /**
     * Standard sizes exposed as static fields so B4A code can pass them to the banner's
     * LoadPersonalized or LoadNonPersonalized as the second argument.
     */
    public static AdSize ADSIZE_BANNER = AdSize.BANNER;
    public static AdSize ADSIZE_FULL_BANNER = AdSize.FULL_BANNER;
    public static AdSize ADSIZE_LARGE_BANNER = AdSize.LARGE_BANNER;
    public static AdSize ADSIZE_LEADERBOARD = AdSize.LEADERBOARD;
    public static AdSize ADSIZE_MEDIUM_RECTANGLE = AdSize.MEDIUM_RECTANGLE;

    /**
     * Builds the banner view on the calling activity, attaches a listener that turns each SDK
     * callback into an optional B4A event, and only then stores the view as the wrapped object.
     */
    @Override
    public final void Initialize(final BA ba, String name) {
        // Lowercasing with BA.cul keeps the names checked by subExists matching, for example a
        // name of Banner1 gives banner1_adloaded and banner1_adfailedtoload.
        final String eventName = name.toLowerCase(BA.cul);
        // The view is bound to ba.activity, so Initialize needs an activity context; this is why
        // the class is marked as an activity object.
        final AdManagerAdView adView = new AdManagerAdView(ba.activity);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (ba.subExists(eventName + "_adloaded")) {
                    // The wrapped view is the sender, so one handler can serve several banners;
                    // the event has no arguments.
                    ba.raiseEventFromDifferentThread(AdManagerWrapper.this.getObject(), null, 0, eventName + "_adloaded", false, null);
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (ba.subExists(eventName + "_adclosed")) {
                    ba.raiseEventFromDifferentThread(AdManagerWrapper.this.getObject(), null, 0, eventName + "_adclosed", false, null);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError e) {
                super.onAdFailedToLoad(e);
                if (ba.subExists(eventName + "_adfailedtoload")) {
                    // The single event argument is a text built from the error, for example a code
                    // of 3 gives "ErrorCode: 3, ErrorMessage: " followed by the SDK message.
                    String err = "ErrorCode: " + e.getCode() + ", ErrorMessage: " + e.getMessage();
                    ba.raiseEventFromDifferentThread(AdManagerWrapper.this.getObject(), null, 0, eventName + "_adfailedtoload", false, new Object[]{err});
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                if (ba.subExists(eventName + "_adopened")) {
                    ba.raiseEventFromDifferentThread(AdManagerWrapper.this.getObject(), null, 0, eventName + "_adopened", false, null);
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (ba.subExists(eventName + "_adclicked")) {
                    ba.raiseEventFromDifferentThread(AdManagerWrapper.this.getObject(), null, 0, eventName + "_adclicked", false, null);
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                if (ba.subExists(eventName + "_adimpression")) {
                    ba.raiseEventFromDifferentThread(AdManagerWrapper.this.getObject(), null, 0, eventName + "_adimpression", false, null);
                }
            }
        });
        // The listener reads getObject() only when a callback fires, which happens after a load
        // and so after this line has stored the view.
        this.setObject(adView);
    }

    /**
     * Each call sets a single size on the same view before loading; the ad unit can be set only
     * once per view, so the first call's ad unit stays. Initialize must have run first, or
     * getObject() has no view.
     */
    public void LoadPersonalized(String xAdunitId, AdSize xAdSize) {
        if (this.getObject().getAdUnitId() == null) {
            this.getObject().setAdUnitId(xAdunitId);
        }
        this.getObject().setAdSizes(xAdSize);
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        this.getObject().loadAd(adRequest);
    }

    /**
     * Works like LoadPersonalized, including the first-call-wins ad unit rule, but adds an AdMob
     * extras bundle to the request.
     */
    public void LoadNonPersonalized(String xAdunitId, AdSize xAdSize) {
        if (this.getObject().getAdUnitId() == null) {
            this.getObject().setAdUnitId(xAdunitId);
        }
        this.getObject().setAdSizes(xAdSize);
        // "npa" = "1" asks the AdMob adapter for non-personalized ads
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        this.getObject().loadAd(adRequest);
    }

    /**
     * Forwards to the view's own resume; paired with Pause and meant for the activity's resume and
     * pause handlers.
     */
    public void Resume() {
        this.getObject().resume();
    }

    public void Pause() {
        this.getObject().pause();
    }

    /**
     * Starts the Mobile Ads SDK once for the application context; the completion listener is
     * empty, so no B4A event reports that start-up finished.
     */
    @ShortName("MobileAdsSdk")
    public static class MobileAdsSdk{
        public final void Initialize(BA ba){
            MobileAds.initialize(BA.applicationContext, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
        }
    }

    /**
     * Rewarded interstitial wrapper: Initialize stores context, ad unit and event prefix, a Load
     * method fills the ad field, and Show displays it. The wrapper itself is the reward listener.
     */
    @ShortName("AdManagerRewarded")
    @ActivityObject
    public static class AdManagerRewardedWrapper extends AbsObjectWrapper<RewardedInterstitialAd> implements OnUserEarnedRewardListener {
        /**
         * The ad that is ready to show; null means nothing is loaded or the last one was already
         * shown.
         */
        private RewardedInterstitialAd rewardedInterstitialAd;
        /**
         * The BA saved by Initialize. Every callback here uses it rather than the ba passed to
         * Load or Show, so Initialize must run before any callback fires.
         */
        private BA bax;
        private String eventName, adUnitIdX;

        /**
         * Passed as the listener in Show, so it fires only for an ad shown through this wrapper;
         * it raises the reward type as text and the amount as an int, with a null sender.
         */
        @Hide
        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            if (bax.subExists(eventName + "_userearnedreward")) {
                String type = rewardItem.getType();
                int amount = rewardItem.getAmount();
                bax.raiseEventFromDifferentThread(null, null, 0, eventName + "_userearnedreward", false, new Object[]{String.valueOf(type), amount});
            }
        }

        /**
         * Only stores state and does not touch the SDK; the ad unit fixed here is used by every
         * later load.
         */
        public final void Initialize(final BA ba, String name, String adUnitId) {
            bax = ba;
            adUnitIdX = adUnitId;
            eventName = name.toLowerCase(BA.cul);
        }

        public void LoadPersonalized(final BA ba) {
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            // The load returns at once. The result arrives in one of the two callbacks below, and
            // only success replaces the stored ad, so IsLoaded becomes true from that point.
            RewardedInterstitialAd.load(ba.activity, adUnitIdX, adRequest, new RewardedInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
                    AdManagerRewardedWrapper.this.rewardedInterstitialAd = rewardedInterstitialAd;
                    if (bax.subExists(eventName + "_adloaded")) {
                        bax.raiseEventFromDifferentThread(null, null, 0, eventName + "_adloaded", false, null);
                    }
                }

                // A failed load raises the error text but leaves the ad field as it was.
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    if (bax.subExists(eventName + "_adfailedtoload")) {
                        String err = "ErrorCode: " + loadAdError.getCode() + ", ErrorMessage: " + loadAdError.getMessage();
                        bax.raiseEventFromDifferentThread(null, null, 0, eventName + "_adfailedtoload", false, new Object[]{err});
                    }
                }
            });
        }

        /**
         * Same flow as LoadPersonalized, with the AdMob extras bundle added to the request.
         */
        public void LoadNonPersonalized(final BA ba) {
            // "npa" = "1" asks the AdMob adapter for non-personalized ads
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            RewardedInterstitialAd.load(ba.activity, adUnitIdX, adRequest, new RewardedInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
                    AdManagerRewardedWrapper.this.rewardedInterstitialAd = rewardedInterstitialAd;
                    if (bax.subExists(eventName + "_adloaded")) {
                        bax.raiseEventFromDifferentThread(null, null, 0, eventName + "_adloaded", false, null);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    if (bax.subExists(eventName + "_adfailedtoload")) {
                        String err = "ErrorCode: " + loadAdError.getCode() + ", ErrorMessage: " + loadAdError.getMessage();
                        bax.raiseEventFromDifferentThread(null, null, 0, eventName + "_adfailedtoload", false, new Object[]{err});
                    }
                }
            });
        }

        /**
         * True from a successful load until the showed callback clears the field.
         */
        public boolean IsLoaded() {
            return rewardedInterstitialAd != null;
        }

        /**
         * Does nothing when no ad is held, so calling Show before the _adloaded event raises no
         * event at all.
         */
        public void Show(final BA ba) {
            if (rewardedInterstitialAd != null) {
                // The callback is set before show so that the show, failure and dismiss
                // notifications for this display reach the app.
                rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        if (bax.subExists(eventName + "_adfailedtoshowfullscreencontent")) {
                            String err = "ErrorCode: " + adError.getCode() + ", ErrorMessage: " + adError.getMessage();
                            bax.raiseEventFromDifferentThread(null, null, 0, eventName + "_adfailedtoshowfullscreencontent", false, new Object[]{err});
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing here means the same ad cannot be shown twice and IsLoaded turns
                        // false; a new Load is needed before the next Show.
                        rewardedInterstitialAd = null;
                        if (bax.subExists(eventName + "_adshowedfullscreencontent")) {
                            bax.raiseEventFromDifferentThread(null, null, 0, eventName + "_adshowedfullscreencontent", false, null);
                        }
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        if (bax.subExists(eventName + "_addismissedfullscreencontent")) {
                            bax.raiseEventFromDifferentThread(null, null, 0, eventName + "_addismissedfullscreencontent", false, null);
                        }
                    }
                });
                // Passing this makes onUserEarnedReward above receive the reward for this display.
                rewardedInterstitialAd.show(ba.activity, this);
            }
        }
    }

    /**
     * Interstitial wrapper with the same Initialize, Load, IsLoaded and Show flow as the rewarded
     * one. It has no reward listener, and its callbacks use the ba captured from the Load or Show
     * call instead of a stored one.
     */
    @ShortName("AdManagerInterstitial")
    @ActivityObject
    public static class AdManagerInterstitialWrapper extends AbsObjectWrapper<AdManagerInterstitialAd> {
        /**
         * The interstitial ready to show, or null when none is loaded, the last load failed, or it
         * has already been shown.
         */
        private AdManagerInterstitialAd mAdManagerInterstitialAd;
        private String xEventName, xAdUnitId;

        /**
         * Stores only the lowercased prefix and the ad unit; no BA is kept, as each Load and Show
         * receives its own.
         */
        public final void Initialize(final BA ba, String name, String adUnitId) {
            xEventName = name.toLowerCase(BA.cul);
            xAdUnitId = adUnitId;
        }

        public void LoadPersonalized(final BA ba) {
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            // The ba given here is captured by both callbacks, so events are raised through the
            // context that started this load.
            AdManagerInterstitialAd.load(ba.activity, xAdUnitId, adRequest, new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(AdManagerInterstitialAd adManagerInterstitialAd) {
                    super.onAdLoaded(adManagerInterstitialAd);
                    mAdManagerInterstitialAd = adManagerInterstitialAd;

                    if (ba.subExists(xEventName + "_adloaded")) {
                        ba.raiseEventFromDifferentThread(null, null, 0, xEventName + "_adloaded", false, null);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Clearing on failure makes IsLoaded false even if an earlier ad was still
                    // held.
                    mAdManagerInterstitialAd = null;
                    if (ba.subExists(xEventName + "_adfailedtoload")) {
                        String err = "ErrorCode: " + loadAdError.getCode() + ", ErrorMessage: " + loadAdError.getMessage();
                        ba.raiseEventFromDifferentThread(null, null, 0, xEventName + "_adfailedtoload", false, new Object[]{err});
                    }
                }
            });
        }

        /**
         * Same flow as LoadPersonalized, with the AdMob extras bundle added to the request.
         */
        public void LoadNonPersonalized(final BA ba) {
            // "npa" = "1" asks the AdMob adapter for non-personalized ads
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            AdManagerInterstitialAd.load(ba.activity, xAdUnitId, adRequest, new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(AdManagerInterstitialAd adManagerInterstitialAd) {
                    super.onAdLoaded(adManagerInterstitialAd);
                    mAdManagerInterstitialAd = adManagerInterstitialAd;
                    if (ba.subExists(xEventName + "_adloaded")) {
                        ba.raiseEventFromDifferentThread(null, null, 0, xEventName + "_adloaded", false, null);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    mAdManagerInterstitialAd = null;
                    if (ba.subExists(xEventName + "_adfailedtoload")) {
                        String err = "ErrorCode: " + loadAdError.getCode() + ", ErrorMessage: " + loadAdError.getMessage();
                        ba.raiseEventFromDifferentThread(null, null, 0, xEventName + "_adfailedtoload", false, new Object[]{err});
                    }
                }
            });
        }

        public boolean IsLoaded() {
            return mAdManagerInterstitialAd != null;
        }

        /**
         * Does nothing when no ad is held; otherwise it sets the callback first and then shows the
         * ad on ba.activity.
         */
        public void Show(final BA ba) {
            if (mAdManagerInterstitialAd != null) {
                mAdManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        if (ba.subExists(xEventName + "_addismissedfullscreencontent")) {
                            ba.raiseEventFromDifferentThread(null, null, 0, xEventName + "_addismissedfullscreencontent", false, null);
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        if (ba.subExists(xEventName + "_adfailedtoshowfullscreencontent")) {
                            String err = "ErrorCode: " + adError.getCode() + ", ErrorMessage: " + adError.getMessage();
                            ba.raiseEventFromDifferentThread(null, null, 0, xEventName + "_adfailedtoshowfullscreencontent", false, new Object[]{err});
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Cleared as soon as the ad is on screen, so IsLoaded is false and the
                        // next Show does nothing until another load succeeds.
                        mAdManagerInterstitialAd = null;
                        if (ba.subExists(xEventName + "_adshowedfullscreencontent")) {
                            ba.raiseEventFromDifferentThread(null, null, 0, xEventName + "_adshowedfullscreencontent", false, null);
                        }
                    }
                });
                mAdManagerInterstitialAd.show(ba.activity);
            }
        }
    }
}
