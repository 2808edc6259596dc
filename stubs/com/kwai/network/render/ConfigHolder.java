// Stand-in for the holder of the Kwai render SDK's remote config (not served by any registry):
// the config last received, null before one arrives.
package com.kwai.network.render;

public final class ConfigHolder {
    public static Object config;

    private ConfigHolder() {
    }
}
