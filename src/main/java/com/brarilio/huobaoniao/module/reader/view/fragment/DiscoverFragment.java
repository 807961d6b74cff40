/*
 * Builds the discover screen: tapping the mental or personality entry opens a UserInfoDialog for a
 * quiz item type, the share row opens a prepared share dialog, and the support row is handled by
 * MarketClickListener. onCreateView fetches the TaskManager, gives each entry a small listener
 * object that calls back into this fragment, and builds the share dialog. onResume then reads the
 * "share_to_friend" task to show or hide the dot on the share label. Opening the share dialog
 * marks that same task finished, which ties the dot, the dialog and the task manager together.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.AppUtils;
import com.brarilio.huobaoniao.common.ShareContent;
import com.brarilio.huobaoniao.common.ShareManager;
import com.brarilio.huobaoniao.common.task.TaskAction;
import com.brarilio.huobaoniao.common.task.TaskManager;
import com.brarilio.huobaoniao.config.AppConfig;
import com.brarilio.huobaoniao.entity.TaskInfo;
import com.brarilio.huobaoniao.module.reader.view.ui.TaskTextView;
import com.brarilio.huobaoniao.module.user.view.ui.UserInfoRequest;
import com.brarilio.huobaoniao.module.user.view.ui.UserInfoDialog;

public class DiscoverFragment extends Fragment {

    /**
     * Package-visible share state, filled once per initShareDialog call with the image URL, title
     * and summary.
     */
    ShareManager shareManager;
    ShareContent shareContent;
    private TaskManager taskManager;
    private TaskTextView shareTip;
    private Dialog shareDialog;

    /**
     * Builds the five share entries the same way: label text, a square logo of smallIconSize
     * pixels on the left, and the one shared ShareClickListener. setCompoundDrawables draws each
     * drawable at its own bounds, so every logo gets setBounds first; at density 3, 24dp gives a
     * 72 by 72 pixel icon. Called from onCreateView, so the dialog is rebuilt whenever the view
     * is.
     */
    private void initShareDialog() {
        shareManager = ShareManager.getInstance(getActivity());
        shareContent = new ShareContent();
        shareContent.imageUrl = AppConfig.shareImageUrl;
        shareContent.title = "火爆鸟 - 一个有趣的APP";
        shareContent.summary = "测你的个性，测你的脑力！超好玩，超搞笑，还能涨知识！";
        int smallIconSize = AppUtils.dpToPx(24, getResources().getDisplayMetrics());
        ShareClickListener shareListener = new ShareClickListener(this);
        shareDialog = new Dialog(getActivity(), R.style.UserDialog);
        View contentView = View.inflate(getActivity(), R.layout.layout_share_dialog, null);

        TextView tv_qq = (TextView) contentView.findViewById(R.id.tv_share_qq);
        tv_qq.setText("分享给QQ好友");
        Drawable qqLogo = getResources().getDrawable(R.drawable.logo_qq);
        if (qqLogo != null) {
            qqLogo.setBounds(0, 0, smallIconSize, smallIconSize);
        }
        tv_qq.setCompoundDrawables(qqLogo, null, null, null);
        tv_qq.setOnClickListener(shareListener);

        TextView tv_qzone = (TextView) contentView.findViewById(R.id.tv_share_qzone);
        tv_qzone.setText("分享到QQ空间");
        Drawable qzoneLogo = getResources().getDrawable(R.drawable.logo_qzone);
        if (qzoneLogo != null) {
            qzoneLogo.setBounds(0, 0, smallIconSize, smallIconSize);
        }
        tv_qzone.setCompoundDrawables(qzoneLogo, null, null, null);
        tv_qzone.setOnClickListener(shareListener);

        TextView tv_wechat = (TextView) contentView.findViewById(R.id.tv_share_wechat);
        tv_wechat.setText("分享给微信好友");
        Drawable wechatLogo = getResources().getDrawable(R.drawable.logo_wechat);
        if (wechatLogo != null) {
            wechatLogo.setBounds(0, 0, smallIconSize, smallIconSize);
        }
        tv_wechat.setCompoundDrawables(wechatLogo, null, null, null);
        tv_wechat.setOnClickListener(shareListener);

        TextView tv_wechatMoments = (TextView) contentView.findViewById(R.id.tv_share_wechat_moments);
        tv_wechatMoments.setText("分享到朋友圈");
        Drawable wechatMomentsLogo = getResources().getDrawable(R.drawable.logo_wechatmoments);
        if (wechatMomentsLogo != null) {
            wechatMomentsLogo.setBounds(0, 0, smallIconSize, smallIconSize);
        }
        tv_wechatMoments.setCompoundDrawables(wechatMomentsLogo, null, null, null);
        tv_wechatMoments.setOnClickListener(shareListener);

        TextView tv_weibo = (TextView) contentView.findViewById(R.id.tv_share_sinaweibo);
        tv_weibo.setText("分享到微博");
        Drawable weiboLogo = getResources().getDrawable(R.drawable.logo_sinaweibo);
        if (weiboLogo != null) {
            weiboLogo.setBounds(0, 0, smallIconSize, smallIconSize);
        }
        tv_weibo.setCompoundDrawables(weiboLogo, null, null, null);
        tv_weibo.setOnClickListener(shareListener);

        shareDialog.setContentView(contentView);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before onResume reads it.
        taskManager = TaskManager.getInstance();
        // Inflated with no parent and attachToRoot false; the fragment machinery attaches the
        // returned view.
        View view = inflater.inflate(R.layout.fragment_discover, null, false);
        TextView tv_mental = (TextView) view.findViewById(R.id.tv_mental);
        TextView tv_personality = (TextView) view.findViewById(R.id.tv_personality);
        shareTip = (TaskTextView) view.findViewById(R.id.tv_share);
        LinearLayout ll_share = (LinearLayout) view.findViewById(R.id.ll_share);
        LinearLayout ll_support = (LinearLayout) view.findViewById(R.id.ll_support);
        tv_mental.setOnClickListener(new MentalClickListener(this));
        tv_personality.setOnClickListener(new PersonalityClickListener(this));
        ll_share.setOnClickListener(new ShareDialogClickListener(this));
        ll_support.setOnClickListener(new MarketClickListener(this));
        // showShareDialog relies on shareDialog being set here, so a click can only reach it after
        // this call.
        initShareDialog();
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // A null task is handled like any status other than UNDO: the dot is hidden.
        TaskInfo task = taskManager.getTask("share_to_friend");
        // 1: dot vertically centered
        shareTip.setDotPostion(1);
        if (task != null && task.status == TaskAction.UNDO) {
            shareTip.onToggle(true);
        }
        else {
            shareTip.onToggle(false);
        }
        // Registers the label, a ToggleListener, under the same task key read above.
        taskManager.addListener("share_to_friend", shareTip);
    }
    /**
     * Passes item type "1"; openPersonalityTest passes "0"; both go through openRandomQuizz.
     */
    final void openMentalTest() {
        openRandomQuizz(String.valueOf(1));
    }
    final void openPersonalityTest() {
        openRandomQuizz(String.valueOf(0));
    }
    final void openMarket() {
        try {
            // The market scheme lets an installed store app open the details page for this
            // package.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.brarilio.huobaoniao"));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "您没有安装应用商店", Toast.LENGTH_SHORT).show();
        }
    }
    final void showShareDialog() {
        shareDialog.show();
        // The task is finished as soon as the dialog opens, whether or not the user goes on to
        // share.
        taskManager.finishTask("share_to_friend");
    }
    private void openRandomQuizz(String code) {
        // Only itemType is set on the request; the dialog receives it together with a
        // QuizzResultHandler bound to this fragment.
        UserInfoRequest userInfo = new UserInfoRequest();
        userInfo.itemType = code;
        UserInfoDialog userInfoDialog = new UserInfoDialog(getActivity(), 10, userInfo, new QuizzResultHandler(this));
        userInfoDialog.show();
    }
}
