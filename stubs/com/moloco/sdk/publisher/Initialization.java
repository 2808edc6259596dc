// Stand-in for the Moloco SDK's init outcome (an ad service: not rebuilt).
package com.moloco.sdk.publisher;

public enum Initialization {
    SUCCESS, FAILURE
}
