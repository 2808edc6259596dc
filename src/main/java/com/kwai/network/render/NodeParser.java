/*
 * Builds the child views of a group node from its spec's child specs. Each child is inflated with
 * a new NodeInflater, and null results are logged as warnings and skipped. The remaining views are
 * added to the group in spec order, after all of them have been inflated.
 */
package com.kwai.network.render;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public abstract class NodeParser<T extends NodeModel, R extends GroupNodeView<T>> extends BaseNodeParser {

    @Override
    public void parseChildren(Context context, RenderContext renderContext, LayoutSize layoutSize, NodeSpec spec, NodeView nodeView, Map map) {
        GroupNodeView groupView = (GroupNodeView) nodeView;
        NodeSpec[] childSpecArray = spec.children;
        if (childSpecArray != null && childSpecArray.length > 0) {
            NodeInflater inflater = new NodeInflater();
            List<NodeSpec> childSpecs = Arrays.asList(spec.children);
            ArrayList<NodeView> childViews = new ArrayList<>();
            if (RenderUtils.isNotEmpty(childSpecs)) {
                for (NodeSpec childSpec : childSpecs) {
                    NodeView childView = inflater.inflate(context, renderContext, layoutSize, childSpec, map);
                    if (childView != null) {
                        childViews.add(childView);
                    } else {
                        // The message says this node's parse result is null and invalid.
                        RenderUtils.logWarn(((ServiceContext) renderContext).getService(RenderLogger.class), "当前节点解析无效，为空 null");
                    }
                }
            }
            if (RenderUtils.isNotEmpty(childViews)) {
                for (NodeView childView : childViews) {
                    groupView.addChild(childView);
                }
            }
        }
    }
}
