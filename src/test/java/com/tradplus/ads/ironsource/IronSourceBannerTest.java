/*
 * Drives IronSourceBanner through loading, showing on screen, a click and clean, and then through
 * loads with an empty placement id or an empty app key. load() points GlobalTradPlus at the test
 * activity and loads with size code "3", stored under "ad_size" plus the placement id. It then
 * drains the main looper so that the result is recorded. The expected events show a placement
 * failure as code 524 and an app-key failure as code 508, and the shared init contract is run on
 * IronSourceInitManager.
 */
package com.tradplus.ads.ironsource;

import static com.tradplus.ads.HostEvents.checkInitContract;
import static com.tradplus.ads.HostEvents.extras;
import static com.tradplus.ads.HostEvents.idle;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.tradplus.ads.HostEvents;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.banner.TPBannerAdImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class IronSourceBannerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final HostEvents host = new HostEvents();

    private IronSourceBanner load(String appKey, String placementId) {
        // GlobalTradPlus is a shared instance, so the activity is set again before every load.
        GlobalTradPlus.getInstance().refreshContext(activity);
        IronSourceBanner banner = new IronSourceBanner();
        banner.setLoadAdapterListener(host);
        // The size key includes the placement id: for "is-1" it is "ad_sizeis-1", and with an
        // empty id it is plain "ad_size".
        banner.loadCustomAd(activity, new HashMap<>(), extras("AppKey", appKey, "placementId", placementId, "ad_size" + placementId, "3"));
        idle();
        return banner;
    }

    @Test
    public void bannerIsPlacedShownClickedAndFailsOnAnEmptyPlacementOrAppKey() {
        IronSourceBanner banner = load("is-app", "is-1");
        TPBannerAdImpl ad = (TPBannerAdImpl) host.loadedAd;
        ad.setShowListener(host);
        View view = ad.getRenderView();
        FrameLayout container = new FrameLayout(activity);
        container.addView(view);
        activity.setContentView(container);
        idle();
        view.performClick();
        // Size code 3 must give a view 250 dp tall, converted to pixels by the screen density and
        // checked within one pixel.
        assertEquals(250 * activity.getResources().getDisplayMetrics().density, view.getLayoutParams().height, 1);
        // clean adds no event; the expected list has nothing between "clicked" and the first
        // empty-placement failure.
        banner.clean();

        load("is-app", "");
        // Calling clean on a banner whose load failed must not throw; this load adds the second
        // 524 failure.
        load("is-app", "").clean();
        // With an empty app key, init fails first, so the load reports 508 rather than a placement
        // error.
        load("", "is-2");
        assertEquals(asList("loaded", "shown", "clicked", "failed 524 Placement id is empty",
                "failed 524 Placement id is empty", "failed 508 Init failed: app key is empty"), host.events);
    }

    @Test
    public void initAnswersEveryWaitingCallbackOnceAndMayBeRetriedAfterAFailure() {
        checkInitContract(new IronSourceInitManager(), activity, extras("AppKey", ""), extras("AppKey", "is-app"), "508 Init failed: app key is empty");
    }
}
