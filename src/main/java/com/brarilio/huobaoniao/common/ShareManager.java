/*
 * Shares a ShareContent to WeChat, WeChat Moments, Weibo, QQ or Qzone from one activity.
 * showShareDialog stores the content and shows a popup menu of five targets.
 * ShareMenuClickListener maps a clicked entry to one of the shareTo methods, which read the stored
 * content. The WeChat and Weibo paths first load the image through Universal Image Loader and send
 * the message from the load callback. QQ and Qzone pass the image URL straight to the Tencent SDK,
 * whose result comes back through TencentShareListener.
 */
package com.brarilio.huobaoniao.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.typeselect.ui.SelectItem;
import com.brarilio.huobaoniao.common.typeselect.ui.SelectPopupWindow;
import com.brarilio.huobaoniao.module.reader.image.ImageLoaderConfig;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class ShareManager {
    private static ShareManager instance;
    private com.tencent.tauth.Tencent tencentApi;
    com.sina.weibo.sdk.api.share.IWeiboShareAPI weiboApi;
    IWXAPI wxApi;
    private DisplayImageOptions imageOptions;
    private ImageLoader imageLoader;
    Activity activity;
    private SelectPopupWindow menu;
    private ArrayList shareItems;
    private ShareMenuClickListener itemListener;
    /**
     * Content from the most recent showShareDialog call. The menu listener reads it at click time,
     * so it is null until the dialog has been shown once.
     */
    ShareContent content;

    private ShareManager (Activity activity) {
        this.activity = activity;
        imageLoader = ImageLoaderConfig.initImageLoader(this.activity);
        imageOptions = ImageLoaderConfig.createLoadingOptions(this.activity);
        tencentApi = com.tencent.tauth.Tencent.createInstance("QQ_APP_ID", this.activity);
        weiboApi = com.sina.weibo.sdk.api.share.WeiboShareSDK.createWeiboAPI(this.activity, "WEIBO_APP_KEY");
        wxApi = WXAPIFactory.createWXAPI(this.activity, "WECHAT_APP_ID", true);
        itemListener = new ShareMenuClickListener(this);
        initShareItems();
    }

    /**
     * Compares activities by identity. A call from the same activity reuses the instance and its
     * popup, while any other activity gets a fresh manager with new SDK clients.
     */
    public static ShareManager getInstance(Activity activity) {
        if (instance == null || instance.activity != activity)
            instance = new ShareManager(activity);
        return instance;
    }

    /**
     * Builds the five menu entries in display order (WeChat friends, Moments, Weibo, QQ friends,
     * Qzone), each with a label, an icon and a numeric tag.
     */
    private void initShareItems() {
        shareItems = new ArrayList();

        SelectItem wechat = new SelectItem();
        wechat.text = "微信好友";
        wechat.iconResId = R.drawable.logo_wechat;
        wechat.tag = 0;
        shareItems.add(wechat);

        SelectItem moments = new SelectItem();
        moments.text = "朋友圈";
        moments.iconResId = R.drawable.logo_wechatmoments;
        moments.tag = 1;
        shareItems.add(moments);

        SelectItem weibo = new SelectItem();
        weibo.text = "微博";
        weibo.iconResId = R.drawable.logo_sinaweibo;
        weibo.tag = 2;
        shareItems.add(weibo);

        SelectItem qq = new SelectItem();
        qq.text = "QQ好友";
        qq.iconResId = R.drawable.logo_qq;
        qq.tag = 4;
        shareItems.add(qq);

        SelectItem qzone = new SelectItem();
        qzone.text = "QQ空间";
        qzone.iconResId = R.drawable.logo_qzone;
        qzone.tag = 3;
        shareItems.add(qzone);
    }

    public void showShareDialog(View anchor, ShareContent content) {
        this.content = content;

        // The popup is created once, with the first anchor; later calls reuse it and pass only the
        // new anchor to showDelayed.
        if (menu == null) {
            menu = new SelectPopupWindow(activity, anchor);
            menu.setItems(shareItems);
            menu.setMode(1);
            menu.setItemClickListener(itemListener);
        }

        menu.showDelayed(anchor, 80, 0, 0);
    }

    public void shareToWeibo(final ShareContent content) {
        // Without the Weibo app only a toast appears. Otherwise the image is loaded first, because
        // the Weibo message carries a thumbnail.
        if (!weiboApi.isWeiboAppInstalled()) {
            Toast.makeText(activity, "您还未安装微博客户端", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "正在打开微博，请稍侯...", Toast.LENGTH_SHORT).show();
            imageLoader.loadImage(content.imageUrl, imageOptions, new WeiboShareCallback(this, content));
        }
    }

    /**
     * Qzone takes the image as a list of URLs under imageUrl, and QQ friends takes it as a single
     * string. Title, targetUrl and summary are the same for both.
     */
    public void shareToQQ(boolean qzone, ShareContent content) {
        Bundle params = new Bundle();

        params.putString("title", content.title);
        params.putString("targetUrl", content.targetUrl);
        params.putString("summary", content.summary);

        TencentShareListener uiListener = new TencentShareListener(this);

        if (qzone) {
            ArrayList<String> imageUrlsList = new ArrayList<String>();
            imageUrlsList.add(content.imageUrl);
            params.putStringArrayList("imageUrl", imageUrlsList);
            tencentApi.shareToQzone(activity, params, uiListener);
        } else {
            params.putString("imageUrl", content.imageUrl);
            tencentApi.shareToQQ(activity, params, uiListener);
        }
    }

    /**
     * The message goes out from WeChatShareCallback after the image loads; timeline true targets
     * Moments, and false targets a single chat.
     */
    public void shareToWechat(final boolean timeline, final ShareContent content) {
        Toast.makeText(activity, "正在打开微信, 请稍候...", Toast.LENGTH_SHORT).show();
        imageLoader.loadImage(content.imageUrl, imageOptions, new WeChatShareCallback(this, content, timeline));
    }
}
