// Stand-in for Google's AdMob SDK: the reward that a rewarded video hands to onRewarded.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
