/*
 * executeBySingleAtFixRate runs a Task's doInBackground on the one shared thread at a fixed rate,
 * and posts onSuccess or onFail to the main looper after each run. onCancel is never called here.
 */
package com.welvalix.yc.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on one background thread and delivers their results on the main thread.
 */
public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ScheduledExecutorService SINGLE = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "ThreadUtils-single");
        // A daemon thread, so scheduled tasks do not keep the JVM from exiting.
        thread.setDaemon(true);
        return thread;
    });

    public abstract static class Task<T> {
        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onCancel();

        public abstract void onFail(Throwable t);
    }

    public static <T> void executeBySingleAtFixRate(Task<T> task, long initialDelay, long period, TimeUnit unit) {
        SINGLE.scheduleAtFixedRate(() -> {
            // Catching here keeps one failing run from ending the schedule; an escaping throw
            // would stop all later runs.
            try {
                T result = task.doInBackground();
                MAIN.post(() -> task.onSuccess(result));
            } catch (Throwable t) {
                MAIN.post(() -> task.onFail(t));
            }
        }, initialDelay, period, unit);
    }
}
