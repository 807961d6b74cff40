/*
 * Robolectric tests for the recent feed and its sibling tabs in QuizzAdapterFragment, plus helpers
 * that other test classes reuse. page finds a tab's fragment by the tag that FragmentPagerAdapter
 * gives it. drag and scrollToEnd send touch swipes and advance the main looper, pull fires the
 * refresh listener, and selectTab clicks a child of the tab strip. The tests cover max-id paging,
 * the end of the feed, pull-to-refresh, the item filter of each tab, the no-network view, a server
 * error toast and the banner carousel.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.config.AppConfig;
import com.brarilio.huobaoniao.entity.QuizzInfo;
import com.brarilio.huobaoniao.testing.TestServer;
import com.etsy.android.grid.StaggeredGridView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecentQuizzFragmentTest {

    @Before
    public void setUp() throws Exception {
        // This runs before each test; aServerErrorEndsTheWaitWithItsMessage calls start again to
        // get the root URL.
        TestServer.start();
    }

    /** The feed of one tab of the home screen, once its page exists. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(TabsFragment home, int tab) {
        // This is the tag FragmentPagerAdapter uses for its pages, "android:switcher:" plus the
        // pager id plus ":" plus the position; for example, tab 1 ends in ":1".
        String tag = "android:switcher:" + R.id.vp_content + ":" + tab;
        // The wait covers both the fragment and its view, because a page not yet created has
        // neither, and callers use getView without a null check.
        TestServer.await(() -> home.getChildFragmentManager().findFragmentByTag(tag) != null
                && home.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        // The cast is unchecked, so a wrong T fails at the caller's assignment, not here.
        return (T) home.getChildFragmentManager().findFragmentByTag(tag);
    }

    static StaggeredGridView grid(ReaderGridFragment page) {
        return page.getView().findViewById(R.id.main_grid_view);
    }

    /** Ids of the cards the grid shows. */
    static List<String> ids(StaggeredGridView grid) {
        List<String> ids = new ArrayList<>();
        // A null adapter counts as no cards, and items that are not QuizzInfo are skipped, so only
        // cards are counted.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof QuizzInfo) {
                ids.add(((QuizzInfo) item).getId());
            }
        }
        return ids;
    }

    /** A slow swipe, then time for any fling to settle. */
    public static void drag(View view, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        // x stays at the middle of the width, and y moves 10 px per event toward toY.
        int x = view.getWidth() / 2, y = fromY, step = toY > fromY ? 10 : -10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Each move goes 10 px, 50 ms after the one before. For example, going from 10 to 490
        // sends moves at 10, 20 and so on up to 470, then the UP at 480. A distance of 10 px or
        // less sends no moves at all.
        for (; Math.abs(y - toY) > 10; y += step) {
            t += 50;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // One second of fake time lets the scroll, any fling and any page load posted by the
        // gesture run before the method returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Swipes up until the last card is on screen; stopping there asks for the next page. */
    public static void scrollToEnd(AbsListView grid) {
        // The target is the count taken before scrolling, so cards added during the swipes do not
        // move it; the loop stops after at most 20 swipes.
        int end = grid.getCount() - 1;
        for (int i = 0; i < 20 && grid.getLastVisiblePosition() < end; i++) {
            // Each swipe goes from near the bottom to near the top, which moves the content up.
            drag(grid, grid.getHeight() - 10, 10);
        }
    }

    /**
     * Pulls the feed down. The layout tells its listener once its spinner animation has run, which
     * needs drawn frames; the test hands that on itself.
     */
    static void pull(SwipeRefreshLayout swipe) throws Exception {
        drag(swipe, 10, swipe.getHeight() - 10);
        assertTrue(swipe.isRefreshing());
        // The listener is found by its private field name, so this throws NoSuchFieldException if
        // the support library renames the field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    static void selectTab(TabsFragment home, int tab) {
        // The first child of the indicator holds one view per tab, so the child index is the tab
        // position; idling afterwards lets the page switch run.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.getView().findViewById(R.id.pts_indicators)).getChildAt(0);
        tabs.getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void feedsPageByMaxIdStopAfterAShortPageAndRefreshFromTheFirst() throws Exception {
        QuizzAdapterFragment home = new QuizzAdapterFragment();
        Host.show(home);
        ReaderGridFragment recent = RecentQuizzFragmentTest.<ReaderGridFragment>page(home, 0);
        StaggeredGridView grid = grid(recent);
        // The first page holds 12 cards in falling id order, from 130 down to 119.
        TestServer.await(() -> ids(grid).size() == 12);
        assertEquals("130", ids(grid).get(0));
        assertEquals("119", ids(grid).get(11));

        scrollToEnd(grid);
        TestServer.await(() -> ids(grid).size() == 24);
        assertEquals("118", ids(grid).get(12));
        scrollToEnd(grid);
        // The third page brings only 6 cards, fewer than 12, so the footer is removed.
        TestServer.await(() -> ids(grid).size() == 30);
        assertEquals(0, grid.getFooterViewsCount());
        scrollToEnd(grid);
        // The condition is already true; this lets pending work run before the check that a swipe
        // at the end of the feed asked for nothing more.
        TestServer.await(() -> true);
        assertEquals(30, ids(grid).size());

        // One swipe up comes first, then up to 20 swipes down until position 0 is the first
        // visible card, because the swipe layout only starts a refresh when its child cannot
        // scroll further up.
        drag(grid, grid.getHeight() - 10, 10);
        for (int i = 0; i < 20 && grid.getFirstVisiblePosition() > 0; i++) {
            drag(grid, 10, grid.getHeight() - 10);
        }
        pull(recent.getView().findViewById(R.id.base_swiperefresh));
        // The refresh replaces all 30 cards with a new first page of 12, starting again at 130.
        TestServer.await(() -> ids(grid).size() == 12);
        assertEquals("130", ids(grid).get(0));

        selectTab(home, 1);
        StaggeredGridView mental = grid(RecentQuizzFragmentTest.<ReaderGridFragment>page(home, 1));
        TestServer.await(() -> ids(mental).size() == 12);
        scrollToEnd(mental);
        // This tab has 15 items, so its second page is short with 3 cards, and no third page
        // follows.
        TestServer.await(() -> ids(mental).size() == 15);
        for (String id : ids(mental)) {
            assertEquals("脑力 lists type 1 only", 0, Integer.parseInt(id) % 2);
        }

        selectTab(home, 2);
        StaggeredGridView personality = grid(RecentQuizzFragmentTest.<ReaderGridFragment>page(home, 2));
        TestServer.await(() -> ids(personality).size() == 12);
        for (String id : ids(personality)) {
            assertEquals("个性 lists type 0 only", 1, Integer.parseInt(id) % 2);
        }
    }

    @Test
    public void theNoNetworkViewRetries() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored after the offline part.
        NetworkInfo up = network.getActiveNetworkInfo();
        // With no active network info, the feed counts as offline and shows the no-network view.
        shadowOf(network).setActiveNetworkInfo(null);
        QuizzAdapterFragment home = new QuizzAdapterFragment();
        Host.show(home);
        ReaderGridFragment recent = RecentQuizzFragmentTest.<ReaderGridFragment>page(home, 0);
        View offline = recent.getView().findViewById(R.id.main_no_network);
        assertEquals(View.VISIBLE, offline.getVisibility());
        offline.performClick();
        // A tap while still offline leaves the view showing.
        assertEquals(View.VISIBLE, offline.getVisibility());

        shadowOf(network).setActiveNetworkInfo(up);
        offline.performClick();
        // Once the network is back, the tap hides the view and loads the first page of 12.
        assertEquals(View.GONE, offline.getVisibility());
        TestServer.await(() -> ids(grid(recent)).size() == 12);
    }

    @Test
    public void aServerErrorEndsTheWaitWithItsMessage() throws Exception {
        AppConfig.apiBaseUrl = TestServer.start().rootUrl() + "v1.0/retired/";
        QuizzAdapterFragment home = new QuizzAdapterFragment();
        Host.show(home);
        View wait = RecentQuizzFragmentTest.<ReaderGridFragment>page(home, 0).getView().findViewById(R.id.main_wait);
        TestServer.await(() -> wait.getVisibility() == View.GONE);
        // The message names the recent path, while the popular test's message names items/popular.
        assertEquals("接口不存在: GET retired/items/recent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBannerShowsTheSlidesMovesOnAndATapOpensTheDetail() {
        QuizzAdapterFragment home = new QuizzAdapterFragment();
        ActivityController<Host> host = Host.show(home);
        // The header controller is cast to a ViewGroup, and its first child is the slide pager.
        ViewPager slides = (ViewPager) ((ViewGroup) RecentQuizzFragmentTest.<ReaderGridFragment>page(home, 0).headerController).getChildAt(0);
        // The loop allows up to 40 rounds of 250 ms, 10 s of fake time in all, for the banner data
        // to arrive and the adapter to be set.
        for (int i = 0; i < 40 && slides.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            TestServer.await(() -> true);
        }
        assertEquals(4 * 10000, slides.getCurrentItem());
        // Each 5 s of idle time moves the pager on by one item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(4 * 10000 + 1, slides.getCurrentItem());
        // Pausing and resuming the host must not stop the auto-advance, so another 5 s reaches the
        // start plus 2.
        host.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("it goes on after the screen comes back", 4 * 10000 + 2, slides.getCurrentItem());

        View shown = null;
        for (int i = 0; i < slides.getChildCount(); i++) {
            // Each slide view carries an Integer tag; the one tagged 2 is looked for among the
            // pager's children, which also hold its neighbours.
            if (Integer.valueOf(2).equals(slides.getChildAt(i).getTag())) {
                shown = slides.getChildAt(i);
            }
        }
        assertEquals("脑筋急转弯智商测试", ((TextView) shown.findViewById(R.id.tv_desc)).getText().toString());
        shown.performClick();
        Intent detail = shadowOf(host.get()).getNextStartedActivity();
        assertEquals("com.brarilio.huobaoniao.module.reader.view.BuzzActivity", detail.getComponent().getClassName());
        assertEquals("122", ((QuizzInfo) detail.getParcelableExtra("quizzInfo")).getId());
    }
}
