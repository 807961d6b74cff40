/*
 * Renders a list that mixes a supplied user-info header view, work rows and a fallback hint row,
 * choosing the row kind from each WorkItem's type. A WorkViewHolder records the type each view was
 * built for. A recycled view is reused only when that type matches the item being shown.
 */
package com.brarilio.huobaoniao.module.user.view.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.module.base.adapter.CategoryAdapter;
import com.brarilio.huobaoniao.module.user.view.holder.WorkViewHolder;
import com.brarilio.huobaoniao.module.user.view.ui.UserInfoView;

public class WorksAdapter extends CategoryAdapter {

    /**
     * The single header instance returned for header entries; it is passed in, never inflated
     * here.
     */
    private UserInfoView headerView;

    public WorksAdapter(Context context, UserInfoView userInfoView) {
        super(context);
        headerView = userInfoView;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        WorkViewHolder holder;
        WorkItem item = (WorkItem) items.get(position);
        // A recycled view built for another type is dropped and rebuilt; for example, a header
        // view offered for a type 2 item is replaced by a fresh item_works layout.
        if (itemView == null || ((WorkViewHolder) itemView.getTag()).type != item.type) {
            holder = new WorkViewHolder();
            if (item.type == WorkItem.TYPE_ITEM) {
                itemView = View.inflate(context, R.layout.item_works, null);
                holder.icon = (ImageView) itemView.findViewById(R.id.item_icon);
                holder.title = (TextView) itemView.findViewById(R.id.item_title);
                holder.time = (TextView) itemView.findViewById(R.id.tv_time);
            } else if (item.type == WorkItem.TYPE_HEADER) {
                itemView = headerView;
            } else {
                // empty-list hint
                TextView hint = new TextView(context);
                // Any type other than 1 or 2 gets a centered text row built in code, with a
                // 20-pixel top padding.
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT);
                hint.setText("您还没有创作过作品，请用电脑登录\n\n http://www.creator.example \n\n 即可创作自己的内容！");
                hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                hint.setGravity(Gravity.CENTER);
                hint.setLayoutParams(params);
                hint.setPadding(0, 20, 0, 0);
                itemView = hint;
            }
            // The type is stored on the holder so the check above can match it the next time this
            // view is recycled.
            holder.type = item.type;
            itemView.setTag(holder);
        } else {
            holder = (WorkViewHolder) itemView.getTag();
        }
        // Only work rows get data bound; header and hint rows are shown as built.
        if (holder.type == WorkItem.TYPE_ITEM) {
            // Cancel the previous cover load on a reused view so a late image cannot land on the
            // wrong row.
            imageLoader.cancelDisplayTask(holder.icon);
            imageLoader.displayImage(((WorkItem) items.get(position)).info.getCover(), holder.icon, displayOptions);
            holder.title.setText(((WorkItem) items.get(position)).info.getTitle());
            holder.time.setText(((WorkItem) items.get(position)).info.getPublishedTime());
        }
        return itemView;
    }
}
