// Stand-in for Facebook's Audience Network SDK: the error that onError names; the stand-ins
// never fail.
package com.facebook.ads;

public final class AdError {
    private AdError() {
    }
}
