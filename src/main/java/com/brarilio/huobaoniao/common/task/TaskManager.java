/*
 * Process-wide registry of tasks keyed by title, backed by TaskStore. The constructor loads the
 * stored tasks into TaskEntry wrappers without listeners. addTask, removeTask and finishTask
 * change both the in-memory list and the store. Removing or finishing a task calls onToggle(false)
 * on each ToggleListener registered for that title through addTask or addListener.
 */
package com.brarilio.huobaoniao.common.task;

import com.brarilio.huobaoniao.common.toggle.ToggleListener;
import com.brarilio.huobaoniao.entity.TaskInfo;

import java.util.ArrayList;
import java.util.List;

public class TaskManager {

    /**
     * Raw list of TaskEntry objects; each lookup scans it in order and acts on the first entry
     * whose title matches.
     */
    private List tasks;
    private TaskStore store;

    private static TaskManager instance;
    /**
     * Synchronized so that concurrent first calls create only one instance; the constructor reads
     * the store, so the first getInstance reads preferences.
     */
    private static synchronized void ensureInstance() {

        if (instance == null) {

            instance = new TaskManager();
        }
    }
    public static TaskManager getInstance() {

        ensureInstance();
        return instance;
    }

    private TaskManager() {

        store = TaskStore.getInstance();
        tasks = new ArrayList(30);

        List<TaskInfo> ts = store.loadTasks();
        for (int i=0; i<ts.size(); i++) {
            TaskEntry te = new TaskEntry();
            te.task = ts.get(i);
            tasks.add(te);
        }
    }

    /**
     * Titles act as unique keys; the given task's title must not be null, since equals is called
     * on it.
     */
    private boolean isUnique(TaskInfo ti) {

        boolean unique = true;
        for (int i=0; i<tasks.size(); i++) {
            TaskEntry te = (TaskEntry) tasks.get(i);
            if (ti.title.equals(te.task.title)) {
                unique = false;
                break;
            }
        }

        return unique;
    }

    public void addTask(TaskInfo task, List listeners) {

        // A duplicate title is rejected before anything is stored.
        if (!isUnique(task))
            throw new IllegalArgumentException("this task existed");

        TaskEntry entry = new TaskEntry();
        entry.task = task;
        // This list must hold only ToggleListener objects, because removeTask and finishTask cast
        // each element to ToggleListener.
        if (listeners != null)
            entry.listeners = listeners;
        tasks.add(entry);

        // The entry stays in memory even when TaskStore.saveTask skips a task that has a null
        // field.
        store.saveTask(task);
    }

    public void removeTask(String tag) {

        // The title is removed from the store even when no in-memory entry matches.
        store.deleteTask(tag);
        for (int i = 0; i < tasks.size(); i++) {

            TaskEntry te = (TaskEntry) tasks.get(i);
            if (te.task.title.equals(tag)) {

                te = (TaskEntry) tasks.remove(i);
                if (te.listeners != null) {

                    for (ToggleListener  l : (List<ToggleListener>) te.listeners) {
                        l.onToggle(false);
                    }
                }

                break;
            }
        }
    }

    public void finishTask(String tag) {

        for (int i = 0; i < tasks.size(); i++) {

            TaskEntry te = (TaskEntry) tasks.get(i);
            if (!te.task.title.equals(tag))
                continue;

            te.task.status = TaskAction.DONE;
            // saveTask appends, so deleting first leaves a single stored record for the title, now
            // with status DONE.
            store.deleteTask(tag);
            store.saveTask(te.task);
            if (te.listeners != null) {

                for (ToggleListener l : (List<ToggleListener>) te.listeners) {
                    l.onToggle(false);
                }
            }
            break;
        }
    }

    public void addListener(String tag, ToggleListener listener) {

        for (int i = 0; i < tasks.size(); i++) {

            TaskEntry entry = (TaskEntry) tasks.get(i);
            if (!entry.task.title.equals(tag))
                continue;

            if (entry.listeners == null)
                entry.listeners = new ArrayList(5);
            entry.listeners.add(listener);
            break;
        }
    }

    public TaskInfo getTask(String tag) {
        for (int i = 0; i < tasks.size(); i++) {
            if (((TaskEntry) tasks.get(i)).task.title.equals(tag))
                return ((TaskEntry) tasks.get(i)).task;
        }
        // Null when no task has that title.
        return null;
    }
}
