// Stand-in for the zMaticoo ad SDK's context source (an ad service: not rebuilt): it finds the
// running application itself, as the SDK needs no init call to get it.
package com.zmaticoo.sdk.base.common;

import android.content.Context;

public class ContextProvider {
    private static final ContextProvider INSTANCE = new ContextProvider();

    public static ContextProvider getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
