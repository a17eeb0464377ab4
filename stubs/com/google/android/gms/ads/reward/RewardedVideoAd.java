// Stand-in for Google's AdMob SDK, no network: a load is filled after a short delay on the main
// looper, and showing a loaded video plays it to its end at once, reward included,
// logged under "Ads".
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {
    private static final long LOAD_DELAY_MS = 100;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener adListener) {
        listener = adListener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        }, LOAD_DELAY_MS);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("Ads", "AdMob rewarded video shown");
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            // Never calls onRewardedVideoCompleted, which AdMob calls once the video ends.
            listener.onRewarded(new RewardItem() {
            });
            listener.onRewardedVideoAdClosed();
        }
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
    }
}
