// Stand-in for the ad quality SDK's Tapjoy config (an ad service: not rebuilt).
package com.ironsource.adqualitysdk.sdk.cipher;

public class TapjoyConfig extends ProviderConfig {
    public TapjoyConfig(String alias) {
        super(alias);
    }
}
