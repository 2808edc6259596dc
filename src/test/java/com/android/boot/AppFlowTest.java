/*
 * Drives the app through Robolectric. Each test writes its own ad config into Constants.DB_CONFIG
 * and builds MainActivity. It then calls GameSDK and checks the logs, the children of the content
 * view or the messages the Recorder heard. The Recorder is registered once, so its lists are
 * cleared after every test, and the shipped config is put back. idle() runs what is queued on the
 * main looper.
 */
package com.android.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qy.base.config.Constants;
import com.qy.base.utils.AppStartTimeManager;
import com.qy.runtime.annotations.MessageReceiver;
import com.qy.runtime.core.MessageCenter;
import com.welvalix.yc.utils.CycleUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xx.yy.GameSDK;

/** The app's jobs, started from App and MainActivity as Android starts them. */
@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {
    /**
     * %s takes optional top-level fields after the config array: "" for none, or a cd field such
     * as "60,0" for a 60 s start delay and no interval.
     */
    private static final String CONFIG = "{\"config\":["
            + "{\"enable\":1,\"ad_type\":\"insert\",\"posId\":[\"ins-1\"],\"scene\":\"insert-100\"},"
            + "{\"enable\":1,\"ad_type\":\"nativeL\",\"posId\":[\"nat-1\"]},"
            + "{\"enable\":1,\"ad_type\":\"reward\",\"posId\":[\"rew-1\"]},"
            + "{\"enable\":1,\"ad_type\":\"case\",\"scene\":{\"Claim Button\":\"nativeL-100\"}}]%s}";
    /**
     * Saved at class load, so tearDown can restore the shipped config after each test changes it.
     */
    private static final String SHIPPED_CONFIG = Constants.DB_CONFIG;
    private static final Recorder recorder = new Recorder();

    /**
     * The class and its methods are public so MessageCenter's reflective lookup and invoke can
     * reach them.
     */
    public static class Recorder {
        final List<String> names = new ArrayList<>();
        final List<Map<String, Object>> args = new ArrayList<>();

        @MessageReceiver("game_sdk_initialized")
        public void onInit(Map<String, Object> data) {
            names.add("game_sdk_initialized");
            args.add(data);
        }

        @MessageReceiver("main_back_pressed")
        public void onBack(Map<String, Object> data) {
            names.add("main_back_pressed");
            args.add(data);
        }
    }

    @BeforeClass
    public static void registerRecorder() {
        // Registered once, because nothing removes receivers from MessageCenter.
        MessageCenter.register(recorder);
    }

    @After
    public void tearDown() {
        recorder.names.clear();
        recorder.args.clear();
        Constants.DB_CONFIG = SHIPPED_CONFIG;
        // Puts time1 back to -1, the value cycleFiresItsTaskOnTime also sets, so the next test
        // starts from it.
        CycleUtils.time1 = -1;
    }

    private static MainActivity start(String cd) {
        Constants.DB_CONFIG = String.format(CONFIG, cd);
        // setup() runs create, start and resume, so the activity is resumed when the test gets it.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ViewGroup content(MainActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private static boolean logged(String tag, String text) {
        // True if any message logged so far under the tag contains the text.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void appStartInitsSdkAndMenuButtonsWork() {
        MainActivity activity = start("");
        // The init message is expected first, with the package name and "App" as args.
        assertEquals("game_sdk_initialized", recorder.names.get(0));
        assertEquals("com.clockwork.courierwhhsjwdm", recorder.args.get(0).get("packageName"));
        assertEquals("App", recorder.args.get(0).get("application"));

        activity.findViewById(R.id.btn_how_to_play_menu).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_how_to_play_menu).getVisibility());
        activity.findViewById(R.id.btn_start_game).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.menu_screen).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.game_view).getVisibility());
    }

    @Test
    public void rewardAdEndsInOneResult() {
        start("");
        List<Boolean> results = new ArrayList<>();
        GameSDK.showRewardAd(results::add);
        idle();
        assertEquals(List.of(true), results);
        // A null callback is still expected to reach YcabHelper.rewarded, which the log check
        // confirms.
        GameSDK.showRewardAd(null);
        idle();
        assertTrue(logged("YcabHelper", "rewarded: true"));

        // load fails on an empty placement, and a missing placement answers at once
        Constants.DB_CONFIG = "{\"config\":[{\"enable\":1,\"ad_type\":\"reward\",\"posId\":[\"\"]}]}";
        GameSDK.showRewardAd(results::add);
        idle();
        Constants.DB_CONFIG = "{\"config\":[{\"enable\":0,\"ad_type\":\"reward\",\"posId\":[\"rew-1\"]}]}";
        GameSDK.showRewardAd(results::add);
        // Expected order: true from the first show, false from the failed load, false from the
        // disabled entry.
        assertEquals(List.of(true, false, false), results);
    }

    @Test
    public void insertShowsAndCdBlocksInsideStartDelay() {
        start("");
        GameSDK.showInsert();
        idle();
        assertTrue(logged("InsertAdControl", "插屏广告展示: ins-1"));
        // The insert show must also stamp the interrupt-ad time that the cd rule reads.
        assertTrue(AppStartTimeManager.getLastInterruptAdTime() > 0);

        // A start delay of 60 s with no interval; the activity started moments ago, so the next
        // insert must be blocked.
        Constants.DB_CONFIG = String.format(CONFIG, ",\"cd\":\"60,0\"");
        GameSDK.showInsert();
        assertTrue(logged("GameSDK", "广告 insert 被 cd 字段限制"));
    }

    @Test
    public void nativeShowsAndHides() {
        MainActivity activity = start("");
        int before = content(activity).getChildCount();
        GameSDK.showNative();
        idle();
        assertEquals(before + 1, content(activity).getChildCount());
        GameSDK.hideNative();
        // Hiding takes effect without idle(), removing the one child the show added.
        assertEquals(before, content(activity).getChildCount());
    }

    @Test
    public void gameSpotShowsItsRouteAndIgnoresUnknownSpots() {
        MainActivity activity = start("");
        int before = content(activity).getChildCount();
        // An unknown spot must add nothing, while "Claim Button" routes to nativeL-100, its only
        // choice.
        GameSDK.sendGameSpot("Other Spot");
        idle();
        assertEquals(before, content(activity).getChildCount());
        GameSDK.sendGameSpot("Claim Button");
        idle();
        assertEquals(before + 1, content(activity).getChildCount());
        // Hides the native so it is not still tracked in the next test.
        GameSDK.hideNative();
    }

    @Test
    public void backKeySendsMainBackPressedAndFinishes() {
        MainActivity activity = start("");
        // Clears the init message, so only the back press is left to check.
        recorder.names.clear();
        recorder.args.clear();
        activity.onBackPressed();
        assertEquals(List.of("main_back_pressed"), recorder.names);
        assertEquals("MainActivity", recorder.args.get(0).get("activity"));
        assertEquals("main_module", recorder.args.get(0).get("source"));
        // super.onBackPressed() still runs after GameSDK, so the activity finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cycleFiresItsTaskOnTime() throws InterruptedException {
        start("");
        assertFalse(logged("InsertAdControl", "插屏广告展示"));
        // The test expects this timer and init to lead to an insert show within the 2.5 s wait.
        CycleUtils.getTimer("插屏:1");
        CycleUtils.init();
        Thread.sleep(2500);
        idle();
        CycleUtils.time1 = -1;
        // This second idle() runs the insert's main-thread work before its show log is checked.
        idle();
        assertTrue(logged("InsertAdControl", "插屏广告展示: ins-1"));
    }
}
