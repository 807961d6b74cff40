// Stand-in for the Weibo SDK's users API: answers a user's info as JSON (id, screen_name, location, gender, avatar_large) built from the token.
package com.sina.weibo.sdk.d;

import android.content.Context;

import com.brarilio.huobaoniao.config.AppConfig;
import com.sina.weibo.sdk.net.i;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;

public class b {
    private final String token;
    private final com.sina.weibo.sdk.a.b oauth;

    public b(Context context, String token, com.sina.weibo.sdk.a.b oauth) {
        this.token = token;
        this.oauth = oauth;
    }

    /** Looks up user uid; answers on the calling thread. */
    public void a(long uid, i listener) {
        if (oauth == null || !oauth.a() || token == null || token.isEmpty()) {
            listener.a(new com.sina.weibo.sdk.c.c("{\"error\":\"invalid_access_token\",\"error_code\":21332}"));
            return;
        }
        try {
            JSONObject user = new JSONObject();
            user.put("id", uid);
            user.put("idstr", String.valueOf(uid));
            user.put("screen_name", "微博用户" + uid);
            user.put("name", "微博用户" + uid);
            user.put("location", "北京 海淀区");
            user.put("gender", "m");
            user.put("avatar_large", URI.create(AppConfig.apiBaseUrl).resolve("/covers/wb" + uid + ".png").toString());
            listener.a(user.toString());
        } catch (JSONException e) {
            listener.a(new com.sina.weibo.sdk.c.c(e.toString()));
        }
    }
}
