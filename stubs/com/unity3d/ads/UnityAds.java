// Stand-in for the Unity Ads SDK, no network: a load is filled after a short delay on the main
// looper, and showing a ready placement plays it to its end at once, logged under "Ads".
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { }

    private static final long LOAD_DELAY_MS = 100;
    private static IUnityAdsListener listener;
    private static final Set<String> ready = new HashSet<>();

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        ready.clear();
    }

    public static void load(String placementId) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ready.add(placementId);
            listener.onUnityAdsReady(placementId);
        }, LOAD_DELAY_MS);
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (ready.remove(placementId)) {
            Log.i("Ads", "Unity Ads " + placementId + " shown");
            listener.onUnityAdsStart(placementId);
            // Always COMPLETED here, while the SDK can also report SKIPPED or ERROR.
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
