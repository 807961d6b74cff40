package com.zalvezo.photoview;

import com.brarilio.huobaoniao.R;

/**
 * Layouts passed to setContentView.
 */
public final class ResourceLayouts {
    public static final int activity_screw = R.layout.activity_screw;
}
