/*
 * One area list entry: a row type that selects the adapter's layout, plus the name shown.
 */
package com.brarilio.huobaoniao.module.user.view;

class AreaItem {

    final SelectAreaActivity activity;
    int type;
    String name;

    AreaItem(SelectAreaActivity activity, int type, String name) {
        this.activity = activity;
        this.type = type;
        this.name = name;
    }
}
