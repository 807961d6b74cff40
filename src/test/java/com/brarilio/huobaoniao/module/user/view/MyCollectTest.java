/*
 * Robolectric tests for MyCollectActivity, the favourites list opened from the user page. A new
 * user is created through UserPageTest.call and put in the session, and favourites are added
 * straight through the API. open then builds the screen from the intent that the user page starts,
 * and checks that the type_about_me extra is 2. The first test covers the empty state, paging with
 * a loading footer that ignores taps, opening an item, long-press edit mode with delete, and back
 * leaving edit mode before it closes the screen. The second test covers a token the server
 * refuses.
 */
package com.brarilio.huobaoniao.module.user.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.entity.QuizzInfo;
import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.reader.view.BuzzActivity;
import com.brarilio.huobaoniao.module.reader.view.fragment.RecentQuizzFragmentTest;
import com.brarilio.huobaoniao.testing.TestServer;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyCollectTest {

    static MyCollectActivity open() {
        Intent intent = UserPageTest.tap(R.id.tv_collect);
        assertEquals(2, intent.getIntExtra("type_about_me", 0));
        return Robolectric.buildActivity(MyCollectActivity.class, intent).setup().get();
    }

    /** A press on the first row shown, held past the long-press timeout. */
    static void longPress(ListView list) {
        press(list, list.getChildAt(0), 1000);
    }

    /** A press on a row shown, held for ms. */
    static void press(ListView list, View row, long ms) {
        // The touch lands 5 px below the row's top at x = 20, so it hits that row and not the one
        // above.
        int y = row.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        // Idling ms of fake time between DOWN and UP lets the long-press callback fire when ms
        // passes the timeout; 50 ms makes a plain tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, 20, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void favoritesPageOpenAndAreRemovedInEditMode() throws Exception {
        UserPageTest.reset();
        JSONObject user = (JSONObject) UserPageTest.call("POST", "users", "mobile", "13900000301", "password", "secret301");
        UserSession.updateFromJson(user);
        MyCollectActivity screen = open();
        TextView empty = screen.findViewById(R.id.tv_no_data);
        // With no favourites, the empty text is shown once the first request returns.
        TestServer.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("您还没有收藏任何内容", empty.getText().toString());

        // Thirteen favourites, 101 to 113, give a first page of 12 and a second page of 1.
        for (int id = 101; id <= 113; id++) {
            UserPageTest.call("POST", "users/me/favorites", "access_token", UserSession.getToken(), "item_id", "" + id);
        }
        MyCollectActivity list = open();
        ListView rows = list.findViewById(R.id.lv_works);
        TestServer.await(() -> list.items.size() == 12);
        // the loading row under the first page is no entry: a tap or a long press on it does nothing
        for (int i = 0; i < 20 && rows.canScrollList(1); i++) {
            rows.scrollListBy(rows.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View footer = rows.getChildAt(rows.getChildCount() - 1);
        assertSame(list.footerView, footer);
        press(rows, footer, 50);
        press(rows, footer, 1000);
        assertNull(shadowOf(list).getNextStartedActivity());
        assertTrue(list.selectedItems.isEmpty());
        // Back at the top, the swipe scroll reaches the end and loads the 13th item, and the short
        // page removes the footer.
        rows.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        RecentQuizzFragmentTest.scrollToEnd(rows);
        TestServer.await(() -> list.items.size() == 13);
        assertEquals(0, rows.getFooterViewsCount());

        shadowOf(rows).performItemClick(0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(BuzzActivity.class.getName(), detail.getComponent().getClassName());
        // Position 0 holds 113, the last favourite added.
        assertEquals("113", ((QuizzInfo) detail.getParcelableExtra("quizzInfo")).getId());

        rows.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        longPress(rows);
        View bar = list.findViewById(R.id.ll_editor_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The long press put row 0, item 113, in the selection, and this click adds row 1, item
        // 112. The delete then leaves 11 favourites with 111 first.
        shadowOf(rows).performItemClick(1);
        list.findViewById(R.id.iv_del).performClick();
        TestServer.await(() -> list.items.size() == 11);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("你适合什么样的工作", ((TextView) rows.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        // The new first row shows no check mark.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_checked).getVisibility());
        JSONArray left = (JSONArray) UserPageTest.call("GET", "users/me/favorites", "access_token", UserSession.getToken());
        assertEquals(11, left.length());
        assertEquals("111", left.getJSONObject(0).getString("id"));

        longPress(rows);
        // The first back press only leaves edit mode and clears the selection; the second closes
        // the screen.
        list.onBackPressed();
        assertFalse(list.isFinishing());
        assertTrue(list.selectedItems.isEmpty());
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    @Test
    public void aRefusedFirstPageIsToldAndStopsTheSpinner() throws Exception {
        UserPageTest.reset();
        JSONObject user = (JSONObject) UserPageTest.call("POST", "users", "mobile", "13900000303", "password", "secret303");
        // a session kept from before the server forgot its tokens
        UserSession.updateFromJson(user.put("access_token", "0123456789abcdef0123"));
        MyCollectActivity screen = open();
        // The server refuses the unknown token, so the toast asks the user to log in and the wait
        // view is hidden.
        TestServer.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.about_wait).getVisibility());
    }
}
