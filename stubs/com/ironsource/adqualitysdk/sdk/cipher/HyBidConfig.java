// Stand-in for the ad quality SDK's HyBid config (an ad service: not rebuilt).
package com.ironsource.adqualitysdk.sdk.cipher;

public class HyBidConfig extends ProviderConfig {
    public HyBidConfig(String alias) {
        super(alias);
    }
}
