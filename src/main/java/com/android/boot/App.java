/*
 * Runs once at process start: it sets up activity tracking and app-wide access, may override the
 * game activity name, then creates the game SDK and starts it.
 */
package com.android.boot;

import android.app.Application;
import android.text.TextUtils;

import com.qy.base.config.Constants;
import com.qy.runtime.core.MessageCenter;
import com.welvalix.yc.utils.ActivityLifecycleTracker;
import com.welvalix.yc.utils.AppProvider;
import com.welvalix.yc.utils.AppUtils;

import xx.yy.GameSDK;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityLifecycleTracker.register(this);
        AppProvider.init(this);
        // Only a non-empty constant replaces AppUtils.GAME_ACTIVITY_NAME; otherwise the existing
        // value is kept.
        if (!TextUtils.isEmpty(Constants.UNITY_ACTIVITY_PACKAGE_NAME)) {
            AppUtils.GAME_ACTIVITY_NAME = Constants.UNITY_ACTIVITY_PACKAGE_NAME;
        }
        GameSDK gameSDK = new GameSDK();
        // The SDK is registered with MessageCenter before init is called on it.
        MessageCenter.register(gameSDK);
        gameSDK.init(this);
    }
}
