package com.brarilio.huobaoniao.common;

import com.alibaba.sdk.android.oss.model.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.StsTokenGetter;
import com.brarilio.huobaoniao.config.AppConfig;

import org.json.JSONObject;

/**
 * Fetches the upload token from the API server before each upload and keeps it in the uploader.
 */
class AliyunStsProvider extends StsTokenGetter {

    final ImageUploader uploader;

    AliyunStsProvider(ImageUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public OSSFederationToken getFederationToken() throws Exception {
        JSONObject json = new JSONObject(uploader.downloadText(AppConfig.uploadTokenUrl));
        StsToken token = new StsToken(json.getJSONObject("data"));
        uploader.stsToken = token;
        return new OSSFederationToken(token.accessKeyId, token.accessKeySecret, token.securityToken, token.expiration);
    }
}
