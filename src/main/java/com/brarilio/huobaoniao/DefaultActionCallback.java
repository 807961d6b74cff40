package com.brarilio.huobaoniao;

/**
 * An ActionCallback whose answers do nothing until a subclass overrides them; authCode names the
 * request it answers.
 */
public class DefaultActionCallback implements ActionCallback {

    protected final int authCode;

    public DefaultActionCallback(int authCode) {
        this.authCode = authCode;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSuccess(String data) {
    }

    @Override
    public void onFailure() {
    }
}
