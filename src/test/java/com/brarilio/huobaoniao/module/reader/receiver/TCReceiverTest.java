/*
 * Sends push broadcasts with a JSON payload to the app's receiver and checks the notifications
 * through Robolectric's NotificationManager shadow. With night mode on, pushes at local hours 2
 * and 23 must post nothing, and a push at noon must post one notification. That notification opens
 * PushWebActivity, which must load the pushed page URL, and its action button 1 must open the
 * share menu. The local hour is set by switching the default time zone; tearDown restores it and
 * turns night mode off.
 */
package com.brarilio.huobaoniao.module.reader.receiver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.brarilio.huobaoniao.MyApplication;
import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.ShareManager;
import com.brarilio.huobaoniao.config.AppConfig;
import com.brarilio.huobaoniao.module.reader.view.PushWebActivity;
import com.brarilio.huobaoniao.testing.TestServer;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TCReceiverTest {

    /**
     * The default zone is saved before localHour changes it, since it and nightModeEnabled are
     * process-wide and later tests would see them.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        AppConfig.nightModeEnabled = false;
    }

    /** Moves the local clock's hour to the given one by choosing the time zone. */
    private static void localHour(int hour) {
        // Computes a GMT offset so the current UTC hour plus the offset hits the wanted hour
        // modulo 24, with the offset kept in -11..12. Java's % keeps the sign, hence the + 24. For
        // example, at UTC hour 20 with wanted hour 2: (2 - 20) % 24 = -18, and (-18 + 24 + 11) %
        // 24 - 11 = 6, giving GMT+6, and 20 + 6 = 26 is hour 2.
        int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = ((hour - utc) % 24 + 24 + 11) % 24 - 11;
        // %+d always writes the sign, producing names such as "GMT+6", "GMT-3" or "GMT+0".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
    }

    private static void push(String payload) {
        Intent intent = new Intent("com.igexin.sdk.action.YOUR_PUSH_APP_ID");
        intent.putExtra("action", 10001);
        // The payload travels as UTF-8 bytes in the "payload" extra, and 10001 in the "action"
        // extra.
        intent.putExtra("payload", payload.getBytes(StandardCharsets.UTF_8));
        MyApplication.appContext.sendBroadcast(intent);
        // Idling the main looper runs the receiver before push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPushShowsANotificationThatOpensItsPageExceptAtNight() throws Exception {
        String root = TestServer.start().rootUrl();
        String payload = new JSONObject().put("url", root + "pages/115.html").put("title", "你的理想型是谁")
                .put("desc", "今日推荐").put("imgUrl", root + "covers/115.png").toString();
        NotificationManager manager = (NotificationManager) MyApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE);

        AppConfig.nightModeEnabled = true;
        localHour(2);
        push(payload);
        localHour(23);
        push(payload);
        // Each night push was handled by the time its push call returned, so zero notifications
        // means both were held back, not merely late.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        localHour(12);
        push(payload);
        // The noon notification is posted asynchronously, so the test waits for it.
        TestServer.await(() -> shadowOf(manager).getAllNotifications().size() == 1);

        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // getSavedIntent reads the intent wrapped inside the notification's PendingIntent.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(PushWebActivity.class.getName(), opens.getComponent().getClassName());

        Field instance = ShareManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static ShareManager instance makes getInstance build a fresh one for this
        // page instead of one tied to an earlier context.
        instance.set(null, null);
        PushWebActivity page = Robolectric.buildActivity(PushWebActivity.class, opens).setup().get();
        WebView web = page.findViewById(R.id.buzz_webview);
        assertEquals(root + "pages/115.html", shadowOf(web).getLastLoadedUrl());
        // Action id 1 on this page opens the share menu; the wait passes only once a popup is
        // showing.
        page.getActionButton(1).performClick();
        TestServer.await(() -> menu() != null && menu().isShowing());
    }

    private static PopupWindow menu() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
