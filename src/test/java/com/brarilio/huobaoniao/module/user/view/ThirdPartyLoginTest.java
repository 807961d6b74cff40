/*
 * Checks sign-in through QQ, WeChat and Weibo on the login screen against the local API server.
 * logIn builds a login screen, installs a package named com.tencent.mm so WeChat counts as
 * present, clicks the chosen button, builds the WXEntryActivity the WeChat click started, and then
 * waits until the login screen finishes. Tencent.outcome is a static switch the tests set to make
 * the QQ authorisation complete or cancel, and tearDown puts it back to COMPLETE.
 */
package com.brarilio.huobaoniao.module.user.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.testing.TestServer;
import com.brarilio.huobaoniao.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        UserSession.logout();
    }

    @After
    public void tearDown() {
        com.tencent.tauth.Tencent.outcome = com.tencent.tauth.Tencent.COMPLETE;
    }

    /** Taps a platform button on a new login screen and waits for the screen to close. */
    static LoginActivity logIn(int button) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        activity.findViewById(button).performClick();
        if (button == R.id.image_btn_weixin) {
            // the WeChat app answers through the app's entry activity
            Robolectric.buildActivity(WXEntryActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        }
        // TestServer.await runs the main looper until the screen finishes and fails after ten
        // seconds.
        TestServer.await(activity::isFinishing);
        return activity;
    }

    @Test
    public void qqWeChatAndWeiboSignInThroughUsers() {
        logIn(R.id.image_btn_qq);
        assertTrue(UserSession.isLoggedIn());
        // Only the prefix of the generated QQ name is checked.
        assertTrue(UserSession.getUserName().startsWith("QQ用户"));
        String qqUser = UserSession.getUserId();

        UserSession.logout();
        logIn(R.id.image_btn_weixin);
        assertTrue(UserSession.isLoggedIn());
        // The area matches the province and city that the local server's WeChat userinfo answers
        // with, joined by a space.
        assertEquals("广东 深圳", UserSession.getArea());
        // A different user id shows that WeChat sign-in made its own account rather than reusing
        // the QQ one.
        assertNotEquals(qqUser, UserSession.getUserId());

        UserSession.logout();
        logIn(R.id.image_btn_weibo);
        assertTrue(UserSession.isLoggedIn());
        assertTrue(UserSession.getUserName().startsWith("微博用户"));
        assertEquals("男", UserSession.getSex());
    }

    @Test
    public void cancelledAuthorisationLeavesTheUserLoggedOut() {
        com.tencent.tauth.Tencent.outcome = com.tencent.tauth.Tencent.CANCEL;
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.image_btn_qq).performClick();
        // Cancelling shows the toast 取消授权; once it appears, no dialog may remain showing, no one
        // is signed in and the login screen stays open.
        TestServer.await(() -> "取消授权".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(UserSession.isLoggedIn());
        assertFalse(activity.isFinishing());
    }
}
