package com.brarilio.huobaoniao;

/**
 * The pending answer of a WeChat request, kept by MyApplication and called by WXEntryActivity:
 * onSelect on success (with the sign-in code, or "complete"), onStop on denial, onStart otherwise.
 */
public interface ActionCallback {

    void onStart();

    void onSelect(String data);

    void onStop();
}
