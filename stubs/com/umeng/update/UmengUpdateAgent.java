// Stand-in for the Umeng update agent: the update check does nothing.
package com.umeng.update;

import android.content.Context;

public final class UmengUpdateAgent {
    private UmengUpdateAgent() {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void update(Context context) {
    }
}
