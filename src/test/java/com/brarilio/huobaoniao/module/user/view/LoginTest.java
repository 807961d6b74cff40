/*
 * Robolectric tests for LoginActivity against the TestServer; setUp starts the server and logs
 * out, so each test begins with no session. The login helper, also used by RegisterTest, builds
 * the screen, fills the id and password and taps login, then returns without waiting; each test
 * then waits for the screen to finish or for a toast. The tests cover a phone login, an email
 * login, a wrong password, and an empty id that is stopped before any request.
 */
package com.brarilio.huobaoniao.module.user.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        UserSession.logout();
    }

    public static LoginActivity login(String id, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_id)).setText(id);
        ((EditText) activity.findViewById(R.id.et_login_psd)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void phoneOrEmailAndPasswordLogIn() {
        LoginActivity activity = login("13800000001", "123456");
        TestServer.await(activity::isFinishing);
        // A successful login fills the session with the token, the user id, the name and the sex
        // from the reply.
        assertTrue(UserSession.isLoggedIn());
        assertNotNull(UserSession.getToken());
        assertEquals("10001", UserSession.getUserId());
        assertEquals("小鸟测评", UserSession.getUserName());
        assertEquals("女", UserSession.getSex());

        // Logging out between the two logins makes the second one set a fresh session.
        UserSession.logout();
        activity = login("writer@mail.example", "abc12345");
        TestServer.await(activity::isFinishing);
        assertEquals("心理研究所", UserSession.getUserName());
    }

    @Test
    public void wrongPasswordShowsTheRefusalAndStays() {
        LoginActivity activity = login("13800000001", "wrong");
        TestServer.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the server refuses, the screen stays open and no session is set.
        assertFalse(activity.isFinishing());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void emptyIdIsRefusedBeforeAnyRequest() {
        LoginActivity activity = login("", "123456");
        shadowOf(Looper.getMainLooper()).idle();
        // the dialog closes once shown, with no request sent
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertFalse(UserSession.isLoggedIn());
        // Unlike the wrong-password case, no toast appears at all.
        assertNull(ShadowToast.getLatestToast());
    }
}
