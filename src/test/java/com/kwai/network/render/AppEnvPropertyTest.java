/*
 * Evaluates "AppEnv." expressions through AppEnvProperty.FACTORY and checks the app, device,
 * network and session facts they resolve to under Robolectric. value builds a property from one
 * expression and evaluates it against a fresh EvalContext, so no call depends on an earlier one.
 * init runs before each test, so ServiceManager already holds the application context when an
 * expression is evaluated.
 */
package com.kwai.network.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.framework.adRequest.info.AppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class AppEnvPropertyTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void init() {
        ServiceManager.init(context);
    }

    private static Object value(String expression) {
        return AppEnvProperty.FACTORY.create(expression).getValue(new EvalContext(), null);
    }

    @Test
    public void readsAppDeviceNetworkAndSessionFacts() {
        assertEquals("Android", value("AppEnv.platform"));
        assertEquals(context.getPackageName(), ((AppInfo) value("AppEnv.appInfo")).packageName);
        assertEquals(Build.MODEL, value("AppEnv.device.model"));
        assertEquals(Boolean.TRUE, value("AppEnv.network.isConnected"));
        // Two separate reads of sessionId match, so the id holds steady within one process rather
        // than changing on each read.
        assertEquals(value("AppEnv.sessionId"), value("AppEnv.sessionId"));
        assertEquals(Build.VERSION.SDK_INT, value("AppEnv.osVersion"));
    }

    @Test
    public void internalStorageIsMeasuredOnceInMiB() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 512, 0, 0);
        assertEquals(2, value("AppEnv.device.disk.internal.total"));
        // The second registration doubles the block count, yet the total stays 2, so the size is
        // read on first use and kept afterwards.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1024, 0, 0);
        assertEquals(2, value("AppEnv.device.disk.internal.total"));
    }

    @Test
    public void unmatchedExpressionsGiveNothing() {
        // A bare prefix or a foreign prefix yields no property at all. A known prefix with an
        // unknown key or sub-key yields a property whose value is null.
        assertNull(AppEnvProperty.FACTORY.create("AppEnv."));
        assertNull(AppEnvProperty.FACTORY.create("Other.platform"));
        assertNull(value("AppEnv.unknown.key"));
        assertNull(value("AppEnv.device.unknown"));
    }
}
