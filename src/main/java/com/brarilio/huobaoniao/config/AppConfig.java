package com.brarilio.huobaoniao.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarilio.huobaoniao.MyApplication;

public class AppConfig {

    /** Base URL of the API server; tests and the start command point it at the local stand-in. */
    public static String apiBaseUrl = "https://api.service.example/v1.0/";
    /** Where ImageUploader fetches its upload token, and the OSS endpoint it uploads to. */
    public static String uploadTokenUrl = apiBaseUrl + "upload/token";
    public static String ossEndpoint = "oss-cn-hangzhou.aliyuncs.com";

    public static final String imageDir = MyApplication.appContext.getCacheDir().getPath() + "/images";
    public static final String userHeadPath = MyApplication.appContext.getFilesDir().getPath() + "/user_head.png";

    /** Base URL of WeChat's web API (sign-in token and user info); tests point it at the local stand-in. */
    public static String wechatApiBaseUrl = "https://api.weixin.qq.com/";
    /** The image sent with a share of the app from 发现; tests and the start command point it at the local stand-in. */
    public static String shareImageUrl = "http://www.share.example/img/app_icon_3x.png";

    public static int openCount;
    public static boolean voiceEnabled;
    public static boolean vibrationEnabled;
    public static boolean nightModeEnabled;

    private static SharedPreferences prefs;

    static {
        prefs = MyApplication.appContext.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        openCount = prefs.getInt("open_count", 0);
        voiceEnabled = prefs.getBoolean("voice_enabled", true);
        vibrationEnabled = prefs.getBoolean("vibration_enabled", true);
        nightModeEnabled = prefs.getBoolean("night_mode_enabled", false);
    }

    public static String getKey() {
        return "YOUR_CONFIG_KEY";
    }

    public static void setOpenCount(int count) {
        openCount = count;
        prefs.edit().putInt("open_count", count).commit();
    }

    public static void setVoiceEnabled(boolean enabled) {
        voiceEnabled = enabled;
        prefs.edit().putBoolean("voice_enabled", enabled).commit();
    }

    public static void setVibrationEnabled(boolean enabled) {
        vibrationEnabled = enabled;
        prefs.edit().putBoolean("vibration_enabled", enabled).commit();
    }

    public static void setNightModeEnabled(boolean enabled) {
        nightModeEnabled = enabled;
        prefs.edit().putBoolean("night_mode_enabled", enabled).commit();
    }
}
