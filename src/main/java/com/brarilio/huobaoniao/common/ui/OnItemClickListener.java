package com.brarilio.huobaoniao.common.ui;

import android.view.View;

public interface OnItemClickListener {
    public void onActionClick(View view, int actionId);
}
