// Stand-in for the keyframe animation of the Kwai render SDK's vector animation renderer (a
// renderer is not rebuilt): it holds a progress and tells its listeners when the value changes.
package com.kwai.network.render;

import java.util.ArrayList;
import java.util.List;

public abstract class KeyframeAnimation<K, A> {
    public interface AnimationListener {
        void onValueChanged();
    }

    private final List<AnimationListener> listeners = new ArrayList<>();
    protected float progress;

    public void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public void setProgress(float progress) {
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        for (AnimationListener listener : listeners) {
            listener.onValueChanged();
        }
    }

    public abstract A getValue();
}
