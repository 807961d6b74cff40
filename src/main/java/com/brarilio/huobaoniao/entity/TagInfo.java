package com.brarilio.huobaoniao.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class TagInfo {
    private String itemCount;
    private String tag;
    private String icon;

    public TagInfo() {

    }
    public TagInfo(JSONObject jsonObject) {
        try {
            if (jsonObject.has("tag")) {
                itemCount = jsonObject.getString("tag");
            }
            if (jsonObject.has("icon")) {
                tag = jsonObject.getString("icon");
            }
            if (jsonObject.has("item_count")) {
                icon = jsonObject.getString("item_count");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getItemCount() {
        return icon;
    }

    public String getTag() {
        return itemCount;
    }

    public String getIcon() {
        return tag;
    }
}
