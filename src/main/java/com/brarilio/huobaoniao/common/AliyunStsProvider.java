package com.brarilio.huobaoniao.common;

import com.a.a.a.b.a.FederationTokenProvider;
import com.a.a.a.b.b.FederationToken;
import com.brarilio.huobaoniao.config.AppConfig;

import org.json.JSONObject;

/**
 * Fetches the upload token from the API server before each upload and keeps it in the uploader.
 */
class AliyunStsProvider extends FederationTokenProvider {

    final ImageUploader uploader;

    AliyunStsProvider(ImageUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public FederationToken getFederationToken() throws Exception {
        JSONObject json = new JSONObject(uploader.downloadText(AppConfig.uploadTokenUrl));
        StsToken token = new StsToken(json.getJSONObject("data"));
        uploader.ossConfig = token;
        return new FederationToken(token.accessKeyId, token.accessKeySecret, token.securityToken, token.expiration);
    }
}
