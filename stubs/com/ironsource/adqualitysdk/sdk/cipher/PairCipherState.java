// Stand-in for the ad quality SDK's shared state of one string decoder (an ad service: not
// rebuilt). It holds no cipher.
package com.ironsource.adqualitysdk.sdk.cipher;

class PairCipherState {
    static final Object lock = new Object();
    static int index, firstRow, firstCol, secondRow, secondCol;
    static char first, second;
}
