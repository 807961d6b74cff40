/*
 * Removes favorites in MyCollectActivity: on success it drops each list entry whose quizInfo is in
 * selectedItems, then leaves edit mode. Cancel does nothing and error only toasts.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.widget.Toast;

import com.brarilio.huobaoniao.module.user.data.QuizItem;
import com.brarilio.huobaoniao.module.user.view.ui.ActionCallback;

import java.util.Iterator;

/**
 * 删除收藏后的回调
 */
class DeleteCallback implements ActionCallback {

    final MyCollectActivity activity;

    DeleteCallback(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // An explicit Iterator allows removal during the walk; items holds QuizItem wrappers while
        // the lookup uses their quizInfo.
        for (Iterator it = activity.items.iterator(); it.hasNext();) {
            if (activity.selectedItems.contains(((QuizItem) it.next()).quizInfo)) {
                it.remove();
            }
        }
        activity.exitEditMode();
        Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(int code, String desc) {
        Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
    }
}
