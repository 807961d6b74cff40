// Stand-in for the Weibo SDK's SSO sign-in handler: keeps each sign-in request for a test to read and answers as a test sets.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SsoHandler {

    public static final int COMPLETE = 0;
    public static final int CANCEL = 1;
    public static final int ERROR = 2;

    /** How the next sign-ins end: COMPLETE (default), CANCEL or ERROR. */
    public static volatile int outcome = COMPLETE;

    /** The auth info of every sign-in asked for, oldest first. */
    public static final List<AuthInfo> requests = new CopyOnWriteArrayList<>();

    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    /** Signs in; the listener gets the answer Bundle (uid, access_token, refresh_token, expires_in), a cancel or an error. */
    public void authorize(WeiboAuthListener listener) {
        requests.add(authInfo);
        int how = outcome;
        if (how == CANCEL) {
            listener.onCancel();
        } else if (how == ERROR) {
            listener.onWeiboException(new WeiboException("sign-in failed"));
        } else {
            listener.onComplete(answer());
        }
    }

    /** The activity result of a sign-in; the stand-in has answered already, so nothing is left to do. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    private Bundle answer() {
        String key = authInfo == null ? "" : String.valueOf(authInfo.appKey);
        long uid = 1000000000L + (key.hashCode() & 0x7fffffffL) % 9000000000L;
        Bundle values = new Bundle();
        values.putString("uid", String.valueOf(uid));
        values.putString("access_token", "2.00" + Long.toHexString(uid) + Long.toHexString(System.nanoTime()));
        values.putString("refresh_token", "2.00" + Long.toHexString(uid) + "r");
        values.putString("expires_in", "157679999");
        return values;
    }
}
