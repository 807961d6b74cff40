package com.brarilio.huobaoniao.common;

import org.json.JSONObject;

/**
 * A push message: the page it opens and how the notification shows it. Absent keys stay null.
 */
public class NotificationData {
    public String url;
    public String title;
    public String desc;
    public String imgUrl;

    public NotificationData(JSONObject json) {
        url = json.optString("url", null);
        title = json.optString("title", null);
        desc = json.optString("desc", null);
        imgUrl = json.optString("imgUrl", null);
    }
}
