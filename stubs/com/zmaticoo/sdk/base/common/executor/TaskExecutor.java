// Stand-in for the zMaticoo ad SDK's task runner (an ad service: not rebuilt): tasks run on the
// main thread, after the caller returns.
package com.zmaticoo.sdk.base.common.executor;

import android.os.Handler;
import android.os.Looper;

public class TaskExecutor {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void execute(Runnable task) {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
