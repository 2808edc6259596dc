/*
 * Both routes read the config afresh and draw with one shared Random. routeForAdType falls back to
 * the requested type. routeForGameScene answers null when the case entry is disabled, the spot is
 * unknown or no weight is positive.
 */
package com.qy.data;

import com.qy.config.AdConfigRepo;

import org.json.JSONObject;

import java.util.Random;

/**
 * Turns a requested ad type or a game spot into the ad type to show. A route is
 * "type-weight,type-weight,..." and one type is drawn by weight.
 */
public class AdSceneRouter {
    /**
     * Package-visible and not final, so code in this package can replace it, for example with a
     * seeded Random.
     */
    static Random random = new Random();

    /** The entry's scene picked by weight; with no scene, the type itself. */
    public static String routeForAdType(String adType) {
        JSONObject entry = AdConfigRepo.getEntry(adType);
        String route = pick(entry != null ? entry.optString("scene") : "");
        return route != null ? route : adType;
    }

    /** The enabled "case" entry's route for this spot picked by weight, else null. */
    public static String routeForGameScene(String spot) {
        JSONObject scenes = AdConfigRepo.getCaseScenes();
        if (scenes == null || spot == null || !scenes.has(spot)) {
            return null;
        }
        return pick(scenes.optString(spot));
    }

    private static String pick(String route) {
        String[] types = route.split(",");
        int[] weights = new int[types.length];
        int total = 0;
        for (int i = 0; i < types.length; i++) {
            // The last dash splits the type from its weight, so a type may contain dashes; an item
            // with no dash ends with weight 0.
            int dash = types[i].lastIndexOf('-');
            try {
                weights[i] = Math.max(0, Integer.parseInt(types[i].substring(dash + 1).trim()));
                types[i] = types[i].substring(0, dash).trim();
            } catch (Exception e) {
                weights[i] = 0;
            }
            total += weights[i];
        }
        // An empty route splits into one blank item of weight 0, so a missing scene ends here.
        if (total <= 0) {
            return null;
        }
        // Example: "insert-30,nativeL-70" gives a total of 100; a draw of 45 leaves 15 after
        // insert and -55 after nativeL, so nativeL is picked.
        int draw = random.nextInt(total);
        for (int i = 0; i < types.length; i++) {
            draw -= weights[i];
            if (draw < 0) {
                return types[i];
            }
        }
        return null;
    }
}
