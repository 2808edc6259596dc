// Stand-in for the node inflater of the Kwai render SDK (a renderer is not rebuilt): it builds
// group nodes, with their children, and gives null for a spec of any other type.
package com.kwai.network.render;

import android.content.Context;

import java.util.Map;

public class NodeInflater {
    public NodeView<?> inflate(Context context, RenderContext renderContext, LayoutSize layoutSize, NodeSpec spec, Map<String, Object> map) {
        if (!"group".equals(spec.type)) {
            return null;
        }
        NodeModel host = new NodeModel(renderContext, spec);
        GroupNodeView<NodeModel> view = new GroupNodeView<>(new NodeView.Builder<>(context, host, layoutSize));
        new GroupNodeParser().parseChildren(context, renderContext, layoutSize, spec, view, map);
        return view;
    }
}
