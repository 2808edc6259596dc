/*
 * Every getter parses Constants.DB_CONFIG again on each call, so a change to that field counts at
 * the next lookup; bad JSON reads as an empty object, and so as no entries. Entries are found by a
 * linear scan, and a disabled entry gives no posId and no scenes, though getEntry still returns
 * it.
 */
package com.qy.config;

import com.qy.base.config.Constants;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the ad config JSON in Constants.DB_CONFIG: the entries by ad_type, the "case" entry and
 * the top-level "cd" ("startDelay,interval" in seconds).
 */
public class AdConfigRepo {

    private static JSONObject root() {
        try {
            return new JSONObject(Constants.DB_CONFIG);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** The entry whose ad_type matches, ignoring case, or null. */
    public static JSONObject getEntry(String adType) {
        JSONArray config = root().optJSONArray("config");
        for (int i = 0; config != null && i < config.length(); i++) {
            JSONObject entry = config.optJSONObject(i);
            // When several entries share an ad_type, the first one wins.
            if (entry != null && entry.optString("ad_type").equalsIgnoreCase(adType)) {
                return entry;
            }
        }
        return null;
    }

    private static boolean isEnabled(JSONObject entry) {
        // Only an enable of 1 counts; a missing enable reads as 0.
        return entry != null && entry.optInt("enable") == 1;
    }

    /** The first posId of the enabled entry, or null. */
    public static String getPosId(String adType) {
        JSONObject entry = getEntry(adType);
        JSONArray posIds = isEnabled(entry) ? entry.optJSONArray("posId") : null;
        // Only the first id is used; an id of "" comes back as "", not null.
        return posIds != null && posIds.length() > 0 ? posIds.optString(0) : null;
    }

    /** The scene map of the enabled "case" entry, or null. */
    public static JSONObject getCaseScenes() {
        JSONObject entry = getEntry("case");
        return isEnabled(entry) ? entry.optJSONObject("scene") : null;
    }

    public static int getCdStartDelay() {
        return cd(0);
    }

    public static int getCdInterval() {
        return cd(1);
    }

    private static int cd(int index) {
        try {
            // Example: a cd of "60,30" gives 60 for index 0 and 30 for index 1; a missing cd, a
            // missing part or a non-number gives 0, which turns that limit off.
            return Integer.parseInt(root().optString("cd").split(",")[index].trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
