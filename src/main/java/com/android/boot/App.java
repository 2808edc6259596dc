package com.android.boot;

import android.app.Application;

import com.qy.runtime.core.MessageCenter;
import com.welvalix.yc.utils.ActivityLifecycleTracker;
import com.welvalix.yc.utils.AppProvider;

import xx.yy.GameSDK;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityLifecycleTracker.register(this);
        AppProvider.init(this);
        GameSDK gameSDK = new GameSDK();
        MessageCenter.register(gameSDK);
        gameSDK.init(this);
    }
}
