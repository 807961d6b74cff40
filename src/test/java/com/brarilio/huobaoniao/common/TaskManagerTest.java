/*
 * Checks that TaskManager keeps tasks in SharedPreferences across restarts. restart() clears the
 * static instance fields of TaskManager and TaskStore by reflection, so the next getInstance
 * builds both again from the stored preferences, as a new process would. The first test covers
 * adding tasks with and without listeners and refusing a duplicate title. It also covers finishing
 * a task and what its listeners hear, and removing one. The second test writes version_code 0 into
 * the preferences to check that a version mismatch clears the stored tasks.
 */
package com.brarilio.huobaoniao.common;

import static org.junit.Assert.*;

import android.content.Context;

import com.brarilio.huobaoniao.MyApplication;
import com.brarilio.huobaoniao.common.task.BadgeType;
import com.brarilio.huobaoniao.common.task.TaskAction;
import com.brarilio.huobaoniao.common.task.TaskManager;
import com.brarilio.huobaoniao.common.task.TaskStore;
import com.brarilio.huobaoniao.entity.TaskInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {

    /** Drops the singletons, as a new process would, so they are built again from the preferences. */
    static void restart() throws Exception {
        // Both singletons are dropped together; clearing only one would let the other's in-memory
        // state carry over and hide whether the data really came from preferences.
        for (Class<?> c : new Class<?>[] { TaskManager.class, TaskStore.class }) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /**
     * The title is the key that getTask, addListener, finishTask and removeTask use; each task
     * starts UNDO with a DOT badge.
     */
    static TaskInfo task(String title) {
        TaskInfo t = new TaskInfo();
        t.title = title;
        t.description = "分享给好友";
        t.status = TaskAction.UNDO;
        t.type = BadgeType.DOT;
        return t;
    }

    @Test
    public void tasksPersistAndTellTheirListeners() throws Exception {
        restart();
        List<Boolean> heard = new ArrayList<>();
        // A raw list is used for the listener argument; the cast picks ToggleListener as the type
        // the method reference becomes.
        List listeners = new ArrayList();
        listeners.add((com.brarilio.huobaoniao.common.toggle.ToggleListener) heard::add);
        TaskManager.getInstance().addTask(task("share_to_friend"), listeners);
        // A null listener list is accepted.
        TaskManager.getInstance().addTask(task("rate"), null);
        try {
            TaskManager.getInstance().addTask(task("rate"), null);
            // fail is reached only if the duplicate "rate" task was accepted.
            fail("a second task of the same title is refused");
        } catch (IllegalArgumentException expected) {
        }

        restart();
        // The listener from before the restart belonged to the dropped instance and is not stored,
        // so only the one added below can hear finishTask.
        assertEquals(TaskAction.UNDO, TaskManager.getInstance().getTask("share_to_friend").status);
        TaskManager.getInstance().addListener("share_to_friend", heard::add);
        TaskManager.getInstance().finishTask("share_to_friend");
        // Exactly one event, false, means the listener added after the restart fired once when the
        // task was finished.
        assertEquals(List.of(false), heard);

        restart();
        // DONE after another restart shows that finishTask wrote the new status to the
        // preferences.
        assertEquals(TaskAction.DONE, TaskManager.getInstance().getTask("share_to_friend").status);
        TaskManager.getInstance().removeTask("rate");
        restart();
        assertNull(TaskManager.getInstance().getTask("rate"));
    }

    @Test
    public void aNewerVersionClearsOldTasks() throws Exception {
        restart();
        TaskManager.getInstance().addTask(task("old"), null);
        restart();
        assertNotNull(TaskManager.getInstance().getTask("old"));

        MyApplication.appContext.getSharedPreferences("user_task", Context.MODE_PRIVATE)
                .edit().putInt("version_code", 0).commit();
        restart();
        assertNull(TaskManager.getInstance().getTask("old"));
    }
}
