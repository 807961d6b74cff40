/*
 * A LinearLayout that shows QQ, WeChat and Weibo buttons and runs third-party sign-in for each. A
 * QQ click calls Tencent login with BaseUiListener, which puts the returned token and openid on
 * the Tencent instance, requests the profile and builds a UserInfo. A WeChat click shows the
 * loading dialog and registers a response handler on the application before sending an auth
 * request. The returned code is exchanged over HTTP for an access token, and the profile is then
 * fetched and mapped to a UserInfo. Both paths end in postUserInfo. Only the two-argument
 * constructor builds the SDK objects that the click handler uses; the one-argument constructor
 * leaves them null.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.brarilio.huobaoniao.MyApplication;
import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.module.user.net.HttpUtils;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformView extends LinearLayout {
	com.sina.weibo.sdk.auth.Oauth2AccessToken weiboAccessToken;
	private AuthInfo weiboAuth;// 微博应用信息（AppKey、回调地址、权限）
	com.sina.weibo.sdk.auth.sso.SsoHandler weiboAuthHandler;// 来处理微博的认证功能

	/**
	 * Static, so it is shared by all instances and replaced each time the two-argument constructor
	 * runs; loginWeixin sends through the latest one.
	 */
	public static IWXAPI wxApi;
	com.tencent.tauth.Tencent tencent;// qq授权

	private OnClickListener clickListener;
	Context context;
	LoadingDialog loadingDialog;

	public PlatformView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * The context must be an Activity, because it is cast for SsoHandler, Tencent login and
	 * finish(). initView runs before the SDK objects exist, which works only because the click
	 * handler reads them later, at click time.
	 */
	public PlatformView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();

		// 初始化微博类
		weiboAuth = new AuthInfo(context, "YOUR_WEIBO_APP_KEY",
				"https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

		weiboAuthHandler = new com.sina.weibo.sdk.auth.sso.SsoHandler((Activity) context,
				weiboAuth);

		// 初始化qq类
		tencent = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID",
				context.getApplicationContext());

		// 初始化微信api
		wxApi = WXAPIFactory.createWXAPI(context,
				"YOUR_WEIXIN_APP_ID", true);
		// Registration happens here, before any sendReq in loginWeixin.
		wxApi.registerApp("YOUR_WEIXIN_APP_ID");
		
		// Created after initView, but only used from click paths, so it is set by the time a click
		// arrives.
		loadingDialog=new LoadingDialog(context, "授权中...");
	}

	private void initView() {
		// Passing this as the root attaches the layout's children directly to this view, so the
		// returned view is this layout.
		View view = View.inflate(context, R.layout.platform_view, this);

		// 两分钟后执行
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
			}
		}, 2 * 60 * 1000);

		// A single listener serves all three buttons and dispatches by view id.
		clickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.image_btn_qq:
					tencent.login((Activity) context, "all",
							new BaseUiListener());
					break;
				case R.id.image_btn_weixin:
					 // On the WeChat path the dialog is dismissed only in fetchAccessToken on a
					 // parse error or at the start of fetchWeixinUserInfo.
					 loadingDialog.show();
					 loginWeixin();//登录
					break;
				case R.id.image_btn_weibo:
					// The token passed to the one-argument callback is kept in weiboAccessToken;
					// nothing else reads it here.
					weiboAuthHandler.d(new com.sina.weibo.sdk.a.a.b() {
						
						@Override
						public void a(com.sina.weibo.sdk.auth.Oauth2AccessToken token) {
							weiboAccessToken = token;
						}
						
						@Override
						public void a() {
						}
					});// 微博sso授权
					break;
				}
			}
		};
		// 第一步。点击按钮，然后进行认证
		view.findViewById(R.id.image_btn_qq)
				.setOnClickListener(clickListener);
		view.findViewById(R.id.image_btn_weixin)
				.setOnClickListener(clickListener);
		view.findViewById(R.id.image_btn_weibo)
				.setOnClickListener(clickListener);
	}

	// 第二步。QQ认证监听器
	private class BaseUiListener implements com.tencent.tauth.IUiListener {
		@Override
		public void onComplete(Object response) {
			// Casts the response to JSONObject; any other type throws ClassCastException.
			handleQqLogin((JSONObject) response);
		}

		@Override
		public void onCancel() {
		}

		@Override
		public void onError(com.tencent.tauth.UiError error) {
		}

	}

	/**
	 * Posts through the context's main looper, so the runnable runs on the UI thread whichever
	 * thread calls this.
	 */
	private void postUserInfo(final UserInfo userInfo) {
		Handler handler = new Handler(context.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	/**
	 * Exchanges the one-time WeChat code for a token. If the reply lacks access_token or openid,
	 * getString throws JSONException, the dialog is dismissed and no user info is fetched.
	 */
	private void fetchAccessToken(String code) {
		String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
				+ "YOUR_WEIXIN_APP_ID"
				+ "&secret="
				+ "YOUR_WEIXIN_APP_SECRET" + "&code=" + code;
		String url2 = url + "&grant_type=authorization_code";
		String results = HttpUtils.fetch(url2);
		try {
			JSONObject jobj = new JSONObject(results);
			String accessToken = jobj.getString("access_token");
			String openid = jobj.getString("openid");
			fetchWeixinUserInfo(accessToken, openid);
		} catch (JSONException e) {
			e.printStackTrace();
			loadingDialog.dismiss();
		}
	}

	private void fetchWeixinUserInfo(String accessToken, String openid) {
		// Dismissed before the request, so the dialog closes whether or not the parse below
		// succeeds.
		loadingDialog.dismiss();
		String url = "https://api.weixin.qq.com/sns/userinfo?access_token="
				+ accessToken + "&openid=" + openid + "&lang=zh_CN";
		String result = HttpUtils.fetch(url);
		try {
			JSONObject jobj = new JSONObject(result);
			
			UserInfo userInfo=new UserInfo();
			// Optional fields are read only when present; openid is required, so if it is missing
			// the exception skips postUserInfo.
			if(jobj.has("nickname")){userInfo.nickname=jobj.getString("nickname");}//昵称
			if(jobj.has("sex")){
				//1男 2女
				int sex=jobj.getInt("sex");
				if(sex==1){userInfo.gender="male";}//性别
				else if(sex==2){userInfo.gender="female";}
			}
			// Set only when both keys exist, joined by a space: province "Guangdong" and city
			// "Shenzhen" give "Guangdong Shenzhen".
			if(jobj.has("province")&&jobj.has("city")){
				userInfo.area=jobj.getString("province")+" "+jobj.getString("city");//区域
			}
			if(jobj.has("headimgurl")){userInfo.avatarUrl=jobj.getString("headimgurl");}//头像
			userInfo.openid=jobj.getString("openid");//openid
			
			postUserInfo(userInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	/***************处理QQ登录********************/
	private void handleQqLogin(JSONObject response) {
		try {
			String openid = response.getString("openid");
			String access_token = response.getString("access_token");
			// expires_in is read as a string and passed unchanged to setAccessToken.
			String expires_in = response.getString("expires_in");
			Log.d("test", openid + "," + expires_in);
			tencent.setAccessToken(access_token, expires_in);
			tencent.setOpenId(openid);
			if (tencent != null && tencent.isSessionValid()) {
				com.tencent.tauth.IUiListener listener = new com.tencent.tauth.IUiListener() {
					@Override
					public void onComplete(Object response) {
						String nickname="";
						String imageUrl="";
						int gender=0;
						try{
							JSONObject jobj=(JSONObject)response;
							nickname=jobj.getString("nickname");
							imageUrl=jobj.getString("figureurl_qq_2");
							String sex=jobj.getString("gender");
							// Any gender string other than "男" maps to 2 and becomes "female".
							if(sex.equals("男")){
								gender=1;
							}else{
								gender=2;
							}
							UserInfo userInfo=new UserInfo();
							userInfo.nickname=nickname;
							userInfo.gender=gender==0?null:(gender==1?"male":"female");
							userInfo.avatarUrl=imageUrl;
							// Uses the openid captured from the login response, not one from the
							// profile JSON.
							userInfo.openid=openid;
							postUserInfo(userInfo);
						}
						catch(JSONException e){
							e.printStackTrace();
						}
					}
					@Override
					public void onError(com.tencent.tauth.UiError error) {
					}
					@Override
					public void onCancel() {
					}
				};
				// The profile request uses the token set on tencent above, and its JSON reply
				// reaches the listener's onComplete.
				new com.tencent.connect.UserInfo(context,
						tencent.getQQToken()).getUserInfo(listener);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/***************处理QQ登录********************/
	
	/***************处理微信登录********************/
	final void loginWeixin(){
		// The Activity's application must be MyApplication, or the cast throws.
		MyApplication app = (MyApplication) ((Activity) context).getApplication();
        // The handler is registered before sendReq so that it is set when the response comes back.
        app.setWeixinEventHandler(new IWXAPIEventHandler() {
            @Override
            public void onResp(BaseResp resp) {
                if (resp != null) {
                    // Only ERR_OK leads to a token exchange. A cancel does nothing, a denial
                    // finishes the host Activity, and other codes fall through with no action.
                    switch (resp.errCode) {
                        case BaseResp.ErrCode.ERR_OK:
                        	SendAuth.Resp authResp = (SendAuth.Resp)resp;
                        	String code=authResp.code;
            				fetchAccessToken(code);
                            break;
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            break;
                        case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        	((Activity)context).finish();
                            break;
                    }
                }
            }
            @Override
            public void onReq(BaseReq baseReq) {
            }
        }, wxApi);
        
        SendAuth.Req req = new SendAuth.Req();
        // Asks for profile scope, which the later sns/userinfo call reads.
        req.scope = "snsapi_userinfo";
        wxApi.sendReq(req);
	}
	/***************处理微信登录********************/
	
}
