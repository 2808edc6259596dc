// Stand-in for the TradPlus mediation host's test-device switch, set by the app while testing.
package com.tradplus.ads.base.util;

public class TestDeviceUtil {
    private static final TestDeviceUtil INSTANCE = new TestDeviceUtil();
    private boolean needTestDevice;

    public static TestDeviceUtil getInstance() {
        return INSTANCE;
    }

    public boolean isNeedTestDevice() {
        return needTestDevice;
    }

    public void setNeedTestDevice(boolean needTestDevice) {
        this.needTestDevice = needTestDevice;
    }
}
