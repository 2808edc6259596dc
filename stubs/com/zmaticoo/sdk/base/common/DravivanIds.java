// Stand-in for the zMaticoo ad SDK's ad ids (an ad service: not rebuilt).
package com.zmaticoo.sdk.base.common;

public class DravivanIds {
    private final String unitId;

    public DravivanIds(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }
}
