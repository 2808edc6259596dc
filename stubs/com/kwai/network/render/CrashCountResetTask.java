// Stand-in for the Kwai render SDK's crash-count reset (not served by any registry). Run once the
// app has lived long enough (SafeModeManager posts it after 10 s), it clears the crash count and
// the running flag, so this run does not count as a crash.
package com.kwai.network.render;

import android.content.Context;

public class CrashCountResetTask implements Runnable {
    private final Context context;

    public CrashCountResetTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        context.getSharedPreferences("safe_mode_sp", Context.MODE_PRIVATE).edit()
                .putInt("safe_mode_crash_count", 0)
                .putBoolean("safe_mode_safe_flg", false)
                .commit();
    }
}
