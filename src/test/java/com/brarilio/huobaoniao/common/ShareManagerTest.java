/*
 * Tests ShareManager's share menu from a bare activity whose only view is a share button. The
 * button's click opens the menu for the screen's ShareContent. Each menu entry is tapped by its
 * text. The requests that the WXAPIFactory, IWeiboShareAPI and Tencent classes collect in static
 * lists are checked field by field. WeChat replies are played back through WXEntryActivity and
 * checked by the toast. A second test fills a SelectPopupWindow with 20 items and checks how they
 * are split into pages.
 */
package com.brarilio.huobaoniao.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.typeselect.ui.SelectItem;
import com.brarilio.huobaoniao.common.typeselect.ui.SelectPopupWindow;
import com.brarilio.huobaoniao.testing.TestServer;
import com.brarilio.huobaoniao.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.api.WebpageObject;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URL;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareManagerTest {

    /** A screen with a share button that opens the share menu. */
    public static class Screen extends Activity {
        /**
         * The fields are filled after setup; the click listener reads this object only when
         * clicked, so the late values are the ones shared.
         */
        final ShareContent content = new ShareContent();
        View shareButton;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            shareButton = new View(this);
            setContentView(shareButton);
            // The clicked view itself is passed to showShareDialog.
            shareButton.setOnClickListener(v -> ShareManager.getInstance(this).showShareDialog(v, content));
        }
    }

    /**
     * Searches depth-first for a TextView whose text equals the given one and taps it with a DOWN
     * then UP event at (1, 1). This goes through the view's touch handling rather than
     * performClick. A match returns only from the current level, so after a match inside a nested
     * group the outer loop goes on over later siblings.
     */
    private static void tap(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                long t = SystemClock.uptimeMillis();
                child.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
                child.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
                return;
            } else if (child instanceof ViewGroup) {
                tap((ViewGroup) child, text);
            }
        }
    }

    /** Clicks the share button, waits for the menu and taps the entry. */
    private static void share(Screen screen, String entry) {
        screen.shareButton.performClick();
        // The menu is not assumed to be showing right after the click; the wait covers a menu
        // shown later on the looper.
        TestServer.await(() -> menu() != null && menu().isShowing());
        tap((ViewGroup) menu().getContentView(), entry);
    }

    private static PopupWindow menu() {
        // Robolectric's latest popup is the one most recently shown in the whole application, so
        // after several shares it is the newest menu.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void eachEntrySharesTheContentAndWeChatReportsBack() throws Exception {
        String cover = TestServer.start().rootUrl() + "covers/101.png";
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.content.title = "标题";
        screen.content.summary = "摘要";
        screen.content.targetUrl = "http://page.example/101";
        screen.content.imageUrl = cover;
        // The request lists are static and outlive earlier tests; clearing them makes index 0 and
        // 1 refer to this test's shares.
        WXAPIFactory.requests.clear();

        share(screen, "微信好友");
        // The request is recorded asynchronously, so the test waits for it before reading it.
        TestServer.await(() -> WXAPIFactory.requests.size() == 1);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.requests.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("标题", req.message.title);
        assertEquals("摘要", req.message.description);
        assertEquals("http://page.example/101", req.message.mediaObject.webpageUrl);
        assertNotNull(req.message.thumbData);
        // Matching the top-left pixel of the cover and of thumbData shows the thumbnail is made
        // from the cover image, even if it was rescaled.
        int coverColour = BitmapFactory.decodeStream(new URL(cover).openStream()).getPixel(0, 0);
        assertEquals(coverColour, BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length).getPixel(0, 0));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // Sending to WeChat started an activity; feeding that intent to WXEntryActivity runs the
        // app's reply handling, which raises the toast meaning the share succeeded.
        Robolectric.buildActivity(WXEntryActivity.class, opened).setup();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // The error code is set before the share so its reply reports a cancel. It is reset once
        // the request is recorded, since it is static and later shares would see it.
        WXAPIFactory.answerErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        share(screen, "朋友圈");
        TestServer.await(() -> WXAPIFactory.requests.size() == 2);
        WXAPIFactory.answerErrCode = BaseResp.ErrCode.ERR_OK;
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) WXAPIFactory.requests.get(1)).scene);
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        // The toast must now mean the share was cancelled, which proves the reply's error code
        // decides the text.
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());

        com.sina.weibo.sdk.api.share.IWeiboShareAPI.requests.clear();
        share(screen, "微博");
        TestServer.await(() -> com.sina.weibo.sdk.api.share.IWeiboShareAPI.requests.size() == 1);
        // Weibo shares a webpage object carrying title, description, actionUrl and a thumbnail
        // made from the same cover.
        WebpageObject page = com.sina.weibo.sdk.api.share.IWeiboShareAPI.requests.get(0).multiMessage.mediaObject;
        assertEquals("标题", page.title);
        assertEquals("摘要", page.description);
        assertEquals("http://page.example/101", page.actionUrl);
        assertEquals(coverColour, BitmapFactory.decodeByteArray(page.thumbData, 0, page.thumbData.length).getPixel(0, 0));

        com.tencent.tauth.Tencent.requests.clear();
        share(screen, "QQ空间");
        share(screen, "QQ好友");
        TestServer.await(() -> com.tencent.tauth.Tencent.requests.size() == 2);
        // Requests are kept in tap order, so index 0 is the Qzone share and index 1 the QQ share.
        Bundle qzone = com.tencent.tauth.Tencent.requests.get(0), qq = com.tencent.tauth.Tencent.requests.get(1);
        assertEquals("share_qzone", qzone.getString("action"));
        // Qzone takes a list of image URLs, while QQ below takes a single URL string.
        assertEquals(cover, qzone.getStringArrayList("imageUrl").get(0));
        assertEquals("share_qq", qq.getString("action"));
        assertEquals("标题", qq.getString("title"));
        assertEquals("摘要", qq.getString("summary"));
        assertEquals("http://page.example/101", qq.getString("targetUrl"));
        assertEquals(cover, qq.getString("imageUrl"));
        // The latest toast was the cancel one before these two shares, so this success toast must
        // come from the QQ or Qzone path.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // a later screen shares through a menu of its own
        Screen next = Robolectric.buildActivity(Screen.class).setup().get();
        next.shareButton.performClick();
        // The menu must have been built with the new screen as its context, so a menu tied to the
        // first screen is not reused.
        TestServer.await(() -> menu().getContentView().getContext() == next);
    }

    @Test
    public void theMenuPagesWhatOnePageCannotHold() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        SelectPopupWindow menu = new SelectPopupWindow(screen, screen.shareButton);
        ArrayList<SelectItem> items = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            SelectItem item = new SelectItem();
            item.text = "项" + i;
            item.iconResId = R.drawable.logo_qq;
            items.add(item);
        }
        menu.setItems(items);
        menu.showDelayed(screen.shareButton, Gravity.BOTTOM, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = menu.getContentView().findViewById(R.id.vp_item_container);
        // 20 items giving 3 pages means a page holds between 7 and 9 items: with 7 per page the
        // pages are 7, 7 and 6, and with 10 there would be only 2.
        assertEquals(3, pager.getAdapter().getCount());

        // the shown page stays when the first page is dropped
        pager.setCurrentItem(2, false);
        // The page at position 2 is found by view id 2; it must still be attached after page 0 is
        // dropped.
        assertNotNull(pager.findViewById(2));
    }
}
