/*
 * Loads IronSource demand-only banners for TradPlus, keyed by placement ID. loadCustomAd reads the
 * placement, size and name from server extras, then pulls any layout and banner wrapper for that
 * placement from the shared ISCallbackRouter singleton. It initialises the SDK and calls
 * requestBanner on success. requestBanner refuses to load while an earlier layout for the
 * placement is attached to a view or its banner has not been shown, and it destroys a shown one.
 * It then creates a new layout, registers it in the router and starts the load. On success the
 * listener wraps the view in a TPBannerAdImpl, which is also stored in the router, and clean
 * destroys the placement's banner and clears both router entries.
 */
package com.tradplus.ads.ironsource;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.banner.TPBannerAdImpl;
import com.tradplus.ads.base.adapter.banner.TPBannerAdapter;
import com.tradplus.ads.base.common.TPError;
import com.unity3d.ironsourceads.IronSourceAds;

import java.util.Map;

public class IronSourceBanner extends TPBannerAdapter {

    private final static String TAG = "IronSourceBanner";

    private String mPlacementId;
    private String mAdSize;
    private String mName;

    /**
     * Taken from the router at load time, so a layout left by an earlier adapter instance for the
     * same placement is seen here.
     */
    private ISDemandOnlyBannerLayout bannerLayout;
    private ISCallbackRouter callbackRouter;
    /**
     * The wrapper handed to TradPlus. Its hasShown flag decides whether an existing layout may be
     * destroyed and replaced.
     */
    private TPBannerAdImpl mTpBannerAd;

    @Override
    public void loadCustomAd(Context context, Map<String, Object> localExtra, Map<String, String> serverExtra) {

        // Without a load listener there is nowhere to report a result, so nothing is loaded.
        if (mLoadAdapterListener == null) {
            return;
        }

        if (serverExtra != null && serverExtra.size() > 0) {
            mPlacementId = serverExtra.get("placementId");
            // The size key is "ad_size" joined with the placement ID, so placement "abc" reads
            // "ad_sizeabc". With empty or null extras, the placement and size stay null.
            mAdSize = serverExtra.get("ad_size" + mPlacementId);
            if (serverExtra.containsKey("name")) {
                mName = serverExtra.get("name");
            }
        }

        // The router is a singleton shared across adapter instances, so per-placement state
        // outlives this adapter.
        callbackRouter = ISCallbackRouter.getInstance();
        bannerLayout = callbackRouter.getISBannerLayout(mPlacementId);
        mTpBannerAd = callbackRouter.getISBannerTPBanner(mPlacementId);

        IronSourceInitManager.getInstance().initSDK(context, localExtra, serverExtra, new TPInitMediation.InitCallback() {
            @Override
            public void onSuccess() {
                requestBanner();
            }

            @Override
            public void onFailed(String error, String msg) {
                loadFailed(new TPError("Third-party network SDK failed to init"), error, msg);
            }
        });
    }


