/*
 * Builds one staggered grid cell and its press feedback. The constructor inflates the given
 * layout, finds the image and description, prepares a shrink and a restore scale animation, and
 * attaches an ItemTouchListener. The adapter updates position on every bind so that listener
 * reports the row now shown.
 */
package com.brarilio.huobaoniao.module.reader.view.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.module.reader.view.ui.RemeasureImageView;

class StaggeredItemHolder {

    /**
     * ItemTouchListener reads this to reach the adapter's grid for performItemClick.
     */
    final StaggeredWorksAdapter owner;

    View itemView;
    public RemeasureImageView image;
    public TextView description;

    private ScaleAnimation pressAnimation;
    private ScaleAnimation releaseAnimation;

    /**
     * The row index sent with the item click. It is current only if setPosition is called on each
     * bind.
     */
    int position;

    public StaggeredItemHolder(StaggeredWorksAdapter owner, int style, int position) {
        this.owner = owner;
        this.position = position;
        itemView = View.inflate(owner.context, style, null);
        image = (RemeasureImageView) itemView.findViewById(R.id.griditem_iv_icon);
        description = (TextView) itemView.findViewById(R.id.griditem_tv_desc);

        // Both animations scale between 100% and 96% around the view's centre over 50 ms.
        // Fill-after keeps the shrunken size until release runs, and the full size after that.
        pressAnimation = new ScaleAnimation(1, 0.96f, 1, 0.96f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        releaseAnimation = new ScaleAnimation(0.96f, 1, 0.96f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        releaseAnimation.setFillAfter(true);
        pressAnimation.setFillAfter(true);
        pressAnimation.setDuration(50);
        releaseAnimation.setDuration(50);

        setupTouchListener();
    }

    private void setupTouchListener() {
        itemView.setOnTouchListener(new ItemTouchListener(this));
    }

    final void startPressAnimation() {
        itemView.startAnimation(pressAnimation);
    }

    final void startReleaseAnimation() {
        itemView.startAnimation(releaseAnimation);
    }

    public View getItemView() {
        return itemView;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
