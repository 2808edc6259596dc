// Stand-in for the zMaticoo ad SDK's ad event callback (an ad service: not rebuilt).
package com.zmaticoo.sdk.callbacks;

import android.view.View;

import com.zmaticoo.sdk.base.common.DravivanIds;
import com.zmaticoo.sdk.flow.model.ComponentError;

public interface AdCallbacks {
    void onAdClick(DravivanIds ids);

    void onAdComplete(DravivanIds ids);

    void onAdComplete(DravivanIds ids, View view);

    void onAdClose(DravivanIds ids);

    void onAdError(DravivanIds ids, ComponentError error);

    void onAdShow(DravivanIds ids);

    void onShowError(DravivanIds ids, ComponentError error);

    void onLeaveApp(DravivanIds ids);
}
