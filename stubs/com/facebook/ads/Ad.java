// Stand-in for Facebook's Audience Network SDK: the ad that its callbacks name.
package com.facebook.ads;

public interface Ad {
}
