/*
 * Share-button handler: the clicked view's id picks the destination, the link in the fragment's
 * shareContent is overwritten for it, and shareManager sends the content. The first four buttons
 * share one link and differ in the call and its boolean flag, which the inline comments tie to the
 * second destination of each pair. The last button uses its own link.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.view.View;

import com.brarilio.huobaoniao.R;

/**
 * 分享点击事件
 */
class ShareClickListener implements View.OnClickListener{
    private final DiscoverFragment fragment;

    ShareClickListener(final DiscoverFragment fragment){
        this.fragment=fragment;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_qq:
                // targetUrl is written onto the fragment's shareContent object itself, so it stays
                // set for later shares until another button replaces it.
                fragment.shareContent.targetUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.brarilio.huobaoniao";
                fragment.shareManager.shareToQQ(false, fragment.shareContent); // 分享至 QQ
                break;
            case R.id.tv_share_qzone:
                fragment.shareContent.targetUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.brarilio.huobaoniao";
                fragment.shareManager.shareToQQ(true, fragment.shareContent); // 分享至 QQ 空间
                break;
            case R.id.tv_share_wechat:
                fragment.shareContent.targetUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.brarilio.huobaoniao";
                fragment.shareManager.shareToWechat(false, fragment.shareContent); // 分享至 微信朋友
                break;
            case R.id.tv_share_wechat_moments:
                fragment.shareContent.targetUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.brarilio.huobaoniao";
                fragment.shareManager.shareToWechat(true, fragment.shareContent); // 分享至 微信朋友圈
                break;
            case R.id.tv_share_sinaweibo:
                fragment.shareContent.targetUrl = "http://www.appsite.example/download.php?source=app_share";
                fragment.shareManager.shareToWeibo(fragment.shareContent); // 分享至 新浪微博
                break;
            // Any other id shares nothing.
            default:
                break;
        }

    }
}
