// Stand-in for the QQ SDK's UI error: the error a listener receives.
package com.tencent.tauth;

public class UiError {
    private final String message;

    public UiError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "UiError: " + message;
    }
}
