// Stand-in for the QQ SDK's entry object: sign-in and share requests are kept for a test to read and answered as a test sets.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.brarilio.huobaoniao.config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class Tencent {

    public static final int COMPLETE = 0;
    public static final int CANCEL = 1;
    public static final int ERROR = 2;

    /** How the next sign-in, share and user-info requests end: COMPLETE (default), CANCEL or ERROR. */
    public static volatile int outcome = COMPLETE;

    /**
     * Every request, oldest first, as a Bundle: "action" is "login", "share_qq", "share_qzone" or
     * "get_user_info"; "app_id" the app id; "scope" the sign-in scope; a share's own params are copied in.
     */
    public static final List<Bundle> requests = new CopyOnWriteArrayList<>();

    private final String appId;
    private String accessToken;
    private String openId;
    private long expiresAt;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Sign in. On complete the session is set and the listener gets {ret, openid, access_token, expires_in}. */
    public void login(Activity activity, String scope, IUiListener listener) {
        Object answer = login(scope);
        if (answer instanceof JSONObject) {
            listener.onComplete(answer);
        } else if (answer instanceof UiError) {
            listener.onError((UiError) answer);
        } else {
            listener.onCancel();
        }
    }

    /** Share to a QQ friend. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share("share_qq", params, listener);
    }

    /** Share to Qzone. */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share("share_qzone", params, listener);
    }

    /** Sets the access token and its lifetime in seconds. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        long seconds = 0;
        try {
            seconds = Long.parseLong(expiresIn.trim());
        } catch (RuntimeException ignored) {
            // unparsable lifetime: the token counts as expired
        }
        this.expiresAt = System.currentTimeMillis() + seconds * 1000L;
    }

    /** Sets the openid. */
    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** Whether a valid session (token, openid, not expired) is held. */
    public boolean isSessionValid() {
        return accessToken != null && !accessToken.isEmpty() && openId != null && !openId.isEmpty()
                && System.currentTimeMillis() < expiresAt;
    }

    /** The session the user-info request is made with. */
    public Tencent getQQToken() {
        return this;
    }

    // ---- used by com.tencent.connect.UserInfo ----

    /** Answer to a user-info request: a JSONObject, a UiError, or null for cancel. */
    public Object userInfoAnswer() {
        Bundle request = new Bundle();
        request.putString("action", "get_user_info");
        request.putString("app_id", appId);
        request.putString("openid", openId);
        requests.add(request);
        int how = outcome;
        if (how == CANCEL) {
            return null;
        }
        if (how == ERROR || !isSessionValid()) {
            return new UiError(isSessionValid() ? "user info failed" : "not signed in");
        }
        try {
            JSONObject info = new JSONObject();
            info.put("ret", 0);
            info.put("msg", "");
            info.put("nickname", "QQ用户" + openId.substring(0, Math.min(6, openId.length())));
            info.put("gender", "男");
            String avatar = URI.create(AppConfig.apiBaseUrl).resolve("/covers/qq" + openId + ".png").toString();
            info.put("figureurl_qq_1", avatar);
            info.put("figureurl_qq_2", avatar);
            return info;
        } catch (JSONException e) {
            return new UiError(e.toString());
        }
    }

    private Object login(String scope) {
        Bundle request = new Bundle();
        request.putString("action", "login");
        request.putString("app_id", appId);
        request.putString("scope", scope);
        requests.add(request);
        int how = outcome;
        if (how == CANCEL) {
            return null;
        }
        if (how == ERROR) {
            return new UiError("login failed");
        }
        String newOpenId = UUID.nameUUIDFromBytes(String.valueOf(appId).getBytes(StandardCharsets.UTF_8)).toString()
                .replace("-", "").toUpperCase(Locale.US);
        String token = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
        String expiresIn = "7776000";
        setAccessToken(token, expiresIn);
        setOpenId(newOpenId);
        try {
            JSONObject answer = new JSONObject();
            answer.put("ret", 0);
            answer.put("openid", newOpenId);
            answer.put("access_token", token);
            answer.put("expires_in", expiresIn);
            return answer;
        } catch (JSONException e) {
            return new UiError(e.toString());
        }
    }

    private void share(String action, Bundle params, IUiListener listener) {
        Bundle request = params == null ? new Bundle() : new Bundle(params);
        request.putString("action", action);
        request.putString("app_id", appId);
        requests.add(request);
        int how = outcome;
        if (how == CANCEL) {
            listener.onCancel();
        } else if (how == ERROR) {
            listener.onError(new UiError("share failed"));
        } else {
            JSONObject answer = new JSONObject();
            try {
                answer.put("ret", 0);
            } catch (JSONException ignored) {
                // cannot happen for a constant key
            }
            listener.onComplete(answer);
        }
    }
}
