/*
 * Wraps a loaded Moloco NativeAd as a TradPlus TPBaseAd. The constructor copies the text assets,
 * icon, main image URI and media view into a TPNativeAdView, which getTPNativeView returns for
 * rendering. registerClickView wires the ad's impression and click callbacks to mShowListener,
 * makes each given view forward clicks to the ad, and then records the impression.
 */
package com.tradplus.ads.moloco;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.moloco.sdk.publisher.NativeAd;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPBaseAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MolocoNativeAd extends TPBaseAd {

    private NativeAd mNativeAd;
    private TPNativeAdView mTPNativeAdView;

    private static final String TAG = "MolocoNative";

    public MolocoNativeAd(NativeAd nativeAd) {
        mNativeAd = nativeAd;
        initNativeAd(nativeAd);
    }

    private void initNativeAd(NativeAd nativeAd) {

        // Null or empty text assets are skipped, leaving those view fields unset.
        mTPNativeAdView = new TPNativeAdView();

        NativeAd.Assets assets = nativeAd.getAssets();
        String body = assets.getDescription();
        if (!TextUtils.isEmpty(body)) {
            mTPNativeAdView.setSubTitle(body);
        }
        String call = assets.getCallToActionText();
        if (!TextUtils.isEmpty(call)) {
            mTPNativeAdView.setCallToAction(call);
        }

        String title = assets.getTitle();
        if (!TextUtils.isEmpty(title)) {
            mTPNativeAdView.setTitle(title);
        }
        Uri iconUri = assets.getIconUri();
        if (iconUri != null) {
            // The icon URI is treated as a local file. getPath drops the scheme, so a file URI
            // yields the bare path that the decoder reads.
            String imgPath = iconUri.getPath();
            loadIconFromFilePath(imgPath);
        }

        // The main image is passed on as a URI string, unlike the icon, which is decoded here.
        Uri mainImageUrl = assets.getMainImageUri();
        if (mainImageUrl != null) {
            mTPNativeAdView.setMainImageUrl(mainImageUrl.toString());
        }
        View videoView = assets.getMediaView();
        if (videoView != null) {
            mTPNativeAdView.setMediaView(videoView);
        }
    }

    private void loadIconFromFilePath(String path) {
        try {
            Context context = GlobalTradPlus.getInstance().getContext();
            File file = new File(path);
            // A missing or zero-length file, or one BitmapFactory cannot decode, leaves the icon
            // unset. Any exception is swallowed the same way.
            if (file.exists() && file.length() > 0) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    // The application context from GlobalTradPlus supplies the resources used to
                    // build the drawable.
                    Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    Log.i(TAG, "loadIconFromFilePath: " + drawable);
                    mTPNativeAdView.setIconImage(drawable);
                }
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public Object getNetworkObj() {
        // Exposes the raw Moloco ad to the framework.
        return mNativeAd;
    }

    @Override
    public void registerClickView(ViewGroup customView, ArrayList<View> clickViews) {
        if (mNativeAd == null) return;

        // The SDK's impression and click callbacks become onAdShown and onAdClicked on
        // mShowListener.
        mNativeAd.setInteractionListener(new NativeAd.InteractionListener() {
            @Override
            public void onImpressionHandled() {
                Log.i(TAG, "onImpressionHandled: ");
                if (mShowListener != null) {
                    mShowListener.onAdShown();
                }
            }

            @Override
            public void onGeneralClickHandled() {
                Log.i(TAG, "onGeneralClickHandled: ");
                if (mShowListener != null) {
                    mShowListener.onAdClicked();
                }
            }
        });

        // Null entries are skipped. Each remaining view has its click listener replaced by one
        // that reports a general click to the ad.
        for (View view : clickViews) {
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mNativeAd != null) {
                            mNativeAd.handleGeneralAdClick();
                        }
                    }
                });
            }
        }

        if (mNativeAd != null) {
            // The impression is reported as soon as the views are registered.
            mNativeAd.handleImpression();
        }

    }

    @Override
    public int getNativeAdType() {
        return 0;
    }

    @Override
    public View getRenderView() {
        return null;
    }

    @Override
    public List<View> getMediaViews() {
        return Collections.emptyList();
    }

    @Override
    public ViewGroup getCustomAdContainer() {
        return null;
    }

    @Override
    public TPNativeAdView getTPNativeView() {
        return mTPNativeAdView;
    }

    @Override
    public void clean() {

    }
}
