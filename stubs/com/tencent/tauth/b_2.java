// Stand-in for the QQ SDK's UI listener as the older sign-in code names it: complete with the answer, error, or cancel (a_1).
package com.tencent.tauth;

public interface b_2 {
    void a(Object response);

    void a(d error);

    void a_1();
}
