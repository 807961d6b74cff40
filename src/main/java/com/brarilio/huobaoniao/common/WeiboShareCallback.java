/*
 * Sends the Weibo share once the image loader finishes. It wraps the title as text and builds a
 * webpage object with the title, summary, link, a fresh GUID and a cropped thumbnail. It then
 * sends both in one multi-message request through the manager's Weibo API. A failed image load
 * sends nothing.
 */
package com.brarilio.huobaoniao.common;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;

class WeiboShareCallback extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    final ShareManager manager;
    final ShareContent content;

    WeiboShareCallback(ShareManager manager, ShareContent content) {
        super();
        this.manager = manager;
        this.content = content;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bit) {
        manager.weiboApi.registerApp();

        // Handle image loaded.
        TextObject textObject = new TextObject();
        textObject.text = content.title;

        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = com.sina.weibo.sdk.utils.Utility.generateGUID();
        mediaObject.title = content.title;
        mediaObject.description = content.summary;
        mediaObject.actionUrl = content.targetUrl;
        mediaObject.defaultText = "应用分享";

        // A missing bitmap is only logged, and cropCenterSquare still receives it.
        if (bit == null)
            Log.d("LOG", "bit is null ");
        mediaObject.setThumbImage(AppUtils.cropCenterSquare(bit, 14));

        com.sina.weibo.sdk.api.WeiboMultiMessage weiboMessage = new com.sina.weibo.sdk.api.WeiboMultiMessage();
        weiboMessage.mediaObject = mediaObject;
        weiboMessage.textObject = textObject;

        com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest request = new com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest();
        request.multiMessage = weiboMessage;
        request.transaction = String.valueOf(System.currentTimeMillis());

        manager.weiboApi.sendRequest(manager.activity, request);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason reason) {
    }
}
