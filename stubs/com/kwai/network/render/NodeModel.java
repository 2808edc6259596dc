// Stand-in for a node's model in the Kwai render SDK (not served by any registry): the style,
// decoration, context and identity a node view is built from, taken from its spec.
package com.kwai.network.render;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class NodeModel {
    public static class Style {
        public ShadowStyle shadow;
    }

    public static class Decoration {
        public Drawable background;
    }

    public static class Info {
        public String key;
    }

    public final Style style = new Style();
    public final Decoration decoration = new Decoration();
    public final Info info = new Info();
    public final RenderContext context;

    public NodeModel(RenderContext context, NodeSpec spec) {
        this.context = context;
        info.key = spec.key;
        style.shadow = spec.shadow;
        decoration.background = new ColorDrawable(spec.backgroundColor);
    }
}
