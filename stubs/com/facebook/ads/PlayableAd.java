// Stand-in for Facebook's Audience Network SDK, no network: the load and show that its interstitial
// and rewarded video share. A load is filled after a short delay on the main looper, and showing a
// loaded ad plays it to its end at once, logged under "Ads".
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

abstract class PlayableAd implements Ad {
    private static final long LOAD_DELAY_MS = 100;
    private final String name;
    private boolean loaded;

    PlayableAd(String name) {
        this.name = name;
    }

    abstract void onLoaded();

    abstract void play();

    public void loadAd() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            loaded = true;
            onLoaded();
        }, LOAD_DELAY_MS);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Void here, while the SDK's show returns whether the ad was shown.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("Ads", "Facebook " + name + " shown");
            play();
        }
    }
}
