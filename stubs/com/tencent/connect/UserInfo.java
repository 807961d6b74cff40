// Stand-in for the QQ SDK's user-info request: answers the signed-in user's info as JSON (nickname, gender, figureurl_qq_2).
package com.tencent.connect;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final Tencent session;

    public UserInfo(Context context, Tencent session) {
        this.session = session;
    }

    public void getUserInfo(IUiListener listener) {
        Object answer = session.userInfoAnswer();
        if (answer instanceof UiError) {
            listener.onError((UiError) answer);
        } else if (answer == null) {
            listener.onCancel();
        } else {
            listener.onComplete(answer);
        }
    }
}
