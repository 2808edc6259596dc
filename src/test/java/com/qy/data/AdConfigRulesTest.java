/*
 * Checks the rules read from the JSON in Constants.DB_CONFIG: routing by ad type or by game scene,
 * reading placement ids and cd values, and AppStartTimeManager's cd check. DB_CONFIG and
 * AdSceneRouter.random are static, so restore puts both back after each test. A Random with a
 * fixed draw places the pick on a chosen side of a weight boundary, which makes the weighted route
 * deterministic.
 */
package com.qy.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.qy.base.config.Constants;
import com.qy.base.utils.AppStartTimeManager;
import com.qy.config.AdConfigRepo;

import org.junit.After;
import org.junit.Test;

import java.util.Random;

/** The config, routing and cd rules that GameSDK's ad calls rest on. */
public class AdConfigRulesTest {
    /**
     * Captured when the class loads, before any test changes DB_CONFIG, so restore can put back
     * the shipped value.
     */
    private static final String SHIPPED_CONFIG = Constants.DB_CONFIG;

    @After
    public void restore() {
        Constants.DB_CONFIG = SHIPPED_CONFIG;
        AdSceneRouter.random = new Random();
    }

    /** A Random whose draw is fixed, to land on either side of a weight boundary. */
    private static Random drawing(int value) {
        return new Random() {
            @Override
            public int nextInt(int bound) {
                return value;
            }
        };
    }

    @Test
    public void routesByWeightOrFallsBackToTheType() {
        Constants.DB_CONFIG = "{\"config\":[{\"enable\":1,\"ad_type\":\"nativeL\",\"scene\":\"insert-90,reward-10\"},"
                + "{\"enable\":0,\"ad_type\":\"insert\"},"
                + "{\"enable\":1,\"ad_type\":\"case\",\"scene\":{\"Claim Button\":\"nativeS-100\",\"Bad\":\"x\"}}]}";
        // With weights insert-90 and reward-10, a draw of 89 goes to insert and a draw of 90 goes
        // to reward. The ad type also matches regardless of case, as "NATIVEL" shows.
        AdSceneRouter.random = drawing(89);
        assertEquals("insert", AdSceneRouter.routeForAdType("NATIVEL"));
        AdSceneRouter.random = drawing(90);
        assertEquals("reward", AdSceneRouter.routeForAdType("nativeL"));
        // The insert entry is disabled and nativeS has no entry, so each falls back to its own
        // type.
        assertEquals("insert", AdSceneRouter.routeForAdType("insert"));
        assertEquals("nativeS", AdSceneRouter.routeForAdType("nativeS"));

        // Game scenes match their key case-sensitively, and a malformed value such as "x" gives
        // null.
        assertEquals("nativeS", AdSceneRouter.routeForGameScene("Claim Button"));
        assertNull(AdSceneRouter.routeForGameScene("claim button"));
        assertNull(AdSceneRouter.routeForGameScene("Bad"));
        Constants.DB_CONFIG = Constants.HW_JSON;
        assertNull(AdSceneRouter.routeForGameScene("Claim Button"));
    }

    @Test
    public void readsPlacementsOfEnabledEntriesAndTheCd() {
        Constants.DB_CONFIG = Constants.HW_JSON;
        // Only an enabled entry gives a placement, matched regardless of case; the other two types
        // give null.
        assertEquals("YOUR_HW_NATIVE_POS_ID", AdConfigRepo.getPosId("nativel"));
        assertNull(AdConfigRepo.getPosId("insert"));
        assertNull(AdConfigRepo.getPosId("nativeM"));
        assertEquals(0, AdConfigRepo.getCdStartDelay());

        // cd holds two comma-separated numbers, and the leading space is trimmed, so " 5,30" gives
        // 5 and 30. A single "7" sets only the delay and leaves the interval at 0. Text that is
        // not JSON gives 0 and no placement.
        Constants.DB_CONFIG = "{\"config\":[],\"cd\":\" 5,30\"}";
        assertEquals(5, AdConfigRepo.getCdStartDelay());
        assertEquals(30, AdConfigRepo.getCdInterval());
        Constants.DB_CONFIG = "{\"cd\":\"7\"}";
        assertEquals(7, AdConfigRepo.getCdStartDelay());
        assertEquals(0, AdConfigRepo.getCdInterval());
        Constants.DB_CONFIG = Constants.VIVO_JSON;
        assertEquals(0, AdConfigRepo.getCdInterval());
        Constants.DB_CONFIG = "not json";
        assertEquals(0, AdConfigRepo.getCdStartDelay());
        assertNull(AdConfigRepo.getPosId("reward"));
    }

    @Test
    public void cdBlocksOnlyInterruptAdsAndOnlyReads() {
        AppStartTimeManager.init();
        // Right after init, a first value of 60 blocks insert and nativeL regardless of case.
        // nativeS and reward are not blocked, and with both values at 0 nothing is blocked.
        assertTrue(AppStartTimeManager.isBlockedByCd("INSERT", 60, 0));
        assertTrue(AppStartTimeManager.isBlockedByCd("nativeL", 60, 0));
        assertFalse(AppStartTimeManager.isBlockedByCd("nativeS", 60, 60));
        assertFalse(AppStartTimeManager.isBlockedByCd("reward", 60, 60));
        assertFalse(AppStartTimeManager.isBlockedByCd("insert", 0, 0));

        // The check only reads: it records no show time, so the last interrupt time is unchanged.
        long before = AppStartTimeManager.getLastInterruptAdTime();
        AppStartTimeManager.isBlockedByCd("insert", 0, 60);
        assertEquals(before, AppStartTimeManager.getLastInterruptAdTime());
        // Recording a nativeL show starts the interval, so a 60 interval now blocks nativel while
        // a zero interval does not.
        AppStartTimeManager.recordInterruptAdShown("nativeL");
        assertTrue(AppStartTimeManager.isBlockedByCd("nativel", 0, 60));
        assertFalse(AppStartTimeManager.isBlockedByCd("insert", 0, 0));
    }
}
