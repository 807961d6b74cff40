/*
 * Shows each tab as a fragment in a single container. addTab records the tab's fragment class and
 * arguments and picks up any fragment the manager already holds under its tag. onTabChanged then
 * detaches the previous fragment and adds or attaches the new one in one transaction. setup must
 * run before addTab, because addTab uses the fragment manager and context that setup stores.
 */
package com.brarilio.huobaoniao.module.reader.view.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * TabHost whose tabs are fragments shown in one container, one at a time; the others are
 * detached.
 */
public class MyFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private TabHost.OnTabChangeListener changeListener;
    /**
     * The tab shown last; it is null until the first change.
     */
    private TabInfo lastTab;

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        // The host registers itself through super, because this class's own
        // setOnTabChangedListener only stores an outside listener.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(TabHost.OnTabChangeListener listener) {
        // The outside listener is told of each change after the fragments have been swapped.
        changeListener = listener;
    }

    public void addTab(TabHost.TabSpec tabSpec, Class clazz, Bundle args) {
        // Each tab gets an empty placeholder view, since its real content is the fragment in the
        // container.
        tabSpec.setContent(new TabHost.TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                return new View(context);
            }
        });
        TabInfo info = new TabInfo(tabSpec.getTag(), clazz, args);
        // After the activity is recreated, the manager may still hold the tab's fragment, so it is
        // reused instead of added twice.
        info.fragment = fragmentManager.findFragmentByTag(info.tag);
        tabs.add(info);
        addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = null;
        for (TabInfo tab : tabs) {
            // The loop doesn't stop at a match, so if two tabs share a tag the last one wins.
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        // Selecting the tab already shown changes nothing, but the listener is still told.
        if (newTab != null && newTab != lastTab) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (lastTab != null && lastTab.fragment != null) {
                // Detaching destroys the fragment's view but keeps the instance, so attaching it
                // later restores the same object.
                ft.detach(lastTab.fragment);
            }
            if (newTab.fragment == null) {
                newTab.fragment = Fragment.instantiate(context, newTab.clazz.getName(), newTab.args);
                ft.add(containerId, newTab.fragment, newTab.tag);
            } else {
                ft.attach(newTab.fragment);
            }
            lastTab = newTab;
            // This also commits after the state has been saved; such a change can be lost if the
            // activity is restored.
            ft.commitAllowingStateLoss();
        }
        if (changeListener != null) {
            changeListener.onTabChanged(tabId);
        }
    }
}
