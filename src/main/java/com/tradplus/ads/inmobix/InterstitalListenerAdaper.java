/*
 * Forwards InMobi interstitial SDK events to TradPlus listeners. Load results go straight to the
 * load listener passed to the constructor. Click, display, display-failure and dismiss events
 * instead look up the show listener for the specific ad instance through the callback router. The
 * displayed callback is set separately and receives the creative ID before onAdShown is reported.
 * Every forwarded event is null-checked, so a missing listener drops the event silently.
 */
package com.tradplus.ads.inmobix;

import android.util.Log;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.adapter.TPShowAdapterListener;
import com.tradplus.ads.base.common.TPError;

import java.util.HashMap;
import java.util.Map;

public class InterstitalListenerAdaper extends InterstitialAdEventListener {

    private final static String TAG = "InMobiInterstitial";
    /**
     * Fixed at construction and used only for load success and failure.
     */
    private TPLoadAdapterListener mLoadAdapterListener;
    /**
     * Show-side events resolve their listener per ad through this router, so a missing router or
     * an unmapped ad means no show callback.
     */
    private InmobiInterstitialCallbackRouter mCallbackRouter;
    /**
     * Optional, since it is set only through the setter, and onAdDisplayed is its only reader.
     */
    private DisplayedCallBack displayedCallBack;

    public void setDisplayedCallBack(DisplayedCallBack displayedCallBack) {
        this.displayedCallBack = displayedCallBack;
    }

    public InterstitalListenerAdaper(TPLoadAdapterListener loadAdapterListener, InmobiInterstitialCallbackRouter callbackRouter) {
        this.mLoadAdapterListener = loadAdapterListener;
        this.mCallbackRouter = callbackRouter;
    }

    @Override
    public void onAdLoadSucceeded(InMobiInterstitial ad, AdMetaInfo info) {
        super.onAdLoadSucceeded(ad, info);
        Log.i(TAG, "onAdLoadSucceeded: ");
        if (mLoadAdapterListener != null) {
            // Passes null because no ad object is handed to the load listener from here.
            mLoadAdapterListener.loadAdapterLoaded(null);
        }

    }

    @Override
    public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
        super.onAdLoadFailed(ad, status);
        Log.i(TAG, "onAdLoadFailed: ");
        if (mLoadAdapterListener != null) {
            // InmobiErrorUtils turns the InMobi request status into the TradPlus error that is
            // reported.
            mLoadAdapterListener.loadAdapterLoadFailed(InmobiErrorUtils.getTPError(status));
        }
    }

    @Override
    public void onAdClicked(InMobiInterstitial ad, Map<Object, Object> params) {
        super.onAdClicked(ad, params);
        Log.i(TAG, "onAdClicked: ");
        if (mCallbackRouter != null) {
            TPShowAdapterListener tpShowAdapterListener = mCallbackRouter.getShowListener(ad);
            if (tpShowAdapterListener != null)
                tpShowAdapterListener.onAdClicked();
        }
    }

    @Override
    public void onAdDisplayed(InMobiInterstitial ad, AdMetaInfo info) {
        Log.i(TAG, "onAdDisplayed: ");
        if (mCallbackRouter != null) {
            TPShowAdapterListener tpShowAdapterListener = mCallbackRouter.getShowListener(ad);
            if (tpShowAdapterListener != null) {
                // The creative ID goes out only when meta info is present and a displayed callback
                // is set. onAdShown fires either way, after the extra map is delivered.
                if (info != null) {
                    Map<String, Object> extraMap = new HashMap<>();
                    extraMap.put("network_creativeId", info.getCreativeID());
                    if (displayedCallBack != null)
                        displayedCallBack.onSuccess(extraMap);
                }
                tpShowAdapterListener.onAdShown();
            }
        }
    }

    @Override
    public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
        Log.i(TAG, "onAdDisplayFailed: ");
        if (mCallbackRouter != null) {
            TPShowAdapterListener tpShowAdapterListener = mCallbackRouter.getShowListener(inMobiInterstitial);
            if (tpShowAdapterListener != null) {
                // The SDK callback carries no status, so a fixed generic error is reported.
                tpShowAdapterListener.onAdVideoError(new TPError("Unspecified error."));
            }
        }
    }

    @Override
    public void onAdDismissed(InMobiInterstitial ad) {
        Log.i(TAG, "onAdDismissed: ");
        if (mCallbackRouter != null) {
            TPShowAdapterListener tpShowAdapterListener = mCallbackRouter.getShowListener(ad);
            if (tpShowAdapterListener != null)
                tpShowAdapterListener.onAdClosed();

        }
    }

    @Override
    public void onUserLeftApplication(InMobiInterstitial ad) {
        // Only logged; no TradPlus listener hears about this event.
        Log.i(TAG, "onUserLeftApplication : ");
    }

}
