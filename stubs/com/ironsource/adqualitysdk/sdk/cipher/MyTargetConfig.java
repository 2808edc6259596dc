// Stand-in for the ad quality SDK's MyTarget config (an ad service: not rebuilt).
package com.ironsource.adqualitysdk.sdk.cipher;

public class MyTargetConfig extends ProviderConfig {
    public MyTargetConfig(String alias) {
        super(alias);
    }
}
