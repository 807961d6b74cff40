/*
 * The two task statuses; TaskManager.finishTask sets DONE, and TaskStore stores the name.
 */
package com.brarilio.huobaoniao.common.task;

public enum TaskAction {

    DONE,
    UNDO
}
