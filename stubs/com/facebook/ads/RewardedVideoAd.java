// Stand-in for Facebook's Audience Network SDK, no network: a load is filled after a short delay
// on the main looper, and showing a loaded video plays it to its end at once, reward included,
// logged under "Ads".
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class RewardedVideoAd implements Ad {
    private static final long LOAD_DELAY_MS = 100;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public void setAdListener(RewardedVideoAdListener adListener) {
        listener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            loaded = true;
            listener.onAdLoaded(this);
        }, LOAD_DELAY_MS);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("Ads", "Facebook rewarded video shown");
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        }
    }
}
