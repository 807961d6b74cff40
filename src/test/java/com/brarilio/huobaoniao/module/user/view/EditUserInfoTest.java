/*
 * Robolectric test that walks the profile editing screen end to end against the TestServer, with
 * native graphics so that bitmaps hold real pixels. It creates a user through UserPageTest.call,
 * fills the session and opens EditUserInfoActivity from the user page. It then edits the name in
 * EditUserNameActivity, the sex in a dialog, the area in SelectAreaActivity, and the avatar
 * through an album pick, the ScrewActivity crop and the upload. Each change is checked on screen
 * and through GET users/me; each screen started for a result is built by hand, and its result is
 * handed back with answer.
 */
package com.brarilio.huobaoniao.module.user.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.config.AppConfig;
import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.user.view.ui.HeadDialog;
import com.brarilio.huobaoniao.testing.TestServer;
import com.zalvezo.photoview.ResourceIds;
import com.zalvezo.photoview.ScrewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditUserInfoTest {

    /**
     * This reads the middle pixel and throws ClassCastException for any drawable that is not a
     * BitmapDrawable, which is why the first wait tests instanceof before calling it.
     */
    static int centre(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Hands the result of the screen started for a result back to the screen that started it. */
    static void answer(Activity from, IntentForResult started, Activity screen) {
        // Passing the started intent lets the receiving screen match the result to the request
        // code it used.
        shadowOf(from).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void profileShowsTheSessionAndSavesEachField() throws Exception {
        UserPageTest.reset();
        String root = TestServer.start().rootUrl();
        JSONObject user = (JSONObject) UserPageTest.call("POST", "users", "mobile", "13900000302", "password", "secret302");
        String token = user.getString("access_token");
        user = (JSONObject) UserPageTest.call("POST", "users/me", "access_token", token, "gender", "female", "location", "北京",
                "avatar", root + "covers/u10001.png");
        // The token from registration is put into the updated user JSON before that JSON fills the
        // session.
        UserSession.updateFromJson(user.put("access_token", token));

        Intent opened = UserPageTest.tap(R.id.tv_user);
        // the user page keeps the avatar it loads, and the profile shows that copy
        TestServer.await(() -> new File(AppConfig.userHeadPath).exists());
        EditUserInfoActivity screen = Robolectric.buildActivity(EditUserInfoActivity.class, opened).setup().get();
        assertEquals("用户0302", text(screen, R.id.tv_name));
        assertEquals("女", text(screen, R.id.tv_sex));
        assertEquals("北京", text(screen, R.id.tv_area));
        ImageView head = screen.findViewById(R.id.iv_head);
        // The expected colour is the top-left pixel of the served image, while the check reads the
        // centre, so the image must be one colour for the two to agree.
        int colour = BitmapFactory.decodeStream(new URL(root + "covers/u10001.png").openStream()).getPixel(0, 0);
        TestServer.await(() -> head.getDrawable() instanceof BitmapDrawable && centre(head.getDrawable()) == colour);

        screen.findViewById(R.id.ll_name).performClick();
        IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        EditUserNameActivity name = Robolectric.buildActivity(EditUserNameActivity.class, started.intent).setup().get();
        // an empty name is refused: the failure toast, and the server keeps the old name
        ((EditText) name.findViewById(R.id.et_name)).setText("");
        name.getActionButton(1).performClick();
        TestServer.await(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        // The server reply shows that the empty name was never saved.
        assertEquals("用户0302", ((JSONObject) UserPageTest.call("GET", "users/me", "access_token", token)).getString("name"));
        ((EditText) name.findViewById(R.id.et_name)).setText("新名字");
        name.getActionButton(1).performClick();
        // The name screen finishes only after a successful save; its result then updates the name
        // row of the profile.
        TestServer.await(name::isFinishing);
        answer(screen, started, name);
        assertEquals("新名字", text(screen, R.id.tv_name));

        screen.findViewById(R.id.ll_sex).performClick();
        // Tapping the male option sends the change, and the label changes only after the reply,
        // hence the wait.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_man).performClick();
        TestServer.await(() -> "男".equals(text(screen, R.id.tv_sex)));

        screen.findViewById(R.id.ll_area).performClick();
        started = shadowOf(screen).getNextStartedActivityForResult();
        SelectAreaActivity area = SelectAreaTest.open(started.intent);
        SelectAreaTest.tap(area, "海外");
        answer(screen, started, area);
        TestServer.await(() -> "海外".equals(text(screen, R.id.tv_area)));

        JSONObject saved = (JSONObject) UserPageTest.call("GET", "users/me", "access_token", token);
        assertEquals("新名字", saved.getString("name"));
        // The screen shows 男, while the server stores "male".
        assertEquals("male", saved.getString("gender"));
        assertEquals("海外", saved.getString("location"));

        // a new avatar from the album, through the crop screen and the upload
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // The 300×200 PNG is blue all over, so the centre pixel of any crop of it is blue.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.findViewById(R.id.ll_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_album).performClick();
        started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        // The pick result carries the file URI, and the screen answers it by starting the crop
        // screen for a result, taken on the next line.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        started = shadowOf(screen).getNextStartedActivityForResult();
        // Storage is set to mounted before the crop screen is created.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ScrewActivity crop = Robolectric.buildActivity(ScrewActivity.class, started.intent).setup().get();
        crop.findViewById(ResourceIds.tv_ok).performClick();
        TestServer.await(crop::isFinishing);
        answer(screen, started, crop);
        TestServer.await(() -> centre(head.getDrawable()) == Color.BLUE);
        String avatar = ((JSONObject) UserPageTest.call("GET", "users/me", "access_token", token)).getString("avatar");
        // The uploaded avatar URL must serve exactly the bytes of the file that the crop screen
        // returned as img_path.
        assertArrayEquals(Files.readAllBytes(new File(shadowOf(crop).getResultIntent().getStringExtra("img_path")).toPath()),
                new URL(avatar).openStream().readAllBytes());

        // the camera closed without a photo: no crop screen
        screen.findViewById(R.id.ll_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_camera).performClick();
        started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        // Clearing first means that the null check below shows the cancelled result started
        // nothing.
        shadowOf(screen).clearNextStartedActivities();
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        // a tap on the avatar previews it
        head.performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview instanceof HeadDialog && preview.isShowing());
        // The preview shows the new blue avatar, not the first one loaded.
        assertEquals(Color.BLUE, centre(((ImageView) preview.findViewById(R.id.iv_head)).getDrawable()));
    }
}
