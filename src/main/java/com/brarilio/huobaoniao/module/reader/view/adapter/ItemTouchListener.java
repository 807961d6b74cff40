/*
 * Turns raw touches on a staggered grid cell into a press effect and an item click. Down shrinks
 * the cell. Up restores it and calls performItemClick on the owner adapter's grid with the
 * holder's current position. Cancel only restores it.
 */
package com.brarilio.huobaoniao.module.reader.view.adapter;

import android.view.MotionEvent;
import android.view.View;

class ItemTouchListener implements View.OnTouchListener {
    final StaggeredItemHolder holder;

    ItemTouchListener(StaggeredItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                holder.startPressAnimation();
                break;
            case MotionEvent.ACTION_UP:
                holder.startReleaseAnimation();
                holder.owner.gridView.performItemClick(holder.itemView, holder.position, holder.itemView.getId());
                break;
            case MotionEvent.ACTION_CANCEL:
                holder.startReleaseAnimation();
                break;
        }

        // Returning true consumes every event, so the cell gets no normal click handling and the
        // grid click comes only from ACTION_UP above.
        return true;
    }
}
