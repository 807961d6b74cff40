// Stand-in for the Weibo SDK's user model: read from the users API's JSON answer.
package com.sina.weibo.sdk.d.a;

import org.json.JSONException;
import org.json.JSONObject;

public class a {
    /** id */
    public String a;
    /** screen_name */
    public String d;
    /** location */
    public String g;
    /** gender: "m", "f" or "n" ("" when absent) */
    public String n;
    /** avatar_large */
    public String A;

    /** Parses the users API answer; null when it is not a JSON object. */
    public static a a(String json) {
        try {
            JSONObject o = new JSONObject(json);
            a user = new a();
            user.a = o.optString("idstr", o.optString("id", ""));
            user.d = o.optString("screen_name", "");
            user.g = o.optString("location", "");
            user.n = o.optString("gender", "");
            user.A = o.optString("avatar_large", "");
            return user;
        } catch (JSONException | RuntimeException e) {
            return null;
        }
    }
}
