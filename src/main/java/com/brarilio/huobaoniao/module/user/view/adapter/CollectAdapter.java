/*
 * Binds collected quiz entries into list rows and supports a selection mode. The adapter reads
 * QuizItem objects from the inherited items list. It reuses row views through a CollectViewHolder
 * stored as the view tag, and loads cover and author images through the inherited image loader.
 * setEditMode and setItemChecked only change the selected flag on the items, so the check icons
 * change only when rows are bound again through getView.
 */
package com.brarilio.huobaoniao.module.user.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.module.base.adapter.CategoryAdapter;
import com.brarilio.huobaoniao.module.reader.image.ImageLoaderConfig;
import com.brarilio.huobaoniao.module.user.data.QuizItem;
import com.brarilio.huobaoniao.module.user.view.holder.CollectViewHolder;

public class CollectAdapter extends CategoryAdapter {
    private boolean editMode;
    /**
     * Options used only for the author icon; the cover image uses the inherited displayOptions.
     */
    private DisplayImageOptions imageOptions;

    public CollectAdapter(Context context) {
        super(context);
        this.context = context;
        imageOptions = ImageLoaderConfig.createUserHeadOptions(this.context);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Leaving edit mode clears every selection, so the next edit session starts with nothing
        // checked; entering edit mode keeps the existing flags.
        if (!this.editMode) {
            for (Object item : items) {
                ((QuizItem) item).selected = false;
            }
        }
    }

    /**
     * There is no bounds check, so position must be a valid index into items.
     */
    public void setItemChecked(boolean checked, int position) {
        ((QuizItem) items.get(position)).selected = checked;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectViewHolder holder;
        // Child views are inflated and looked up only for a new row; a recycled row already
        // carries its holder in the tag set below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_collect, null);
            holder = new CollectViewHolder();
            holder.itemIcon = (ImageView) convertView.findViewById(R.id.item_icon);
            holder.itemTitle = (TextView) convertView.findViewById(R.id.item_title);
            holder.authorIcon = (ImageView) convertView.findViewById(R.id.author_icon);
            holder.authorName = (TextView) convertView.findViewById(R.id.author_name);
            holder.checkBox = (ImageView) convertView.findViewById(R.id.iv_checked);
            holder.authorLayout = convertView.findViewById(R.id.item_author);

            convertView.setTag(holder);
        } else {
            holder = (CollectViewHolder) convertView.getTag();
        }
        QuizItem item = (QuizItem) items.get(position);

        // In edit mode the check image follows item.selected; otherwise it is set to GONE and
        // takes no space in the row.
        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            if (item.selected) {
                holder.checkBox.setImageResource(R.drawable.ic_radio_checked);
            } else {
                holder.checkBox.setImageResource(R.drawable.ic_radio_check);
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // The row position is stored on the author area so its click listener can tell which row
        // was tapped; a new listener is attached on every bind.
        holder.authorLayout.setTag(position);
        holder.authorLayout.setOnClickListener(new AuthorClickListener(this));
        holder.authorName.setText(item.quizInfo.getUserName());

        // Cancelling any pending load before starting a new one stops a recycled row from later
        // showing the image requested for its previous position.
        imageLoader.cancelDisplayTask(holder.itemIcon);
        imageLoader.displayImage(item.quizInfo.getCover(), holder.itemIcon, displayOptions);

        imageLoader.cancelDisplayTask(holder.authorIcon);
        // Without an avatar, a local placeholder is set directly, and the cancel above keeps a
        // stale download from replacing it.
        if (item.quizInfo.hasAvatar()) {
            imageLoader.displayImage(item.quizInfo.getUserAvatar(), holder.authorIcon, imageOptions);
        } else {
            holder.authorIcon.setImageResource(R.drawable.ic_user_head_hint);
        }

        holder.itemTitle.setText(item.quizInfo.getTitle());

        return convertView;
    }
}
