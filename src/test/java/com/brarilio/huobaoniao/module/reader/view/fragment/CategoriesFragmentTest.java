/*
 * Robolectric test of the categories fragment, hosted in Host against the test server. It waits
 * for the tag grid to fill with eight tags and a final 更多 cell. Tapping a tag opens
 * CategoryBuzzActivity, and that screen's feed holds only items of that tag. Tapping 更多 opens
 * CategoryMoreActivity, whose rows open CategoryBuzzActivity with the row's tag in the quizz_tag
 * extra.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.module.reader.view.CategoryBuzzActivity;
import com.brarilio.huobaoniao.module.reader.view.CategoryMoreActivity;
import com.brarilio.huobaoniao.testing.TestServer;
import com.etsy.android.grid.StaggeredGridView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoriesFragmentTest {

    @Test
    public void aTagOpensItsFeedAndMoreOpensTheFullList() throws Exception {
        TestServer.start();
        Host host = Host.show(new CategoriesFragment()).get();
        GridView grid = host.findViewById(R.id.category_gv);
        // Nine cells: eight tags from the server, then 更多 in the last place.
        TestServer.await(() -> grid.getAdapter() != null && grid.getChildCount() == 9);
        assertEquals("心理", ((TextView) grid.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        // Each tag cell shows its name and its count of works, here 13 for 心理.
        assertEquals("13个作品", ((TextView) grid.getChildAt(0).findViewById(R.id.item_count)).getText().toString());
        assertEquals("更多", ((TextView) grid.getChildAt(8).findViewById(R.id.item_title)).getText().toString());

        // performItemClick passes the child view, its position and an id. Position 0 is the first
        // tag.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent feed = shadowOf(host).getNextStartedActivity();
        assertEquals(CategoryBuzzActivity.class.getName(), feed.getComponent().getClassName());
        CategoryBuzzActivity tagScreen = Robolectric.buildActivity(CategoryBuzzActivity.class, feed).setup().get();
        StaggeredGridView tagGrid = tagScreen.findViewById(R.id.main_grid_view);
        // Waits for the tag feed to show 12 items, using RecentQuizzFragmentTest's id reader.
        TestServer.await(() -> RecentQuizzFragmentTest.ids(tagGrid).size() == 12);
        // The 13 items the server files under 心理. Every shown id must be among them, though not
        // all 13 are shown.
        List<String> mental = Arrays.asList("130", "128", "126", "124", "120", "118", "114", "112", "110", "108", "106", "104", "102");
        assertTrue(mental.containsAll(RecentQuizzFragmentTest.ids(tagGrid)));

        grid.performItemClick(grid.getChildAt(8), 8, 8);
        Intent more = shadowOf(host).getNextStartedActivity();
        assertEquals(CategoryMoreActivity.class.getName(), more.getComponent().getClassName());
        CategoryMoreActivity moreScreen = Robolectric.buildActivity(CategoryMoreActivity.class, more).setup().get();
        ListView list = moreScreen.findViewById(R.id.more_category_lv);
        // The full list has eight rows. The last, position 7, is 星座.
        TestServer.await(() -> list.getAdapter() != null && list.getChildCount() == 8);
        list.performItemClick(list.getChildAt(7), 7, 7);
        Intent star = shadowOf(moreScreen).getNextStartedActivity();
        assertEquals(CategoryBuzzActivity.class.getName(), star.getComponent().getClassName());
        assertEquals("星座", star.getStringExtra("quizz_tag"));
    }
}
