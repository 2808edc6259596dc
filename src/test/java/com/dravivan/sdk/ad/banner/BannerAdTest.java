/*
 * Drives one banner through its whole lifecycle under Robolectric and records every listener
 * callback as a string, so the last assertion checks both which events fired and in what order.
 * load builds the banner from its options, attaches the recording listener and local extras,
 * starts loading and then idles. Idling lets queued callbacks run before load returns. The test
 * attaches the banner to a window, clicks its content and then its close control. It finishes by
 * loading with an empty placement id to reach the failure path.
 */
package com.dravivan.sdk.ad.banner;

import static com.tradplus.ads.HostEvents.idle;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zmaticoo.sdk.base.common.DravivanIds;
import com.zmaticoo.sdk.flow.model.ComponentError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
    /**
     * One set-up activity per test instance hosts both the banner and its container.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    private BannerAd load(String placementId) {
        BannerAd banner = new BannerAd(activity, new BannerAdOptions(placementId, true));
        banner.setAdListener(new BannerAdListener() {
            @Override
            public void onBannerAdReady(String id, BannerAd bannerAd) {
                events.add("ready " + id);
            }

            @Override
            public void onBannerAdShow(String id) {
                events.add("show " + id);
            }

            @Override
            public void onBannerAdClicked(String id) {
                events.add("click " + id);
            }

            @Override
            public void onBannerAdClosed(String id) {
                events.add("close " + id);
            }

            @Override
            public void onBannerAdFailed(DravivanIds ids, ComponentError error) {
                events.add("failed " + error.getErrorCode() + " " + error.getMessage());
            }
        });
        banner.setLocalExtra(Map.of("source", "test"));
        banner.loadAd();
        // Runs the pending scheduled work, so the ready or failed callback has already reached the
        // listener when load returns.
        idle();
        return banner;
    }

    @Test
    public void bannerIsReadyShownClickedClosedAndDestroyed() {
        BannerAd banner = load("unit-1");
        FrameLayout container = new FrameLayout(activity);
        container.addView(banner);
        activity.setContentView(container);
        idle();
        // The banner's first child is the rendered content, and its width follows the banner's own
        // width.
        ViewGroup content = (ViewGroup) banner.getChildAt(0);
        assertEquals(content.getLayoutParams().width, banner.getLayoutParams().width);
        // The click on the content reports a click, and the click on the content's first child
        // closes the ad, after which the banner holds no children.
        content.performClick();
        content.getChildAt(0).performClick();
        assertEquals(0, banner.getChildCount());

        // A load followed at once by destroy adds no event, since the final list has no second
        // "ready unit-1".
        banner.loadAd();
        banner.destroy();
        idle();
        // An empty placement id fails with code 1001 instead of loading.
        load("");
        assertEquals(asList("ready unit-1", "show unit-1", "click unit-1", "close unit-1",
                "failed 1001 placement id is empty"), events);
    }
}
