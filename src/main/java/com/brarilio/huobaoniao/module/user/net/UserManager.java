/*
 * Singleton entry point for user-related navigation and avatar storage. Screens that need a login
 * (user info, collections, works) check UserSession first and send the user to LoginActivity when
 * logged out. Avatars are written as PNG to AppConfig.userHeadPath, either from a bitmap or by
 * decoding an existing image file.
 */
package com.brarilio.huobaoniao.module.user.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.brarilio.huobaoniao.config.AppConfig;
import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.user.view.EditUserInfoActivity;
import com.brarilio.huobaoniao.module.user.view.LoginActivity;
import com.brarilio.huobaoniao.module.user.view.MyCollectActivity;
import com.brarilio.huobaoniao.module.user.view.SettingActivity;
import com.brarilio.huobaoniao.module.user.view.WorksActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UserManager {
    /**
     * Created lazily on the first getInstance call, which keeps that call's context for all later
     * use.
     */
    private static UserManager instance;
    private Context context;

    private UserManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is stored; contexts passed on later calls are ignored.
     */
    public static UserManager getInstance(Context context) {
        if (null == instance) {
            instance = new UserManager(context);
        }
        return instance;
    }

    private boolean fileExists(String headpath) {
        // Null and empty paths count as missing, so no File is built for them.
        if (headpath == null || headpath.equals("")) {
            return false;
        } else {
            File file = new File(headpath);
            return file.exists();
        }
    }

    public void openUserInfo(Activity fromActivity) {
        // When logged out, no user-info screen is opened; the login screen opens instead.
        if (!isLoggedIn()) {
            openLogin();
        } else {
            fromActivity.startActivity(new Intent(context, EditUserInfoActivity.class));
        }
    }

    public void saveAvatar(Bitmap bitmap) {
        File file = new File(AppConfig.userHeadPath);
        // Missing parent directories are created first so the FileOutputStream can open the file.
        if (null != file.getParentFile() && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveAvatarFromFile(String headerPath) {
        // A missing source file is only logged and leaves the stored avatar unchanged.
        if (!fileExists(headerPath)) {  //如果当前头像文件不存在
            Log.d("userManamger", "------pic not exit------");
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(headerPath);
            saveAvatar(bitmap);
        }
    }

    public boolean isLoggedIn() {
        return UserSession.isLoggedIn();
    }

    public void openLogin() {
        Log.d("userManamger", "------start LoginActivity------");
        Intent i = new Intent(context, LoginActivity.class);
        i.putExtra("isSlide", false);
        // NEW_TASK is set because the stored context may not be an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public void openSettings(Activity fromActivity) {
        fromActivity.startActivity(new Intent(context, SettingActivity.class));
    }

    public void openMyCollect(Activity fromActivity) {
        if(!isLoggedIn()) {
            // Login is opened and the not-logged-in toast is shown together; the collection screen
            // is skipped.
            openLogin();
            Toast.makeText(context, "您还没登录,请先登录", Toast.LENGTH_SHORT).show();
        }else {
            Intent i = new Intent(context, MyCollectActivity.class);
            // The extra type_about_me is fixed at 2 for this entry point.
            i.putExtra("type_about_me", 2);
            fromActivity.startActivity(i);
        }
    }

    public void openWorks(Activity fromActivity) {
        if(!isLoggedIn()) {
            openLogin();
            Toast.makeText(context, "您还没登录,请先登录", Toast.LENGTH_SHORT).show();
        }else {
            Intent i = new Intent(context, WorksActivity.class);
            // The works screen receives the current session's user id as user_id.
            i.putExtra("user_id", UserSession.getUserId());
            fromActivity.startActivity(i);
        }
    }


}
