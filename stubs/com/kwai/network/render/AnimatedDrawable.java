// Stand-in for the drawable of the Kwai render SDK's vector animation renderer (a renderer is not
// rebuilt): it holds the composition its layers play.
package com.kwai.network.render;

public class AnimatedDrawable {
    public final Composition composition;

    public AnimatedDrawable(Composition composition) {
        this.composition = composition;
    }
}
