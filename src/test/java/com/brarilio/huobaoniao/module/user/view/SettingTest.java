/*
 * Exercises the settings screen and its notice screen under Robolectric: feedback and logout, the
 * voice, vibration and night-mode toggles, how those toggles shape the channel of a pushed
 * notification, and the notice screen's title bar, back button and swipe from the edge. setUp
 * starts the local API server and logs out; tearDown sets the static AppConfig flags back to voice
 * on, vibration on and night mode off, since the tests flip them. openNotice clicks the notice
 * entry and builds the screen it started, while tap sends a real down and up through
 * dispatchTouchEvent, so the activity's own touch handling sees the events, which performClick
 * would bypass.
 */
package com.brarilio.huobaoniao.module.user.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.brarilio.huobaoniao.MyApplication;
import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.ui.MyToggleButton;
import com.brarilio.huobaoniao.config.AppConfig;
import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.testing.TestServer;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        UserSession.logout();
    }

    @After
    public void tearDown() {
        AppConfig.setVoiceEnabled(true);
        AppConfig.setVibrationEnabled(true);
        AppConfig.setNightModeEnabled(false);
    }

    static NoticeAndInfoActivity openNotice(SettingActivity settings) {
        settings.findViewById(R.id.tv_notice).performClick();
        // Robolectric records started activities without launching them, so the next screen is
        // built from the recorded intent.
        return Robolectric.buildActivity(NoticeAndInfoActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    static void touch(Activity activity, long start, long time, int action, float x, float y) {
        // Meta state is 0; the event is recycled after dispatch because obtain takes it from a
        // shared pool.
        MotionEvent event = MotionEvent.obtain(start, time, action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A tap in the middle of a view, through the activity. */
    static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // Both events share the same down time and are 50 ms apart, a short press at the view's
        // centre in window coordinates.
        touch(activity, now, now, MotionEvent.ACTION_DOWN, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
        touch(activity, now, now + 50, MotionEvent.ACTION_UP, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    @Test
    public void feedbackCarriesTheTokenAndLogoutEndsTheSession() {
        // Waiting for the login screen to finish makes sure the session holds a token before the
        // feedback page builds its URL.
        LoginActivity login = LoginTest.login("13800000001", "123456");
        TestServer.await(login::isFinishing);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.tv_feedback).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        WebView page = feedback.findViewById(R.id.buzz_webview);
        // The feedback page is loaded with the session's token in its access_token query
        // parameter.
        assertEquals("https://www.app-feedback.example/feedback?access_token=" + UserSession.getToken(), shadowOf(page).getLastLoadedUrl());

        settings.findViewById(R.id.tv_logout).performClick();
        // Logout clears the session and closes the settings screen.
        assertFalse(UserSession.isLoggedIn());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void noticeTogglesAreKept() throws Exception {
        NoticeAndInfoActivity notice = openNotice(Robolectric.buildActivity(SettingActivity.class).setup().get());
        // a drag toward the side the switch is already on leaves it on
        MyToggleButton voice = notice.findViewById(R.id.tb_voice);
        int[] at = new int[2];
        voice.getLocationInWindow(at);
        // The toggle's centre in window coordinates, used by all three events below.
        float x = at[0] + voice.getWidth() / 2f, y = at[1] + voice.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        touch(notice, now, now, MotionEvent.ACTION_DOWN, x, y);
        // The drag moves 20 px right over 40 ms; the toggle starts on and must still read true,
        // whereas the plain tap below turns it off.
        touch(notice, now, now + 20, MotionEvent.ACTION_MOVE, x + 20, y);
        touch(notice, now, now + 40, MotionEvent.ACTION_UP, x + 20, y);
        assertTrue(voice.getState());

        // Each tap flips one toggle: voice and vibration go off and night mode goes on.
        tap(notice, voice);
        tap(notice, notice.findViewById(R.id.tb_vibration));
        tap(notice, notice.findViewById(R.id.tb_night_mode));

        // A new notice screen reads the states back, so they must be kept beyond the first
        // screen's views.
        NoticeAndInfoActivity again = Robolectric.buildActivity(NoticeAndInfoActivity.class).setup().get();
        assertFalse(((MyToggleButton) again.findViewById(R.id.tb_voice)).getState());
        assertFalse(((MyToggleButton) again.findViewById(R.id.tb_vibration)).getState());
        assertTrue(((MyToggleButton) again.findViewById(R.id.tb_night_mode)).getState());
        // and stored, for the next start of the app
        Field field = AppConfig.class.getDeclaredField("prefs");
        field.setAccessible(true);
        SharedPreferences prefs = (SharedPreferences) field.get(null);
        // Each getBoolean default is the opposite of the expected value, so a key that was never
        // written fails the check.
        assertFalse(prefs.getBoolean("voice_enabled", true));
        assertFalse(prefs.getBoolean("vibration_enabled", true));
        assertTrue(prefs.getBoolean("night_mode_enabled", false));
    }

    /** Delivers a push through TCReceiver and returns the channel of the notice it posts. */
    static NotificationChannel pushedChannel() {
        NotificationManager manager = (NotificationManager) MyApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Earlier notices are cleared so the first one listed is the one this push posts.
        manager.cancelAll();
        Intent intent = new Intent("com.igexin.sdk.action.YOUR_PUSH_APP_ID");
        intent.putExtra("action", 10001);
        // The payload is a JSON object with a title, sent as UTF-8 bytes.
        intent.putExtra("payload", "{\"title\":\"今日推荐\"}".getBytes(StandardCharsets.UTF_8));
        MyApplication.appContext.sendBroadcast(intent);
        // Idling delivers the broadcast and runs the receiver before the notices are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Sound and vibration are read from the channel named by the notice's channel id, not from
        // the notice itself.
        return manager.getNotificationChannel(shadowOf(manager).getAllNotifications().get(0).getChannelId());
    }

    @Test
    public void pushNoticesSoundAndVibrateAsTheTogglesSay() {
        NoticeAndInfoActivity notice = openNotice(Robolectric.buildActivity(SettingActivity.class).setup().get());
        // With voice off the channel has no sound but still vibrates; after voice goes back on and
        // vibration off, a new push gives a channel with sound and no vibration.
        tap(notice, notice.findViewById(R.id.tb_voice));
        NotificationChannel channel = pushedChannel();
        assertNull(channel.getSound());
        assertTrue(channel.shouldVibrate());
        tap(notice, notice.findViewById(R.id.tb_voice));
        tap(notice, notice.findViewById(R.id.tb_vibration));
        channel = pushedChannel();
        assertNotNull(channel.getSound());
        assertFalse(channel.shouldVibrate());
    }

    @Test
    public void barTitleBackAndSwipeFromTheEdge() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        NoticeAndInfoActivity notice = openNotice(settings);
        // Runs posted work so the bar's title is in place before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> titles = new ArrayList<>();
        // Exactly one view in the bar must show the title 消息提醒.
        notice.findViewById(R.id.base_actionbar).findViewsWithText(titles, "消息提醒", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, titles.size());

        // away from the edge a touch reaches the content
        MyToggleButton voice = notice.findViewById(R.id.tb_voice);
        tap(notice, voice);
        // Voice starts on, so this tap leaves it off.
        assertFalse(voice.getState());

        // from the edge a swipe to the right closes the screen
        long start = SystemClock.uptimeMillis();
        // The swipe starts 2 px from the left edge at y 400 and moves 60 px every 10 ms for ten
        // steps, ending at x 602 after 110 ms.
        touch(notice, start, start, MotionEvent.ACTION_DOWN, 2, 400);
        for (int i = 1; i <= 10; i++) {
            touch(notice, start, start + i * 10, MotionEvent.ACTION_MOVE, 2 + i * 60, 400);
        }
        touch(notice, start, start + 110, MotionEvent.ACTION_UP, 602, 400);
        View decor = notice.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Each round idles the main looper for 20 ms and draws the decor view into an offscreen
        // bitmap, for at most 50 rounds, until the screen finishes.
        for (int i = 0; i < 50 && !notice.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            decor.draw(canvas);
        }
        assertTrue(notice.isFinishing());

        // Clicking the view with id 911 on the settings screen must finish it.
        settings.findViewById(911).performClick();
        assertTrue(settings.isFinishing());
    }
}
