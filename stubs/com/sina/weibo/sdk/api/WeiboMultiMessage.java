// Stand-in for the Weibo SDK's share message: a text object and a media object.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public WebpageObject mediaObject;
}
