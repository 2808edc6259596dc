// Stand-in for the shadow geometry of the Kwai render SDK (not served by any registry).
package com.kwai.network.render;

public final class ShadowLayout {
    private ShadowLayout() {
    }

    /** How far the blur reaches past the side the shadow is moved away from. */
    public static int getShadowExtent(ShadowStyle style) {
        return Math.max(0, style.blurRadius - Math.abs(style.offset));
    }
}
