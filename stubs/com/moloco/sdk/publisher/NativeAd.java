// Stand-in for the Moloco SDK's native ad (an ad service: not rebuilt): its assets are made from
// the ad unit id, the icon and main image being solid placeholder PNGs in the app's cache folder;
// the app reports the impression and clicks, which come back through the interaction listener.
package com.moloco.sdk.publisher;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class NativeAd extends MolocoAd {
    private final Assets assets;
    private InteractionListener interactionListener;

    NativeAd(String adUnitId) {
        super(adUnitId);
        View mediaView = new View(Moloco.appContext);
        mediaView.setBackgroundColor(Color.rgb(0x79, 0x55, 0x48));
        assets = new Assets(adUnitId, mediaView,
                writeImage(adUnitId + "-icon.png", 64, 64, Color.rgb(0xFF, 0x98, 0x00)),
                writeImage(adUnitId + "-main.png", 192, 100, Color.rgb(0x1E, 0x88, 0xE5)));
    }

    // The SDK keeps a native ad's creatives in local files; a failed write leaves that image out.
    private static Uri writeImage(String name, int width, int height, int color) {
        File file = new File(Moloco.appContext.getCacheDir(), "moloco-" + name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return Uri.fromFile(file);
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
        private final Uri iconUri, mainImageUri;

        Assets(String adUnitId, View mediaView, Uri iconUri, Uri mainImageUri) {
            this.adUnitId = adUnitId;
            this.mediaView = mediaView;
            this.iconUri = iconUri;
            this.mainImageUri = mainImageUri;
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
            return iconUri;
        }

        public Uri getMainImageUri() {
            return mainImageUri;
        }

        public View getMediaView() {
            return mediaView;
        }
    }
}
