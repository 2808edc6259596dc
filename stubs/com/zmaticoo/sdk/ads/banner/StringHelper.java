// Stand-in for the zMaticoo ad SDK's string helper (an ad service: not rebuilt).
package com.zmaticoo.sdk.ads.banner;

public class StringHelper {
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
