// Stand-in for the ads SDK's reward, which is not served here: no reward is ever given.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
