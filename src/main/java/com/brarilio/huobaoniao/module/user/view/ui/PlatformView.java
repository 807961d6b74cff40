/*
 * Hosts QQ, WeChat and Weibo login buttons and runs each platform's authorization, turning the
 * result into a UserInfoRequest shown through a login dialog. Only the two-argument constructor
 * inflates the buttons and creates the three platform clients and the loading dialog. For WeChat,
 * fetchWxAccessToken takes an authorization code and exchanges it for a token, then for profile
 * fields, using blocking HTTP calls. The finished profile is posted to the main looper before any
 * UI is shown.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.brarilio.huobaoniao.MyApplication;
import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.config.AppConfig;
import com.brarilio.huobaoniao.module.user.net.HttpFetcher;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformView extends LinearLayout {
    Context context;
    private View.OnClickListener clickListener;
    private AuthInfo weiboAuth;
    LoadingDialog loadingDialog;
    com.tencent.tauth.Tencent qqAuth;
    com.sina.weibo.sdk.auth.Oauth2AccessToken weiboAccessToken;
    com.sina.weibo.sdk.auth.sso.SsoHandler weiboSsoHandler;
    private IWXAPI wxApi;

    public PlatformView(Context context) {
        super(context);
        this.context = context;
    }

    public PlatformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        // Weibo needs the app key, the redirect URL and the requested permission scopes; the SSO
        // handler casts the context, so this constructor requires an Activity.
        weiboAuth = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        weiboSsoHandler = new com.sina.weibo.sdk.auth.sso.SsoHandler((Activity) context, weiboAuth);
        qqAuth = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID", true);
        wxApi.registerApp("YOUR_WEIXIN_APP_ID");
        loadingDialog = new LoadingDialog(this.context, "授权失败...");
        loadingDialog.setMessage("授权中...");
    }

    private void initViews() {
        View root = View.inflate(context, R.layout.platform_view, this);
        // Schedules DismissDialogIfShowingTask to run 120000 ms (two minutes) after the view is
        // built.
        new Handler().postDelayed(new DismissDialogIfShowingTask(this), 120000);
        clickListener = new PlatformClickListener(this);
        root.findViewById(R.id.image_btn_qq).setOnClickListener(clickListener);
        root.findViewById(R.id.image_btn_weixin).setOnClickListener(clickListener);
        root.findViewById(R.id.image_btn_weibo).setOnClickListener(clickListener);
    }

    /**
     * The hosting activity must forward its results here so the Weibo SSO handler can complete
     * authorization.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
    }

    void deliverUserInfo(UserInfoRequest userInfo) {
        // Posting through the context's main looper lets this be called from a background thread
        // while the login dialog is still built on the UI thread.
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new ShowLoginDialogTask(this, userInfo));
    }

    /**
     * Blocks while HttpFetcher.fetchText runs, then hands results to the main looper, which suits
     * calling it from a background thread.
     */
    void fetchWxAccessToken(String code) {
        String uri = AppConfig.wechatApiBaseUrl + "sns/oauth2/access_token?appid=YOUR_WEIXIN_APP_ID&secret=YOUR_WEIXIN_APP_SECRET&code=" + code;
        uri += "&grant_type=authorization_code";
        String payload = HttpFetcher.fetchText(uri);

        JSONObject json;
        try {
            // A non-JSON response, or one without access_token or openid, throws JSONException,
            // and DismissDialogTask is posted to the main thread instead.
            json = new JSONObject(payload);
            String accessToken = json.getString("access_token");
            String openId = json.getString("openid");
            fetchWxUserInfo(accessToken, openId);
        } catch (JSONException exc) {
            exc.printStackTrace();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new DismissDialogTask(this));
        }
    }

    private void fetchWxUserInfo(String accessToken, String openId) {
        loadingDialog.dismiss();
        String url = AppConfig.wechatApiBaseUrl + "sns/userinfo?access_token=" + accessToken + "&openid=" + openId + "&lang=zh_CN";
        String info = HttpFetcher.fetchText(url);
        try {
            JSONObject json = new JSONObject(info);
            UserInfoRequest userInfo = new UserInfoRequest();
            // Each profile field is copied only when present. Sex 1 maps to male and 2 to female,
            // and any other value leaves gender unset. Location needs both province and city,
            // joined by a space.
            if (json.has("nickname")) {
                userInfo.name = json.getString("nickname");
            }
            if (json.has("sex")) {
                int sex = json.getInt("sex");
                if (sex == 1) {
                    userInfo.gender = "male";
                } else if (sex == 2) {
                    userInfo.gender = "female";
                }
            }
            if (json.has("province") && json.has("city")) {
                userInfo.location = json.getString("province") + " " + json.getString("city");
            }
            if (json.has("headimgurl")) {
                userInfo.avatar = json.getString("headimgurl");
            }
            if (json.has("openid")) {
                userInfo.wechatId = json.getString("openid");
            }
            deliverUserInfo(userInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects openid, access_token and expires_in strings; if any key is missing, the stack trace
     * is printed and nothing else happens.
     */
    void loginWithQq(JSONObject value) {
        try {
            String openId = value.getString("openid");
            String accessToken = value.getString("access_token");
            String expiresIn = value.getString("expires_in");
            Log.d("test", openId + "," + expiresIn);
            // The token and open id are set before the session check so isSessionValid reflects
            // this login.
            qqAuth.setAccessToken(accessToken, expiresIn);
            qqAuth.setOpenId(openId);
            if (qqAuth != null && qqAuth.isSessionValid()) {
                QqUserInfoListener listener = new QqUserInfoListener(this, openId);
                com.tencent.connect.UserInfo userInfo = new com.tencent.connect.UserInfo(context, qqAuth.getQQToken());
                userInfo.getUserInfo(listener);
            }
        } catch (JSONException exc) {
            exc.printStackTrace();
        }
    }

    /**
     * The application-level WeChat callback is registered before the request is sent, so it is in
     * place when the response comes back; the snsapi_userinfo scope asks for profile access.
     */
    final void loginWithWeixin() {
        MyApplication application = (MyApplication) ((Activity) context).getApplication();
        application.setUp(new WeixinAuthCallback(this, 1), wxApi);
        SendAuth.Req request = new SendAuth.Req();
        request.scope = "snsapi_userinfo";
        wxApi.sendReq(request);
    }
}
