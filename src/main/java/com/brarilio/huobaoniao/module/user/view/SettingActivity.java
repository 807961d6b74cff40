/*
 * Builds the settings screen, sending each row's click through its own listener class to logout,
 * clearCache, openNotice or openFeedback. Logging out clears UserSession and closes the screen.
 * The feedback page receives a URL that carries the token only while a session exists.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 设置：退出登录、清除图片缓存、消息提醒、意见反馈
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setActionBarTitle("设置");

        View logoutView = findViewById(R.id.tv_logout);
        logoutView.setOnClickListener(new LogoutClickListener(this));
        // The logout row is hidden when nobody is logged in, so it can be tapped only during a
        // session.
        logoutView.setVisibility(UserSession.isLoggedIn() ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_clear_cache).setOnClickListener(new ClearCacheClickListener(this));
        findViewById(R.id.tv_notice).setOnClickListener(new NoticeClickListener(this));
        findViewById(R.id.tv_feedback).setOnClickListener(new FeedbackClickListener(this));
        // 空白处的点击不再往下传
        findViewById(R.id.ll_setting).setOnClickListener(new SettingNoopClickListener(this));
    }

    final void logout() {
        UserSession.logout();
        Toast.makeText(this, "已退出登录", Toast.LENGTH_SHORT).show();
        finish();
    }

    final void clearCache() {
        ImageLoader loader = ImageLoader.getInstance();
        // Clearing is skipped if the image loader was never initialised, but the toast still
        // shows.
        if (loader.isInited()) {
            loader.clearMemoryCache();
            loader.clearDiskCache();
        }
        Toast.makeText(this, "缓存已清除", Toast.LENGTH_SHORT).show();
    }

    final void openNotice() {
        startActivity(new Intent(this, NoticeAndInfoActivity.class));
    }

    /**
     * The feedback page, with the access token when logged in.
     */
    final void openFeedback() {
        Intent intent = new Intent(this, FeedbackActivity.class);
        intent.putExtra("url", UserSession.isLoggedIn()
                ? "https://www.app-feedback.example/feedback?access_token=" + UserSession.getToken()
                : "http://www.app-feedback.example/feedback");
        startActivity(intent);
    }
}
