/*
 * Pairs a task with a raw list of ToggleListener objects, which stays null until a listener is
 * added.
 */
package com.brarilio.huobaoniao.common.task;

import com.brarilio.huobaoniao.entity.TaskInfo;

import java.util.List;

class TaskEntry {

    public TaskInfo task;
    public List listeners;
}
