/*
 * Has a single method, so it can be given as a lambda.
 */
package com.tradplus.ads.inmobix;

import java.util.Map;

/**
 * Receives the extra data of a displayed ad, such as its creative id.
 */
public interface DisplayedCallBack {
    void onSuccess(Map<String, Object> extraMap);
}
