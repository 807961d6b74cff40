package com.brarilio.huobaoniao.module.user.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brarilio.huobaoniao.MyApplication;
import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.ApiRequest;
import com.brarilio.huobaoniao.common.ResponseCallback;
import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.reader.view.fragment.Host;
import com.brarilio.huobaoniao.module.reader.view.fragment.UserProfileFragment;
import com.brarilio.huobaoniao.module.user.net.UserManager;
import com.brarilio.huobaoniao.testing.TestServer;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The entries of the user page: favourites, works and profile. */
@RunWith(RobolectricTestRunner.class)
public class UserPageTest {

    /** Logs out, forgets the UserManager of an earlier test and starts the server. */
    static void reset() throws Exception {
        TestServer.start();
        UserSession.logout();
        Field f = UserManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Taps an entry of the user page and returns the intent of the screen it starts. */
    static Intent tap(int id) {
        UserProfileFragment page = new UserProfileFragment();
        Host.show(page);
        page.getView().findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Sends a request as the app does and returns its data (null unless it succeeds). */
    static Object call(String method, String path, String... params) {
        ApiRequest request = new ApiRequest(method, path, MyApplication.appContext);
        for (int i = 0; i < params.length; i += 2) {
            request.addParam(params[i], params[i + 1]);
        }
        Object[] result = { null, null };
        request.send(new ResponseCallback() {
            public void onFailure() { result[1] = "failure"; }
            public void onSuccess(Object data) { result[0] = data; result[1] = "success"; }
            public void onServerError(int code, String type, String message) { result[1] = type; }
        });
        TestServer.await(() -> result[1] != null);
        return result[0];
    }

    @Test
    public void loggedOutEntriesOpenLogin() throws Exception {
        reset();
        for (int id : new int[] { R.id.tv_collect, R.id.tv_works }) {
            ShadowToast.reset();
            assertEquals(LoginActivity.class.getName(), tap(id).getComponent().getClassName());
            assertEquals("您还没登录,请先登录", ShadowToast.getTextOfLatestToast());
        }
        // the profile entry reads "登录/注册" while logged out, and opens login without a toast
        assertEquals(LoginActivity.class.getName(), tap(R.id.tv_user).getComponent().getClassName());
    }
}
