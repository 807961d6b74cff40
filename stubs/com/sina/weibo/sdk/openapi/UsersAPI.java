// Stand-in for the Weibo SDK's users API: answers a user's info as JSON (id, screen_name, location, gender, avatar_large) built from the token.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.brarilio.huobaoniao.config.AppConfig;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;

public class UsersAPI {
    private final String token;
    private final Oauth2AccessToken oauth;

    public UsersAPI(Context context, String token, Oauth2AccessToken oauth) {
        this.token = token;
        this.oauth = oauth;
    }

    /** Looks up user uid; answers on the calling thread. */
    public void show(long uid, RequestListener listener) {
        if (oauth == null || !oauth.isSessionValid() || token == null || token.isEmpty()) {
            listener.onWeiboException(new WeiboException("{\"error\":\"invalid_access_token\",\"error_code\":21332}"));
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
            listener.onComplete(user.toString());
        } catch (JSONException e) {
            listener.onWeiboException(new WeiboException(e.toString()));
        }
    }
}
