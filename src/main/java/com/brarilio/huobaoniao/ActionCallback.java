package com.brarilio.huobaoniao;

/**
 * The pending answer of a WeChat request, kept by MyApplication and called by WXEntryActivity:
 * onSuccess on success (with the sign-in code, or "complete"), onFailure on denial, onCancel otherwise.
 */
public interface ActionCallback {

    void onCancel();

    void onSuccess(String data);

    void onFailure();
}
