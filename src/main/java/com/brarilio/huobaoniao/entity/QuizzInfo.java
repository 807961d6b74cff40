/*
 * Quiz item model that can be built from a JSON object or restored from a Parcel. updateFromJson
 * overwrites only the fields whose keys are present, so it can merge a partial update into an
 * existing instance. The Parcel constructor and writeToParcel share one field order, carrying the
 * favorite flag as a one-element boolean array and the user as a nested Parcelable.
 */
package com.brarilio.huobaoniao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class QuizzInfo implements Parcelable {
    private String title;
    private String id;
    private String type;
    private String url;
    private String cover;

    /**
     * Must read in exactly the order writeToParcel writes; moving one field on either side alone
     * shifts every later value.
     */
    public QuizzInfo(Parcel in) {
        cover = in.readString();
        title = in.readString();
        id = in.readString();
        type = in.readString();
        url = in.readString();
        description = in.readString();
        publishedTime = in.readString();
        // readBooleanArray fills a caller-sized array, which must match the written length of one.
        boolean[] favoriteArray = new boolean[1];
        in.readBooleanArray(favoriteArray);
        favorite = favoriteArray[0];
        // UserInfo's class loader lets the nested Parcelable's class be found.
        user = in.readParcelable(UserInfo.class.getClassLoader());
    }

    private String description;
    private String publishedTime;
    private boolean favorite;
    private UserInfo user;

    /**
     * The platform finds this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator CREATOR = new QuizzInfoCreator();

    public QuizzInfo() {

    }

    public QuizzInfo(JSONObject jsonObject) {
        updateFromJson(jsonObject);
    }

    public String getPublishedTime() {
        return publishedTime;
    }

    public void updateFromJson(JSONObject jsonObject) {
        try {
            if (jsonObject.has("id")) {
                id = jsonObject.getString("id");
            }
            if (jsonObject.has("title")) {
                title = jsonObject.getString("title");
            }
            if (jsonObject.has("type")) {
                type = jsonObject.getString("type");
            }
            if (jsonObject.has("url")) {
                url = jsonObject.getString("url");
            }
            if (jsonObject.has("cover")) {
                cover = jsonObject.getString("cover");
            }
            if (jsonObject.has("description")) {
                description = jsonObject.getString("description");
            }
            if (jsonObject.has("is_favorite")) {
                favorite = jsonObject.getBoolean("is_favorite");
            }
            if (jsonObject.has("published_time")) {
                publishedTime = jsonObject.getString("published_time");
            }
            if (jsonObject.has("user")) {
                JSONObject userInfo = jsonObject.getJSONObject("user");
                // Only the first user is kept; a later update carrying a different user leaves the
                // current one in place.
                if (user == null) {
                    user = new UserInfo(userInfo);
                }
            }
        } catch (JSONException e) {
            // A failed read is only printed; fields set before it keep their new values.
            e.printStackTrace();
        }
    }

    public void setFavorited(boolean favorite) {
        this.favorite = favorite;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    /**
     * These three user getters need a user; with none set they throw NullPointerException, so
     * check hasAvatar or hasUserName first.
     */
    public String getUserName() {
        return user.getName();
    }

    public String getUserAvatar() {
        return user.getAvatar();
    }

    public String getUserId() {
        return user.getId();
    }

    public boolean isFavorited() {
        return favorite;
    }

    public boolean hasAvatar() {
        return user != null && user.getAvatar() != null && !user.getAvatar().equals("");
    }

    public boolean hasUserName() {
        // Tests the user's id, not the name: the result is true only for a user with a non-empty
        // id.
        if (user == null || user.getId() == null || user.getId().equals("")) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cover);
        dest.writeString(title);
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(url);
        dest.writeString(description);
        dest.writeString(publishedTime);
        dest.writeBooleanArray(new boolean[] { favorite });
        dest.writeParcelable(user, flags);
    }
}
