// Stand-in for the Weibo SDK's user model: read from the users API's JSON answer.
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
    /** id */
    public String id;
    /** screen_name */
    public String screen_name;
    /** location */
    public String location;
    /** gender: "m", "f" or "n" ("" when absent) */
    public String gender;
    /** avatar_large */
    public String avatar_large;

    /** Parses the users API answer; null when it is not a JSON object. */
    public static User parse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            User user = new User();
            user.id = o.optString("idstr", o.optString("id", ""));
            user.screen_name = o.optString("screen_name", "");
            user.location = o.optString("location", "");
            user.gender = o.optString("gender", "");
            user.avatar_large = o.optString("avatar_large", "");
            return user;
        } catch (JSONException | RuntimeException e) {
            return null;
        }
    }
}
