/*
 * Applies the server's favorite status for the current item to a BuzzActivity. On success it marks
 * sharing as ready, merges the JSON reply into quizzInfo, copies quizzInfo's favorited flag into
 * the activity and picks the matching favorite icon. Failures and server errors change nothing.
 */
package com.brarilio.huobaoniao.module.reader.view;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.ResponseCallback;

import org.json.JSONObject;

/**
 * 判断是否已被收藏的回调
 */
class FavoriteStatusCallback implements ResponseCallback {


    final BuzzActivity activity;

    /**
     * 初始化回调对象
     */
    FavoriteStatusCallback(BuzzActivity activity) {
        this.activity = activity;
    }

    /*
     * @see com.brarilio.huobaoniao.common.ResponseCallback#onFailure()
     */
    @Override
    public void onFailure() {

    }

    /*
     * @see
     * com.brarilio.huobaoniao.common.ResponseCallback#onServerError(int,
     * java.lang.String, java.lang.String)
     */
    @Override
    public void onServerError(int statusCode, String message, String error) {

    }

    /*
     * @see com.brarilio.huobaoniao.common.ResponseCallback#onSuccess(java.lang.Object)
     */
    @Override
    public void onSuccess(Object result) {
        activity.shareReady = true;
        // The cast requires the reply to be a JSONObject. favorited is then read back from
        // quizzInfo rather than from the raw JSON.
        activity.quizzInfo.updateFromJson((JSONObject) result);
        activity.favorited = activity.quizzInfo.isFavorited();
        if (activity.favorited) { // 该火爆鸟已经被你收藏
            activity.getActionButton(2).setImageResource(R.drawable.ic_favorite_checked);
        } else {
            activity.getActionButton(2).setImageResource(R.drawable.ic_favorite_normal);
        }

    }

}
