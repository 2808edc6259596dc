// Stand-in for the Moloco SDK's entry point (an ad service: not rebuilt, no network is asked).
// Init succeeds for a non-empty app key; an ad is created for a non-empty ad unit id once the SDK
// is initialised; a bid token is derived from the app key. Results arrive on the main thread.
package com.moloco.sdk.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.moloco.sdk.publisher.init.MolocoInitParams;

import java.util.function.Supplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class Moloco {
    private static boolean initialized;
    private static String appKey;
    static Context appContext;

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Unlike the real SDK, whose initialisation contacts its servers and can fail for other
     * reasons, this stub fails only when the app key is empty.
     */
    public static void initialize(MolocoInitParams params, MolocoInitializationListener listener) {
        boolean success = !TextUtils.isEmpty(params.getAppKey());
        if (success) {
            initialized = true;
            appKey = params.getAppKey();
            appContext = params.getContext().getApplicationContext();
        }
        post(() -> listener.onMolocoInitializationStatus(success
                ? new MolocoInitStatus(Initialization.SUCCESS, "initialized")
                : new MolocoInitStatus(Initialization.FAILURE, "app key is empty")));
    }

    public static void getBidToken(MediationInfo mediationInfo, Context context, MolocoBidTokenListener listener) {
        post(() -> {
            if (initialized) {
                listener.onBidTokenResult(Integer.toHexString((mediationInfo.getName() + ":" + appKey).hashCode()), null);
            } else {
                listener.onBidTokenResult("", MolocoAdError.ErrorType.SDK_INIT_ERROR);
            }
        });
    }

    public static void createInterstitial(MediationInfo mediationInfo, String adUnitId, String watermark, Function2<? super InterstitialAd, ? super MolocoAdError.AdCreateError, Unit> callback) {
        create(adUnitId, () -> new InterstitialAd(adUnitId), callback);
    }

    public static void createRewardedInterstitial(MediationInfo mediationInfo, String adUnitId, String watermark, Function2<? super RewardedInterstitialAd, ? super MolocoAdError.AdCreateError, Unit> callback) {
        create(adUnitId, () -> new RewardedInterstitialAd(adUnitId), callback);
    }

    public static void createNativeAd(MediationInfo mediationInfo, String adUnitId, String watermark, Function2<? super NativeAd, ? super MolocoAdError.AdCreateError, Unit> callback) {
        create(adUnitId, () -> new NativeAd(adUnitId), callback);
    }

    public static void createBanner(MediationInfo mediationInfo, String adUnitId, String watermark, Function2<? super Banner, ? super MolocoAdError.AdCreateError, Unit> callback) {
        create(adUnitId, () -> new Banner(appContext, adUnitId), callback);
    }

    /**
     * This stub builds MREC and tablet banners as the same unsized Banner as createBanner, while
     * the real SDK gives each format its own ad size, such as 300x250 for MREC.
     */
    public static void createMREC(MediationInfo mediationInfo, String adUnitId, String watermark, Function2<? super Banner, ? super MolocoAdError.AdCreateError, Unit> callback) {
        create(adUnitId, () -> new Banner(appContext, adUnitId), callback);
    }

    public static void createBannerTablet(MediationInfo mediationInfo, String adUnitId, String watermark, Function2<? super Banner, ? super MolocoAdError.AdCreateError, Unit> callback) {
        create(adUnitId, () -> new Banner(appContext, adUnitId), callback);
    }

    private static <T> void create(String adUnitId, Supplier<T> factory, Function2<? super T, ? super MolocoAdError.AdCreateError, Unit> callback) {
        post(() -> {
            if (!initialized) {
                callback.invoke(null, MolocoAdError.AdCreateError.SDK_INIT_WAS_NOT_COMPLETED);
            } else if (TextUtils.isEmpty(adUnitId)) {
                callback.invoke(null, MolocoAdError.AdCreateError.INVALID_AD_UNIT_ID);
            } else {
                callback.invoke(factory.get(), null);
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
