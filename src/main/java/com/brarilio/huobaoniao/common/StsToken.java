package com.brarilio.huobaoniao.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The upload credentials the API server hands out (GET upload/token): the data object of its answer.
 */
public class StsToken {
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    /** Seconds since the epoch. */
    public long expiration;

    StsToken(JSONObject data) throws JSONException {
        accessKeyId = data.getString("access_key_id");
        accessKeySecret = data.getString("access_key_secret");
        securityToken = data.getString("security_token");
        expiration = data.optLong("expiration");
    }
}
