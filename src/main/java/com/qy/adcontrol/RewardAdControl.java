/*
 * showRewardVideo always looks up the "reward" entry, whatever adType it gets; adType only travels
 * back in the reward_result message. Each call builds its own TPReward and listener. The
 * listener's rewarded flag carries the reward from onAdReward to onAdClosed.
 */
package com.qy.adcontrol;

import com.qy.base.utils.LogUtils;
import com.qy.config.AdConfigRepo;
import com.qy.runtime.core.MessageCenter;
import com.tradplus.ads.open.TPAdListener;
import com.tradplus.ads.open.TPReward;
import com.welvalix.yc.utils.ActivityLifecycleTracker;

/**
 * Loads and shows a rewarded video on the placement of the enabled reward entry. Every show ends
 * in one reward_result message: true only when the ad reported its reward.
 */
public class RewardAdControl {
    private static final String TAG = "RewardAdControl";
    private static final RewardAdControl INSTANCE = new RewardAdControl();

    public static RewardAdControl getInstance() {
        return INSTANCE;
    }

    public void showRewardVideo(String adType) {
        String posId = AdConfigRepo.getPosId("reward");
        if (posId == null) {
            LogUtils.w(TAG, "没有可用的激励视频广告位");
            // A missing placement answers at once, on the caller's thread, with false.
            sendResult(adType, false);
            return;
        }
        TPReward reward = new TPReward(AdSdk.context(), posId);
        reward.setAdListener(new TPAdListener() {
            // One flag per load; it starts false, so an ad closed before its reward callback sends
            // false.
            private boolean rewarded;

            @Override
            public void onAdLoaded() {
                reward.showAd(ActivityLifecycleTracker.getCurrentActivity());
            }

            @Override
            public void onAdFailed(int code, String msg) {
                LogUtils.e(TAG, "激励视频失败: " + code + " " + msg);
                sendResult(adType, false);
            }

            @Override
            public void onAdReward() {
                rewarded = true;
            }

            @Override
            public void onAdClosed() {
                // The result is sent on close, not on reward, so the game hears back only once the
                // ad is gone: reward then close sends true, close alone sends false.
                sendResult(adType, rewarded);
            }
        });
        reward.loadAd();
    }

    private static void sendResult(String adType, boolean result) {
        MessageCenter.message("reward_result")
                .arg("result", result)
                .arg("adType", adType)
                .send();
    }
}
