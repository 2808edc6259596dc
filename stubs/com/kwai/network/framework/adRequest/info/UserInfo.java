// Stand-in for the user description that the Kwai SDK sends with ad requests (not served by any
// registry): the user's locale and time zone, as JSON.
package com.kwai.network.framework.adRequest.info;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.TimeZone;

public class UserInfo {
    public String toJson() {
        try {
            return new JSONObject().put("language", Locale.getDefault().getLanguage())
                    .put("country", Locale.getDefault().getCountry())
                    .put("timeZone", TimeZone.getDefault().getID()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
