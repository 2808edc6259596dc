/*
 * Forwards the game's interstitial and reward requests to GameSDK; rewarded() only logs the
 * outcome.
 */
package com.welvalix;

import com.qy.base.utils.LogUtils;

import xx.yy.GameSDK;

/**
 * The game's bridge to the ad SDK.
 */
public class YcabHelper {
    private static final String TAG = "YcabHelper";

    public static void showInterstitialAd() {
        GameSDK.showInsert();
    }

    public static void showRewardVideoAdImpl() {
        // The lambda passes the completion flag straight on.
        GameSDK.showRewardAd(complete -> rewarded(complete));
    }

    /**
     * Also reached by reflection from GameSDK.getReward, so it stays public and static.
     */
    public static void rewarded(boolean complete) {
        LogUtils.d(TAG, "rewarded: " + complete);
    }
}
