// Stand-in for the Weibo SDK's sign-in listener: cancel, complete with the answer Bundle, or error.
package com.sina.weibo.sdk.a;

public interface c {
    void a();

    void a(android.os.Bundle values);

    void a(com.sina.weibo.sdk.c.c e);
}
