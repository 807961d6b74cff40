/*
 * Fills the works screen header from a user info response. It hides the header's loading, sets the
 * avatar and name, and titles the action bar with the name when the user shown is not the session
 * user. Failures and server errors are ignored, so the header keeps what it showed before.
 */
package com.brarilio.huobaoniao.module.user.view;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.ResponseCallback;
import com.brarilio.huobaoniao.entity.UserInfo;
import com.brarilio.huobaoniao.entity.UserSession;

import org.json.JSONObject;

class WorksUserInfoCallback implements ResponseCallback{

    final WorksActivity activity;

    WorksUserInfoCallback(WorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onServerError(int code, String reason, String details) {

    }

    @Override
    public void onSuccess(Object response) {
        activity.header.hideLoading();
        UserInfo info = new UserInfo((JSONObject)response);
        // Viewing your own works keeps the existing action bar title.
        if (!activity.userId.equals(UserSession.getUserId())){
            activity.setActionBarTitle(info.getName());
        }
        String avatar = info.getAvatar();
        // A null or empty avatar URL shows the default head drawable instead of loading an image.
        if (avatar==null || avatar.equals("")){
            activity.header.getAvatarView().setImageResource(R.drawable.ic_user_head_hint);
        }else{
            activity.loader.displayImage(avatar, activity.header.getAvatarView(), activity.displayOptions);
        }
        activity.header.setName(info.getName());

    }
}
