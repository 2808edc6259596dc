// Stand-in for the Dravivan (zMaticoo) ad SDK's public ad error (an ad service: not rebuilt).
package com.dravivan.sdk.ad.utils.error;

public class Error {
    private final int code;
    private final String message;

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
