// Stand-in for a node's shadow style in the Kwai render SDK (not served by any registry): the
// shadow is moved by offset (down and right when positive) and blurred by blurRadius.
package com.kwai.network.render;

public class ShadowStyle {
    public final int offset;
    public final int blurRadius;

    public ShadowStyle(int offset, int blurRadius) {
        this.offset = offset;
        this.blurRadius = blurRadius;
    }
}
