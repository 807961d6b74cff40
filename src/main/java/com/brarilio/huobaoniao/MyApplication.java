package com.brarilio.huobaoniao;

import android.app.Application;
import android.content.Context;

import com.brarilio.huobaoniao.common.slide.SnapshotHolder;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.HashMap;

public class MyApplication extends Application {

    public static Context appContext;

    // The WeChat api of the last request and the callback that hears its answer in WXEntryActivity.
    public static IWXAPI wxApi;
    private ActionCallback listener;

    // Snapshots of previous screens, handed from one SlideActivity to the next under "preName".
    private HashMap<String, SnapshotHolder> entries = new HashMap<String, SnapshotHolder>();

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        cn.smssdk.SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
    }

    public void setUp(ActionCallback listener, IWXAPI wxApi) {
        this.listener = listener;
        MyApplication.wxApi = wxApi;
    }

    public ActionCallback getListener() {
        return listener;
    }

    public void putEntry(String key, SnapshotHolder holder) {
        entries.put(key, holder);
    }

    public boolean hasEntry(String key) {
        return key != null && entries.containsKey(key);
    }

    public SnapshotHolder getEntry(String key) {
        return entries.get(key);
    }

    public void removeEntry(String key) {
        entries.remove(key);
    }

    public void clearEntries() {
        entries.clear();
    }
}
