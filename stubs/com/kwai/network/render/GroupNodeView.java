// Stand-in for the group node view of the Kwai render SDK (not served by any registry): its
// content is a FrameLayout holding the child nodes' views, which it lays out with itself.
package com.kwai.network.render;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GroupNodeView<T extends NodeModel> extends ShadowView<T> {
    public final List<NodeView<?>> children = new ArrayList<>();
    private FrameLayout content;

    public GroupNodeView(NodeView.Builder<T> builder) {
        super(builder);
    }

    @Override
    public View createView() {
        if (content == null) {
            content = new FrameLayout(context);
        }
        return content;
    }

    public void addChild(NodeView<?> child) {
        children.add(child);
        child.addShadowTo((ViewGroup) createView());
        child.attachTo((ViewGroup) createView());
    }

    @Override
    public void updateLayout() {
        for (NodeView<?> child : children) {
            child.layoutShadow();
        }
    }
}
