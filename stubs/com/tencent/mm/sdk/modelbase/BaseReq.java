// Stand-in for the WeChat SDK's request base: the transaction id every request carries.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
