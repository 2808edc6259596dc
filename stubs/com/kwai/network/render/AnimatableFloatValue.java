// Stand-in for an animatable number of the Kwai render SDK's vector animation renderer (a renderer
// is not rebuilt): a value going linearly from one number to another over progress 0..1. As a time
// remapping, the value is in seconds.
package com.kwai.network.render;

public class AnimatableFloatValue {
    private final float startValue;
    private final float endValue;

    public AnimatableFloatValue(float startValue, float endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
    }

    public KeyframeAnimation<Float, Float> createAnimation() {
        return new KeyframeAnimation<Float, Float>() {
            @Override
            public Float getValue() {
                return startValue + (endValue - startValue) * progress;
            }
        };
    }
}
