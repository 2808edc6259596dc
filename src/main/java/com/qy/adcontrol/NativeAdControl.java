/*
 * A singleton that registers itself with MessageCenter when it is constructed at class load, so
 * hide_native_ad messages reach it. showNative loads a fresh TPNative on every call. When one
 * loads, the previously shown ad is destroyed and the new one becomes shownNative and is shown in
 * the resumed activity's content view. At most one native ad is tracked as shown at a time.
 */
package com.qy.adcontrol;

import android.app.Activity;
import android.view.ViewGroup;

import com.qy.base.utils.LogUtils;
import com.qy.config.AdConfigRepo;
import com.qy.runtime.annotations.MessageReceiver;
import com.qy.runtime.core.MessageCenter;
import com.tradplus.ads.open.TPAdListener;
import com.tradplus.ads.open.TPNative;
import com.welvalix.yc.utils.ActivityLifecycleTracker;

import java.util.Map;

/**
 * Shows a large or small native ad on the placement of its enabled entry over the current
 * activity's content, and hides it on the hide_native_ad message.
 */
public class NativeAdControl {
    private static final String TAG = "NativeAdControl";
    private static final NativeAdControl INSTANCE = new NativeAdControl();

    /**
     * The only ad hide() can destroy; it is replaced on each load and is null when none is shown.
     */
    private TPNative shownNative;

    private NativeAdControl() {
        MessageCenter.register(this);
    }

    public static NativeAdControl getInstance() {
        return INSTANCE;
    }

    public void showNative(String adType) {
        String posId = AdConfigRepo.getPosId(adType);
        if (posId == null) {
            LogUtils.w(TAG, "没有可用的原生广告位: " + adType);
            return;
        }
        TPNative tpNative = new TPNative(AdSdk.context(), posId);
        tpNative.setAdListener(new TPAdListener() {
            @Override
            public void onAdLoaded() {
                Activity activity = ActivityLifecycleTracker.getCurrentActivity();
                // Hiding before reassigning destroys the previous ad, which would otherwise stay
                // on screen with nothing left referencing it.
                hide();
                shownNative = tpNative;
                tpNative.showAd(activity != null ? (ViewGroup) activity.findViewById(android.R.id.content) : null);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                LogUtils.e(TAG, "原生广告失败: " + code + " " + msg);
            }
        });
        tpNative.loadAd();
    }

    @MessageReceiver("hide_native_ad")
    public void onHideNativeMessage(Map<String, Object> data) {
        hide();
    }

    private void hide() {
        if (shownNative != null) {
            shownNative.onDestroy();
            shownNative = null;
        }
    }
}
