/*
 * Robolectric tests of the main screen: splash, tabs, back-to-exit, the share task dot, the rating
 * dialog, the Me tab and the search action. Each test starts the test server, logs out and drops
 * the task, share and user singletons, as a fresh process would. launch() sets the stored launch
 * count and idles past the splash, so behaviour tied to the Nth launch can be reached. Native
 * graphics mode lets tests compare real avatar pixels. The ImageLoader singleton is destroyed
 * after each test.
 */
package com.brarilio.huobaoniao.module.reader.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.TabWidget;
import android.widget.TextView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.ShareManager;
import com.brarilio.huobaoniao.common.ui.MyActionBar;
import com.brarilio.huobaoniao.common.task.TaskManager;
import com.brarilio.huobaoniao.common.task.TaskStore;
import com.brarilio.huobaoniao.config.AppConfig;
import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.reader.view.ui.TaskTextView;
import com.brarilio.huobaoniao.module.user.net.UserManager;
import com.brarilio.huobaoniao.module.user.view.FeedbackActivity;
import com.brarilio.huobaoniao.module.user.view.LoginActivity;
import com.brarilio.huobaoniao.module.user.view.MyCollectActivity;
import com.brarilio.huobaoniao.module.user.view.SettingActivity;
import com.brarilio.huobaoniao.module.user.view.WorksActivity;
import com.brarilio.huobaoniao.testing.TestServer;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        UserSession.logout();
        restart();
    }

    @After
    public void tearDown() {
        // Releases the ImageLoader singleton after each test.
        ImageLoader.getInstance().destroy();
    }

    /** Drops the singletons, as a new process would. */
    private static void restart() throws Exception {
        // Reflection clears each static instance field. Anything these singletons held in memory
        // is lost, and only stored data survives to the next launch.
        for (Class<?> c : new Class<?>[] { TaskManager.class, TaskStore.class, ShareManager.class, UserManager.class }) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Launches the app as its openCount-th launch and lets the splash end. */
    private static ActivityController<MainActivity> launch(int openCount) {
        // The stored count is set one below the wanted launch number. For example, launch(5)
        // stores 4.
        AppConfig.setOpenCount(openCount - 1);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        // Idles 3000 ms, past the 2.5 s at which the first test shows the splash ending, so the
        // bars and tabs are showing on return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        return app;
    }

    private static void open(MainActivity activity, int tab) {
        ((View) tab(activity, tab).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String opened(MainActivity activity) {
        // Throws NullPointerException if nothing was started since the last read, because
        // getNextStartedActivity then returns null.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static TaskTextView tab(MainActivity activity, int i) {
        TabWidget tabs = activity.findViewById(android.R.id.tabs);
        // Each tab view holds its title in a TaskTextView with id tv_tab_title.
        return tabs.getChildTabViewAt(i).findViewById(R.id.tv_tab_title);
    }

    private static int centre(TextView view) {
        // Reads the left compound drawable, index 0, which must be a BitmapDrawable or the cast
        // fails.
        return centre(((BitmapDrawable) view.getCompoundDrawables()[0]).getBitmap());
    }

    private static int centre(Bitmap bitmap) {
        // The centre pixel serves as a small fingerprint for comparing two images.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static boolean dot(TaskTextView view) throws Exception {
        // dotVisible is private, so the badge state is read by reflection.
        Field dot = TaskTextView.class.getDeclaredField("dotVisible");
        dot.setAccessible(true);
        return dot.getBoolean(view);
    }

    @Test
    public void theSplashFadesInThenTheBarsTabsAndFeedShow() {
        AppConfig.setOpenCount(0);
        long start = SystemClock.uptimeMillis();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View splash = activity.findViewById(R.id.main_rl_splash);
        View bar = activity.findViewById(R.id.base_actionbar);
        // The host runs the 1 s fade-in within setup; the splash stays until 2.5 s after the start.
        assertTrue(activity.findViewById(R.id.iv_cover).getAnimation() instanceof AlphaAnimation);
        // Idles until 2.4 s after start, allowing for time setup already took. For example, if
        // setup took 1000 ms, this idles 1400 ms. The splash must still be up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 2400 - SystemClock.uptimeMillis()));
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertEquals(View.GONE, bar.getVisibility());
        // 300 ms more gives 2.7 s from start, past the 2.5 s mark, so the splash is gone and the
        // bar shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, splash.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        String[] titles = { "首页", "排行榜", "发现", "我" };
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tab(activity, i).getText().toString());
        }
        // The feed counts as loaded once a grid item's description view exists.
        TestServer.await(() -> activity.findViewById(R.id.griditem_tv_desc) != null);

        // A selected tab's title uses toolbar_background and unselected tabs use grey. The bar
        // title follows the selected tab.
        int red = activity.getResources().getColor(R.color.toolbar_background);
        int grey = activity.getResources().getColor(R.color.grey);
        TextView title = ((MyActionBar) activity.findViewById(R.id.base_actionbar)).getTitle();
        open(activity, 1);
        assertEquals(red, tab(activity, 1).getCurrentTextColor());
        assertEquals(grey, tab(activity, 0).getCurrentTextColor());
        assertEquals("排行榜", title.getText().toString());
        open(activity, 0);
        assertEquals(red, tab(activity, 0).getCurrentTextColor());
        assertEquals(grey, tab(activity, 1).getCurrentTextColor());
        assertEquals("火爆鸟", title.getText().toString());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity activity = launch(1).get();
        activity.onBackPressed();
        assertEquals("再按一次退出火爆鸟", ShadowToast.getTextOfLatestToast());
        // 2100 ms is past the two-second window, so the next press acts as a first press again and
        // the screen does not finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // 1500 ms is inside the window started by the previous press, so this press finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSecondLaunchMarksDiscoverUntilTheAppIsShared() throws Exception {
        // On the second launch the Discover tab, index 2, carries a dot.
        MainActivity activity = launch(2).get();
        assertTrue(dot(tab(activity, 2)));
        open(activity, 2);
        TaskTextView share = activity.findViewById(R.id.tv_share);
        assertTrue(dot(share));
        // Tapping share opens the share dialog and clears both the share row's dot and the tab's
        // dot.
        activity.findViewById(R.id.ll_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(dot(share));
        assertFalse(dot(tab(activity, 2)));

        // After the singletons are dropped, the third launch still shows no dot, so the done share
        // task is not held only in those instances.
        restart();
        assertFalse(dot(tab(launch(3).get(), 2)));
    }

    @Test
    public void theFifthLaunchAsksForARatingOrFeedback() throws Exception {
        // With activity checking on, starting an intent that no activity resolves throws. With no
        // store installed, tapping comments shows a toast and the dialog stays open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        launch(5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_comments).performClick();
        assertEquals("您没有安装应用商店", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_later).performClick();
        assertFalse(dialog.isShowing());

        // A session with an access token makes the feedback link carry it. The dialog is brought
        // up again by launching as the fifth launch once more.
        UserSession.updateFromJson(new JSONObject().put("id", "10001").put("access_token", "tok"));
        MainActivity activity = launch(5).get();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_feedback).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.app-feedback.example/feedback?access_token=tok", page.getStringExtra("url"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theMeTabLogsInThenShowsTheUserAndOpensTheirPages() {
        // The saved avatar is deleted, so the first picture shown must come from the server.
        new File(AppConfig.userHeadPath).delete();
        ActivityController<MainActivity> app = launch(1);
        MainActivity activity = app.get();
        open(activity, 3);
        TextView user = activity.findViewById(R.id.tv_user);
        assertEquals("登录/注册", user.getText().toString());
        user.performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) screen.findViewById(R.id.et_login_id)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.et_login_psd)).setText("123456");
        screen.findViewById(R.id.btn_login).performClick();
        TestServer.await(screen::isFinishing);

        // Pausing and resuming makes the Me tab show the user who just logged in.
        app.pause().resume();
        assertEquals("小鸟测评", user.getText().toString());
        // the server's avatar is shown and saved; the next time it comes from the saved file
        TestServer.await(() -> new File(AppConfig.userHeadPath).exists()
                && centre(user) == centre(BitmapFactory.decodeFile(AppConfig.userHeadPath)));
        int avatar = centre(user);
        // After another resume the same avatar is expected, now from the saved file.
        app.pause().resume();
        assertEquals(avatar, centre(user));

        activity.findViewById(R.id.tv_collect).performClick();
        assertEquals(MyCollectActivity.class.getName(), opened(activity));
        activity.findViewById(R.id.tv_works).performClick();
        assertEquals(WorksActivity.class.getName(), opened(activity));
        activity.findViewById(R.id.tv_setting).performClick();
        assertEquals(SettingActivity.class.getName(), opened(activity));
    }

    @Test
    public void theSearchActionOpensSearch() {
        MainActivity activity = launch(1).get();
        // Action button 3 opens the search screen.
        activity.getActionButton(3).performClick();
        assertEquals(SearchActivity.class.getName(), opened(activity));
    }
}
