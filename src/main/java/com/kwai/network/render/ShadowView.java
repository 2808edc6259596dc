/*
 * Base for node views whose content view can sit next to a separate shadow view. Subclasses supply
 * the content through createView, which getRootView also returns when rootView is null.
 * layoutShadow either pads the content to leave room for the shadow or sizes it to the node
 * bounds, then updates the layout and applies the shadow to the root view. addShadowTo adds the
 * shadow view whenever one exists, but adds the content only when both a shadow style and a shadow
 * view exist.
 */
package com.kwai.network.render;

import android.view.View;
import android.view.ViewGroup;

public abstract class ShadowView<T extends NodeModel> extends NodeView<T> {

    @Override
    public void layoutShadow() {
        super.layoutShadow();
        ShadowStyle shadowStyle = this.host.style.shadow;
        if (shadowStyle != null && this.shadow != null) {
            int extent = ShadowLayout.getShadowExtent(shadowStyle);
            // The spread is the absolute offset plus the blur radius; for example, offset -4 and
            // blur 6 give 10. The extent fills the first two padding arguments and the spread the
            // last two.
            int spread = Math.abs(shadowStyle.offset) + shadowStyle.blurRadius;
            // Existing padding is cleared before the new values are set.
            RenderUtils.clearPadding(createView());
            RenderUtils.setPadding(createView(), extent, extent, spread, spread);
        } else {
            View contentView = createView();
            // Without a shadow, the content view takes the node's bounds size directly.
            LayoutSize size = this.bounds;
            RenderUtils.setSize(contentView, size.width, size.height);
        }
        updateLayout();
        onLayoutDone();
        RenderUtils.applyShadow(this.getRootView(), this.offset, shadowStyle);
    }

    @Override
    public void updateShadow() {
        RenderUtils.setBackground(createView(), this.host.decoration.background);
    }

    /**
     * 创建内容容器
     */
    public abstract View createView();

    @Override
    public void onDetach() {

    }

    /**
     * Runs after updateLayout inside layoutShadow; empty unless a subclass overrides it.
     */
    public void onLayoutDone() {

    }

    @Override
    public void addShadowTo(ViewGroup viewGroup) {
        if (this.shadow != null) {
            RenderUtils.addView(this, rootView, this.shadow);
        }

        // The log says this control has no shadow, so no shadow root container is added to the
        // canvas; the content view is then not added here.
        if (host.style.shadow == null || this.shadow == null) {
            RenderUtils.logInfo(((ServiceContext) this.host.context).getService(RenderLogger.class),
                    "key = " + this.host.info.key + " 当前控件没有shadow，不需要在画布中增加shadow根容器");
            return;
        }

        RenderUtils.addView(this, rootView, createView());
    }

    @Override
    public void attachTo(ViewGroup viewGroup) {
        // Adds the root view, or the content view when rootView is null, to the given parent.
        RenderUtils.addView(this, viewGroup, getRootView());
    }

    /**
     * 返回根部节点
     */
    @Override
    public View getRootView() {
        return rootView == null ? createView() : rootView;
    }

    public ShadowView(NodeView.Builder<T> builder) {
        super(builder);
    }
}
