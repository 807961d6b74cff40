// Stand-in for the QQ SDK's UI listener: complete with the answer, error, or cancel.
package com.tencent.tauth;

public interface b {
    void a(Object response);

    void a(d error);

    void a();
}
