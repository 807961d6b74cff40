/*
 * Marks one works-list entry as a header or a work item; WorksAdapter reads info only for item
 * entries.
 */
package com.brarilio.huobaoniao.module.user.view.adapter;

import com.brarilio.huobaoniao.entity.QuizzInfo;

public class WorkItem {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_ITEM = 2;

    public int type;
    public QuizzInfo info;

    public WorkItem(int type) {
        this.type = type;
    }
}
