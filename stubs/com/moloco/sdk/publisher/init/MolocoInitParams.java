// Stand-in for the Moloco SDK's init parameters (an ad service: not rebuilt).
package com.moloco.sdk.publisher.init;

import android.content.Context;

import com.moloco.sdk.publisher.MediationInfo;

public class MolocoInitParams {
    private final Context context;
    private final String appKey;

    /**
     * The mediationInfo argument is dropped in this stub and has no getter, whereas the SDK's init
     * parameters carry it into the SDK's init.
     */
    public MolocoInitParams(Context context, String appKey, MediationInfo mediationInfo) {
        this.context = context;
        this.appKey = appKey;
    }

    public Context getContext() {
        return context;
    }

    public String getAppKey() {
        return appKey;
    }
}
