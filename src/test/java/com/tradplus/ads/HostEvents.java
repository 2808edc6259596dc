/*
 * Stands in for the mediation host in the adapter tests. One HostEvents object serves as load,
 * show, init and token listener, and turns each callback into a short line in events, so a test
 * can compare the whole ordered history with one assertEquals. Error callbacks write the code and
 * then the message, each after a space, so an empty code shows as two spaces, as in "failed  msg".
 * The static helpers build server extras, drain the main looper, and check that an init manager
 * answers every waiting callback once, first on a failed init and then on a retry.
 */
package com.tradplus.ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.adapter.TPShowAdapterListener;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Plays the mediation host's side in the tests: each callback it gets is written down. */
public class HostEvents implements TPLoadAdapterListener, TPShowAdapterListener, TPInitMediation.InitCallback,
        TPBaseAdapter.OnS2STokenListener, TPBaseAdapter.OnC2STokenListener {
    /**
     * Lines are kept in the order the callbacks arrive; tests may take entries out, as the Moloco
     * token test does.
     */
    public final List<String> events = new ArrayList<>();
    /**
     * Only the last loaded ad is kept; banner and native tests read it to reach the ad's views.
     */
    public TPBaseAd loadedAd;

    /**
     * Arguments alternate key and value, and a repeated key keeps its last value. An odd count
     * throws ArrayIndexOutOfBoundsException at i + 1. Example: extras("AppKey", "a",
     * "placementId", "p") gives {AppKey=a, placementId=p}.
     */
    public static Map<String, String> extras(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public static void idle() {
        // Runs every task already queued on the main looper, so callbacks that the adapters post
        // there are recorded before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Two callbacks wait on an init that fails, then on a retry that succeeds: each hears both once. */
    public static void checkInitContract(TPInitMediation manager, Context context, Map<String, String> bad, Map<String, String> good, String failure) {
        HostEvents first = new HostEvents(), second = new HostEvents();
        // Both listeners ask before idle runs, so the second call arrives while the first init is
        // still pending; the bad extras go first, then the good ones on the same manager.
        for (Map<String, String> serverExtras : asList(bad, good)) {
            manager.initSDK(context, null, serverExtras, first);
            manager.initSDK(context, null, serverExtras, second);
            idle();
        }
        // Each listener must hear the failure once and then the success once, e.g. ["initFailed
        // 1000 appKey is empty", "init"].
        assertEquals(asList("initFailed " + failure, "init"), first.events);
        assertEquals(first.events, second.events);
    }

    @Override
    public void loadAdapterLoaded(TPBaseAd ad) {
        loadedAd = ad;
        events.add("loaded");
    }

    @Override
    public void loadAdapterLoadFailed(TPError error) {
        events.add("failed " + error.getErrorCode() + " " + error.getErrorMsg());
    }

    @Override
    public void onAdShown() {
        events.add("shown");
    }

    @Override
    public void onAdClosed() {
        events.add("closed");
    }

    @Override
    public void onAdClicked() {
        events.add("clicked");
    }

    @Override
    public void onAdVideoError(TPError error) {
        events.add("videoError " + error.getErrorCode() + " " + error.getErrorMsg());
    }

    @Override
    public void onAdVideoStart() {
        events.add("start");
    }

    @Override
    public void onAdVideoEnd() {
        events.add("end");
    }

    @Override
    public void onReward() {
        events.add("reward");
    }

    @Override
    public void onSuccess() {
        events.add("init");
    }

    @Override
    public void onFailed(String code, String msg) {
        events.add("initFailed " + code + " " + msg);
    }

    @Override
    public void onTokenResult(String token, Map<String, Object> extra) {
        events.add("token " + token);
    }

    @Override
    public void onC2SBiddingResult(Map<String, Object> result) {
        // The ecpm value is joined in as text, so a Double 3.5 gives "ecpm 3.5" and a missing key
        // gives "ecpm null".
        events.add("ecpm " + result.get("ecpm"));
    }

    @Override
    public void onC2SBiddingFailed(String code, String msg) {
        events.add("bidFailed " + code + " " + msg);
    }
}
