/*
 * Covers the works screen: a signed-in user's own works opened from the user page, and another
 * user's empty list. ids collects the ids of adapter entries typed TYPE_ITEM and skips entries of
 * other types, titled searches the action bar for a text, and centre reads the middle pixel of a
 * bitmap drawable. Native graphics mode gives bitmaps real pixels, which the avatar check compares
 * against an image fetched from the server.
 */
package com.brarilio.huobaoniao.module.user.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.ui.FreshListView;
import com.brarilio.huobaoniao.entity.QuizzInfo;
import com.brarilio.huobaoniao.module.reader.view.BuzzActivity;
import com.brarilio.huobaoniao.module.reader.view.fragment.RecentQuizzFragmentTest;
import com.brarilio.huobaoniao.module.user.view.adapter.WorkItem;
import com.brarilio.huobaoniao.testing.TestServer;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorksTest {

    static List<String> ids(WorksActivity screen) {
        List<String> ids = new ArrayList<>();
        for (Object item : screen.items) {
            if (((WorkItem) item).type == WorkItem.TYPE_ITEM) {
                ids.add(((WorkItem) item).info.getId());
            }
        }
        return ids;
    }

    static boolean titled(WorksActivity screen, String title) {
        ArrayList<View> found = new ArrayList<>();
        screen.findViewById(R.id.base_actionbar).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    static int centre(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void ownWorksShowTheUserPageRefreshAndOpen() throws Exception {
        UserPageTest.reset();
        // Signing in first makes the works entry open this screen rather than login.
        TestServer.await(LoginTest.login("13800000001", "123456")::isFinishing);
        Intent intent = UserPageTest.tap(R.id.tv_works);
        WorksActivity screen = Robolectric.buildActivity(WorksActivity.class, intent).setup().get();
        FreshListView list = screen.findViewById(R.id.lv_works);
        // Waits for the first load to reach twelve works, listed from 129 down to 107.
        TestServer.await(() -> ids(screen).size() == 12);
        assertEquals("129", ids(screen).get(0));
        assertEquals("107", ids(screen).get(11));
        TestServer.await(() -> "小鸟测评".equals(((TextView) screen.header.findViewById(R.id.tv_name)).getText().toString()));
        // start returns the server that is already running; the covers endpoint paints each image
        // in one colour, so pixel (0,0) of u10001.png is the colour the avatar's centre must show
        // once it has loaded.
        int colour = BitmapFactory.decodeStream(new URL(TestServer.start().rootUrl() + "covers/u10001.png").openStream()).getPixel(0, 0);
        TestServer.await(() -> screen.header.getAvatarView().getDrawable() instanceof BitmapDrawable
                && centre(screen.header.getAvatarView().getDrawable()) == colour);

        // Scrolling to the end loads three more works, and afterwards the list has no footer.
        RecentQuizzFragmentTest.scrollToEnd(list);
        TestServer.await(() -> ids(screen).size() == 15);
        assertEquals(0, list.getFooterViewsCount());

        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A drag down from the top refreshes the list, bringing it back to the first twelve.
        RecentQuizzFragmentTest.drag(list, 10, list.getHeight() - 10);
        TestServer.await(() -> ids(screen).size() == 12);

        // Clicking list position header count + 1 must open BuzzActivity for item 129, the first
        // work.
        shadowOf(list).performItemClick(list.getHeaderViewsCount() + 1);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(BuzzActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("129", ((QuizzInfo) detail.getParcelableExtra("quizzInfo")).getId());
    }

    @Test
    public void aUserWithoutItemsSeesTheHint() throws Exception {
        UserPageTest.reset();
        // User 10003 is opened directly by id, without signing in and without the user page.
        Intent intent = new Intent().putExtra("user_id", "10003");
        WorksActivity screen = Robolectric.buildActivity(WorksActivity.class, intent).setup().get();
        FreshListView list = screen.findViewById(R.id.lv_works);
        // Two entries and the user's name in the bar mark the end of loading, and the second entry
        // is then built to check it is the empty-list hint.
        TestServer.await(() -> screen.items.size() == 2 && titled(screen, "路人甲"));
        TextView hint = (TextView) list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertTrue(hint.getText().toString().startsWith("您还没有创作过作品"));
    }
}
