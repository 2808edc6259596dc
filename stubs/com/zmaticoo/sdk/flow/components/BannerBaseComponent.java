// Stand-in for the zMaticoo ad SDK's banner component, tagged on its content view (an ad service:
// not rebuilt).
package com.zmaticoo.sdk.flow.components;

import com.zmaticoo.sdk.flow.context.ContextView;

public class BannerBaseComponent {
    public ContextView contextView;
}
