// Stand-in for the zMaticoo ad SDK's tracking event (an ad service: not rebuilt).
package com.zmaticoo.sdk.track;

import com.zmaticoo.sdk.base.common.DravivanIds;

import java.util.HashMap;
import java.util.Map;

public class TrackEvent {
    final String name;
    final Map<String, Object> params = new HashMap<>();

    public TrackEvent(DravivanIds ids, String name) {
        this.name = name;
        if (ids != null) {
            params.put("unit_id", ids.getUnitId());
        }
    }

    public void putParam(String key, Object value) {
        params.put(key, value);
    }
}
