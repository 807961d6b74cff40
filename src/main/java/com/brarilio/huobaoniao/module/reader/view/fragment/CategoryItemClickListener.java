/*
 * Turns a tap on a category grid cell into an activity launch. The wrapped item at the tapped
 * position is read back from the grid's adapter, and its type picks the target screen.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarilio.huobaoniao.module.reader.model.ItemWrapper;
import com.brarilio.huobaoniao.module.reader.view.CategoryBuzzActivity;
import com.brarilio.huobaoniao.module.reader.view.CategoryMoreActivity;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoriesFragment fragment;
    CategoryItemClickListener(CategoriesFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The item comes from the grid's current adapter, and every item there is cast to
        // ItemWrapper.
        ItemWrapper data = (ItemWrapper) fragment.gridView.getAdapter().getItem(position);
        // item type 2 opens the category list, any other opens the tag's feed
        if (data.type == 2) {
            // The category list screen is started with no extras.
            Intent intent = new Intent(fragment.getActivity(),
                    CategoryMoreActivity.class);
            fragment.getActivity()
                    .startActivity(intent);
        } else {
            Intent intent = new Intent(fragment.getActivity(),
                    CategoryBuzzActivity.class);
            // The tag travels under the key "quizz_tag", which the receiving activity must read
            // under the same key.
            intent.putExtra("quizz_tag", data.entity.getTag());
            fragment.getActivity().startActivity(intent);
        }
    }

}
