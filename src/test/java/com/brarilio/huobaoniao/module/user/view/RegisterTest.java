/*
 * Robolectric tests for the registration and password-reset flows: RegisterActivity sends the
 * code, IdentifyPhoneActivity checks it, and SignUpActivity sets the password. Each screen
 * finishes after starting the next one; Robolectric only records that start, so the helpers build
 * each following screen from the recorded intent. SMSSDK.lastCode gives the code that was sent,
 * and the tests use it to type a wrong code or to compare with what the screen read in. setUp
 * starts the TestServer and logs out before each test.
 */
package com.brarilio.huobaoniao.module.user.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.testing.TestServer;

import java.time.Duration;

import cn.smssdk.SMSSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        UserSession.logout();
    }

    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The phone screen sends the code and gives way to the code screen. */
    static IdentifyPhoneActivity sendCode(String type, String phone) {
        // The type extra picks the flow; the tests use "register" and "forget_psd".
        Intent intent = new Intent().putExtra("type", type);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(register, R.id.et_register_phone, phone);
        register.findViewById(R.id.btn_send_code).performClick();
        // The phone screen finishes once the code is sent, and its next started intent opens the
        // code screen.
        TestServer.await(register::isFinishing);
        Intent next = shadowOf(register).getNextStartedActivity();
        return Robolectric.buildActivity(IdentifyPhoneActivity.class, next).setup().get();
    }

    /** The password screen the code screen opened, with the password typed and confirmed. */
    static SignUpActivity setPassword(IdentifyPhoneActivity identify, String password) {
        // The code screen finishes after accepting the code, and its started intent opens the
        // password screen.
        TestServer.await(identify::isFinishing);
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, shadowOf(identify).getNextStartedActivity()).setup().get();
        type(signUp, R.id.et_sign_up_psd, password);
        signUp.findViewById(R.id.btn_sign_up).performClick();
        return signUp;
    }

    @Test
    public void phoneCodeAndPasswordCreateTheAccount() throws Exception {
        IdentifyPhoneActivity identify = sendCode("register", "13900000001");
        String code = SMSSDK.lastCode("13900000001");
        // This picks a code that differs from the real one: 1111 when the code is 0000, and 0000
        // otherwise.
        type(identify, R.id.et_put_identify, code.equals("0000") ? "1111" : "0000");
        identify.findViewById(R.id.btn_submit).performClick();
        TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(identify.isFinishing());

        // the code SMS comes a moment later and is read into the field
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(code, ((EditText) identify.findViewById(R.id.et_put_identify)).getText().toString());
        identify.findViewById(R.id.btn_submit).performClick();
        SignUpActivity signUp = setPassword(identify, "secret1");
        TestServer.await(signUp::isFinishing);
        assertTrue(UserSession.isLoggedIn());
        assertEquals("用户0001", UserSession.getUserName());
        assertEquals("13900000001", UserSession.getAccount());
        // the password is not kept on the device
        java.lang.reflect.Field field = UserSession.class.getDeclaredField("prefs");
        field.setAccessible(true);
        assertFalse(((android.content.SharedPreferences) field.get(null)).getAll().containsValue("secret1"));
    }

    @Test
    public void aRefusedNumberIsToldAndClosesTheWait() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("type", "register")).setup().get();
        // The server refuses a four-digit number with a format message, and the loading dialog
        // must be closed afterwards.
        type(register, R.id.et_register_phone, "1390");
        register.findViewById(R.id.btn_send_code).performClick();
        TestServer.await(() -> "手机号码格式错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.loadingDialog.isShowing());
        assertFalse(register.isFinishing());
    }

    /** The password screen for a verified phone, with the password typed and confirmed. */
    static SignUpActivity signUp(String phone, String password) {
        // This starts straight at the password screen with the phone passed as an extra, so no
        // code is sent.
        Intent intent = new Intent().putExtra("type", "register").putExtra("phone", phone);
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        type(signUp, R.id.et_sign_up_psd, password);
        signUp.findViewById(R.id.btn_sign_up).performClick();
        return signUp;
    }

    @Test
    public void registeredPhoneIsRefused() {
        // The server already has 13800000001; LoginTest logs in with it.
        signUp("13800000001", "another");
        TestServer.await(() -> "该号码已被注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        IdentifyPhoneActivity identify = sendCode("forget_psd", "13800000003");
        // after the countdown the code is sent again, and read out of the SMS
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        identify.findViewById(R.id.tv_unreceive_identify).performClick();
        // Confirming the dialog asks for the code to be sent again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog runs its button's listener
        // Two seconds give the SMS time to arrive and be read into the field, as in the
        // registration test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        EditText codeInput = identify.findViewById(R.id.et_put_identify);
        TestServer.await(() -> codeInput.getText().toString().equals(SMSSDK.lastCode("13800000003")));
        identify.findViewById(R.id.btn_submit).performClick();
        SignUpActivity signUp = setPassword(identify, "newpass3");
        TestServer.await(signUp::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        UserSession.logout();
        // Logging in with the new password shows that the server changed it.
        LoginActivity login = LoginTest.login("13800000003", "newpass3");
        TestServer.await(login::isFinishing);
        assertEquals("路人甲", UserSession.getUserName());
    }
}
