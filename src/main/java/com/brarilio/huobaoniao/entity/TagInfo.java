/*
 * Tag model copied from a JSON object; tag, icon and item count are each read as strings only when
 * their keys exist, leaving the rest null.
 */
package com.brarilio.huobaoniao.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class TagInfo {
    private String tag;
    private String icon;
    private String itemCount;

    /**
     * Leaves all three fields null.
     */
    public TagInfo() {

    }
    public TagInfo(JSONObject jsonObject) {
        try {
            if (jsonObject.has("tag")) {
                tag = jsonObject.getString("tag");
            }
            if (jsonObject.has("icon")) {
                icon = jsonObject.getString("icon");
            }
            if (jsonObject.has("item_count")) {
                itemCount = jsonObject.getString("item_count");
            }
        } catch (JSONException e) {
            // A failed read is only printed; earlier fields keep their values.
            e.printStackTrace();
        }
    }

    public String getItemCount() {
        return itemCount;
    }

    public String getTag() {
        return tag;
    }

    public String getIcon() {
        return icon;
    }
}
