/*
 * Reports an action's outcome as success with data, as a cancellation, or as an error code with a
 * description.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

public interface ActionCallback {
    void onSuccess(Object data);
    void onCancel();
    void onError(int code, String desc);
}
