/*
 * Registers a phone through RegisterTest.signUp so a session exists, then opens
 * EditUserNameActivity with a name extra. It checks that the field is prefilled, that a longer
 * input is cut to 32 characters, and that saving finishes the screen with the cut name as its
 * result.
 */
package com.brarilio.huobaoniao.module.user.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditUserNameTest {

    @Test
    public void nameIsCutSavedAndReturned() throws Exception {
        TestServer.start();
        UserSession.logout();
        SignUpActivity signUp = RegisterTest.signUp("13900000002", "secret2");
        // The test waits for sign-up to finish so its session is in place before the rename
        // request.
        TestServer.await(signUp::isFinishing);

        Intent intent = new Intent().putExtra("name", "用户0002");
        EditUserNameActivity activity = Robolectric.buildActivity(EditUserNameActivity.class, intent).setup().get();
        EditText input = activity.findViewById(R.id.et_name);
        assertEquals("用户0002", input.getText().toString());
        input.setText("路人乙路人乙路人乙路人乙路人乙路人乙路人乙路人乙路人乙路人乙路人乙");
        assertEquals(32, input.getText().length());
        activity.getActionButton(1).performClick();

        TestServer.await(activity::isFinishing);
        // The result must carry the cut text, exactly as the field shows it.
        assertEquals(input.getText().toString(), shadowOf(activity).getResultIntent().getStringExtra("name"));
    }
}
