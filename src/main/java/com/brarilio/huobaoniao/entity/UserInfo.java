/*
 * A Parcelable holder for an item's author, built from the server's JSON or read back from a
 * parcel. It is passed between screens as a parcel.
 */
package com.brarilio.huobaoniao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** An item's author as the server sends it: id, name and avatar. */
public class UserInfo implements Parcelable {
    private String id;
    private String name;
    private String avatar;

    /**
     * Any key that is absent becomes null rather than an empty string.
     */
    public UserInfo(JSONObject jsonObject) {
        id = jsonObject.optString("id", null);
        name = jsonObject.optString("name", null);
        avatar = jsonObject.optString("avatar", null);
    }

    /**
     * The fields are read in the same order writeToParcel writes them (id, name, avatar); changing
     * one order without the other mixes the fields up.
     */
    UserInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        avatar = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays when the parcel is unpacked.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(avatar);
    }
}
