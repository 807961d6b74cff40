// Stand-in for the Weibo SDK's share API: keeps each share request for a test to read; "installed" is as a test sets.
package com.sina.weibo.sdk.api.a;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class d {

    /** Whether the Weibo client counts as installed (default true). */
    public static volatile boolean installed = true;

    /** Every share request sent, oldest first. */
    public static final List<e> requests = new CopyOnWriteArrayList<>();

    private final String appKey;

    d(String appKey) {
        this.appKey = appKey;
    }

    /** Whether the Weibo client is installed. */
    public boolean a() {
        return installed;
    }

    /** Registers the app with the client. */
    public boolean b() {
        return installed && appKey != null;
    }

    /** Sends a share request; kept in requests. */
    public boolean a(Activity activity, e request) {
        if (!installed || request == null) {
            return false;
        }
        requests.add(request);
        return true;
    }
}
