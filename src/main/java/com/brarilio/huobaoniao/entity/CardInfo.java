/*
 * Card model filled once from a JSON object: title, description, cover and user are copied as
 * strings only when their keys exist, so an absent key leaves its field null.
 */
package com.brarilio.huobaoniao.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class CardInfo {
    private String title;
    private String description;
    private String user;
    private String cover;

    public CardInfo(JSONObject jsonObject) {
        try {
            if (jsonObject.has("title")) {
                title = jsonObject.getString("title");
            }
            if (jsonObject.has("description")) {
                description = jsonObject.getString("description");
            }
            if (jsonObject.has("cover")) {
                cover = jsonObject.getString("cover");
            }
            // The user is read from the "mUser" key.
            if (jsonObject.has("mUser")) {
                user = jsonObject.getString("mUser");
            }
        } catch (JSONException e) {
            // A failed read is only printed; fields read before it keep their values.
            e.printStackTrace();
        }
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public String getUser() {
        return user;
    }
}
