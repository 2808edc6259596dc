/*
 * Holds fixed game settings as string key–value pairs in one static map, filled once when the
 * class is loaded, and offers lookups that fall back to a default instead of returning null. The
 * map is public and mutable, so a put or remove by any caller changes what every later lookup
 * sees.
 */
package com;

import java.util.HashMap;
import java.util.Map;

public class GameParam {
    public static final Map<String, String> PARAMS = new HashMap<>();

    static {
        PARAMS.put("project_id", "20035");
        PARAMS.put("variant_name", "dbs_tradplus");
        PARAMS.put("variant_desc", "tradplus");
        PARAMS.put("channel_name", "tradplus");
        PARAMS.put("game_name", "Clockwork Courier");
        PARAMS.put("package_name", "com.clockwork.courierwhhsjwdm");
        PARAMS.put("version_code", "1");
        PARAMS.put("version_name", "1.0.0");
        PARAMS.put("screen_orientation", "portrait");
        PARAMS.put("target_sdk_version", "35");
        PARAMS.put("game_activity_name", "com.android.boot.MainActivity");
        PARAMS.put("is_show_health", "0");
        PARAMS.put("is_show_privacy", "0");
        // The ad config is kept as one JSON text and never parsed here, so any code that reads it
        // must parse it itself.
        PARAMS.put("ad_config", "{\"config\":[{\"enable\":1,\"ad_type\":\"insert\",\"posId\":[\"YOUR_TRADPLUS_INSERT_ID\"],\"max_per_day\":0,\"interval_sec\":0,\"fc\":0,\"scene\":\"nativeL-100\"},{\"enable\":1,\"ad_type\":\"reward\",\"max_per_day\":0,\"interval_sec\":0,\"posId\":[\"YOUR_TRADPLUS_REWARD_ID\"]},{\"enable\":1,\"ad_type\":\"gt\",\"max_per_day\":9999,\"interval_sec\":200,\"gt_type\":\"insert,reward\"}]}");
        PARAMS.put("tradplus_app_id", "YOUR_TRADPLUS_APP_ID");
        PARAMS.put("tradplus_insert_id", "YOUR_TRADPLUS_INSERT_ID");
        PARAMS.put("tradplus_reward_id", "YOUR_TRADPLUS_REWARD_ID");
    }

    /**
     * An absent key gives an empty string, so getParam("missing") returns "" and not null.
     */
    public static String getParam(String key) {
        return PARAMS.getOrDefault(key, "");
    }

    public static String getParam(String key, String def) {
        return PARAMS.getOrDefault(key, def);
    }

    /**
     * Tells a missing key apart from one whose stored value happens to equal the fallback, which
     * getParam cannot do.
     */
    public static boolean hasParam(String key) {
        return PARAMS.containsKey(key);
    }
}
