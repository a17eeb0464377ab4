// Stand-in for Facebook's Audience Network SDK: an interstitial, loaded and shown as PlayableAd says.
package com.facebook.ads;

import android.content.Context;

public final class InterstitialAd extends PlayableAd {
    private InterstitialAdListener listener;

    /**
     * The placement id is ignored here, unlike the SDK.
     */
    public InterstitialAd(Context context, String placementId) {
        super("interstitial");
    }

    public void setAdListener(InterstitialAdListener adListener) {
        listener = adListener;
    }

    @Override
    void onLoaded() {
        listener.onAdLoaded(this);
    }

    @Override
    void play() {
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
    }
}
