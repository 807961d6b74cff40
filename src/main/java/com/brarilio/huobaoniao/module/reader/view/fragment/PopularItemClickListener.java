/*
 * Opens the detail screen for a tapped row of the popular list, reading the item from the
 * fragment's categories list.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.brarilio.huobaoniao.common.AppUtils;
import com.brarilio.huobaoniao.entity.QuizzInfo;

class PopularItemClickListener implements AdapterView.OnItemClickListener {
    final PopularFragment owner;
    PopularItemClickListener(PopularFragment owner){
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Rows at or past the item count, such as the footer, are ignored.
        if (position < owner.categories.size()) {
            QuizzInfo info = (QuizzInfo) owner.categories.get(position);
            AppUtils.startBuzzActivity(owner.getActivity(), info);
        }
    }

}
