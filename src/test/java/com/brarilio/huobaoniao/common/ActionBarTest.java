/*
 * Checks BaseActivity's action bar through a small subclass that adds a text action with id 7 and
 * an icon action with id 8. Clicking each action must reach onActionClick with its own id. After
 * layout, every TextView beside the back button (id 911) must start at or right of the button's
 * right edge. Clicking back must finish the activity.
 */
package com.brarilio.huobaoniao.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.module.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionBarTest {

    public static class Screen extends BaseActivity {
        int clicked = -1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_select_item);
            // 7 and 8 are ids this test picks; getActionButton later finds the buttons by these
            // same ids.
            setActionButtonText("分享", 7);
            setActionButtonIcon(R.drawable.ic_logo, 8);
        }

        @Override
        public void onActionClick(View view, int actionId) {
            clicked = actionId;
        }
    }

    @Test
    public void actionsReportTheirIdAndBackFinishes() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // Clicking 8 before 7 shows that clicked is overwritten by each click rather than kept
        // from the first.
        screen.getActionButton(8).performClick();
        assertEquals(8, screen.clicked);
        screen.getActionButton(7).performClick();
        assertEquals(7, screen.clicked);

        // the title stands right of the back button
        shadowOf(Looper.getMainLooper()).idle();
        View back = screen.findViewById(911);
        // The bar is taken to be the back button's parent, so only its direct children are
        // checked.
        ViewGroup bar = (ViewGroup) back.getParent();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof TextView) {
                assertTrue(bar.getChildAt(i).getLeft() >= back.getRight());
            }
        }

        // The view is looked up again by id; clicking it must make isFinishing true.
        screen.findViewById(911).performClick();
        assertTrue(screen.isFinishing());
    }
}
