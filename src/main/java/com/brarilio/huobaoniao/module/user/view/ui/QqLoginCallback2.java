package com.brarilio.huobaoniao.module.user.view.ui;

import org.json.JSONObject;

class QqLoginCallback2 extends QqAuthCallback {

    final PlatformClickListener parent;

    QqLoginCallback2(PlatformClickListener platformView) {
        super(platformView.platformView);
        this.parent = platformView;
    }

    @Override
    protected void onComplete(JSONObject jsonObject) {
        // loginWithQq runs only when qqAuth is non-null and qqAuth.isSessionValid() returns true.
        if (platformView.qqAuth != null && platformView.qqAuth.isSessionValid()) {
            platformView.loginWithQq(jsonObject);
        }
    }

}
