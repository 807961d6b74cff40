// Stand-in for the QQ SDK's user-info request: answers the signed-in user's info as JSON (nickname, gender, figureurl_qq_2).
package com.tencent.connect;

import android.content.Context;

import com.tencent.tauth.b;
import com.tencent.tauth.c;
import com.tencent.tauth.d;

public class a_2 {
    private final c session;

    public a_2(Context context, c session) {
        this.session = session;
    }

    public void a(b listener) {
        Object answer = session.userInfoAnswer();
        if (answer instanceof d) {
            listener.a((d) answer);
        } else if (answer == null) {
            listener.a();
        } else {
            listener.a(answer);
        }
    }
}
