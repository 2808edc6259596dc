/*
 * Exercises KwaiInterstitial's plain load and show, and its client-side bid followed by a load
 * that uses the bid's ad. It also covers the ways KwaiInitManager's init can fail. server()
 * supplies the app id, token and placement id. The @Before method points GlobalTradPlus at the
 * test activity before each test. Each test writes into its own HostEvents, so each expected list
 * is that test's full history.
 */
package com.tradplus.ads.kwai;

import static com.tradplus.ads.HostEvents.checkInitContract;
import static com.tradplus.ads.HostEvents.extras;
import static com.tradplus.ads.HostEvents.idle;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAd;
import com.tradplus.ads.HostEvents;
import com.tradplus.ads.base.GlobalTradPlus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class KwaiInterstitialTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final HostEvents host = new HostEvents();

    private static Map<String, String> server(String placementId) {
        return extras("appId", "kwai-app", "token", "kwai-token", "placementId", placementId);
    }

    @Before
    public void currentActivity() {
        GlobalTradPlus.getInstance().refreshContext(activity);
    }

    @Test
    public void loadsShowsAndFailsOnAnEmptyPlacement() {
        KwaiInterstitial interstitial = new KwaiInterstitial();
        interstitial.setLoadAdapterListener(host);
        interstitial.setShowListener(host);
        interstitial.loadCustomAd(activity, new HashMap<>(), server("kwai-1"));
        idle();
        // Once the load has been drained the ad must be ready; after showAd, one idle yields
        // shown, start, end and closed.
        assertTrue(interstitial.isReady());
        interstitial.showAd();
        idle();

        KwaiInterstitial empty = new KwaiInterstitial();
        empty.setLoadAdapterListener(host);
        // An empty placement fails with code 40002 and the message "tagId is empty".
        empty.loadCustomAd(activity, new HashMap<>(), server(""));
        idle();
        assertEquals(asList("loaded", "shown", "start", "end", "closed", "failed 40002 tagId is empty"), host.events);
    }

    @Test
    public void c2sBidGivesThePriceThenTheLoadUsesTheBidAd() {
        KwaiInterstitial interstitial = new KwaiInterstitial();
        // No load listener is set yet; the bid result goes to the listener passed in here, as an
        // "ecpm" line.
        interstitial.getC2SBidding(activity, new HashMap<>(), server("kwai-2"), host);
        idle();
        interstitial.setLoadAdapterListener(host);
        interstitial.setShowListener(host);
        interstitial.loadCustomAd(activity, new HashMap<>(), server("kwai-2"));
        // showAd follows loadCustomAd with no idle in between, so the load must use the ad from
        // the bid; it still reports "loaded" before "shown".
        interstitial.showAd();
        idle();

        new KwaiInterstitial().getC2SBidding(activity, new HashMap<>(), server(""), host);
        idle();
        // The expected price is taken from a fresh ad for the same tag id and parsed to a double,
        // so it prints the way a Double ecpm does: "12" gives "ecpm 12.0".
        String price = new KwaiInterstitialAd("kwai-2", null).getPrice();
        assertEquals(asList("ecpm " + Double.parseDouble(price), "loaded", "shown", "start", "end", "closed",
                "bidFailed 40002 tagId is empty"), host.events);
    }

    @Test
    public void initFailsWithoutServerExtrasAndAnswersEveryWaitingCallbackOnceAndMayBeRetried() {
        KwaiInitManager manager = new KwaiInitManager();
        // With null extras the failure arrives at once, before any idle, with an empty code and
        // the message "tpParams.size() <= 0".
        manager.initSDK(activity, null, null, host);
        assertEquals(asList("initFailed  tpParams.size() <= 0"), host.events);
        // The same manager is reused, so this early failure must not block later inits; an empty
        // appId then fails with code 40001.
        checkInitContract(manager, activity, extras("appId", "", "token", "t"), extras("appId", "a", "token", "t"), "40001 appId or token is empty");
    }
}
