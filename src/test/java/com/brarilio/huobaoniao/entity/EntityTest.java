/*
 * Tests the entities' conversions. A QuizzInfo is built from JSON with a nested user object,
 * written to a Parcel and read back; every getter must return the original value, and a partial
 * JSON update must change only the favorite flag. UserSession.updateFromJson must log in, tell a
 * registered login listener the token and turn "female" into its Chinese label. It must also store
 * token, id and name in the static preferences that logout clears. UserSession's statics live as
 * long as the test process.
 */
package com.brarilio.huobaoniao.entity;

import static org.junit.Assert.*;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntityTest {

    @Test
    public void quizzSurvivesJsonAndParcel() throws Exception {
        // The nested user object's fields come back through the flat getters getUserId,
        // getUserName and getUserAvatar.
        QuizzInfo info = new QuizzInfo(new JSONObject("{\"id\":\"12\",\"title\":\"你是哪种鸟\",\"type\":\"1\","
                + "\"url\":\"http://h/pages/12.html\",\"cover\":\"http://h/covers/12.png\",\"description\":\"测一测\","
                + "\"published_time\":\"2026-11-20 10:00:00\",\"is_favorite\":true,"
                + "\"user\":{\"id\":\"3\",\"name\":\"小明\",\"avatar\":\"http://h/a.png\"}}"));

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(info, 0);
        // Rewinding to 0 is needed because reading starts at the current position, which after
        // writing is the end of the data.
        parcel.setDataPosition(0);
        // The class loader lets readParcelable find QuizzInfo's CREATOR.
        QuizzInfo copy = parcel.readParcelable(QuizzInfo.class.getClassLoader());
        parcel.recycle();

        assertEquals("12", copy.getId());
        assertEquals("你是哪种鸟", copy.getTitle());
        assertEquals("http://h/pages/12.html", copy.getUrl());
        assertEquals("http://h/covers/12.png", copy.getCover());
        assertEquals("测一测", copy.getDescription());
        assertEquals("2026-11-20 10:00:00", copy.getPublishedTime());
        assertTrue(copy.isFavorited());
        assertEquals("3", copy.getUserId());
        assertEquals("小明", copy.getUserName());
        assertEquals("http://h/a.png", copy.getUserAvatar());
        assertTrue(copy.hasUserName());

        // A JSON with only is_favorite updates that flag; the test checks only the flag.
        copy.updateFromJson(new JSONObject("{\"is_favorite\":false}"));
        assertFalse(copy.isFavorited());
    }

    @Test
    public void sessionStoresLoginAndTellsListeners() throws Exception {
        List<String> tokens = new ArrayList<>();
        // The listener is added before the update; it gets the access token, and List.of("tok")
        // requires exactly one call.
        UserSession.addLoginListener(tokens::add);
        UserSession.updateFromJson(new JSONObject("{\"id\":\"7\",\"access_token\":\"tok\",\"name\":\"阿花\","
                + "\"gender\":\"female\",\"location\":\"浙江 杭州\"}"));

        assertTrue(UserSession.isLoggedIn());
        assertEquals(List.of("tok"), tokens);
        // The gender value "female" is stored as the label "女", not as the raw string.
        assertEquals("女", UserSession.getSex());
        assertEquals("浙江 杭州", UserSession.getArea());
        // The preferences UserSession opened when first used (Robolectric keeps its statics).
        java.lang.reflect.Field field = UserSession.class.getDeclaredField("prefs");
        field.setAccessible(true);
        // prefs is a static field, so get takes null as its target object.
        android.content.SharedPreferences prefs = (android.content.SharedPreferences) field.get(null);
        assertEquals("tok", prefs.getString("user_token", null));
        assertEquals("7", prefs.getString("user_id", null));
        assertEquals("阿花", prefs.getString("user_name", null));

        UserSession.logout();
        assertFalse(UserSession.isLoggedIn());
        // After logout the key is gone, so getString returns its default null.
        assertNull(prefs.getString("user_token", null));
    }
}
