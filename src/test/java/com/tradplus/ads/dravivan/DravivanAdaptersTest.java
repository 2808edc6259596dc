/*
 * Checks the Dravivan adapters, which support no ad format. Every load must fail with one fixed
 * message, and the native and splash adapters must give an empty bidding token. The test also runs
 * the shared init contract on DravivanInitManager and checks that GDPR handling accepts null
 * extras.
 */
package com.tradplus.ads.dravivan;

import static com.tradplus.ads.HostEvents.checkInitContract;
import static com.tradplus.ads.HostEvents.extras;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.tradplus.ads.HostEvents;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DravivanAdaptersTest {
    /**
     * The error code in front of the message is empty, so HostEvents' "failed " + code + " " + msg
     * leaves two spaces.
     */
    private static final String UNSUPPORTED = "failed  新版本三方还不支持该类型";
    private final Context context = RuntimeEnvironment.getApplication();
    private final HostEvents host = new HostEvents();

    @Test
    public void adaptersReportTheFormatAsUnsupportedAndGiveAnEmptyToken() {
        for (TPBaseAdapter adapter : asList(new DravivanInteractive(), new DravivanNative(), new DravivanSplash())) {
            // No listener is set yet, so this first load must neither throw nor report anything;
            // only the second load of each adapter adds an event, which gives three UNSUPPORTED
            // lines in all.
            adapter.loadCustomAd(context, new HashMap<>(), extras("placementId", "d-1"));
            adapter.setLoadAdapterListener(host);
            adapter.loadCustomAd(context, new HashMap<>(), extras("placementId", "d-1"));
        }
        // "token " with a trailing space means the token handed over is an empty string; a null
        // token would print as "token null".
        new DravivanNative().getBiddingToken(context, extras("placementId", "d-1"), new HashMap<>(), host);
        new DravivanSplash().getBiddingToken(context, extras("placementId", "d-1"), new HashMap<>(), host);
        assertEquals(asList(UNSUPPORTED, UNSUPPORTED, UNSUPPORTED, "token ", "token "), host.events);
    }

    @Test
    public void initAnswersEveryWaitingCallbackOnceAndMayBeRetriedAfterAFailure() {
        checkInitContract(new DravivanInitManager(), context, extras("AppKey", ""), extras("AppKey", "dv-app"), "1000 appKey is empty");
    }

    @Test
    public void privacyTakesNoExtras() {
        // Passes as long as the call does not throw on null extras.
        new DravivanInitManager().suportGDPR(context, null);
    }
}
