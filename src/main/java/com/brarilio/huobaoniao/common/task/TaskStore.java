/*
 * Persists tasks as a JSON array string under the "content" key of the private "user_task"
 * preferences file, one object per task with task_type, task_dsc, task_status and task_title. Each
 * write reads the whole array, changes it and commits it back. The singleton's constructor wipes
 * the stored tasks whenever the installed version code is higher than the one recorded, so tasks
 * last only within one app version.
 */
package com.brarilio.huobaoniao.common.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.brarilio.huobaoniao.MyApplication;
import com.brarilio.huobaoniao.entity.TaskInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class TaskStore {

    private static TaskStore instance;
    /**
     * Static and set by the constructor; the null checks in the other methods reopen the same
     * file.
     */
    private static SharedPreferences prefs;

    private static synchronized void ensureInstance() {

        if (instance == null) {

            instance = new TaskStore();
        }
    }

    public static TaskStore getInstance() {

        ensureInstance();
        return instance;
    }

    private TaskStore() {

        prefs = MyApplication.appContext.getSharedPreferences("user_task", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        int vcode = prefs.getInt("version_code", 0);
        // Example: a recorded 5 with 6 installed clears the tasks and records 6. On first run
        // nothing is recorded, so 0 compares lower and the same clearing happens. A failed version
        // lookup gives -1, which never clears.
        if (getVersionCode() > vcode) {

            clearOldTasks();
        }
    }

    private boolean isValid(TaskInfo task) {

        // saveTask writes type and status through name(), so either one being null would fail
        // there.
        return (task.title != null && task.type != null
                && task.description != null && task.status != null);
    }

    private static int getVersionCode() {

        // Stays -1 if the package lookup fails.
        int versionCode = -1;
        try {
            PackageInfo pi = MyApplication.appContext.getPackageManager().getPackageInfo(MyApplication.appContext.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public void saveTask(TaskInfo task) {

        // Invalid tasks are skipped without any error, so callers cannot tell that a save was
        // dropped.
        if (!isValid(task))
            return;

        if (prefs == null)
            prefs = MyApplication.appContext.getSharedPreferences("user_task", MyApplication.appContext.MODE_PRIVATE | MyApplication.appContext.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();

        // Missing content starts as an empty array.
        String taskInfo = prefs.getString("content", "[]");
        try {
            JSONArray jsonArray = new JSONArray(taskInfo);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("task_type", task.type.name());
            jsonObject.put("task_dsc", task.description);
            jsonObject.put("task_status", task.status.name());
            jsonObject.put("task_title", task.title);

            // Appends even when a record with the same title exists, so a title saved twice is
            // stored twice.
            jsonArray.put(jsonObject);

            editor.putString("content", jsonArray.toString());
            // commit writes synchronously on the calling thread.
            editor.commit();
        } catch (JSONException e) {
            // On a parse or put failure nothing is written, and the stored array stays as it was.
            e.printStackTrace();
        }
    }

    public void deleteTask(String tag) {

        if (prefs == null)
            prefs = MyApplication.appContext.getSharedPreferences("user_task", MyApplication.appContext.MODE_PRIVATE | MyApplication.appContext.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();
        String taskInfo = prefs.getString("content", "[]");
        try {
            JSONArray jsonArray = new JSONArray(taskInfo);
            JSONArray newJsonArray = new JSONArray();
            for (int i = 0; i < jsonArray.length(); ++i) {

                JSONObject taskInfoJobject = jsonArray.getJSONObject(i);
                // Every record with this title is dropped, duplicates included; a record without
                // task_title throws, and then nothing is written.
                if (!taskInfoJobject.getString("task_title").equals(tag)) {

                    newJsonArray.put(taskInfoJobject);
                }
            }

            editor.putString("content", newJsonArray.toString());
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List loadTasks() {

        if (prefs == null)
            prefs = MyApplication.appContext.getSharedPreferences("user_task", MyApplication.appContext.MODE_PRIVATE | MyApplication.appContext.MODE_MULTI_PROCESS);
        List tasks = new ArrayList(30);
        String taskInfo = prefs.getString("content", "[]");

        try {
            JSONArray jsonArray = new JSONArray(taskInfo);
            for (int i = 0; i < jsonArray.length(); ++i) {

                JSONObject taskInfoJobject = jsonArray.getJSONObject(i);
                TaskInfo ti = new TaskInfo(taskInfoJobject);

                tasks.add(ti);
            }
        } catch (JSONException e) {
            // If a record fails to parse, the tasks read before it are returned and the rest are
            // left out of this load.
            e.printStackTrace();
        }

        return tasks;
    }

    public void clearOldTasks() {

        // Relies on prefs having been set by the constructor; removes every stored task and
        // records the current version code.
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("content");
        editor.putInt("version_code", getVersionCode());
        editor.commit();
    }
}
