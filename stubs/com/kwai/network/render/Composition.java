// Stand-in for the composition of the Kwai render SDK's vector animation renderer (a renderer is
// not rebuilt): its top-level layer models, frame rate and length in frames and milliseconds.
package com.kwai.network.render;

import java.util.ArrayList;
import java.util.List;

public class Composition {
    private final List<LayerModel> layers = new ArrayList<>();
    private final float frameRate;
    private final float durationFrames;

    public Composition(float frameRate, float durationFrames) {
        this.frameRate = frameRate;
        this.durationFrames = durationFrames;
    }

    public List<LayerModel> getLayers() {
        return layers;
    }

    public float getFrameRate() {
        return frameRate;
    }

    public float getDurationFrames() {
        return durationFrames;
    }

    /** The length in milliseconds. */
    public float getDuration() {
        return durationFrames / frameRate * 1000f;
    }
}
