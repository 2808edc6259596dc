// Stand-in for the ad callbacks of the TradPlus ad mediation SDK's public API.
package com.tradplus.ads.open;

public abstract class TPAdListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(int code, String msg) {
    }

    public void onAdShown() {
    }

    /** Reward ads only: the user earned the reward. */
    public void onAdReward() {
    }

    public void onAdClosed() {
    }
}
