// Stand-in for a layer's transform in the Kwai render SDK's vector animation renderer (a renderer
// is not rebuilt): a fixed move to the model's position.
package com.kwai.network.render;

import android.graphics.Matrix;

public class TransformKeyframeAnimation {
    private final Matrix matrix = new Matrix();

    public TransformKeyframeAnimation(LayerModel model) {
        matrix.setTranslate(model.positionX, model.positionY);
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /** This transform animates nothing, so no property's callback applies to it. */
    public <T> boolean applyValueCallback(T property, ValueCallback<T> callback) {
        return false;
    }
}
