/*
 * Opens WorksActivity for the author of the tapped collect row. The row position comes from the
 * clicked view's tag, and the author id comes from the QuizItem at that position in the adapter's
 * items.
 */
package com.brarilio.huobaoniao.module.user.view.adapter;

import android.content.Intent;
import android.view.View;

import com.brarilio.huobaoniao.module.user.data.QuizItem;
import com.brarilio.huobaoniao.module.user.view.WorksActivity;

class AuthorClickListener implements View.OnClickListener {
    final CollectAdapter adapter;

    AuthorClickListener(CollectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer position; a null tag throws when it is unboxed.
        int pos = (Integer) v.getTag();
        Intent intent = new Intent(adapter.context, WorksActivity.class);
        // REORDER_TO_FRONT brings an existing WorksActivity forward instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("user_id", ((QuizItem) adapter.items.get(pos)).quizInfo.getUserId());
        adapter.context.startActivity(intent);
    }
}
