/*
 * Draws a ranked list of QuizzInfo items. Each row shows its 1-based rank on a RankView, plus the
 * title, the cover, and the author's name and avatar. The first three rows get a red rank badge
 * and later rows a blue one. The author area stores the row position as its tag and gets a
 * WorksClickListener, which reads that tag, items and hostContext to open the author's works.
 * Views are reused through a RankHolder kept in the row tag.
 */
package com.brarilio.huobaoniao.module.reader.view.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.entity.QuizzInfo;
import com.brarilio.huobaoniao.module.base.adapter.CategoryAdapter;
import com.brarilio.huobaoniao.module.reader.image.ImageLoaderConfig;
import com.brarilio.huobaoniao.module.reader.view.ui.RankView;
import com.brarilio.huobaoniao.module.reader.view.viewholder.RankHolder;

/**
 * 排行榜适配器
 */
public class RankingAdapter extends CategoryAdapter {

    /**
     * Package-visible so WorksClickListener can start activities with it.
     */
    Context hostContext;
    private int blueColor;
    private int redColor;
    private DisplayImageOptions userHeadOptions;

    public RankingAdapter(Context context) {
        super(context);

        this.hostContext = context;

        // Both colours are resolved once here rather than on every bind.
        blueColor = this.hostContext.getResources().getColor(R.color.blue);
        redColor = this.hostContext.getResources().getColor(R.color.red);

        userHeadOptions = ImageLoaderConfig.createUserHeadOptions(this.hostContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Here 1 means blue and 2 means red. Position 2, the third row, gets 2 and shows rank 3,
        // while position 3 gets 1 and shows rank 4.
        int color;
        // 前三名使用红色背景，其余使用蓝色
        if (position > 2) {
            color = 1;
        } else {
            color = 2;
        }
        RankHolder holder;
        if (convertView == null) {
            holder = new RankHolder();
            convertView = View.inflate(hostContext, R.layout.item_charts, null);
            holder.rankView = (RankView) convertView.findViewById(R.id.item_ranking);
            holder.iconView = (ImageView) convertView.findViewById(R.id.item_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_title);
            holder.container = (LinearLayout) convertView.findViewById(R.id.item_author);
            holder.authorNameView = (TextView) convertView.findViewById(R.id.author_name);
            holder.authorAvatarView = (ImageView) convertView.findViewById(R.id.author_icon);
            holder.position = color;
            holder.position = color;
            convertView.setTag(holder);
        } else {
            holder = (RankHolder) convertView.getTag();
        }

        // Size, text size and colour are set on every bind because a recycled row may come from
        // the other group.
        if (color == 1) {
            holder.rankView.setSize(24, 18, 1);
            holder.rankView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.rankView.setBackgroundColor(blueColor);
        } else {
            holder.rankView.setSize(24, 18, 1);
            holder.rankView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.rankView.setBackgroundColor(redColor);
        }
        holder.nameView.setText(((QuizzInfo) items.get(position)).getTitle());
        holder.rankView.setText(String.valueOf(position + 1));


        QuizzInfo quizzInfo = (QuizzInfo) items.get(position);

        /***
         * 用户头像
         */
        if (quizzInfo.hasUserName()) {
            // Cancelling the pending load for this recycled view keeps an earlier row's avatar
            // from landing after the new one is requested.
            imageLoader.cancelDisplayTask(holder.authorAvatarView);
            imageLoader.displayImage(quizzInfo.getUserAvatar(), holder.authorAvatarView, userHeadOptions);
        } else {
            // With no user name a placeholder head is shown instead of loading an avatar, and the
            // name text is still set below.
            holder.authorAvatarView.setImageResource(R.drawable.ic_user_head_hint);
        }

        holder.authorNameView.setText(quizzInfo.getUserName());
        // The tag is rewritten on every bind, so a click opens the author of the row now shown and
        // not of the row this view was first built for.
        holder.container.setTag(Integer.valueOf(position));
        holder.container.setOnClickListener(new WorksClickListener(this));
        // Same cancel-then-load step for the cover, using the inherited displayOptions.
        imageLoader.cancelDisplayTask(holder.iconView);
        imageLoader.displayImage(quizzInfo.getCover(), holder.iconView, displayOptions);
        return convertView;
    }
}
