// Stand-in for the Dravivan (zMaticoo) ad SDK's init config (an ad service: not rebuilt); the
// stand-in uses the app key and takes the other settings without using them.
package com.dravivan.sdk;

import java.util.Map;

public class InitConfiguration {
    private final String appKey;

    private InitConfiguration(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public static class Builder {
        private String appKey;

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder localExtra(Map<String, Object> localExtra) {
            return this;
        }

        public Builder logEnable(boolean logEnable) {
            return this;
        }

        public InitConfiguration build() {
            return new InitConfiguration(appKey);
        }
    }
}
