// Stand-in for a measured node size in the Kwai render SDK (not served by any registry).
package com.kwai.network.render;

public class LayoutSize {
    public final int width;
    public final int height;

    public LayoutSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
