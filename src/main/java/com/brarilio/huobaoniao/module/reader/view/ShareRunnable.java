/*
 * Shares the BuzzActivity's shareContent through its shareHelper on the channel named at
 * construction.
 */
package com.brarilio.huobaoniao.module.reader.view;

import com.brarilio.huobaoniao.module.reader.model.ShareChannel;

/**
 * 分享操作的对象
 */
class ShareRunnable implements Runnable {

    final BuzzActivity activity;
    final String shareChannelName;

    /**
     * 初始化分享的对象
     */
    ShareRunnable(BuzzActivity activity, String shareChannelName) {
        this.activity = activity;
        this.shareChannelName = shareChannelName;
    }

    /*
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // Each channel maps to one helper call, with the boolean picking the variant. Per the case
        // comments, false sends to a WeChat or QQ friend and true sends to moments or QQ zone. A
        // name that resolves to none of the five cases does nothing.
        switch (ShareChannel.fromName(shareChannelName)) {
            case weixin: // 分享到微信
                activity.shareHelper.shareToWechat(false, activity.shareContent);
                break;

            case moments: // 分享到朋友圈
                activity.shareHelper.shareToWechat(true, activity.shareContent);
                break;

            case weibo: // 分享到微博
                activity.shareHelper.shareToWeibo(activity.shareContent);
                break;

            case qq: // 分享到qq好友
                activity.shareHelper.shareToQQ(false, activity.shareContent);
                break;
            case qzone: // 分享到qq空间
                activity.shareHelper.shareToQQ(true, activity.shareContent);
                break;

            default:
                break;
        }
    }

}
