// Stand-in for the solid-colour layer of the Kwai render SDK's vector animation renderer (a
// renderer is not rebuilt): a rectangle of the model's size and colour.
package com.kwai.network.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

class SolidLayer extends BaseLayer {
    private final Paint paint = new Paint();
    private final RectF rect = new RectF();

    SolidLayer(AnimatedDrawable drawable, LayerModel model) {
        super(drawable, model);
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix matrix, int alpha) {
        paint.setColor(layerModel.solidColor);
        paint.setAlpha(Color.alpha(layerModel.solidColor) * alpha / 255);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(0f, 0f, layerModel.solidWidth, layerModel.solidHeight, paint);
        canvas.restore();
    }

    @Override
    public void getBounds(RectF out, Matrix parentMatrix) {
        super.getBounds(out, parentMatrix);
        rect.set(0f, 0f, layerModel.solidWidth, layerModel.solidHeight);
        boundsMatrix.mapRect(out, rect);
    }
}
