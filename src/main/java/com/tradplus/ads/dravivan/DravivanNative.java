/*
 * Native ad adapter in which loading fails at once through the load listener with a configuration
 * TPError. Header bidding is answered with an empty token. The network version is read from the
 * Dravivan SDK.
 */
package com.tradplus.ads.dravivan;

import android.content.Context;
import android.text.TextUtils;

import com.dravivan.sdk.core.DravivanAds;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.Map;

public class DravivanNative extends TPNativeAdapter {

    private static final String TAG = "DravivanNative";
    private String mPlacementId  ;
    private boolean mNeedDownloadImg = false;
    private String payload;


    private int mIsTemplateRending;
    private boolean isVideoMute = true;
    private String mName;

    @Override
    public void loadCustomAd(Context context,
                             Map<String, Object> customExtra,
                             Map<String, String> serverExtra) {

        // Returns silently when no load listener is set, since the failure could not be delivered.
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
        // The token result is an empty string with a null second argument; with a null listener
        // nothing is reported.
        if (listener != null) {
            listener.onTokenResult("", null);
        }
    }

}
