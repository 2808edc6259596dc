// Stand-in for the Moloco SDK's build constants (the SDK is an ad service: not rebuilt).
package com.moloco.sdk;

public final class BuildConfig {
    public static final String SDK_VERSION_NAME = "stand-in";
}
