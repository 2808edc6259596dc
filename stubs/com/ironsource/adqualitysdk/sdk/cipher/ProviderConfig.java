// Stand-in for the ad quality SDK's per-network config (an ad service: not rebuilt).
package com.ironsource.adqualitysdk.sdk.cipher;

public class ProviderConfig {
    private final String alias;

    public ProviderConfig(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }
}
