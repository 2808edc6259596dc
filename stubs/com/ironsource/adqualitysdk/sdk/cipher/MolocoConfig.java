// Stand-in for the ad quality SDK's Moloco config (an ad service: not rebuilt).
package com.ironsource.adqualitysdk.sdk.cipher;

public class MolocoConfig extends ProviderConfig {
    public MolocoConfig(String alias) {
        super(alias);
    }
}
