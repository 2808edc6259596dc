/*
 * Runs each Moloco adapter (interstitial, rewarded, banner and native) through load, show and
 * interaction. Each is then loaded with an empty placement id, which must fail with code 102.
 * server() bundles the app key, the placement id, a bid payload and size code "1", stored under
 * "ad_size" plus the placement id. load() points GlobalTradPlus at the activity, attaches
 * HostEvents as both load and show listener, and drains the main looper. The init test resets the
 * SDK's static initialized flag by reflection before it runs the shared init contract.
 */
package com.tradplus.ads.moloco;

import static com.tradplus.ads.HostEvents.checkInitContract;
import static com.tradplus.ads.HostEvents.extras;
import static com.tradplus.ads.HostEvents.idle;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.widget.Button;
import android.widget.FrameLayout;

import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener;
import com.tradplus.ads.HostEvents;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.banner.TPBannerAdImpl;
import com.tradplus.ads.base.bean.TPBaseAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MolocoAdaptersTest {
    /**
     * All four formats report an empty placement with this same line: code 102 and this message.
     */
    private static final String EMPTY_UNIT = "failed 102 Ad unit id is empty";
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final HostEvents host = new HostEvents();

    private Map<String, String> server(String placementId) {
        // The size key carries the placement id, e.g. "ad_sizebanner-1" maps to "1".
        return extras("AppKey", "moloco-app", "placementId", placementId, "Bidding-Payload", "bid-1", "ad_size" + placementId, "1");
    }

    private void load(TPBaseAdapter adapter, String placementId) {
        // Set on every load, so GlobalTradPlus holds this test's activity before the adapter
        // starts.
        GlobalTradPlus.getInstance().refreshContext(activity);
        adapter.setLoadAdapterListener(host);
        adapter.setShowListener(host);
        adapter.loadCustomAd(activity, new HashMap<>(), server(placementId));
        idle();
    }

    @Test
    public void interstitialTakesItsBidTokenLoadsShowsAndFailsOnAnEmptyPlacement() {
        MolocoInterstitial interstitial = new MolocoInterstitial();
        interstitial.getBiddingToken(activity, server("inter-1"), new HashMap<>(), host);
        idle();
        // The token arrives as the first event and is taken off the list here, so the final assert
        // covers only load, show and the empty-placement failure.
        String token = host.events.remove(0).substring("token ".length());
        assertFalse(token.isEmpty());

        Map<String, String> server = server("inter-1");
        // The payload is replaced by that token, so this load uses the bid the token was made for.
        server.put("Bidding-Payload", token);
        interstitial.setLoadAdapterListener(host);
        interstitial.setShowListener(host);
        interstitial.loadCustomAd(activity, new HashMap<>(), server);
        idle();
        assertTrue(interstitial.isReady());
        interstitial.showAd();
        idle();
        // A shown interstitial is used up: isReady turns false after showAd.
        assertFalse(interstitial.isReady());

        load(new MolocoInterstitial(), "");
        // The interstitial reports no start or end, unlike the rewarded ad below.
        assertEquals(asList("loaded", "shown", "closed", EMPTY_UNIT), host.events);
    }

    @Test
    public void rewardAdRewardsBeforeItClosesAndFailsOnAnEmptyPlacement() throws Exception {
        MolocoInterstitialVideo reward = new MolocoInterstitialVideo();
        load(reward, "reward-1");
        assertTrue(reward.isReady());
        reward.showAd();
        idle();
        // a later ad that is closed before its reward reports no reward
        Field listener = MolocoInterstitialVideo.class.getDeclaredField("adShowListener");
        listener.setAccessible(true);
        ((RewardedInterstitialAdShowListener) listener.get(reward)).onAdHidden(null);

        load(new MolocoInterstitialVideo(), "");
        // The first ad gives start, end and reward before its close; the direct onAdHidden call
        // adds only the second "closed".
        assertEquals(asList("loaded", "shown", "start", "end", "reward", "closed", "closed", EMPTY_UNIT), host.events);
    }

    @Test
    public void bannerIsPlacedShownClickedAndFailsOnAnEmptyPlacement() {
        MolocoBanner banner = new MolocoBanner();
        load(banner, "banner-1");
        TPBannerAdImpl ad = (TPBannerAdImpl) host.loadedAd;
        ad.setShowListener(host);
        FrameLayout container = new FrameLayout(activity);
        // The banner's own layout params are used, so size code 1 must make it 320 dp wide,
        // checked within one pixel below.
        container.addView(ad.getRenderView(), banner.getLayoutParams());
        activity.setContentView(container);
        idle();
        // The click on the render view must reach the show listener set on the ad, as "clicked".
        ad.getRenderView().performClick();
        assertEquals(320 * activity.getResources().getDisplayMetrics().density, ad.getRenderView().getLayoutParams().width, 1);

        // Adds the EMPTY_UNIT line; the unsized banner below then adds only "loaded", because it
        // has no show listener.
        load(new MolocoBanner(), "");
        // with no size code the banner gets the default 320x50
        MolocoBanner unsized = new MolocoBanner();
        unsized.setLoadAdapterListener(host);
        unsized.loadCustomAd(activity, new HashMap<>(), extras("AppKey", "moloco-app", "placementId", "banner-2", "Bidding-Payload", "bid-1"));
        idle();
        assertEquals(asList("loaded", "shown", "clicked", EMPTY_UNIT, "loaded"), host.events);
    }

    @Test
    public void nativeAdIsRenderedCountsItsImpressionAndClicksAndFailsOnAnEmptyPlacement() {
        load(new MolocoNative(), "native-1");
        TPBaseAd ad = host.loadedAd;
        // The title is "Ad " followed by the placement id.
        assertEquals("Ad native-1", ad.getTPNativeView().getTitle());
        assertNotNull(ad.getTPNativeView().getIconImage());
        // The main image is expected as a file URI in the cache dir, named from the placement id:
        // for native-1 that is moloco-native-1-main.png.
        assertEquals(Uri.fromFile(new File(activity.getCacheDir(), "moloco-native-1-main.png")).toString(),
                ad.getTPNativeView().getMainImageUrl());
        ad.setShowListener(host);
        Button callToAction = new Button(activity);
        ad.registerClickView(new FrameLayout(activity), new ArrayList<>(asList(callToAction)));
        // Both "shown" and "clicked" must come from registering the click view and clicking it,
        // with no idle in between.
        callToAction.performClick();

        load(new MolocoNative(), "");
        assertEquals(asList("loaded", "shown", "clicked", EMPTY_UNIT), host.events);
    }

    @Test
    public void initAnswersEveryWaitingCallbackOnceAndMayBeRetriedAfterAFailure() throws Exception {
        // The SDK stays initialised from earlier tests in this JVM: start from a fresh one.
        Field initialized = Moloco.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        // A static field takes a null target; renaming the field makes this fail with
        // NoSuchFieldException.
        initialized.setBoolean(null, false);
        // The failure code is empty, so the expected line is "initFailed  app key is empty", with
        // two spaces.
        checkInitContract(new MolocoInitManager(), activity, extras("AppKey", ""), extras("AppKey", "moloco-app"), " app key is empty");
    }
}