    private void requestBanner() {

        // 是否要实例化ISDemandOnlyBannerLayout
        boolean needCreate = false;

        // Uses the global activity rather than the context passed to loadCustomAd, because banner
        // creation and loading here take an Activity.
        Activity activity = GlobalTradPlus.getInstance().getActivity();
        if (activity == null) {
            loadFailed(new TPError("Context is not Acvitiy context"), "", "Ironsource context must be activity.");
            return;
        }
        if (bannerLayout != null) {  // 'ISDemandOnlyBannerLayout' 获取当前的状态
            View bannerView = bannerLayout.getBannerView();
            if (bannerView != null) {
                // A banner view still attached to a parent is treated as on screen, so a new load
                // is refused.
                if (bannerView.getParent() != null) {

                    loadFailed(new TPError("Unspecified error."), "", mPlacementId + ": " + "banner layout in blocking state | state: " + "SHOW_IN_PROGRESS");
                    return;
                }
            }

            if (mTpBannerAd != null && mTpBannerAd.hasShown()) { // 当前banner没有被销毁，需要销毁后再加载

                IronSource.destroyISDemandOnlyBanner(mPlacementId);
                Log.i(TAG, "destroyISDemandOnlyBanner : " + mPlacementId);

                if (callbackRouter != null) {
                    needCreate = true;
                    callbackRouter.removeBannerLayout(mPlacementId);
                    callbackRouter.removeTPBanner(mPlacementId);
                }
            }

            // needCreate is still false when a layout exists but there is no wrapper or its banner
            // has not been shown. This is taken as a load in progress, so a second load before the
            // first banner shows fails here.
            if (!needCreate) {
                loadFailed(new TPError("Unspecified error."), "", mPlacementId + " :" + "banner layout in blocking state | state: " + "LOAD_IN_PROGRESS");
                return;
            }

        }


        // Registering the layout before loading lets a later requestBanner for this placement
        // treat it as in progress.
        bannerLayout = IronSource.createBannerForDemandOnly(activity, calculateAdSize(mAdSize));
        callbackRouter.setISBannerLayout(mPlacementId, bannerLayout);
        bannerLayout.setBannerDemandOnlyListener(new ISDemandOnlyBannerListener() {
            @Override
            public void onBannerAdLoaded(String instanceId) {
                // Reads the adapter's field, not a layout captured at creation, and fails the load
                // if it is gone.
                if (bannerLayout == null) {
                    loadFailed(new TPError("Third-party network failed to provide an ad."), "", "bannerLayout == null");
                    return;
                }
                View bannerView = bannerLayout.getBannerView();
                if (bannerView == null) {
                    loadFailed(new TPError("Third-party network failed to provide an ad."), "", "bannerView == null");
                    return;
                }

                //设置宽高
                setBannerLayoutParams(bannerView);

                Log.i(TAG, "onBannerAdLoaded: " + instanceId);
                if (mLoadAdapterListener != null) {
                    // The wrapper is built only on load success, with no ad object, and is stored
                    // in the router so a later load can check hasShown.
                    mTpBannerAd = new TPBannerAdImpl(null, bannerView);
                    callbackRouter.setISBannerTPBanner(mPlacementId, mTpBannerAd);
                    mLoadAdapterListener.loadAdapterLoaded(mTpBannerAd);
                }

            }

            @Override
            public void onBannerAdLoadFailed(String instanceId, IronSourceError ironSourceError) {
                Log.i(TAG, "onBannerAdLoadFailed: " + instanceId);
                // The failed layout leaves the router, so the next load for this placement is not
                // taken to be in progress.
                callbackRouter.removeBannerLayout(mPlacementId);
                TPError tpError = new TPError("Third-party network failed to provide an ad.");
                if (ironSourceError != null) {
                    int errorCode = ironSourceError.getErrorCode();
                    String errorMsg = ironSourceError.getErrorMessage();
                    // The numeric IronSource code is passed on as a decimal string.
                    loadFailed(tpError, "" + errorCode, errorMsg);
                } else {
                    loadFailed(tpError, "", "unknown");
                }

            }

            @Override
            public void onBannerAdShown(String instanceId) {
                Log.i(TAG, "onBannerAdShown: " + instanceId);
                // Shown and clicked events reach TradPlus only once a wrapper exists, that is,
                // after a successful load through this adapter.
                if (mTpBannerAd != null) {
                    mTpBannerAd.adShown();
                }
            }

            @Override
            public void onBannerAdClicked(String instanceId) {
                Log.i(TAG, "onBannerAdClicked: " + instanceId);
                if (mTpBannerAd != null) {
                    mTpBannerAd.adClicked();
                }
            }

            @Override
            public void onBannerAdLeftApplication(String instanceId) {
            }
        });

        Log.i(TAG, "loadISDemandOnlyBanner PlacementId : " + mPlacementId);
        IronSource.loadISDemandOnlyBanner(activity, bannerLayout, mPlacementId);
    }

    /**
     * Writes the code and message into the given TPError before forwarding it. The failure is
     * logged even when no listener is set.
     */
    private void loadFailed(TPError tpError, String errorCode, String errorMsg) {
        Log.i(TAG, "loadFailed: errorCode : " + errorCode + ", errorMsg : " + errorMsg);
        tpError.setErrorCode(errorCode);
        tpError.setErrorMessage(errorMsg);
        if (mLoadAdapterListener != null) {
            mLoadAdapterListener.loadAdapterLoadFailed(tpError);
        }
    }

    /**
     * Null or unrecognised values, such as "5", fall back to BANNER, the same as "1".
     */
    private ISBannerSize calculateAdSize(String adSize) {

        if ("1".equals(adSize)) {
            return ISBannerSize.BANNER;
        } else if ("2".equals(adSize)) {
            return ISBannerSize.LARGE;
        } else if ("3".equals(adSize)) {
            return ISBannerSize.RECTANGLE;
        } else if ("4".equals(adSize)) {
            return ISBannerSize.SMART;
        } else {
            return ISBannerSize.BANNER;
        }
    }


    @Override
    public void clean() {

        Log.i(TAG, "clean destroyISDemandOnlyBanner: " + mPlacementId);
        // Destroys by placement ID whether or not a load happened. Clearing the router entries
        // lets the next load create a fresh layout instead of failing as in progress.
        IronSource.destroyISDemandOnlyBanner(mPlacementId);

        if (callbackRouter != null) {
            callbackRouter.removeBannerLayout(mPlacementId);
            callbackRouter.removeTPBanner(mPlacementId);
        }
    }

    @Override
    public String getNetworkName() {
        // A non-empty name from server extras overrides the default network name.
        return TextUtils.isEmpty(mName) ? "IronSource" : mName;
    }

    @Override
    public String getNetworkVersion() {
        return IronSourceAds.getSdkVersion();
    }

}
