// Stand-in for the Moloco SDK's banner view (an ad service: not rebuilt): a plain coloured view
// that, once loaded, reports shown when it is attached to a window and clicked when clicked.
package com.moloco.sdk.publisher;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    private final MolocoAd ad;
    private BannerAdShowListener showListener;

    Banner(Context context, String adUnitId) {
        super(context);
        ad = new MolocoAd(adUnitId);
        setBackgroundColor(Color.rgb(0x00, 0x96, 0x88));
        setOnClickListener(v -> {
            if (showListener != null) {
                showListener.onAdClicked(ad);
            }
        });
    }

    public void setAdShowListener(BannerAdShowListener listener) {
        showListener = listener;
    }

    public void load(String bidResponse, AdLoad.Listener listener) {
        ad.load(bidResponse, listener);
    }

    public void destroy() {
        ad.destroy();
        showListener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (showListener != null) {
            if (ad.isLoaded()) {
                showListener.onAdShowSuccess(ad);
            } else {
                showListener.onAdShowFailed(new MolocoAdError(MolocoAdError.ErrorType.AD_SHOW_ERROR_NOT_LOADED));
            }
        }
    }
}
