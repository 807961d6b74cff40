/*
 * Parcelable creator for QuizzInfo: the untyped Creator methods delegate to typed helpers, and a
 * negative array size becomes an empty array.
 */
package com.brarilio.huobaoniao.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class QuizzInfoCreator implements Parcelable.Creator {
    public QuizzInfo createQuizzInfo(Parcel in) {
        return new QuizzInfo(in);
    }

    public QuizzInfo[] newQuizzInfoArray(int size) {
        return new QuizzInfo[Math.max(size, 0)];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createQuizzInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newQuizzInfoArray(size);
    }
}
