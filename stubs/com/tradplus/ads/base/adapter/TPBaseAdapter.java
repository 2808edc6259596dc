// Stand-in for the TradPlus mediation host's base of the ad-network plug-ins: the host creates a
// plug-in, sets its listeners and calls loadCustomAd; bidding plug-ins override the token calls.
package com.tradplus.ads.base.adapter;

import android.content.Context;

import java.util.Map;

public abstract class TPBaseAdapter {

    public interface OnS2STokenListener {
        void onTokenResult(String token, Map<String, Object> extra);
    }

    public interface OnC2STokenListener {
        void onC2SBiddingResult(Map<String, Object> result);

        void onC2SBiddingFailed(String code, String msg);
    }

    protected TPLoadAdapterListener mLoadAdapterListener;
    protected TPShowAdapterListener mShowListener;
    protected Object mNetworkObjectAd;
    protected Map<String, Object> mNetworkHashMap;

    public abstract void loadCustomAd(Context context, Map<String, Object> localExtras, Map<String, String> serverExtras);

    public abstract void clean();

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    public void setLoadAdapterListener(TPLoadAdapterListener listener) {
        mLoadAdapterListener = listener;
    }

    public void setShowListener(TPShowAdapterListener listener) {
        mShowListener = listener;
    }

    /** A plug-in without server bidding has no token. */
    public void getBiddingToken(Context context, Map<String, String> serverExtras, Map<String, Object> localExtras, OnS2STokenListener listener) {
        listener.onTokenResult("", null);
    }

    /** A plug-in without client bidding gives no price. */
    public void getC2SBidding(Context context, Map<String, Object> localExtras, Map<String, String> serverExtras, OnC2STokenListener listener) {
        listener.onC2SBiddingFailed("", "C2S bidding is not supported by " + getNetworkName());
    }

    public void setLossNotifications(String auctionPrice, String auctionPriceCny, String lossReason) {
    }

    protected void setNetworkObjectAd(Object networkObjectAd) {
        mNetworkObjectAd = networkObjectAd;
    }

    protected void setNetworkhashMap(Map<String, Object> networkHashMap) {
        mNetworkHashMap = networkHashMap;
    }
}
