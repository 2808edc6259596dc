/*
 * Splash adapter that reports a load failure on every load and answers isReady with true. It does
 * nothing on show or clean and returns an empty bidding token. The network version is read from
 * the Dravivan SDK.
 */
package com.tradplus.ads.dravivan;

import android.content.Context;
import android.text.TextUtils;

import com.dravivan.sdk.core.DravivanAds;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.splash.TPSplashAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.Map;

public class DravivanSplash extends TPSplashAdapter {

    private static final String TAG = "DravivanSplash";

    private String mPlacementId;
    private String payload;
    private String mName ;

    @Override
    public void loadCustomAd(Context context,
                                   Map<String, Object> customExtra,
                                   Map<String, String> serverExtra) {

        // There is no separate early return here as in the other adapters; a null listener simply
        // skips the report.
        if (mLoadAdapterListener != null) {
            TPError tpError= new TPError("Native Network or Custom Event adapter was configured incorrectly.");
            tpError.setErrorMessage("新版本三方还不支持该类型");
            mLoadAdapterListener.loadAdapterLoadFailed(tpError);
        }
        return;

    }

    @Override
    public boolean isReady() {
        // Answers true whether or not any load succeeded.
        return true;
    }

    @Override
    public void showAd() {}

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


    @Override
    public void getBiddingToken(Context context, Map<String, String> serverExtra, Map<String, Object> localExtra, TPBaseAdapter.OnS2STokenListener listener) {

        // Empty token and a null second argument; a null listener gets nothing.
        if (listener != null) {
            listener.onTokenResult("", null);
        }

    }

}
