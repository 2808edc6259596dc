// Stand-in for the TradPlus mediation host's base of the ads a plug-in hands over (banner,
// native): the host renders it, sets its show listener and registers the click views.
package com.tradplus.ads.base.bean;

import android.view.View;
import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.TPShowAdapterListener;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TPBaseAd {
    protected TPShowAdapterListener mShowListener;

    public void setShowListener(TPShowAdapterListener listener) {
        mShowListener = listener;
    }

    public abstract Object getNetworkObj();

    public void registerClickView(ViewGroup container, ArrayList<View> clickViews) {
    }

    public int getNativeAdType() {
        return 0;
    }

    public abstract View getRenderView();

    public List<View> getMediaViews() {
        return Collections.emptyList();
    }

    public ViewGroup getCustomAdContainer() {
        return null;
    }

    public TPNativeAdView getTPNativeView() {
        return null;
    }

    public void clean() {
    }
}
