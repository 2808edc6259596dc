// Stand-in for the value callback of the Kwai render SDK's vector animation renderer (a renderer
// is not rebuilt): it supplies an animated property's value for the current progress.
package com.kwai.network.render;

public interface ValueCallback<T> {
    T getValue(float progress);
}
