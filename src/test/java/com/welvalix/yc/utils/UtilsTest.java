/*
 * Checks AppUtils against the app's manifest as Robolectric loads it, and checks how CycleUtils
 * parses a timer string into two task names and intervals. The timer results are static fields, so
 * the second call shows which of them it overwrites, and the test resets them at the end.
 */
package com.welvalix.yc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void appFactsComeFromTheManifest() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Clockwork Courier", AppUtils.getAppName(context));
        assertEquals("com.clockwork.courierwhhsjwdm", AppUtils.getPackName(context));
        assertEquals(1, AppUtils.getAppVersionCode());
        assertFalse(AppUtils.isAppDebug(context));
        assertFalse(AppUtils.isAppDebug(context, ""));
        assertEquals("com.android.boot.MainActivity", AppUtils.getUnityActivityName());
        assertEquals(1, AppUtils.getScreenOrientation());
        // A missing asset gives an empty string rather than an exception.
        assertEquals("", AssetsUtil.readAssetFile(context, "missing.txt"));
    }

    @Test
    public void timerParsesFullWidthEntriesAndStopsAtABadOne() {
        // Full-width and ASCII colons and commas are both accepted; the first entry fills time1
        // and its task, and the second fills time2 and its task.
        CycleUtils.getTimer("插屏：60，激励:300");
        assertEquals(60, CycleUtils.time1);
        assertEquals("插屏", CycleUtils.time1_task);
        assertEquals(300, CycleUtils.time2);
        assertEquals("激励", CycleUtils.time2_task);

        // Parsing stops at the second entry, which has no colon. time1 takes 5 from the first
        // entry, while time2 and its task keep 300 and "激励" from the call before, and "x:7" never
        // reaches them.
        CycleUtils.getTimer("激励:5,插屏,x:7");
        assertEquals(5, CycleUtils.time1);
        assertEquals(300, CycleUtils.time2);
        assertEquals("激励", CycleUtils.time2_task);
        // These are shared static fields; putting them back to -1 keeps this test's values out of
        // later tests in the same JVM.
        CycleUtils.time1 = -1;
        CycleUtils.time2 = -1;
    }
}
