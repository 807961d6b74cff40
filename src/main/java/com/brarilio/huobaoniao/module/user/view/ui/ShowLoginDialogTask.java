/*
 * Runnable that shows a UserInfoDialog for the collected user data, with a LoginCallbackAdapter
 * that reaches PlatformView through this task.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

class ShowLoginDialogTask implements Runnable{

    final PlatformView platformView;
    final UserInfoRequest user;

    ShowLoginDialogTask(PlatformView view, UserInfoRequest userInfo){
        this.platformView = view;
        this.user = userInfo;
    }

    @Override
    public void run() {
        // 显示用户信息对话框
        new UserInfoDialog(platformView.context, 7, user, new LoginCallbackAdapter(this)).show();
    }
}
