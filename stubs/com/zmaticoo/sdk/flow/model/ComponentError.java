// Stand-in for the zMaticoo ad SDK's component error (an ad service: not rebuilt).
package com.zmaticoo.sdk.flow.model;

public class ComponentError extends Exception {
    private final int errorCode;

    public ComponentError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
