/*
 * Handles the server reply to an add-to-favorites request for a BuzzActivity and writes the result
 * straight into that activity's fields. Every outcome clears activity.favoriteBusy, so the
 * activity accepts the next favorite action once this reply has arrived.
 */
package com.brarilio.huobaoniao.module.reader.view;

import android.widget.Toast;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.ResponseCallback;

/**
 * 添加到收藏后的回调
 */
class AddFavoriteCallback implements ResponseCallback {

    final BuzzActivity activity;

    /**
     * 初始化回调对象
     */
    AddFavoriteCallback(BuzzActivity activity) {
        this.activity = activity;
    }

    /*
     * @see com.brarilio.huobaoniao.common.ResponseCallback#onFailure()
     */
    @Override
    public void onFailure() {
        Toast.makeText(activity, "收藏失败", Toast.LENGTH_SHORT).show();
        activity.favoriteBusy = false;
    }

    /*
     * @see
     * com.brarilio.huobaoniao.common.ResponseCallback#onServerError(int,
     * java.lang.String, java.lang.String)
     */
    @Override
    public void onServerError(int statusCode, String message, String error) {
        Toast.makeText(activity, "收藏失败", Toast.LENGTH_SHORT).show();
        activity.favoriteBusy = false;
    }

    /*
     * @see com.brarilio.huobaoniao.common.ResponseCallback#onSuccess(java.lang.Object)
     */
    @Override
    public void onSuccess(Object result) {
        // Action button 2 is the favorite button. Switching it to the checked icon keeps the
        // button in step with favorited and quizzInfo, which are set just after.
        activity.getActionButton(2).setImageResource(R.drawable.ic_favorite_checked);
        activity.favorited = true;
        activity.quizzInfo.setFavorited(true);
        Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
        activity.favoriteBusy = false;
    }

}
