// Stand-in for the Moloco SDK's native ad (an ad service: not rebuilt): its assets are made from
// the ad unit id; the app reports the impression and clicks, which come back through the
// interaction listener.
package com.moloco.sdk.publisher;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;

public class NativeAd extends MolocoAd {
    private final Assets assets;
    private InteractionListener interactionListener;

    NativeAd(String adUnitId) {
        super(adUnitId);
        View mediaView = new View(Moloco.appContext);
        mediaView.setBackgroundColor(Color.rgb(0x79, 0x55, 0x48));
        assets = new Assets(adUnitId, mediaView);
    }

    public Assets getAssets() {
        return assets;
    }

    public void setInteractionListener(InteractionListener listener) {
        interactionListener = listener;
    }

    public void handleImpression() {
        if (loaded && interactionListener != null) {
            interactionListener.onImpressionHandled();
        }
    }

    public void handleGeneralAdClick() {
        if (loaded && interactionListener != null) {
            interactionListener.onGeneralClickHandled();
        }
    }

    public interface InteractionListener {
        void onImpressionHandled();

        void onGeneralClickHandled();
    }

    public static class Assets {
        private final String adUnitId;
        private final View mediaView;

        Assets(String adUnitId, View mediaView) {
            this.adUnitId = adUnitId;
            this.mediaView = mediaView;
        }

        public String getTitle() {
            return "Ad " + adUnitId;
        }

        public String getDescription() {
            return "Sponsored by " + adUnitId;
        }

        public String getCallToActionText() {
            return "Open";
        }

        public Uri getIconUri() {
            return null;
        }

        public Uri getMainImageUri() {
            return null;
        }

        public View getMediaView() {
            return mediaView;
        }
    }
}
