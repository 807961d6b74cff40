package com.brarilio.huobaoniao.common;

import android.text.InputFilter;

/** Cuts input at a number of characters. */
public class LengthInputFilter extends InputFilter.LengthFilter {

    public LengthInputFilter(int max) {
        super(max);
    }
}
