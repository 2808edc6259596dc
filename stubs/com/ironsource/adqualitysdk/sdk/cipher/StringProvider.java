// Stand-in for the ad quality SDK's base of the per-network string providers (an ad service: not
// rebuilt). It holds no cipher.
package com.ironsource.adqualitysdk.sdk.cipher;

public abstract class StringProvider {
    public abstract String getSdkName();

    public abstract Class getTargetClass();

    public abstract ProviderConfig getConfig();

    public abstract String getAlias();
}
