// Stand-in for the Moloco SDK's init callback (an ad service: not rebuilt).
package com.moloco.sdk.publisher;

public interface MolocoInitializationListener {
    void onMolocoInitializationStatus(MolocoInitStatus status);
}
