// Stand-in for the Weibo SDK's share API: keeps each share request for a test to read; "installed" is as a test sets.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IWeiboShareAPI {

    /** Whether the Weibo client counts as installed (default true). */
    public static volatile boolean installed = true;

    /** Every share request sent, oldest first. */
    public static final List<SendMultiMessageToWeiboRequest> requests = new CopyOnWriteArrayList<>();

    private final String appKey;

    IWeiboShareAPI(String appKey) {
        this.appKey = appKey;
    }

    /** Whether the Weibo client is installed. */
    public boolean isWeiboAppInstalled() {
        return installed;
    }

    /** Registers the app with the client. */
    public boolean registerApp() {
        return installed && appKey != null;
    }

    /** Sends a share request; kept in requests. */
    public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
        if (!installed || request == null) {
            return false;
        }
        requests.add(request);
        return true;
    }
}
