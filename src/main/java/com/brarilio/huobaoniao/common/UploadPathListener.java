/*
 * On a login token change, gives the uploader a fresh STS token getter and points uploadDir at the
 * current user's folder, so later uploads use the new session.
 */
package com.brarilio.huobaoniao.common;

import com.brarilio.huobaoniao.entity.LoginListener;
import com.brarilio.huobaoniao.entity.UserSession;

class UploadPathListener implements LoginListener {

    final ImageUploader uploader;

    UploadPathListener(ImageUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onTokenChanged(String token) {
        uploader.ossClient.setGlobalDefaultStsTokenGetter(new AliyunStsProvider(uploader));
        ImageUploader.uploadDir = "upload/" + UserSession.getUserId() + "/";
    }
}
