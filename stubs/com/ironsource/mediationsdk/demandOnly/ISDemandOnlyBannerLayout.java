// Stand-in for the IronSource SDK's demand-only banner (an ad service: not rebuilt): once loaded it
// holds a plain coloured banner view of its size, which reports shown when it is attached to a
// window and clicked when clicked.
package com.ironsource.mediationsdk.demandOnly;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.logger.IronSourceError;

public class ISDemandOnlyBannerLayout {
    private final Activity activity;
    private final ISBannerSize size;
    private ISDemandOnlyBannerListener listener;
    private View bannerView;

    public ISDemandOnlyBannerLayout(Activity activity, ISBannerSize size) {
        this.activity = activity;
        this.size = size;
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setBannerDemandOnlyListener(ISDemandOnlyBannerListener listener) {
        this.listener = listener;
    }

    public void loaded(String placementId) {
        float density = activity.getResources().getDisplayMetrics().density;
        View view = new View(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (size.getWidth() * density), (int) (size.getHeight() * density)));
        view.setBackgroundColor(Color.rgb(0xFF, 0x98, 0x00));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerAdClicked(placementId);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onBannerAdShown(placementId);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        bannerView = view;
        if (listener != null) {
            listener.onBannerAdLoaded(placementId);
        }
    }

    public void loadFailed(String placementId, IronSourceError error) {
        if (listener != null) {
            listener.onBannerAdLoadFailed(placementId, error);
        }
    }

    public void destroy() {
        if (bannerView != null && bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerView = null;
        listener = null;
    }
}
