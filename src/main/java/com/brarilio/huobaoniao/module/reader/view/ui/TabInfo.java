/*
 * Holds a tab's tag, fragment class and arguments; only the fragment field can change, and it
 * starts null.
 */
package com.brarilio.huobaoniao.module.reader.view.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class TabInfo {
    Fragment fragment;
    final Class clazz;
    final Bundle args;
    final String tag;

    TabInfo(String flag, Class objClass, Bundle bundle) {
        tag = flag;
        clazz = objClass;
        args = bundle;
    }
}
