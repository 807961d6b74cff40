// Stand-in for the Weibo SDK's token listener the older sign-in code uses: the token on complete, a() otherwise.
package com.sina.weibo.sdk.a.a;

public interface b {
    void a(com.sina.weibo.sdk.a.b token);

    void a();
}
