/*
 * Robolectric tests of the search screen against the local test server. They cover the flow from
 * typed text to server suggestions in the tips list. Submitting with the search action hides the
 * tips and fills the results list with cards. The clear button empties the input and hides the
 * tips and itself. Other tests check that a term with a space and an ampersand is matched whole,
 * that touching the content hides the tips, and that an unreachable API shows the no-network view.
 */
package com.brarilio.huobaoniao.module.reader.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.config.AppConfig;
import com.brarilio.huobaoniao.testing.TestServer;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void typingSuggestsSubmittingShowsCardsClearingHidesThem() {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = screen.findViewById(R.id.search_et_input);
        ListView tips = screen.findViewById(R.id.search_lv_tips);
        ListView results = screen.findViewById(R.id.search_lv_results);
        View clear = screen.findViewById(R.id.search_iv_delete);

        input.setText("星座");
        // For 星座 the server returns three suggestions. Tips and the clear button appear once text
        // is entered.
        TestServer.await(() -> tips.getAdapter() != null && tips.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals(View.VISIBLE, clear.getVisibility());
        assertEquals("哪个星座最懂你", tips.getAdapter().getItem(0));

        // Submitting hides the tips right away, before the results arrive.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.GONE, tips.getVisibility());
        TestServer.await(() -> results.getAdapter().getCount() == 3);
        View card = results.getAdapter().getView(0, null, results);
        assertEquals("哪个星座最懂你", ((TextView) card.findViewById(R.id.item_search_tv_title)).getText().toString());
        // Each card shows a title and a non-empty comments line.
        assertFalse(((TextView) card.findViewById(R.id.item_search_tv_comments)).getText().toString().isEmpty());

        input.setText("你的");
        // Waits until the tips hold suggestions for the new term, shown by a first entry that
        // differs from the old one.
        TestServer.await(() -> tips.getAdapter().getCount() > 0 && !"哪个星座最懂你".equals(tips.getAdapter().getItem(0)));
        clear.performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, tips.getVisibility());
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void aTermWithASpaceAndAnAmpersandReachesTheServerWhole() {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = screen.findViewById(R.id.search_et_input);
        ListView results = screen.findViewById(R.id.search_lv_results);
        // Unless the space and & travel encoded in the request, the server cannot match the whole
        // term. Exactly one card, 闺蜜默契大考验, is expected, and the no-network view stays hidden.
        input.setText("你 & 闺蜜");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.await(() -> results.getAdapter().getCount() == 1);
        View card = results.getAdapter().getView(0, null, results);
        assertEquals("闺蜜默契大考验", ((TextView) card.findViewById(R.id.item_search_tv_title)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.search_no_network).getVisibility());
    }

    @Test
    public void touchingTheContentOfAFreshScreenHidesTheTips() {
        // In touch mode nothing takes focus by itself, as on a phone, so the focused view handed
        // to the shadow is what the window really holds.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // as a phone: no view takes focus by itself
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View tips = screen.findViewById(R.id.search_lv_tips);
        // The tips are forced visible so the touch has something to hide.
        tips.setVisibility(View.VISIBLE);
        // Robolectric's Activity.getCurrentFocus() reads only what setCurrentFocus gave it; hand it what the window has focused.
        shadowOf(screen).setCurrentFocus(screen.getWindow().getDecorView().findFocus());
        // A down event at (10, 10) on the content area is what hides the tips.
        screen.findViewById(R.id.search_content).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, tips.getVisibility());
    }

    @Test
    public void aFailedSearchShowsTheNoNetworkView() {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View noNetwork = screen.findViewById(R.id.search_no_network);
        // Port 1 on the local host refuses connections, so the search request fails. The screen
        // shows 网络不可用 in the no-network view.
        AppConfig.apiBaseUrl = "http://127.0.0.1:1/v1.0/";
        EditText input = screen.findViewById(R.id.search_et_input);
        input.setText("性格");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.await(() -> noNetwork.getVisibility() == View.VISIBLE);
        assertEquals("网络不可用", ((TextView) noNetwork).getText().toString());
    }
}
