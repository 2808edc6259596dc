// Stand-in for the Dravivan (zMaticoo) ad SDK's init callback (an ad service: not rebuilt).
package com.dravivan.sdk.core;

import com.zmaticoo.sdk.flow.model.ComponentError;

public interface InitCallback {
    void onSuccess();

    void onError(ComponentError error);
}
