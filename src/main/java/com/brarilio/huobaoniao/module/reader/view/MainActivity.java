/*
 * Hosts the main screen. On creation it bumps the stored open count, shows a fading splash with
 * the bars hidden, builds one tab per ReaderTab value and starts push and update services.
 * MainAnimationListener and SplashEndRunnable then end the splash, and on the fifth count offer
 * the feedback dialog. The share_to_friend task drives a dot on the third tab's title through
 * TaskManager. Back presses pass through a two-second confirm-exit window kept in handler.
 */
package com.brarilio.huobaoniao.module.reader.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TabHost;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.AppUtils;
import com.brarilio.huobaoniao.common.task.BadgeType;
import com.brarilio.huobaoniao.common.task.TaskAction;
import com.brarilio.huobaoniao.common.task.TaskManager;
import com.brarilio.huobaoniao.config.AppConfig;
import com.brarilio.huobaoniao.entity.TaskInfo;
import com.brarilio.huobaoniao.module.base.BaseActivity;
import com.brarilio.huobaoniao.module.reader.model.ReaderTab;
import com.brarilio.huobaoniao.module.reader.view.ui.MyFragmentTabHost;
import com.brarilio.huobaoniao.module.reader.view.ui.TaskTextView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements TabHost.OnTabChangeListener
{

    private MyFragmentTabHost tabHost;
    private TaskManager taskManager;

    /**
     * Holds one title view per ReaderTab, filled by setupTabs in enum order. onResume reads index
     * 2, so there must be at least three tabs.
     */
    private TaskTextView[] tabTitleViews = new TaskTextView[ReaderTab.values().length];
    private int searchActionIndex = 3; // 搜索索引项
    /**
     * Package-visible so SplashEndRunnable can hide the splash layout when it runs.
     */
    View splashView;

    private Handler handler;

    /**
     * 启动动画
     */
    private void startSplashAnimation()
    {
        final View imageView = findViewById(R.id.iv_cover);
        // Fades the cover image in from transparent to opaque over one second and keeps it opaque.
        // The listener then schedules the end of the splash.
        AlphaAnimation alphaAnim = new AlphaAnimation(0F, 1F);
        alphaAnim.setDuration(1000);
        alphaAnim.setFillAfter(true);
        alphaAnim.setAnimationListener(new MainAnimationListener(this));
        imageView.startAnimation(alphaAnim);
    }

    /**
     * Builds the tabs, then registers an unfinished share_to_friend task with a dot badge only
     * when the open count equals 2. onCreate has already incremented the count, so this fires on
     * the run that brings it to 2.
     */
    private void initShareBadge()
    {
        setupTabs();
        if (AppConfig.openCount == 2)
        {
            TaskInfo taskInfo = new TaskInfo();
            taskInfo.description = "share_to_friend";
            taskInfo.status = TaskAction.UNDO;
            taskInfo.title = "share_to_friend";
            taskInfo.type = BadgeType.DOT;
            taskManager.addTask(taskInfo, null);
        }
    }

    /**
     * Shows a dialog with three choices: the app store page, feedback, or later. Each listener
     * receives the dialog so it can close it.
     */
    final void showFeedbackDialog()
    {
        final Dialog dialog = new Dialog(this, R.style.UserDialog);
        View vi = View.inflate(this, R.layout.layout_feed_back_dialog, null);
        View vComments = vi.findViewById(R.id.tv_comments);
        View vFeedback = vi.findViewById(R.id.tv_feedback);
        View vLater = vi.findViewById(R.id.tv_later);
        vComments.setOnClickListener(new ShareMarketClickListener(this, dialog));
        vFeedback.setOnClickListener(new FeedbackClickListener(this, dialog));
        vLater.setOnClickListener(new DismissClickListener(this, dialog));

        dialog.setContentView(vi);
        dialog.show();
    }

    @SuppressLint("InflateParams")
    private void setupTabs()
    {
        // setup must come before any addTab call, since the host needs the fragment manager and
        // the container id to attach tab fragments.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabHost.getTabWidget().setDividerDrawable(null);
        ReaderTab[] readerTabs = ReaderTab.values();
        TaskTextView titleView;
        View tabIndicator;
        for (int i = 0, n = readerTabs.length; i < n; i++)
        {
            tabIndicator = LayoutInflater.from(this).inflate(R.layout.layout_tab_indecator, null, false);
            titleView = (TaskTextView) tabIndicator.findViewById(R.id.tv_tab_title);
            tabTitleViews[i] = titleView;
            if (i == 0)
            {
                // 初始化时第一个tab为选中状态
                titleView.setTextColor(getResources().getColor(R.color.toolbar_background));
            }
            titleView.setText(readerTabs[i].getTitle());
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().
                    getDrawable(readerTabs[i].getIconRes()), null, null);
            // The tab title doubles as the tab id, so titles must be distinct. onTabChanged
            // matches tabs by position, not by this id.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(readerTabs[i].getTitle());
            tabSpec.setIndicator(tabIndicator);
            tabHost.addTab(tabSpec, readerTabs[i].getFragmentClass(), null);
        }
    }

    @Override
    public void onActionClick(View view, int position)
    {
        if (position == searchActionIndex)
        {
            Toast.makeText(this, "这是搜索", Toast.LENGTH_SHORT).show();
            AppUtils.startSearchActivity(this);
        }
    }

    /**
     * 两秒内再按一次返回键退出
     */
    public void confirmExit()
    {
        // The first press queues a delayed marker message and shows the hint. A second press while
        // that message is still queued finishes the activity. For example, presses at 0 ms and
        // 1500 ms exit, while presses at 0 ms and 2500 ms just show the hint twice.
        if (handler.hasMessages(291))
        {
            finish();
        } else
        {
            handler.sendMessageDelayed(handler.obtainMessage(291), 2000);
            Toast.makeText(this, "再按一次退出火爆鸟", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed()
    {
        // If the window has child windows, the default back handling runs; otherwise the exit
        // confirmation applies.
        if (getWindow().hasChildren())
        {
            super.onBackPressed();
        } else
        {
            confirmExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        if (taskManager == null)
        {
            taskManager = TaskManager.getInstance();
        }
        // The count is bumped before initShareBadge runs and before the splash ends, so the values
        // 2 and 5 checked there refer to this launch.
        AppConfig.setOpenCount(AppConfig.openCount + 1);
        setContentView(R.layout.activity_main);
        splashView = findViewById(R.id.main_rl_splash);
        tabHost = (MyFragmentTabHost) findViewById(R.id.main_host);
        setTitleGravity(Gravity.CENTER);
        setActionBarTitle(getResources().getString(R.string.app_name));
        setBackButtonVisible(false);
        setActionButtonText("搜索", searchActionIndex);
        setBarsVisible(false); // hidden while the splash is shown
        startSplashAnimation();
        initShareBadge();
        PushManager.getInstance().initialize(getApplicationContext());
        // The listener is registered only after the tabs are added, which is why setupTabs colours
        // the first title itself.
        tabHost.setOnTabChangedListener(this);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
        // Re-reads the share task on every resume so the third tab's dot reflects changes made
        // while paused. The title view is then subscribed to later changes of the task.
        TaskInfo taskInfo = taskManager.getTask("share_to_friend");
        if (taskInfo != null && taskInfo.status == TaskAction.UNDO)
        {
            tabTitleViews[2].onToggle(true);
        } else
        {
            tabTitleViews[2].onToggle(false);
        }
        taskManager.addListener("share_to_friend", tabTitleViews[2]);
    }

    @Override
    public void onTabChanged(String tabId)
    {
        ReaderTab[] readerTabs = ReaderTab.values();
        int childCount = tabHost.getTabWidget().getTabCount();
        // Selects and colours only the current indicator and greys the rest. The same index i is
        // used into readerTabs, so tab order must equal enum order.
        for (int i = 0; i < childCount; i++)
        {
            View child = tabHost.getTabWidget().getChildAt(i);
            TaskTextView titleView = (TaskTextView) child.findViewById(R.id.tv_tab_title);
            if (child == tabHost.getCurrentTabView())
            {
                // The tab titled 首页 shows 火爆鸟 in the bar; every other tab shows its own title.
                setActionBarTitle(readerTabs[i].getTitle().equals("首页") ? "火爆鸟"
                        : readerTabs[i].getTitle());
                child.setSelected(true);
                titleView.setTextColor(getResources().getColor(R.color.toolbar_background));
            } else
            {
                child.setSelected(false);
                titleView.setTextColor(getResources().getColor(R.color.grey));
            }
        }
    }

}
