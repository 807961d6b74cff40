/*
 * Adapts the activity's areaList for a ListView and builds one of three row kinds from each item's
 * type. Type 3 is a padded TextView made in code, type 2 inflates area_type_0 with a clickable
 * area label and a tip, and type 1 inflates area_type_1. Each row keeps an AreaViewHolder as its
 * tag, so a recycled row is reused only when its holder type matches the item's type. The adapter
 * reads the list straight from the activity, so it must be notified after areaList changes.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.AppUtils;

class AreaAdapter extends BaseAdapter{

    final SelectAreaActivity activity;

    AreaAdapter(SelectAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.areaList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.areaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, so ids do not stay with an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A holder is created on every call, but the reuse branch throws it away and uses the
        // tag's holder instead.
        AreaViewHolder viewHolder = new AreaViewHolder(activity);
        // A new row is built when there is nothing to recycle or the recycled row's holder was
        // made for a different type. A recycled view is expected to carry the AreaViewHolder tag
        // that every branch below sets.
        if (view==null || ((AreaViewHolder)view.getTag()).type!=activity.areaList.get(i).type){
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            if (activity.areaList.get(i).type==3){
                TextView tv = new TextView(activity);
                view = tv;
                // The row height is fixed at 48 dp, converted to pixels with the screen metrics.
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(48, metrics));
                // The size is passed in pixels because getDimensionPixelSize has already converted
                // the dimen resource.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX ,activity.getResources().getDimensionPixelSize(R.dimen.normal_text));
                tv.setTextColor(activity.getResources().getColor(R.color.text_color_normal));
                tv.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_login));
                tv.setGravity( Gravity.CENTER_VERTICAL);
                tv.setPadding(AppUtils.dpToPx(16,metrics),0,0,0);
                tv.setLayoutParams(params);
                viewHolder.type=3;
                viewHolder.areaView=tv;
                view.setTag(viewHolder);
            }
            if (activity.areaList.get(i).type==2){
                view = View.inflate(activity,R.layout.area_type_0,null);
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));
                viewHolder.type=2;
                TextView tv_area  = (TextView) view.findViewById(R.id.tv_area);
                TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
                viewHolder.areaView = tv_area;
                viewHolder.tipView = tv_tip;
                // Only the type 2 row's area label gets a click listener. The listener keeps this
                // adapter so it can reach the activity.
                tv_area.setOnClickListener(new AreaTextClickListener(this));
                view.setTag(viewHolder);
                // On the city screen the area label and the tip of the type 2 row are both hidden.
                if (activity.areaType.equals("city")) {
                    tv_area.setVisibility(View.GONE);
                    tv_tip.setVisibility(View.GONE);
                }
            }
            if (activity.areaList.get(i).type==1){
                view = View.inflate(activity, R.layout.area_type_1, null);
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                viewHolder.type = 1;
                viewHolder.areaView = (TextView) view.findViewById(R.id.tv_area);
                view.setTag(viewHolder);
            }
        }else{
            viewHolder = (AreaViewHolder) view.getTag();
        }
        // Every row, new or recycled, gets the current item's name. For type 2 the name goes in
        // the area label, not the tip.
        viewHolder.areaView.setText(activity.areaList.get(i).name);
        return view;
    }
}
