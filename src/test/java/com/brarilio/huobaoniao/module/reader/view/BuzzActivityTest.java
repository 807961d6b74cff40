/*
 * Robolectric tests of the item detail screen, run against the local test server. Before each test
 * the session is logged out and the share and user singletons are dropped. Each test opens the
 * screen the way a list does, through AppUtils.startBuzzActivity. It then drives the screen's
 * action buttons and the JavaScript bridge its web view exposes. The favorite state is checked on
 * the button icon and again by reopening the item, so the server's copy is seen. Shares are read
 * from the requests list kept on com.tencent.tauth.Tencent, and user links from the next started
 * activity.
 */
package com.brarilio.huobaoniao.module.reader.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.brarilio.huobaoniao.MyApplication;
import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.AppUtils;
import com.brarilio.huobaoniao.common.ShareManager;
import com.brarilio.huobaoniao.entity.QuizzInfo;
import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.user.net.UserManager;
import com.brarilio.huobaoniao.module.user.view.LoginActivity;
import com.brarilio.huobaoniao.module.user.view.LoginTest;
import com.brarilio.huobaoniao.module.user.view.WorksActivity;
import com.brarilio.huobaoniao.testing.TestServer;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuzzActivityTest {

    /**
     * Base URL of the test server. Paths such as pages/125.html and covers/125.png are appended to
     * it directly.
     */
    private String root;

    @Before
    public void setUp() throws Exception {
        root = TestServer.start().rootUrl();
        UserSession.logout();
        // Clears each class's static field named instance by reflection, so no share or user state
        // carries over from an earlier test. If a class has no such field, getDeclaredField throws
        // and setUp fails.
        for (Class<?> c : new Class<?>[] { ShareManager.class, UserManager.class }) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** The detail page of an item as a list hands it on: from the item's list JSON. */
    private BuzzActivity open(String id) throws Exception {
        // is_favorite starts false here. A checked icon seen later can therefore only come from
        // what the screen learns from the server.
        QuizzInfo info = new QuizzInfo(new JSONObject().put("id", id).put("title", "标题").put("url", root + "pages/" + id + ".html")
                .put("cover", root + "covers/" + id + ".png").put("is_favorite", false));
        AppUtils.startBuzzActivity(MyApplication.appContext, info);
        // startBuzzActivity only issues the start request; Robolectric does not run it. The intent
        // is taken from the application shadow and the activity is built and set up from it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(BuzzActivity.class, intent).setup().get();
    }

    private static int icon(BuzzActivity page) {
        // Action button 2 is the favorite button. Its state is read as the resource id its
        // drawable was created from, so it can be compared with R.drawable values.
        return shadowOf(page.getActionButton(2).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void loggedOutFavoriteAsksForLogin() throws Exception {
        BuzzActivity page = open("101");
        // With no session, tapping favorite shows a login prompt toast and starts LoginActivity
        // instead of calling the server.
        page.getActionButton(2).performClick();
        assertEquals("您还没登录,请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favoriteStateTogglesSharesAndBridge() throws Exception {
        // Logs in through LoginTest's helper and waits until the login screen finishes, so a
        // session exists before the item opens.
        TestServer.await(LoginTest.login("13800000001", "123456")::isFinishing);
        BuzzActivity page = open("125");
        WebView web = page.findViewById(R.id.buzz_webview);
        assertEquals(root + "pages/125.html", shadowOf(web).getLastLoadedUrl());
        // For this user the server holds item 125 as a favorite. The icon turns checked only after
        // that answer arrives, hence the wait.
        TestServer.await(() -> icon(page) == R.drawable.ic_favorite_checked);

        page.getActionButton(2).performClick();
        TestServer.await(() -> "移除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_favorite_normal, icon(page));
        // A second screen for the same item reads the favorite state from the server again. Once
        // shareReady is set, its icon reflects what the removal left there.
        BuzzActivity again = open("125");
        TestServer.await(() -> again.shareReady);
        assertEquals("the server no longer has it", R.drawable.ic_favorite_normal, icon(again));
        page.getActionButton(2).performClick();
        TestServer.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_favorite_checked, icon(page));

        page.getActionButton(1).performClick();
        // Action button 1 shows the share menu as a popup window. menu() returns null until a
        // popup exists, so it is null-checked first.
        TestServer.await(() -> menu() != null && menu().isShowing());

        BuzzActivity.JSBridge bridge = (BuzzActivity.JSBridge) shadowOf(web).getJavascriptInterface("HBNJSBridge");
        // The list is cleared first, so the qzone share is the request at index 0.
        com.tencent.tauth.Tencent.requests.clear();
        bridge.shareTo("qzone");
        TestServer.await(() -> com.tencent.tauth.Tencent.requests.size() == 1);
        assertEquals("share_qzone", com.tencent.tauth.Tencent.requests.get(0).getString("action"));
        assertEquals(root + "pages/125.html", com.tencent.tauth.Tencent.requests.get(0).getString("targetUrl"));

        // showUser starts WorksActivity with the given id in its user_id extra.
        bridge.showUser("10002");
        Intent works = shadowOf(page).getNextStartedActivity();
        assertEquals(WorksActivity.class.getName(), works.getComponent().getClassName());
        assertEquals("10002", works.getStringExtra("user_id"));
    }

    private static PopupWindow menu() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
