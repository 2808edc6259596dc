// Stand-in for the zMaticoo ad SDK's remote settings (an ad service: not rebuilt): with no server,
// both modes keep the value 1, which destroys an ad on a show error and on detach.
package com.zmaticoo.sdk.base.common.setting;

public class GlobalSetting {
    public static final Companion Companion = new Companion();
    private static final GlobalSetting INSTANCE = new GlobalSetting();

    public int showErrorMode = 1;
    public int detachDestroyMode = 1;

    public static final class Companion {
        public GlobalSetting getInstance() {
            return INSTANCE;
        }
    }
}
