/*
 * Carries the view to snapshot from one SlideActivity to the next, through MyApplication's entry
 * store.
 */
package com.brarilio.huobaoniao.common.slide;

import android.view.View;

public class SnapshotHolder {

    View snapshot;
}
