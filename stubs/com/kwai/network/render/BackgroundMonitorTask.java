// Stand-in for the Kwai render SDK's background monitor (not served by any registry). It watches
// the app's activities; when the last started one stops, the app is in the background, where the
// system may kill it, so the running flag is cleared and such a kill does not count as a crash.
package com.kwai.network.render;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class BackgroundMonitorTask implements Runnable, Application.ActivityLifecycleCallbacks {
    private final Application application;
    private final Context context;
    private int startedActivities;

    public BackgroundMonitorTask(Application application, Context context) {
        this.application = application;
        this.context = context;
    }

    @Override
    public void run() {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivities <= 0) {
            startedActivities = 0;
            context.getSharedPreferences("safe_mode_sp", Context.MODE_PRIVATE).edit()
                    .putBoolean("safe_mode_safe_flg", false)
                    .commit();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
