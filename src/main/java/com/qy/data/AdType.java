/*
 * Pairs each ad kind with the string code that getCode() returns.
 */
package com.qy.data;

public enum AdType {
    INSERT("insert"),
    NATIVE_LARGE("nativeL"),
    NATIVE_SMALL("nativeS"),
    REWARD_VIDEO("reward_video");

    private final String code;

    AdType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
