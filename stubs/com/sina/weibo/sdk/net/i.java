// Stand-in for the Weibo SDK's request listener: the JSON answer text, or an error.
package com.sina.weibo.sdk.net;

public interface i {
    void a(String response);

    void a(com.sina.weibo.sdk.c.c e);
}
