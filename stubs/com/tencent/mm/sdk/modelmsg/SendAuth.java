// Stand-in for the WeChat SDK's sign-in messages: the request's scope and the response's code.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
    }

    public static class Resp extends BaseResp {
        public String code;
    }
}
