/*
 * Process-wide login session kept in static fields and mirrored in the "user" shared preferences.
 * The static initializer restores the saved values on first use of the class, so
 * MyApplication.appContext must be set before then. updateFromJson takes a server JSON object,
 * persists the token, id and profile fields, then sends the "action_user_login" broadcast and
 * calls each registered LoginListener with the token. Each setter updates memory and commits its
 * preference change synchronously.
 */
package com.brarilio.huobaoniao.entity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;

import com.brarilio.huobaoniao.MyApplication;
import com.brarilio.huobaoniao.config.AppConfig;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSession {
    /**
     * Mirrors whether a token is held; it is recomputed on load and after each update.
     */
    private static boolean loggedIn = false;
    private static String account;
    private static String token;
    private static String userId;
    private static String password;
    /**
     * Fixed local path of the cached avatar image, taken from AppConfig.
     */
    private static final String avatarCachePath = AppConfig.userHeadPath;
    private static UserProfile profile = new UserProfile();
    private static SharedPreferences prefs;

    // Restores the saved session from the preferences
    static {
        if (prefs == null) {
            prefs = MyApplication.appContext.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        }
        profile.name = prefs.getString("user_name", "");
        profile.headPicPath = prefs.getString("user_head_pic_path", "");
        password = prefs.getString("user_psd", null);
        token = prefs.getString("user_token", null);
        account = prefs.getString("user_account", null);
        userId = prefs.getString("user_id", null);
        // When nothing is saved, sex defaults to the value that the gender mapping below uses for
        // male.
        profile.sex = prefs.getString("user_sex", "男");
        profile.area = prefs.getString("user_area", "");
        loggedIn = token != null;
    }

    /**
     * Clears only the token; account, id, password and profile stay in memory and in preferences.
     */
    public static void logout() {
        token = null;
        loggedIn = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("user_token");
        editor.commit();
    }

    /**
     * Keeps id and token when their keys are absent, but resets name, avatar, gender and location
     * to empty when their keys are missing.
     */
    public static void updateFromJson(JSONObject jsonObject) {
        try {
            if (jsonObject.has("id")) {
                userId = jsonObject.getString("id");
            }
            if (jsonObject.has("access_token")) {
                token = jsonObject.getString("access_token");
            }
            if (jsonObject.has("name")) {
                profile.name = jsonObject.getString("name");
            } else {
                profile.name = "";
            }
            if (jsonObject.has("avatar")) {
                String avatar = jsonObject.getString("avatar");
                // A changed avatar value deletes the cached image, so getAvatarPath returns the
                // new value instead of the old file.
                if (avatar == null || !avatar.equals(profile.headPicPath)) {
                    new File(avatarCachePath).delete();
                }
                profile.headPicPath = avatar;
            } else {
                new File(avatarCachePath).delete();
                profile.headPicPath = "";
            }
            if (jsonObject.has("gender")) {
                String sex = jsonObject.getString("gender");
                // Only these four recognized values change sex; any other gender string leaves it
                // as it was, while a missing key clears it.
                if (sex != null && (sex.equals("男") || sex.equals("male"))) {
                    profile.sex = "男";
                }
                if (sex != null && (sex.equals("女") || sex.equals("female"))) {
                    profile.sex = "女";
                }
            } else {
                profile.sex = "";
            }
            if (jsonObject.has("location")) {
                profile.area = jsonObject.getString("location");
            } else {
                profile.area = "";
            }
        } catch (JSONException e) {
            // Fields set before a failure are still persisted below.
            e.printStackTrace();
        }
        // Runs even after a parse failure, so a held token still counts as logged in.
        loggedIn = token != null;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_token", token);
        editor.putString("user_id", userId);
        editor.commit();
        // Each setter commits its own preference write, so these four calls add four more
        // synchronous commits.
        setArea(profile.area);
        setAvatarPath(profile.headPicPath);
        setUserName(profile.name);
        setSex(profile.sex);
        // Sent only after all preference writes have committed.
        Intent intent = new Intent("action_user_login");
        MyApplication.appContext.sendBroadcast(intent);
        // listeners stays null until the first addLoginListener.
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                LoginListener listener = listeners.get(i);
                listener.onTokenChanged(token);
            }
        }
    }

    /**
     * Decodes only the bounds, so no pixel memory is allocated; a positive width and height mean
     * the file parses as an image.
     */
    public static boolean isValidImage(String imagePath) {
        boolean isValid = false;
        // Null, empty or nonexistent paths return false without touching the decoder.
        if (imagePath != null && !imagePath.equals("")) {
            File file = new File(imagePath);
            if (file.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);
                int height = options.outHeight;
                int width = options.outWidth;
                if (height > 0 && width > 0) {
                    isValid = true;
                }
            }
        }
        return isValid;
    }

    public static String getUserName() {
        return profile.name;
    }

    public static void setUserName(String name) {
        SharedPreferences.Editor editor = prefs.edit();
        profile.name = name;
        editor.putString("user_name", profile.name);
        editor.commit();
    }

    /**
     * Prefers the cached file when it decodes as an image; otherwise it returns the avatar value
     * stored by the last update, which may be empty.
     */
    public static String getAvatarPath() {
        if (isValidImage(avatarCachePath)) {
            return avatarCachePath;
        }
        return profile.headPicPath;
    }

    public static void setAccount(String account) {
        UserSession.account = account;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_account", account);
        editor.commit();
    }

    public static String getArea() {
        return profile.area;
    }

    public static void setSex(String sex) {
        SharedPreferences.Editor editor = prefs.edit();
        profile.sex = sex;
        editor.putString("user_sex", profile.sex);
        editor.commit();
    }

    public static String getToken() {
        return token;
    }

    public static void setAvatarPath(String headPicPath) {
        if (UserSession.isValidImage(avatarCachePath)) {
            new File("user_head_pic_path").delete();
        }
        SharedPreferences.Editor editor = prefs.edit();
        profile.headPicPath = headPicPath;
        editor.putString("user_head_pic_path", profile.headPicPath);
        editor.commit();
    }

    public static String getSex() {
        return profile.sex;
    }

    public static void setArea(String area) {
        SharedPreferences.Editor editor = prefs.edit();
        profile.area = area;
        editor.putString("user_area", profile.area);
        editor.commit();
    }

    /**
     * Keeps the password only in memory; the saved "user_psd" entry is removed rather than
     * written.
     */
    public static void setPassword(String password) {
        SharedPreferences.Editor editor = prefs.edit();
        UserSession.password = password;
        editor.remove("user_psd");
        editor.commit();
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static String getAccount() {
        return UserSession.account;
    }

    public static String getUserId() {
        return userId;
    }

    private static String getKeyPrefix() {
        return "YOUR_APP_KEY_PART1";
    }

    private static String getKeySuffix() {
        return "YOUR_APP_KEY_PART2";
    }

    /**
     * Joins the prefix and suffix strings in that order.
     */
    public static String getAppKey() {
        return getKeyPrefix() + getKeySuffix();
    }

    private static ArrayList<LoginListener> listeners;

    /**
     * Duplicates are not filtered, so a listener added twice is called twice per update.
     */
    public static void addLoginListener(LoginListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<LoginListener>(10);
        }
        listeners.add(listener);
    }
}
