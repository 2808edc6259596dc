// Stand-in for the Kwai ad SDK's privacy controller, which the app extends to tell the SDK what it
// may read (an ad service: not rebuilt).
package com.kwai.network.sdk.core;

public abstract class KwaiCustomController {
    public boolean canReadLocation() {
        return true;
    }

    public boolean canUsePhoneState() {
        return true;
    }
}
