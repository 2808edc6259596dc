// Stand-in for the animatable property keys of the Kwai render SDK's vector animation renderer (a
// renderer is not rebuilt). Keys are compared by identity.
package com.kwai.network.render;

public final class AnimationProperty {
    public static final Float TIME_REMAP = 10f;

    private AnimationProperty() {
    }
}
