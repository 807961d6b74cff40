/*
 * A bare test activity whose only content is an empty FrameLayout. show() builds and sets up the
 * activity, then adds the given fragment into that layout and returns the controller.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A plain screen that hosts one fragment, as a tab of the main screen would. */
public class Host extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // show() adds fragments into this container id.
        content.setId(android.R.id.custom);
        setContentView(content);
    }

    public static ActivityController<Host> show(Fragment fragment) {
        ActivityController<Host> host = Robolectric.buildActivity(Host.class).setup();
        // commitNow adds the fragment at once, so its views exist when show returns.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.custom, fragment).commitNow();
        return host;
    }
}
