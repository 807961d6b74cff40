/*
 * Opens WorksActivity for the author of a ranked row. The clicked view's Integer tag, set by
 * RankingAdapter, picks the QuizzInfo whose user id, name and avatar go into the intent. The
 * intent is started from the adapter's hostContext.
 */
package com.brarilio.huobaoniao.module.reader.view.adapter;

import android.content.Intent;
import android.view.View;

import com.brarilio.huobaoniao.entity.QuizzInfo;
import com.brarilio.huobaoniao.module.user.view.WorksActivity;

class WorksClickListener implements View.OnClickListener {
    final RankingAdapter adapter;

    WorksClickListener(RankingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.hostContext, WorksActivity.class);
        // The tag must be the Integer position, because a view without it fails the unboxing.
        int position = (Integer) v.getTag();
        // REORDER_TO_FRONT brings a WorksActivity already in the task to the front instead of
        // starting another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("user_id", ((QuizzInfo) adapter.items.get(position)).getUserId());
        intent.putExtra("user_name", ((QuizzInfo) adapter.items.get(position)).getUserName());
        intent.putExtra("user_avatar", ((QuizzInfo) adapter.items.get(position)).getUserAvatar());
        adapter.hostContext.startActivity(intent);
    }
}
