/*
 * Draws a precomposition: a layer that owns child layers built from layer models and passes
 * drawing, bounds, key-path lookup and progress down to them. The constructor builds the children
 * from the last model to the first. It gives each layer with a matte type the layer of the model
 * just before it as its matte, then links each child to its parent by id. Progress may be replaced
 * by a time-remapping animation, and it is then divided by the time stretch and shifted by the
 * start frame before it reaches the children.
 */
package com.kwai.network.render;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

public class CompositionLayer extends BaseLayer {

    /**
     * Children in model order, index 0 being the first model; layers used as a matte are kept on
     * their owner and not listed here.
     */
    public final List<BaseLayer> children = new ArrayList<>();
    public final RectF tempRect = new RectF();
    public final RectF maskRect = new RectF();
    /**
     * Null when the model has no time remapping and no TIME_REMAP callback is set; when present,
     * its value replaces the incoming progress.
     */
    public KeyframeAnimation<Float, Float> progressAnimation;

    public CompositionLayer(AnimatedDrawable drawable, LayerModel model, List<LayerModel> models, Composition composition) {
        super(drawable, model);
        BaseLayer parentLayer;
        BaseLayer nextMatteLayer;
        AnimatableFloatValue timeRemapping = model.getTimeRemapping();
        if (timeRemapping != null) {
            this.progressAnimation = timeRemapping.createAnimation();
            addAnimation(this.progressAnimation);
            // This layer listens to the remap animation so it is told when the remapped value
            // changes.
            this.progressAnimation.addUpdateListener(this);
        } else {
            this.progressAnimation = null;
        }
        // Maps each layer id to its layer so parents can be resolved once all layers exist.
        LongSparseArray<BaseLayer> layerMap = new LongSparseArray<>(composition.getLayers().size());
        BaseLayer matteLayer = null;
        // Walks the models from last to first.
        int modelIndex = models.size() - 1;
        while (true) {
            parentLayer = null;
            if (modelIndex < 0) {
                break;
            }
            LayerModel childModel = models.get(modelIndex);
            BaseLayer layer = BaseLayer.forModel(childModel, drawable, composition);
            // A null layer from forModel is skipped and leaves matteLayer as it was.
            if (layer != null) {
                layerMap.put(layer.getLayerModel().getId(), layer);
                if (matteLayer != null) {
                    // The layer built just before had a matte type, so this layer becomes its
                    // matte instead of a child; clearing matteLayer means only one layer is used.
                    matteLayer.setMatteLayer(layer);
                    nextMatteLayer = null;
                } else {
                    this.children.add(0, layer);
                    int ordinal = childModel.getMatteType().ordinal();
                    // Matte-type ordinals 1 and 2 mark this layer as needing a matte from the next
                    // layer built; any other ordinal needs none.
                    nextMatteLayer = ordinal != 1 ? ordinal != 2 ? null : layer : layer;
                }
                matteLayer = nextMatteLayer;
            }
            modelIndex--;
        }
        // This second pass runs after every layer is in layerMap, so a parent that appears later
        // in the list is still found; an id with no match leaves the parent unset.
        for (int index = 0; index < layerMap.size(); index++) {
            BaseLayer layer = layerMap.get(layerMap.keyAt(index));
            if (layer != null && (parentLayer = layerMap.get(layer.getLayerModel().getParentId())) != null) {
                layer.setParentLayer(parentLayer);
            }
        }
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix matrix, int alpha) {
        TraceUtil.beginSection("CompositionLayer#draw");
        canvas.save();
        // The clip is the precomp size mapped through the matrix; an empty result means no
        // clipping at all.
        this.maskRect.set(0.0f, 0.0f, this.layerModel.preCompWidth, this.layerModel.preCompHeight);
        matrix.mapRect(this.maskRect);
        // Children are drawn from last to first, so index 0 is painted last and ends up on top.
        for (int index = this.children.size() - 1; index >= 0; index--) {
            boolean visible = true;
            if (!this.maskRect.isEmpty()) {
                // clipRect returns false when the clip area is empty, and the child is then
                // skipped.
                visible = canvas.clipRect(this.maskRect);
            }
            if (visible) {
                this.children.get(index).draw(canvas, matrix, alpha);
            }
        }
        // Undoes every clip made in the loop.
        canvas.restore();
        TraceUtil.endSection("CompositionLayer#draw");
    }

    @Override
    public void resolveChildKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        for (int index = 0; index < this.children.size(); index++) {
            this.children.get(index).resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix matrix) {
        // Children are measured in this layer's transformed space. outBounds grows to the union of
        // their rects, and if it is empty it takes the first child's rect.
        this.boundsMatrix.set(matrix);
        this.boundsMatrix.preConcat(this.transform.getMatrix());
        this.tempRect.set(0.0f, 0.0f, 0.0f, 0.0f);
        for (int index = this.children.size() - 1; index >= 0; index--) {
            this.children.get(index).getBounds(this.tempRect, this.boundsMatrix);
            if (outBounds.isEmpty()) {
                outBounds.set(this.tempRect);
            } else {
                outBounds.set(Math.min(outBounds.left, this.tempRect.left), Math.min(outBounds.top, this.tempRect.top), Math.max(outBounds.right, this.tempRect.right), Math.max(outBounds.bottom, this.tempRect.bottom));
            }
        }
    }

    @Override
    public void setProgress(float progress) {
        super.setProgress(progress);
        if (this.progressAnimation != null) {
            // Time remapping replaces the incoming progress. For example, a value of 2.5 in a
            // composition of 5000 ms gives (long) 2500 / 5000 = 0.5. The long cast drops
            // fractions of a thousandth.
            progress = (long) (this.progressAnimation.getValue().floatValue() * 1000.0f) / this.drawable.composition.getDuration();
        }
        float timeStretch = this.layerModel.timeStretch;
        // A zero stretch is skipped so the division cannot be by zero.
        if (timeStretch != 0.0f) {
            progress /= timeStretch;
        }
        LayerModel model = this.layerModel;
        // The start frame becomes a fraction of the composition; for example, start frame 30 of
        // 120 frames subtracts 0.25.
        float childProgress = progress - (model.startFrame / model.composition.getDurationFrames());
        for (int index = this.children.size() - 1; index >= 0; index--) {
            this.children.get(index).setProgress(childProgress);
        }
    }

    @Override
    public <T> void setValueCallback(T property, ValueCallback<T> callback) {
        // Transform callbacks are applied for every property. TIME_REMAP also replaces
        // progressAnimation, and a null callback removes the remap.
        this.transform.applyValueCallback(property, callback);
        if (property == AnimationProperty.TIME_REMAP) {
            if (callback == null) {
                this.progressAnimation = null;
                return;
            }
            ValueCallbackAnimation timeRemapAnimation = new ValueCallbackAnimation(callback);
            this.progressAnimation = timeRemapAnimation;
            this.animations.add(timeRemapAnimation);
        }
    }
}
