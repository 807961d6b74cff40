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

    WeiboShareCallback(ShareManager manager, ShareContent listener) {
        super();
        this.manager = manager;
        this.content = listener;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bit) {
        manager.weiboApi.b();

        // Handle image loaded.
        TextObject textObject = new TextObject();
        textObject.g = content.title;

        WebpageObject mediaObject = new WebpageObject();
        mediaObject.c = com.sina.weibo.sdk.e.q.a();
        mediaObject.d = content.title;
        mediaObject.e = content.summary;
        mediaObject.a = content.targetUrl;
        mediaObject.g = "应用分享";

        if (bit == null)
            Log.d("LOG", "bit is null ");
        mediaObject.a(AppUtils.cropCenterSquare(bit, 14));

        com.sina.weibo.sdk.api.h weiboMessage = new com.sina.weibo.sdk.api.h();
        weiboMessage.c = mediaObject;
        weiboMessage.a = textObject;

        com.sina.weibo.sdk.api.a.e request = new com.sina.weibo.sdk.api.a.e();
        request.b = weiboMessage;
        request.a = String.valueOf(System.currentTimeMillis());

        manager.weiboApi.a(manager.activity, request);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason reason) {
    }
}
