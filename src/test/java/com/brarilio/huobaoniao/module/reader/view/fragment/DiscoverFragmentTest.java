/*
 * Robolectric tests of the Discover fragment, hosted in Host against the test server. The quiz
 * entries each start the detail screen with a random item of one type, and the support row opens a
 * market link or shows a toast when no store resolves it. The share row opens a dialog, marks the
 * share_to_friend task done and clears its dot. Each channel's request is read from the request
 * lists kept on the SDK classes. Before each test the task, task store and share singletons are
 * dropped, and the ImageLoader singleton is destroyed after it.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.ShareManager;
import com.brarilio.huobaoniao.common.task.BadgeType;
import com.brarilio.huobaoniao.common.task.TaskAction;
import com.brarilio.huobaoniao.common.task.TaskManager;
import com.brarilio.huobaoniao.common.task.TaskStore;
import com.brarilio.huobaoniao.entity.QuizzInfo;
import com.brarilio.huobaoniao.entity.TaskInfo;
import com.brarilio.huobaoniao.module.reader.view.ui.TaskTextView;
import com.brarilio.huobaoniao.testing.TestServer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    /**
     * The link the QQ, Qzone and WeChat channels must carry. Weibo is checked against a different
     * download link.
     */
    private static final String STORE_LINK = "http://a.app.qq.com/o/simple.jsp?pkgname=com.brarilio.huobaoniao";

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Clears each class's static instance field, so task and share state start empty.
        for (Class<?> c : new Class<?>[] { TaskManager.class, TaskStore.class, ShareManager.class }) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @After
    public void tearDown() {
        // Releases the ImageLoader singleton after each test.
        ImageLoader.getInstance().destroy();
    }

    private static Intent opened(Host host) {
        // A one-element array lets the lambda store the intent it finds, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        // Polls until a started intent appears, because the random pick arrives from the server.
        TestServer.await(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void theQuizEntriesOpenARandomItemOfTheirType() {
        Host host = Host.show(new DiscoverFragment()).get();
        host.findViewById(R.id.tv_mental).performClick();
        QuizzInfo mental = opened(host).getParcelableExtra("quizzInfo");
        // On the test server, items of type 1 have even ids and items of type 0 odd ones. The id's
        // parity shows which type each entry asked for.
        assertEquals("脑力 picks type 1", 0, Integer.parseInt(mental.getId()) % 2);
        host.findViewById(R.id.tv_personality).performClick();
        QuizzInfo personality = opened(host).getParcelableExtra("quizzInfo");
        assertEquals("个性 picks type 0", 1, Integer.parseInt(personality.getId()) % 2);
    }

    @Test
    public void sharingTheAppGivesEachChannelItsLinkAndEndsTheTask() throws Exception {
        // A share_to_friend task that is not yet done and shows as a dot, so the share row starts
        // with its badge on.
        TaskInfo share = new TaskInfo();
        share.title = share.description = "share_to_friend";
        share.status = TaskAction.UNDO;
        share.type = BadgeType.DOT;
        TaskManager.getInstance().addTask(share, null);
        Host host = Host.show(new DiscoverFragment()).get();
        TaskTextView badge = host.findViewById(R.id.tv_share);
        Field dot = TaskTextView.class.getDeclaredField("dotVisible");
        dot.setAccessible(true);
        assertTrue(dot.getBoolean(badge));

        // Tapping share both opens the dialog and marks the task DONE, which hides the dot.
        host.findViewById(R.id.ll_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(TaskAction.DONE, TaskManager.getInstance().getTask("share_to_friend").status);
        assertFalse(dot.getBoolean(badge));

        com.tencent.tauth.Tencent.requests.clear();
        dialog.findViewById(R.id.tv_share_qq).performClick();
        dialog.findViewById(R.id.tv_share_qzone).performClick();
        // Both QQ requests go out asynchronously. The wait keeps them in click order, QQ before
        // Qzone.
        TestServer.await(() -> com.tencent.tauth.Tencent.requests.size() == 2);
        assertEquals("share_qq", com.tencent.tauth.Tencent.requests.get(0).getString("action"));
        assertEquals(STORE_LINK, com.tencent.tauth.Tencent.requests.get(0).getString("targetUrl"));
        assertEquals("share_qzone", com.tencent.tauth.Tencent.requests.get(1).getString("action"));
        assertEquals(STORE_LINK, com.tencent.tauth.Tencent.requests.get(1).getString("targetUrl"));

        WXAPIFactory.requests.clear();
        dialog.findViewById(R.id.tv_share_wechat).performClick();
        // Each WeChat request is awaited before the next click, so index 0 is the friend share and
        // index 1 the moments share.
        TestServer.await(() -> WXAPIFactory.requests.size() == 1);
        dialog.findViewById(R.id.tv_share_wechat_moments).performClick();
        TestServer.await(() -> WXAPIFactory.requests.size() == 2);
        SendMessageToWX.Req friend = (SendMessageToWX.Req) WXAPIFactory.requests.get(0);
        SendMessageToWX.Req moments = (SendMessageToWX.Req) WXAPIFactory.requests.get(1);
        // The friend share goes to the chat scene and the moments share to the timeline, both with
        // the store link.
        assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
        assertEquals(STORE_LINK, friend.message.mediaObject.webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertEquals(STORE_LINK, moments.message.mediaObject.webpageUrl);

        com.sina.weibo.sdk.api.share.IWeiboShareAPI.requests.clear();
        dialog.findViewById(R.id.tv_share_sinaweibo).performClick();
        TestServer.await(() -> com.sina.weibo.sdk.api.share.IWeiboShareAPI.requests.size() == 1);
        assertEquals("http://www.appsite.example/download.php?source=app_share",
                com.sina.weibo.sdk.api.share.IWeiboShareAPI.requests.get(0).multiMessage.mediaObject.actionUrl);
    }

    @Test
    public void supportOpensTheStoreOrSaysThereIsNone() {
        // With activity checking on, an intent no activity resolves throws, and the fragment shows
        // the no-store toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Host host = Host.show(new DiscoverFragment()).get();
        host.findViewById(R.id.ll_support).performClick();
        assertEquals("您没有安装应用商店", ShadowToast.getTextOfLatestToast());

        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brarilio.huobaoniao"));
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "store.example";
        market.activityInfo.name = "store.example.Details";
        // Registering an activity for the market intent lets it resolve, so the same tap now
        // starts it with that URI.
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(store, market);
        host.findViewById(R.id.ll_support).performClick();
        assertEquals(store.getData(), shadowOf(host).getNextStartedActivity().getData());
    }
}
