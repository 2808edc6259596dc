// Stand-in for the callback-driven animation of the Kwai render SDK's vector animation renderer
// (a renderer is not rebuilt): its value is the callback's value at the current progress.
package com.kwai.network.render;

public class ValueCallbackAnimation<K, A> extends KeyframeAnimation<K, A> {
    private final ValueCallback<A> callback;

    public ValueCallbackAnimation(ValueCallback<A> callback) {
        this.callback = callback;
    }

    @Override
    public A getValue() {
        return callback.getValue(progress);
    }
}
