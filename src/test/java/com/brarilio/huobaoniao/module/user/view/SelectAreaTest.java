/*
 * Drives the area picker under Robolectric: a province list that either returns an area at once or
 * starts a second picker for that province's cities, and a first row filled from the location the
 * LocationClient hands out. open builds the activity and drains the main looper, tap finds a row
 * by name and clicks it, and area reads the "area" extra of the result once the screen has
 * finished. tearDown clears LocationClient.nextLocation, a static the location test sets, so it
 * does not carry into later tests.
 */
package com.brarilio.huobaoniao.module.user.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.brarilio.huobaoniao.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectAreaTest {

    @After
    public void tearDown() {
        LocationClient.nextLocation = null;
    }

    static SelectAreaActivity open(Intent intent) {
        SelectAreaActivity activity = Robolectric.buildActivity(SelectAreaActivity.class, intent).setup().get();
        // Idling runs whatever was posted to the main thread during setup, so the list is filled
        // before a test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the row showing name. */
    static void tap(SelectAreaActivity activity, String name) {
        ListView list = activity.findViewById(R.id.lv_area);
        for (int i = 0; i < list.getCount(); i++) {
            // The name is looked up in the activity's areaList, and that index is the position
            // that gets clicked.
            if (name.equals(activity.areaList.get(i).name)) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        // Reaching here means no row carries the name, so the test fails with the name as its
        // message.
        fail(name);
    }

    static String area(SelectAreaActivity activity) {
        // The result is read only after the screen has finished itself; a pick that opened another
        // screen instead fails here.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultIntent().getStringExtra("area");
    }

    @Test
    public void provinceThenCity() {
        SelectAreaActivity provinces = open(new Intent().putExtra("type", "province").putExtra("selected", "北京 海淀"));
        tap(provinces, "广东");
        // Picking a province starts a city picker for a result, and its recorded intent is used to
        // build that screen.
        ShadowActivity.IntentForResult next = shadowOf(provinces).getNextStartedActivityForResult();
        SelectAreaActivity cities = open(next.intent);
        tap(cities, "深圳");
        assertEquals("广东 深圳", area(cities));

        // Handing the city screen's result code and intent back to the province screen checks that
        // it passes the same area on and finishes too.
        shadowOf(provinces).receiveResult(next.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("广东 深圳", area(provinces));
    }

    @Test
    public void overseasReturnsAtOnce() {
        SelectAreaActivity provinces = open(new Intent().putExtra("type", "province"));
        tap(provinces, "海外");
        assertEquals("海外", area(provinces));
    }

    @Test
    public void locationRowShowsAndReturnsThePlace() {
        // The location is set before open so it is in place when the activity starts; the expected
        // text 浙江 杭州 drops the 省 and 市 suffixes and leaves out the district.
        LocationClient.nextLocation = new BDLocation(161, new Address("浙江省", "杭州市", "西湖区"));
        SelectAreaActivity provinces = open(new Intent().putExtra("type", "province"));
        // The first child of the list is the location row.
        TextView located = ((ListView) provinces.findViewById(R.id.lv_area)).getChildAt(0).findViewById(R.id.tv_area);
        assertEquals("浙江 杭州", located.getText().toString());
        located.performClick();
        assertEquals("浙江 杭州", area(provinces));
    }
}
