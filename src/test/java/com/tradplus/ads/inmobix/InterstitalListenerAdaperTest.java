/*
 * Feeds InMobi interstitial events straight into InterstitalListenerAdaper and checks what reaches
 * HostEvents. The router maps each ad to its show listener, so show events for an ad the router
 * does not know are dropped. The displayed callback receives the creative id taken from
 * AdMetaInfo, and it fires before "shown".
 */
package com.tradplus.ads.inmobix;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.tradplus.ads.HostEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class InterstitalListenerAdaperTest {

    @Test
    public void eventsReachTheHostListenersOfTheirAdOnly() {
        HostEvents host = new HostEvents();
        InMobiInterstitial ad = new InMobiInterstitial();
        InmobiInterstitialCallbackRouter router = new InmobiInterstitialCallbackRouter();
        router.addShowListener(ad, host);
        InterstitalListenerAdaper bridge = new InterstitalListenerAdaper(host, router);
        bridge.setDisplayedCallBack(extra -> host.events.add("creative " + extra.get("network_creativeId")));

        bridge.onAdLoadSucceeded(ad, new AdMetaInfo("c-1"));
        bridge.onAdDisplayed(ad, new AdMetaInfo("c-1"));
        bridge.onAdClicked(ad, new HashMap<>());
        bridge.onAdDismissed(ad);
        // A display failure becomes a video error with an empty code and an empty message, hence
        // "videoError" followed by two spaces.
        bridge.onAdDisplayFailed(ad);
        // This ad was never added to the router, so neither "creative c-2" nor "shown" appears.
        bridge.onAdDisplayed(new InMobiInterstitial(), new AdMetaInfo("c-2"));
        // The failure code is written as the status code's name, NO_FILL.
        bridge.onAdLoadFailed(ad, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL, "no fill"));

        assertEquals(asList("loaded", "creative c-1", "shown", "clicked", "closed", "videoError  ", "failed NO_FILL no fill"), host.events);
    }
}
