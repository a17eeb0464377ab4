// Stand-in for Facebook's Audience Network SDK: a rewarded video, loaded and shown as PlayableAd
// says, reward included.
package com.facebook.ads;

import android.content.Context;

public final class RewardedVideoAd extends PlayableAd {
    private RewardedVideoAdListener listener;

    /**
     * The placement id is ignored here, unlike the SDK.
     */
    public RewardedVideoAd(Context context, String placementId) {
        super("rewarded video");
    }

    public void setAdListener(RewardedVideoAdListener adListener) {
        listener = adListener;
    }

    @Override
    void onLoaded() {
        listener.onAdLoaded(this);
    }

    @Override
    void play() {
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }
}
