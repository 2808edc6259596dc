// Stand-in for the InMobi SDK's ad meta data (an ad service: not rebuilt).
package com.inmobi.ads;

public class AdMetaInfo {
    private final String creativeId;

    public AdMetaInfo(String creativeId) {
        this.creativeId = creativeId;
    }

    public String getCreativeID() {
        return creativeId;
    }
}
