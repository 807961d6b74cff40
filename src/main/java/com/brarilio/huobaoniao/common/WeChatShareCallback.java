/*
 * Sends the WeChat share once the image loader has the picture. It builds a webpage message from
 * the content with a cropped square thumbnail and chooses a chat or Moments from timeline. It then
 * registers a WeChatShareResultListener with the application and sends the request.
 */
package com.brarilio.huobaoniao.common;

import android.graphics.Bitmap;
import android.view.View;

import com.brarilio.huobaoniao.MyApplication;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

class WeChatShareCallback extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    final ShareManager manager;
    final ShareContent content;
    final boolean timeline;

    WeChatShareCallback(ShareManager manager, ShareContent content, boolean timeline) {
        super();
        this.manager = manager;
        this.content = content;
        this.timeline = timeline;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bit) {
        manager.wxApi.registerApp("WECHAT_APP_ID");

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = content.targetUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = content.title;
        msg.description = content.summary;

        msg.setThumbImage(AppUtils.cropCenterSquare(bit, 14));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        final MyApplication app = (MyApplication) manager.activity.getApplication();
        // The listener is handed to the application before sendReq, so it is in place before the
        // request goes out.
        app.setUp(new WeChatShareResultListener(this), manager.wxApi);
        manager.wxApi.sendReq(req);
    }
}
