/*
 * Interactive ad adapter whose load step reports a failure to the load listener on every call, so
 * no ad is fetched. The view getter returns the interactiveAdView field as it stands, and isReady
 * answers true in every state. showAd only hands the show listener to the callback router when
 * both exist.
 */
package com.tradplus.ads.dravivan;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dravivan.sdk.core.DravivanAds;
import com.tradplus.ads.base.adapter.interactive.TPInterActiveAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.Map;

public class DravivanInteractive extends TPInterActiveAdapter {

    private static final String TAG = "DravivanInteractive";
    private View interactiveAdView;
    private InterstitialCallbackRouter mCallbackRouter;

    private String mPlacementId ;
    private String mName ;

    @Override
    public void loadCustomAd(Context context,
                                   Map<String, Object> customExtra,
                                   Map<String, String> serverExtra) {

        // Without a load listener there is nowhere to report the failure, so the call returns
        // silently.
        if (mLoadAdapterListener == null) {
            return;
        }

        if (mLoadAdapterListener != null) {
            TPError tpError= new TPError("Native Network or Custom Event adapter was configured incorrectly.");
            tpError.setErrorMessage("新版本三方还不支持该类型");
            mLoadAdapterListener.loadAdapterLoadFailed(tpError);
        }
        return;

    }

    @Override
    public View getInterActiveView() {
        return interactiveAdView;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void showAd() {
        if (mCallbackRouter != null && mShowListener != null){
            // The listener is registered under mPlacementId, then mShowListener is replaced by
            // whatever the router returns for that id.
            mCallbackRouter.addShowListener(mPlacementId,mShowListener);
            mShowListener = mCallbackRouter.getShowListener(mPlacementId);
        }
    }

    @Override
    public void clean() {
    }

    @Override
    public String getNetworkName() {
        // Uses "zDravivan" when no name was configured.
        return !TextUtils.isEmpty(mName)?mName:"zDravivan";
    }

    @Override
    public String getNetworkVersion() {
        return DravivanAds.getSDKVersion();
    }

}
