// Stand-in for Facebook's Audience Network SDK, no network: its ads are filled and played by the
// stand-ins beside it.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /**
     * Does nothing here, while the SDK starts its own initialization.
     */
    public static void initialize(Context context) {
    }
}
