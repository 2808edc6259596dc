/*
 * Loads a Moloco native ad for TradPlus and wraps it as a MolocoNativeAd. loadCustomAd reads the
 * placement, bid payload and name from the server extras, and the image-download flag from the
 * local extras. It initializes the SDK through MolocoInitManager, then requestNative creates the
 * ad, loads it with the payload and hands the wrapper to downloadAndCallback. Failures at init,
 * creation or load reach mLoadAdapterListener as TPErrors. getBiddingToken separately fetches a
 * bid token and returns an empty string when init or the token request fails.
 */
package com.tradplus.ads.moloco;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.MediationInfo;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoBidTokenListener;
import com.moloco.sdk.publisher.NativeAd;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class MolocoNative extends TPNativeAdapter {

    private String mPlacementId;
    /**
     * Only a non-empty Bidding-Payload replaces it, so a prior payload stays when later extras
     * lack one.
     */
    private String serverBiddingAdm;

    private String mName;
    /**
     * Changed only when need_down_load_img is present. Exactly "true" enables it, and any other
     * string, such as "TRUE", disables it.
     */
    private boolean mNeedDownloadImg = false;
    private static final String TAG = "MolocoNative";

    @Override
    public void loadCustomAd(Context context, Map<String, Object> localExtra, Map<String, String> serverExtra) {

        if (mLoadAdapterListener == null) return;

        if (serverExtra != null && serverExtra.size() > 0) {
            mPlacementId = serverExtra.get("placementId");
            String adm = serverExtra.get("Bidding-Payload");
            if (!TextUtils.isEmpty(adm)) {
                serverBiddingAdm = adm;
            }
            if (serverExtra.containsKey("name")) {
                mName = serverExtra.get("name");
            }
        }
        if (localExtra != null && localExtra.size() > 0) {
            if (localExtra.containsKey("need_down_load_img")) {
                // The extra must be stored as a String for this cast to succeed.
                String needDownloadImg = (String) localExtra.get("need_down_load_img");
                mNeedDownloadImg = "true".equals(needDownloadImg);
            }
        }

        // Native creation starts only after init succeeds. An init failure is forwarded with the
        // callback's code and message.
        MolocoInitManager.getInstance().initSDK(context, localExtra, serverExtra, new TPInitMediation.InitCallback() {

            @Override
            public void onSuccess() {
                requestNative();
            }

            @Override
            public void onFailed(String code, String msg) {
                if (mLoadAdapterListener != null) {
                    TPError tpError = new TPError("Third-party network SDK failed to init");
                    tpError.setErrorCode(code);
                    tpError.setErrorMessage(msg);
                    mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                }
            }
        });
    }

    private void requestNative() {

        // Receives either a created native ad or a creation error. A null ad ends the load with
        // the creation error's code and description.
        Function2<NativeAd, MolocoAdError.AdCreateError, Unit> nativeAdCallback = (nativeAd, adCreateError) -> {
            if (nativeAd == null) {
                Log.i(TAG, "loadFailed: ");
                if (mLoadAdapterListener != null) {
                    TPError tpError = new TPError("Third-party network failed to provide an ad.");
                    tpError.setErrorCode("" + adCreateError.getErrorCode());
                    tpError.setErrorMessage(adCreateError.getDescription());
                    mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                }
            } else {
                // The lambda parameter shadows the field, so the outer instance is named. clean
                // relies on this field to destroy the ad.
                MolocoNative.this.nativeAd = nativeAd;
                nativeAd.load(serverBiddingAdm, new AdLoad.Listener() {
                    @Override
                    public void onAdLoadSuccess(MolocoAd molocoAd) {
                        Log.i(TAG, "onAdLoadSuccess: ");
                        if (mLoadAdapterListener != null) {
                            // Wrapping reads the ad's assets, so it happens only after load
                            // success. The wrapper is kept in mMolocoNativeAd.
                            mMolocoNativeAd = new MolocoNativeAd(nativeAd);
                            // The flag read from local extras is passed along to decide whether
                            // images are downloaded before the load callback.
                            downloadAndCallback(mMolocoNativeAd, mNeedDownloadImg);
                        }
                    }

                    @Override
                    public void onAdLoadFailed(MolocoAdError molocoAdError) {
                        Log.i(TAG, "onAdLoadFailed: ");
                        TPError tpError = new TPError("Third-party network failed to provide an ad.");
                        MolocoAdError.ErrorType errorType = molocoAdError.getErrorType();
                        // A null error type leaves the TPError with only its generic message.
                        if (errorType != null) {
                            int errorCode = errorType.getErrorCode();
                            String description = errorType.getDescription();
                            tpError.setErrorMessage(description);
                            tpError.setErrorCode("" + errorCode);
                            Log.i(TAG, "code :" + errorCode + ", message :" + description);
                        }
                        if (mLoadAdapterListener != null) {
                            mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                        }
                    }
                });
            }
            return Unit.INSTANCE;
        };

        MediationInfo mediationInfo = new MediationInfo("TRADPLUS");
        // The placement id comes from loadCustomAd and is null if the server extras were empty.
        Moloco.createNativeAd(mediationInfo, this.mPlacementId, null, nativeAdCallback);
    }

    private MolocoNativeAd mMolocoNativeAd;
    private NativeAd nativeAd;

    @Override
    public void clean() {
        // Only the raw ad is destroyed and cleared here. mMolocoNativeAd still holds its own
        // reference to it.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public String getNetworkName() {
        return mName;
    }

    @Override
    public String getNetworkVersion() {
        return MolocoInitManager.getInstance().getNetworkVersionCode();
    }

    @Override
    public void getBiddingToken(final Context context, Map<String, String> bundle, Map<String, Object> localExtras, TPBaseAdapter.OnS2STokenListener onS2STokenListener) {

        MolocoInitManager.getInstance().setInitState("2");
        // Token flow matches the interstitial adapter: init through the shared manager, then
        // request the token. Every failure path returns an empty string with a null second
        // argument.
        MolocoInitManager.getInstance().initSDK(context, localExtras, bundle, new TPInitMediation.InitCallback() {
            @Override
            public void onSuccess() {

                Moloco.getBidToken(new MediationInfo("TRADPLUS"), context, new MolocoBidTokenListener() {
                    @Override
                    public void onBidTokenResult(String token, MolocoAdError.ErrorType errorType) {
                        String bidToken = "";
                        if (errorType != null) {
                            String errorMessage = errorType.getDescription();
                            int errorCode = errorType.getErrorCode();
                            Log.i(TAG, "onBidTokenResult errorCode: " + errorCode + ", description :" + errorMessage);
                            if (onS2STokenListener != null) {
                                onS2STokenListener.onTokenResult(bidToken, null);
                            }
                            return;
                        }
                        Log.i(TAG, "onBidTokenResult: ");
                        if (onS2STokenListener != null) {
                            if (!TextUtils.isEmpty(token)) {
                                bidToken = token;
                            }
                            onS2STokenListener.onTokenResult(bidToken, null);
                        }
                    }
                });

            }

            @Override
            public void onFailed(String code, String msg) {
                if (onS2STokenListener != null) {
                    onS2STokenListener.onTokenResult("", null);
                }
            }
        });

    }

}
