/*
 * Builds a pre-composition layer from three solid models and checks how children are built, how
 * mattes and parents are linked, and the resulting bounds, drawing order and child progress. A
 * model with a matte type takes the model listed just before it as its matte. parentId links a
 * model to another model by id. The overridden Canvas records clip rectangles and fill colours in
 * one list, so the whole drawing sequence is compared at once.
 */
package com.kwai.network.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompositionLayerTest {

    /**
     * Builds a square solid of side size at (x, y) in the given color; the id also forms its name,
     * so id 2 gives "solid2".
     */
    private static LayerModel solid(Composition composition, long id, float x, float y, float size, int color) {
        LayerModel model = new LayerModel(composition, LayerModel.LayerType.SOLID, id, "solid" + id);
        model.positionX = x;
        model.positionY = y;
        model.solidWidth = size;
        model.solidHeight = size;
        model.solidColor = color;
        return model;
    }

    @Test
    public void buildsDrawsBoundsAndPassesProgress() {
        Composition composition = new Composition(25f, 100f);
        LayerModel matte = solid(composition, 1, 120, 20, 100, Color.GREEN);
        LayerModel matted = solid(composition, 2, 10, 10, 40, Color.RED);
        matted.matteType = LayerModel.MatteType.ADD;
        matted.parentId = 3;
        LayerModel parent = solid(composition, 3, 100, 0, 20, Color.BLUE);
        LayerModel root = new LayerModel(composition, LayerModel.LayerType.PRE_COMP, 0, "root");
        root.preCompWidth = 200;
        root.preCompHeight = 200;
        root.startFrame = 25;
        CompositionLayer layer = new CompositionLayer(new AnimatedDrawable(composition), root,
                Arrays.asList(matte, matted, parent), composition);

        // The matte model is taken by the matted layer instead of becoming a child of its own.
        // That leaves two children: the matted layer first, then the parent.
        assertEquals(2, layer.children.size());
        BaseLayer mattedLayer = layer.children.get(0);
        assertSame(matted, mattedLayer.layerModel);
        assertSame(matte, mattedLayer.matteLayer.layerModel);
        assertSame(layer.children.get(1), mattedLayer.parentLayer);

        RectF bounds = new RectF();
        layer.getBounds(bounds, new Matrix());
        // The matted solid at (10, 10) with side 40, offset by its parent at x 100, covers
        // 110..150 by 10..50. Its union with the parent's own 100..120 by 0..20 is 100, 0, 150,
        // 50.
        assertEquals(new RectF(100, 0, 150, 50), bounds);

        List<Object> drawn = new ArrayList<>();
        Canvas canvas = new Canvas() {
            @Override
            public boolean clipRect(RectF rect) {
                drawn.add(new RectF(rect));
                return true;
            }

            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                drawn.add(paint.getColor());
            }
        };
        layer.draw(canvas, new Matrix(), 255);
        RectF precomp = new RectF(0, 0, 200, 200);
        // Children are drawn from last to first, each clipped to the 200 by 200 pre-comp. The blue
        // parent is painted first. The red matted solid is then clipped again to the matte's
        // rectangle before it is painted.
        assertEquals(Arrays.asList(precomp, Color.BLUE, precomp, new RectF(120, 20, 220, 120), Color.RED), drawn);

        // The root's start frame of 25 shifts progress by 0.25, so 0.5 reaches the children as
        // 0.25, and the matte receives the same value as the layer it masks.
        layer.setProgress(0.5f);
        assertEquals(0.25f, mattedLayer.progress, 1e-6);
        assertEquals(0.25f, mattedLayer.matteLayer.progress, 1e-6);

        // A remapped 3 s of the 4 s composition is progress 0.75, shifted by the start frame.
        layer.setValueCallback(AnimationProperty.TIME_REMAP, (ValueCallback<Float>) p -> 3f);
        // With a time-remap callback set, the progress passed in no longer decides the result, so
        // 0.1 still lands at 0.5.
        layer.setProgress(0.1f);
        assertEquals(0.5f, mattedLayer.progress, 1e-6);
    }
}
