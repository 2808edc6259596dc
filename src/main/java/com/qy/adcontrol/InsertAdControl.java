/*
 * Each showInsertAd call looks up the placement afresh and builds a new TPInterstitial on it. The
 * ad is shown from the load callback, and load failures and shows are only logged. Nothing is kept
 * between calls.
 */
package com.qy.adcontrol;

import com.qy.base.utils.LogUtils;
import com.qy.config.AdConfigRepo;
import com.tradplus.ads.open.TPAdListener;
import com.tradplus.ads.open.TPInterstitial;
import com.welvalix.yc.utils.ActivityLifecycleTracker;

/**
 * Loads and shows an interstitial on the placement of the enabled insert entry.
 */
public class InsertAdControl {
    private static final String TAG = "InsertAdControl";
    private static final InsertAdControl INSTANCE = new InsertAdControl();

    public static InsertAdControl getInstance() {
        return INSTANCE;
    }

    public void showInsertAd(String adType) {
        String posId = AdConfigRepo.getPosId(adType);
        // Null means the entry is missing, disabled or has no ids, so no ad object is made.
        if (posId == null) {
            LogUtils.w(TAG, "没有可用的插屏广告位: " + adType);
            return;
        }
        TPInterstitial interstitial = new TPInterstitial(AdSdk.context(), posId);
        interstitial.setAdListener(new TPAdListener() {
            @Override
            public void onAdLoaded() {
                // The activity is read when the load finishes, not when the request was made, and
                // may be null if none is resumed.
                interstitial.showAd(ActivityLifecycleTracker.getCurrentActivity());
            }

            @Override
            public void onAdFailed(int code, String msg) {
                LogUtils.e(TAG, "插屏广告失败: " + code + " " + msg);
            }

            @Override
            public void onAdShown() {
                LogUtils.d(TAG, "插屏广告展示: " + posId);
            }
        });
        interstitial.loadAd();
    }
}
