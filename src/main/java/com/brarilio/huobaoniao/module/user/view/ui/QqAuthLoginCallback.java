/*
 * Handles completion of QQ authorisation for login by passing the returned JSON to the platform
 * view's loginWithQq.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

import org.json.JSONObject;

class QqAuthLoginCallback extends QqAuthCallback {

    final PlatformClickListener parent;

    QqAuthLoginCallback(PlatformClickListener clickListener) {
        super(clickListener.platformView);
        this.parent = clickListener;
    }

    @Override
    protected void onComplete(JSONObject jsonObject) {
        // loginWithQq runs only when qqAuth is non-null and qqAuth.isSessionValid() returns true.
        if (platformView.qqAuth != null && platformView.qqAuth.isSessionValid()) {
            platformView.loginWithQq(jsonObject);
        }
    }

}
