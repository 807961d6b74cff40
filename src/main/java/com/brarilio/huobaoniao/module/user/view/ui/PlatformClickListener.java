/*
 * Routes clicks on the three platform login buttons by view id. Each path shows the shared
 * loadingDialog and starts that platform's authorization, leaving the dialog for the callbacks to
 * close. Any other id is ignored.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.module.user.data.PackageChecker;

class PlatformClickListener implements View.OnClickListener{

    final PlatformView platformView;

    PlatformClickListener(PlatformView view){
        this.platformView = view;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.image_btn_qq:
                // QQ登录
                platformView.loadingDialog.show();
                QqAuthLoginCallback qqAuthCallback = new QqAuthLoginCallback(this);
                platformView.qqAuth.login((Activity) platformView.context, "get_simple_userinfo", qqAuthCallback);

                break;
            case R.id.image_btn_weixin:
                // 微信登陆
                if (!PackageChecker.isPackageInstalled(platformView.context, "com.tencent.mm")) {
                    Toast.makeText(platformView.context, platformView.context.getResources().getString(R.string.please_install_wechat), Toast.LENGTH_SHORT).show();
                    break;
                }
                platformView.loadingDialog.show();
                platformView.loginWithWeixin();

                break;
            case R.id.image_btn_weibo:
                // 微博登陆
                platformView.loadingDialog.show();
                // WeiboAuthListener then posts its own result tasks, and those tasks close
                // loadingDialog.
                platformView.weiboSsoHandler.authorize(new WeiboAuthListener(platformView));
                break;
            default:
                break;
        }

    }

}
