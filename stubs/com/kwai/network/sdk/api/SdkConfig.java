// Stand-in for the Kwai ad SDK's init config (an ad service: not rebuilt); the stand-in uses the
// app id, the token and the init callback, and takes the other settings without using them.
package com.kwai.network.sdk.api;

import android.text.TextUtils;

import com.kwai.network.sdk.core.KwaiCustomController;

public class SdkConfig {
    private final String appId, token;
    private final KwaiInitCallback initCallback;

    private SdkConfig(Builder builder) {
        appId = builder.appId;
        token = builder.token;
        initCallback = builder.initCallback;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(token);
    }

    public KwaiInitCallback getInitCallback() {
        return initCallback;
    }

    public static class Builder {
        private String appId, token;
        private KwaiInitCallback initCallback;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder appDomain(String appDomain) {
            return this;
        }

        public Builder appStoreUrl(String appStoreUrl) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder customController(KwaiCustomController customController) {
            return this;
        }

        public Builder setInitCallback(KwaiInitCallback initCallback) {
            this.initCallback = initCallback;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
