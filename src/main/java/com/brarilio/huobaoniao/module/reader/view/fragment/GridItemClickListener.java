/*
 * Opens the detail screen for a tapped cell of a ReaderGridFragment's grid, looking the item up in
 * the fragment's items list.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.brarilio.huobaoniao.common.AppUtils;
import com.brarilio.huobaoniao.entity.QuizzInfo;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final ReaderGridFragment owner;
    GridItemClickListener(ReaderGridFragment owner){
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Positions at or beyond the item count, such as the loading footer's, do nothing.
        if (position < owner.items.size()) {
            QuizzInfo info = (QuizzInfo) owner.items.get(position);
            AppUtils.startBuzzActivity(owner.context, info);
        }
    }

}
