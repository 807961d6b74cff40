// Stand-in for the Weibo SDK's share request: the transaction id and the message.
package com.sina.weibo.sdk.api.a;

public class e {
    /** transaction */
    public String a;
    /** message */
    public com.sina.weibo.sdk.api.h b;
}
