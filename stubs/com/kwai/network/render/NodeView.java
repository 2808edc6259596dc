// Stand-in for the node view base class of the Kwai render SDK (not served by any registry). A
// node with a shadow gets a root container holding a shadow view (a translucent dark rectangle)
// behind its content.
package com.kwai.network.render;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class NodeView<T extends NodeModel> {
    public static class Builder<T extends NodeModel> {
        public final Context context;
        public final T host;
        public final LayoutSize bounds;
        public final Point offset = new Point();

        public Builder(Context context, T host, LayoutSize bounds) {
            this.context = context;
            this.host = host;
            this.bounds = bounds;
        }
    }

    public final Context context;
    public final T host;
    public final LayoutSize bounds;
    public final Point offset;
    public ViewGroup rootView;
    public View shadow;

    public NodeView(Builder<T> builder) {
        context = builder.context;
        host = builder.host;
        bounds = builder.bounds;
        offset = builder.offset;
        if (host.style.shadow != null) {
            rootView = new FrameLayout(context);
            shadow = new View(context);
            shadow.setBackgroundColor(0x40000000);
        }
    }

    /** Sizes the shadow view to the node's bounds. */
    public void layoutShadow() {
        if (shadow != null) {
            RenderUtils.setSize(shadow, bounds.width, bounds.height);
        }
    }

    public abstract void updateLayout();

    public abstract void updateShadow();

    public abstract void onDetach();

    public abstract void addShadowTo(ViewGroup viewGroup);

    public abstract void attachTo(ViewGroup viewGroup);

    public abstract View getRootView();
}
