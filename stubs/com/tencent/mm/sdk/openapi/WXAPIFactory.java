// Stand-in for the WeChat SDK's API factory: the API it makes keeps each request for a test to read and answers as a test sets.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class WXAPIFactory {

    /** Every request handed to sendReq, oldest first. A test may read or clear it. */
    public static final List<BaseReq> requests = new CopyOnWriteArrayList<>();

    /**
     * The errCode of the answer to the next requests: BaseResp.ErrCode.ERR_OK (default, complete),
     * ERR_USER_CANCEL (cancel) or ERR_AUTH_DENIED (error).
     */
    public static volatile int answerErrCode = BaseResp.ErrCode.ERR_OK;

    /** The answer to the last sendReq, handed to the handler by the next handleIntent. */
    private static volatile BaseResp pending;

    private static final AtomicInteger codes = new AtomicInteger();

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context, appId);
    }

    private static final class Api implements IWXAPI {
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            if (appId != null) {
                this.appId = appId;
            }
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null) {
                return false;
            }
            requests.add(req);
            int errCode = answerErrCode;
            BaseResp resp;
            if (req instanceof SendAuth.Req) {
                SendAuth.Resp auth = new SendAuth.Resp();
                if (errCode == BaseResp.ErrCode.ERR_OK) {
                    // A sign-in code derived from the app id, different on each request.
                    auth.code = String.format("%08x%06d", String.valueOf(appId).hashCode(), codes.incrementAndGet());
                }
                resp = auth;
            } else {
                resp = new BaseResp();
            }
            resp.errCode = errCode;
            pending = resp;
            openEntryActivity();
            return true;
        }

        /** Opens the app's wxapi.WXEntryActivity, the way the WeChat app would, to collect the answer. */
        private void openEntryActivity() {
            if (context == null) {
                return;
            }
            try {
                String pkg = context.getPackageName();
                Intent intent = new Intent();
                intent.setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (RuntimeException ignored) {
                // No such activity: a test can still call handleIntent itself.
            }
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            BaseResp resp = pending;
            if (resp == null || handler == null) {
                return false;
            }
            pending = null;
            handler.onResp(resp);
            return true;
        }
    }
}
