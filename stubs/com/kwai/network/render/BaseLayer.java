// Stand-in for the layer base class of the Kwai render SDK's vector animation renderer (a renderer
// is not rebuilt). A layer draws itself under its parents' transforms and its own, clipped to its
// matte's bounds, and pushes progress into its animations and its matte.
package com.kwai.network.render;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLayer implements KeyframeAnimation.AnimationListener {
    public final AnimatedDrawable drawable;
    public final LayerModel layerModel;
    public final TransformKeyframeAnimation transform;
    public final Matrix matrix = new Matrix();
    public final Matrix boundsMatrix = new Matrix();
    public final List<KeyframeAnimation<?, ?>> animations = new ArrayList<>();
    private final RectF matteBounds = new RectF();
    public BaseLayer matteLayer;
    public BaseLayer parentLayer;
    public float progress;

    protected BaseLayer(AnimatedDrawable drawable, LayerModel layerModel) {
        this.drawable = drawable;
        this.layerModel = layerModel;
        this.transform = new TransformKeyframeAnimation(layerModel);
    }

    /** The layer for a model, or null for a type this renderer does not draw. */
    public static BaseLayer forModel(LayerModel model, AnimatedDrawable drawable, Composition composition) {
        switch (model.type) {
            case PRE_COMP:
                return new CompositionLayer(drawable, model, model.preCompLayers, composition);
            case SOLID:
                return new SolidLayer(drawable, model);
            default:
                return null;
        }
    }

    public LayerModel getLayerModel() {
        return layerModel;
    }

    public void setMatteLayer(BaseLayer matteLayer) {
        this.matteLayer = matteLayer;
    }

    public void setParentLayer(BaseLayer parentLayer) {
        this.parentLayer = parentLayer;
    }

    public void addAnimation(KeyframeAnimation<?, ?> animation) {
        animations.add(animation);
    }

    /** Values are read on each draw, so a change leaves nothing to refresh here. */
    @Override
    public void onValueChanged() {
    }

    /** out = parentMatrix, then the transforms from the outermost parent down to this layer. */
    private void concatTransforms(Matrix out, Matrix parentMatrix) {
        if (parentLayer != null) {
            parentLayer.concatTransforms(out, parentMatrix);
        } else {
            out.set(parentMatrix);
        }
        out.preConcat(transform.getMatrix());
    }

    public void draw(Canvas canvas, Matrix parentMatrix, int alpha) {
        concatTransforms(matrix, parentMatrix);
        canvas.save();
        if (matteLayer != null) {
            matteLayer.getBounds(matteBounds, parentMatrix);
            if (layerModel.getMatteType() == LayerModel.MatteType.INVERT) {
                canvas.clipOutRect(matteBounds);
            } else {
                canvas.clipRect(matteBounds);
            }
        }
        drawLayer(canvas, matrix, alpha);
        canvas.restore();
    }

    public abstract void drawLayer(Canvas canvas, Matrix matrix, int alpha);

    /** Sets boundsMatrix for this layer and empties out; layers with content then fill out. */
    public void getBounds(RectF out, Matrix parentMatrix) {
        concatTransforms(boundsMatrix, parentMatrix);
        out.set(0f, 0f, 0f, 0f);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        for (KeyframeAnimation<?, ?> animation : animations) {
            animation.setProgress(progress);
        }
        if (matteLayer != null) {
            matteLayer.setProgress(progress);
        }
    }

    /** Adds to accumulator the paths below currentPartialKeyPath that keyPath selects. */
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        if (!keyPath.matches(layerModel.name, depth)) {
            return;
        }
        KeyPath partial = currentPartialKeyPath.addKey(layerModel.name);
        if (depth == keyPath.keys.size() - 1) {
            accumulator.add(partial);
        } else {
            resolveChildKeyPath(keyPath, depth + 1, accumulator, partial);
        }
    }

    public void resolveChildKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    }

    public <T> void setValueCallback(T property, ValueCallback<T> callback) {
        transform.applyValueCallback(property, callback);
    }
}
