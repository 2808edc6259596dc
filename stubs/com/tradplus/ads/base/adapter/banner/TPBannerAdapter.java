// Stand-in for the TradPlus mediation host's base of banner plug-ins: it keeps the ad size (dp)
// from the server extras, a default, and the view size the app asks for in the local extras.
package com.tradplus.ads.base.adapter.banner;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.Map;

public abstract class TPBannerAdapter extends TPBaseAdapter {
    protected int mAdWidth, mAdHeight, mAdViewWidth, mAdViewHeight;

    protected void setAdHeightAndWidthByService(String placementId, Map<String, String> serverExtras) {
        mAdWidth = parse(serverExtras.get("width"), mAdWidth);
        mAdHeight = parse(serverExtras.get("height"), mAdHeight);
    }

    /** Used only where the server gave no size. */
    protected void setDefaultAdSize(int width, int height) {
        if (mAdWidth <= 0 || mAdHeight <= 0) {
            mAdWidth = width;
            mAdHeight = height;
        }
    }

    protected void setAdHeightAndWidthByUser(Map<String, Object> localExtras) {
        if (localExtras != null && localExtras.get("width") instanceof Integer && localExtras.get("height") instanceof Integer) {
            mAdViewWidth = (Integer) localExtras.get("width");
            mAdViewHeight = (Integer) localExtras.get("height");
        }
    }

    /** Centres the network's view in the host's frame, keeping the size the view has. */
    protected void setBannerLayoutParams(View view) {
        ViewGroup.LayoutParams own = view.getLayoutParams();
        view.setLayoutParams(own == null ? getLayoutParams() : new FrameLayout.LayoutParams(own.width, own.height, Gravity.CENTER));
    }

    public FrameLayout.LayoutParams getLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
