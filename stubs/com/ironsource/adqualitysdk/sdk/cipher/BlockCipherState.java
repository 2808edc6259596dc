// Stand-in for the ad quality SDK's shared state of one string decoder (an ad service: not
// rebuilt). It holds no cipher: permute and mix leave their input as it is.
package com.ironsource.adqualitysdk.sdk.cipher;

class BlockCipherState {
    static final Object lock = new Object();
    static int index, left, right;

    static void permute(int[] keys) {
    }

    static int mix(int value) {
        return value;
    }
}
