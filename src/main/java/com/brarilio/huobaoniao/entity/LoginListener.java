/*
 * Receives the access token, possibly null, after each UserSession.updateFromJson.
 */
package com.brarilio.huobaoniao.entity;

public interface LoginListener {
    void onTokenChanged(String accessToken);
}
