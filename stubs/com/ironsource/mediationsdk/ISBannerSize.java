// Stand-in for the IronSource SDK's banner sizes, in dp (an ad service: not rebuilt).
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize(320, 50);
    public static final ISBannerSize LARGE = new ISBannerSize(320, 90);
    public static final ISBannerSize RECTANGLE = new ISBannerSize(300, 250);
    /**
     * Fixed at 320 by 50 here, while IronSource's SMART adapts, growing to 728 by 90 on tablets.
     */
    public static final ISBannerSize SMART = new ISBannerSize(320, 50);

    private final int width, height;

    ISBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
