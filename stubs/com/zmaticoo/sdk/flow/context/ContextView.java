// Stand-in for the zMaticoo ad SDK's rendering context of an ad (an ad service: not rebuilt).
package com.zmaticoo.sdk.flow.context;

import com.zmaticoo.sdk.flow.components.banner.BannerContentView;

public class ContextView {
    private final BannerContentView contentView;

    public ContextView(BannerContentView contentView) {
        this.contentView = contentView;
    }

    public BannerContentView getContentView() {
        return contentView;
    }
}
