/*
 * Opens FeedbackActivity from the feedback dialog, passing the feedback page address in the url
 * extra, then closes the dialog.
 */
package com.brarilio.huobaoniao.module.reader.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.user.view.FeedbackActivity;

/**
 * 提交反馈事件
 */
class FeedbackClickListener implements View.OnClickListener {

    final MainActivity activity;

    final Dialog dialog;

    FeedbackClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /*
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity, FeedbackActivity.class);
        // A logged-in user gets the page over https with the session token appended as
        // access_token. Anyone else gets the plain page with no token.
        intent.putExtra(
                "url",
                UserSession.isLoggedIn() ? "https://www.app-feedback.example/feedback?access_token="
                        + UserSession.getToken()
                        : "http://www.app-feedback.example/feedback");
        activity.startActivity(intent);
        dialog.dismiss();
    }

}
