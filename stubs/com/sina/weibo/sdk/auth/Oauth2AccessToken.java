// Stand-in for the Weibo SDK's access token: read from the sign-in answer Bundle (uid, access_token, refresh_token, expires_in).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
    private String uid = "";
    private String accessToken = "";
    private String refreshToken = "";
    private long expiresTime;

    /** Reads uid, access_token, refresh_token and expires_in (seconds from now) out of the answer. */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken token = new Oauth2AccessToken();
        if (values == null) {
            return token;
        }
        token.uid = text(values.get("uid"));
        token.accessToken = text(values.get("access_token"));
        token.refreshToken = text(values.get("refresh_token"));
        String expiresIn = text(values.get("expires_in"));
        try {
            long seconds = Long.parseLong(expiresIn.trim());
            token.expiresTime = seconds == 0 ? 0 : System.currentTimeMillis() + seconds * 1000L;
        } catch (NumberFormatException e) {
            token.expiresTime = 0;
        }
        return token;
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** Whether the token is usable: an access token is held and has not run out. */
    public boolean isSessionValid() {
        return !accessToken.isEmpty() && (expiresTime == 0 || System.currentTimeMillis() < expiresTime);
    }

    /** The user id. */
    public String getUid() {
        return uid;
    }

    /** The access token. */
    public String getToken() {
        return accessToken;
    }

    /** The refresh token. */
    public String getRefreshToken() {
        return refreshToken;
    }

    /** When the token runs out, in milliseconds since the epoch (0: no end given). */
    public long getExpiresTime() {
        return expiresTime;
    }
}
