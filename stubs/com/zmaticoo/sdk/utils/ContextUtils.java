// Stand-in for the zMaticoo ad SDK's context helper (an ad service: not rebuilt).
package com.zmaticoo.sdk.utils;

import com.zmaticoo.sdk.flow.context.ContextView;

public class ContextUtils {
    public static void destroy(ContextView contextView) {
        contextView.getContentView().release("context_destroy");
    }
}
