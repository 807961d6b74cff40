// Stand-in for the Weibo SDK's share request: the transaction id and the message.
package com.sina.weibo.sdk.api.share;

public class SendMultiMessageToWeiboRequest {
    /** transaction */
    public String transaction;
    /** message */
    public com.sina.weibo.sdk.api.WeiboMultiMessage multiMessage;
}
