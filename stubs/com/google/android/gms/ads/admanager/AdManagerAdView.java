// Stand-in for the Mobile Ads SDK's AdManagerAdView: a banner. A click on a loaded banner opens
// the ad; the next resume() is the user coming back from it.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdServer;
import com.google.android.gms.ads.AdSize;

public class AdManagerAdView extends View {
    private AdListener listener;
    private String adUnitId;
    private AdSize[] sizes;
    private boolean loaded, opened;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** The ad unit id can be set once per view. */
    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) {
            throw new IllegalStateException("The ad unit id is already set on this view");
        }
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSizes(AdSize... sizes) {
        this.sizes = sizes;
    }

    public void loadAd(AdManagerAdRequest request) {
        // An empty or unset ad unit id reaches onAdFailedToLoad here, unlike the SDK, which throws
        // IllegalStateException when the id or size is unset.
        AdServer.load("banner (" + TextUtils.join(", ", sizes) + ")", adUnitId, request, error -> {
            loaded = false;
            listener.onAdFailedToLoad(error);
        }, () -> {
            loaded = true;
            listener.onAdLoaded();
            listener.onAdImpression();
        });
    }

    @Override
    public boolean performClick() {
        if (loaded) {
            Log.i(AdServer.TAG, "Banner clicked: the ad opens");
            opened = true;
            listener.onAdClicked();
            listener.onAdOpened();
        }
        return super.performClick();
    }

    public void pause() {
        Log.i(AdServer.TAG, "Banner paused");
    }

    public void resume() {
        Log.i(AdServer.TAG, "Banner resumed");
        if (opened) {
            opened = false;
            listener.onAdClosed();
        }
    }
}
