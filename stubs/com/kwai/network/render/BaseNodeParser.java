// Stand-in for the node parser base class of the Kwai render SDK (not served by any registry).
package com.kwai.network.render;

import android.content.Context;

import java.util.Map;

public abstract class BaseNodeParser {
    /** Leaf nodes have no children to parse; parsers of group nodes override this. */
    public void parseChildren(Context context, RenderContext renderContext, LayoutSize layoutSize, NodeSpec spec, NodeView<?> nodeView, Map<String, Object> map) {
    }
}
