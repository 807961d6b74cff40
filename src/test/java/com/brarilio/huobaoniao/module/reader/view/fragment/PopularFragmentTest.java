/*
 * Robolectric tests for the ranking lists of a HomepageFragment shown in a Host activity, with the
 * TestServer answering its requests. Each tab's PopularFragment is found through
 * RecentQuizzFragmentTest.page, and its ListView is read row by row. The tests check the row count
 * per tab and the rank labels and colours. They also check the activities started by a row tap and
 * by an author tap, paging at the end of the month list, and the toast shown when the API base
 * points at a path the server lacks.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.config.AppConfig;
import com.brarilio.huobaoniao.entity.QuizzInfo;
import com.brarilio.huobaoniao.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PopularFragmentTest {

    /**
     * The list is read only after page has waited for that tab's fragment and its view, so getView
     * is non-null here; if the tab holds another fragment type, the assignment to PopularFragment
     * fails with a ClassCastException.
     */
    static ListView list(HomepageFragment charts, int tab) {
        PopularFragment page = RecentQuizzFragmentTest.page(charts, tab);
        return page.getView().findViewById(R.id.category_lv);
    }

    /**
     * getChildAt counts only the rows laid out on screen, so a row that is off screen gives null
     * and this throws a NullPointerException.
     */
    static String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void chartsRankTheDayWeekAndMonthAndOpenItemsAndAuthors() throws Exception {
        TestServer.start();
        HomepageFragment charts = new HomepageFragment();
        Host host = Host.show(charts).get();
        ListView day = list(charts, 0);
        // The wait keeps the row reads below from running before the adapter is set and holds the
        // five day rows.
        TestServer.await(() -> day.getAdapter() != null && day.getAdapter().getCount() == 5);
        assertEquals("一分钟看懂你的内心", text(day, 0, R.id.item_title));
        int red = host.getResources().getColor(R.color.red), blue = host.getResources().getColor(R.color.blue);
        for (int row = 0; row < 5; row++) {
            TextView rank = day.getChildAt(row).findViewById(R.id.item_ranking);
            assertEquals(String.valueOf(row + 1), rank.getText().toString());
            // Ranks 1 to 3 get the red background and ranks 4 and 5 get the blue one; the colour
            // is read back from the ColorDrawable background.
            assertEquals(row < 3 ? red : blue, ((ColorDrawable) rank.getBackground()).getColor());
        }

        // Tapping the first row starts BuzzActivity with that row's QuizzInfo, which has id 130.
        day.performItemClick(day.getChildAt(0), 0, 0);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals("com.brarilio.huobaoniao.module.reader.view.BuzzActivity", detail.getComponent().getClassName());
        assertEquals("130", ((QuizzInfo) detail.getParcelableExtra("quizzInfo")).getId());
        // The author view of row 1 starts WorksActivity, and the name it passes must match the
        // name shown in that row.
        day.getChildAt(1).findViewById(R.id.item_author).performClick();
        Intent works = shadowOf(host).getNextStartedActivity();
        assertEquals("com.brarilio.huobaoniao.module.user.view.WorksActivity", works.getComponent().getClassName());
        assertEquals("10001", works.getStringExtra("user_id"));
        assertEquals(text(day, 1, R.id.author_name), works.getStringExtra("user_name"));

        RecentQuizzFragmentTest.selectTab(charts, 1);
        ListView week = list(charts, 1);
        TestServer.await(() -> week.getAdapter() != null && week.getAdapter().getCount() == 11);

        RecentQuizzFragmentTest.selectTab(charts, 2);
        ListView month = list(charts, 2);
        // The month tab first shows 21 rows; reaching the end loads 3 more, which makes 24.
        TestServer.await(() -> month.getAdapter() != null && month.getAdapter().getCount() == 21);
        RecentQuizzFragmentTest.scrollToEnd(month);
        TestServer.await(() -> month.getAdapter().getCount() == 24);
        // After that short page the loading footer is removed, so the footer count is 0.
        assertEquals(0, month.getFooterViewsCount());
    }

    @Test
    public void aServerErrorEndsTheWaitWithItsMessage() throws Exception {
        // The base URL is set before the fragment is shown, so its first request already goes to a
        // path the server does not serve.
        AppConfig.apiBaseUrl = TestServer.start().rootUrl() + "v1.0/retired/";
        HomepageFragment charts = new HomepageFragment();
        Host.show(charts);
        View wait = RecentQuizzFragmentTest.<PopularFragment>page(charts, 0).getView().findViewById(R.id.categories_wait);
        // The wait view turning GONE marks the end of the failed request; the toast then carries
        // the server's message with the method and the path.
        TestServer.await(() -> wait.getVisibility() == View.GONE);
        assertEquals("接口不存在: GET retired/items/popular", ShadowToast.getTextOfLatestToast());
    }
}
