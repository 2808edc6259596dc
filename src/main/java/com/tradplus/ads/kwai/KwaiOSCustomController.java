/*
 * The agreement is fixed at construction, so a change in the user's choice needs a new controller;
 * both permissions always give the same answer.
 */
package com.tradplus.ads.kwai;

import com.kwai.network.sdk.core.KwaiCustomController;

/**
 * Default privacy controller: the SDK may read location and phone state only when the user agreed
 * to the privacy terms.
 */
public class KwaiOSCustomController extends KwaiCustomController {
    private final boolean privacyUserAgree;

    public KwaiOSCustomController(boolean privacyUserAgree) {
        this.privacyUserAgree = privacyUserAgree;
    }

    @Override
    public boolean canReadLocation() {
        return privacyUserAgree;
    }

    @Override
    public boolean canUsePhoneState() {
        return privacyUserAgree;
    }
}
