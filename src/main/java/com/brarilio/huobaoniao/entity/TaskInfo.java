/*
 * Task model parsed from JSON: title and description are copied as strings, while status and type
 * are mapped to TaskAction and BadgeType constants by name.
 */
package com.brarilio.huobaoniao.entity;

import com.brarilio.huobaoniao.common.task.BadgeType;
import com.brarilio.huobaoniao.common.task.TaskAction;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskInfo {
    public String title;
    public String description;
    public TaskAction status;
    public BadgeType type;

    public TaskInfo() {

    }

    public TaskInfo(JSONObject jsonObject) {
        try {
            if (jsonObject.has("task_title")) {
                title = jsonObject.getString("task_title");
            }
            if (jsonObject.has("task_dsc")) {
                description = jsonObject.getString("task_dsc");
            }
            if (jsonObject.has("task_status")) {
                // valueOf needs an exact constant name; an unknown one throws
                // IllegalArgumentException, which the JSONException handler does not catch.
                status = TaskAction.valueOf(jsonObject.getString("task_status"));
            }
            if (jsonObject.has("task_type")) {
                type = BadgeType.valueOf(jsonObject.getString("task_type"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
