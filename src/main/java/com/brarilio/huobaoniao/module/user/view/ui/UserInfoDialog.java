/*
 * Shows a non-cancelable progress dialog that, once attached to a window, runs one server request
 * chosen by the action code and filled from the UserInfoRequest fields. Each request is built with
 * ApiRequest and sent with a callback object that is given this dialog. The package-private
 * methods onTokenReceived, onAvatarUploaded and updateUserInfo continue a chain: a login token
 * leads to a GET of users/me, and an uploaded image URL leads to a POST of the avatar. Account
 * actions dismiss the dialog at once when no id field is filled.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.ApiRequest;
import com.brarilio.huobaoniao.common.ImageUploader;
import com.brarilio.huobaoniao.entity.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoDialog extends Dialog{
	
	/**
	 * Read by every request builder; normalizeGender and checkAccountInfo also rewrite its gender
	 * field in place before it is sent.
	 */
	private UserInfoRequest userInfo;
	/**
	 * The switch handles codes 1-3 and 5-11, and code 4 is handled after the switch; any other
	 * value sends nothing and leaves the dialog showing.
	 */
	private int action;
	private Context context;
	ActionCallback callback;

	public UserInfoDialog(Context context, int action, UserInfoRequest userInfo, ActionCallback callback) {
		super(context, R.style.UserDialog);
		setContentView(R.layout.layout_dialog_user_info);
		this.action = action;
		this.userInfo = userInfo;
		this.context = context;
		this.callback = callback;
		this.setCancelable(false);	//不能通过后退取消对话框
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	//屏蔽后退取消事件
	@Override
	public void onBackPressed() {
		return;
	}

	//对话框显示之后才开始，这样检查不通过时dismiss才能关闭它
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Only actions 6, 7 and 10 relabel this view; the other actions keep the layout's own
		// text.
		TextView loadingMsg = (TextView) this.findViewById(R.id.id_tv_loadingmsg);
		switch (action) {
		case 1:
			updateName();
			break;
		case 2:
			updateGender();
			break;
		case 3:
			updateLocation();
			break;
		case 9:
			updateAccount();
			break;
		case 5:
			registerByMobile();
			break;
		case 6:
			loadingMsg.setText("登录中...");
			loginWithPassword();
			break;
		case 8:
			addFavorites();
			break;
		case 7:
			loadingMsg.setText("登录中...");
			registerByThirdParty();
			break;
		case 10:
			loadingMsg.setText("随机挑选中...");
			loadRandomItem();
			break;
		case 11:
			loadUserById();
			break;
		default:
			break;
		}

		//上传图片
		if (4 == action) {
			ImageUploader.getInstance(context).uploadImage(userInfo.avatar,
					new UploadCallback(this));
		}
	}
	/**
	 * 修改用户昵称
	 */
	private void updateName()
	{
		if (!normalizeGender(userInfo)){
			dismiss();
			return;
		}
		// The request is a POST to users/me carrying the stored session token, and the name is its
		// only other parameter.
		ApiRequest request = createAuthedRequest();
		request.addParam("name", userInfo.name);
		request.send(new ForwardingCallback(this));
	}
	/**
	 * 修改用户地址
	 */
	private void updateLocation() {
		if (!normalizeGender(userInfo)){
			dismiss();
			return;
		}
		ApiRequest request = createAuthedRequest();
		request.addParam("location", userInfo.location);
		request.send(new ForwardingCallback(this));
	}
	/**
	 * 更新用户头像
	 */
	private void updateAvatar(String url) {
		if (!normalizeGender(userInfo)){
			dismiss();
			return;
		}
		ApiRequest request = createAuthedRequest();
		request.addParam("avatar", url);
		request.send(new AvatarCallback(this));
	}
	
	/**
	 * 修改用户性别
	 */
	private void updateGender() {
		if (!normalizeGender(userInfo)){
			dismiss();
			return;
		}
		ApiRequest request = createAuthedRequest();
		// The value sent has already been normalized, e.g. "男" or "1" becomes "male" and "f"
		// becomes "female".
		request.addParam("gender", userInfo.gender);
		request.send(new ForwardingCallback(this));
	}
	
	private void updateAccount(){
		if (!checkAccountInfo(userInfo)){
			dismiss();
			return;
		}
		ApiRequest request = new ApiRequest("POST",
					"users/me", context);
		// Mobile and email are each sent only when non-empty, while password is always added.
		if (userInfo.mobile!=null && !userInfo.mobile.equals("")){
			request.addParam("mobile",userInfo.mobile);
		}
		if (userInfo.email!=null && !userInfo.email.equals("")){
			request.addParam("email",userInfo.email);
		}
		request.addParam("password",userInfo.password);
		request.send(new AccountUpdateCallback(this));
	}
	
	/**
	 * 注册用户（手机）
	 */
	private void registerByMobile()
	{
		if (!checkAccountInfo(userInfo)){
			dismiss();
			return;
		}
		ApiRequest request = new ApiRequest("POST", "users", context);
		request.addParam("mobile", userInfo.mobile);
		request.addParam("password", userInfo.password);
		request.send(new JsonCallback(this));
	}
	/**
	 * 登陆（手机／邮箱）
	 */
	private void loginWithPassword()
	{
		if (!checkAccountInfo(userInfo)){
			dismiss();
			return;
		}
		// Mobile wins when both are set, e.g. mobile "138..." plus an email sends only mobile;
		// email is used only when mobile is null or empty.
		ApiRequest request = new ApiRequest("GET", "users/me/access_token", context);
		if (userInfo.mobile!=null && !userInfo.mobile.equals("")){
			request.addParam("mobile",userInfo.mobile);
		}
		else
		{
			request.addParam("email",userInfo.email);
		}
		request.addParam("password",userInfo.password);
		
		request.send(new TokenCallback(this));
	}
	/**
	 * 登陆（第三方账号）
	 */
	private void registerByThirdParty()
	{
		if (!checkAccountInfo(userInfo)){
			dismiss();
			return;
		}
		ApiRequest request = new ApiRequest("POST","users", context);
		// Each field is added only when non-empty; gender was already mapped by checkAccountInfo,
		// so "女" goes out as "female".
		if (userInfo.qqId!=null && !userInfo.qqId.equals("")){
			request.addParam("qq_id",userInfo.qqId);
		}
		if (userInfo.wechatId!=null && !userInfo.wechatId.equals("")){
			request.addParam("wechat_id",userInfo.wechatId);
		}
		if (userInfo.weiboId!=null && !userInfo.weiboId.equals("")){
			request.addParam("weibo_id",userInfo.weiboId);
		}
		if (userInfo.name!=null && !userInfo.name.equals("")){
			request.addParam("name",userInfo.name);
		}
		if (userInfo.location!=null && !userInfo.location.equals("")){
			request.addParam("location",userInfo.location);
		}
		if (userInfo.avatar!=null && !userInfo.avatar.equals("")){
			request.addParam("avatar",userInfo.avatar);
		}
		if (userInfo.gender!=null && !userInfo.gender.equals("")){
			request.addParam("gender",userInfo.gender);
		}
		request.send(new JsonCallback(this));
	}
	/**
	 * 获取用户信息
	 */
	private void loadUserInfo(String token)
	{
		ApiRequest request = new ApiRequest("GET",
				"users/me", context);
		// A token passed in, such as one just returned by login, is used as given; null falls back
		// to the stored session token.
		if (token!=null)
		{
			request.addParam("access_token", token);
		}
		else
		{
			request.addParam("access_token", UserSession.getToken());
		}
		request.send(new JsonCallback(this));
	}
	/**
	 * 根据ID获取用户信息
	 */
	private void loadUserById() {
		String uri = "users/" + userInfo.userId;
		new ApiRequest("GET", uri, context)
				.send(new ForwardingCallback(this));
	}

	/**
	 * 添加到收藏夹
	 */
	private void addFavorites() {
		ApiRequest request = new ApiRequest("POST",
			"users/me/favorites", context);
		request.addParam("item_ids", userInfo.itemIds);
		request.addParam("access_token", UserSession.getToken());
		request.send(new ForwardingCallback(this));
	}
	/**
	 * 加载随机item
	 */
	private void loadRandomItem() {
		ApiRequest request = new ApiRequest(
				"GET",
				"items/random",
				context);
		request.addParam("type", userInfo.itemType);
		// The token is attached only when logged in, so the random item request also works
		// anonymously.
		if(UserSession.isLoggedIn()){
			request.addParam("access_token", UserSession.getToken());
		}
		request.send(new ForwardingCallback(this));
	}
	
	/**
	 * 登录返回的token，用它获取用户信息
	 */
	void onTokenReceived(String token) {
		loadUserInfo(token);
	}

	void updateUserInfo(JSONObject json) {
		// Edits the caller's JSONObject in place, so whoever holds it sees the Chinese gender.
		localizeGender(json);
	}

	void onAvatarUploaded(String url) {
		updateAvatar(url);
	}

	private ApiRequest createAuthedRequest() {
		ApiRequest request = new ApiRequest("POST",
			"users/me", context);
		request.addParam("access_token", UserSession.getToken());
		return request;
	}
	/**
	 * 将json中的gender转换为中文
	 */
	private void localizeGender(JSONObject json) {
		try {
			if (json.has("gender")) {
				// Because the key is removed first, accumulate simply stores the new string
				// instead of building an array; values other than "female" and "male" stay
				// unchanged.
				if (json.getString("gender").equals("female")) {
					json.remove("gender");
					json.accumulate("gender", "女");
				} else if (json.getString("gender").equals("male")) {
					json.remove("gender");
					json.accumulate("gender", "男");
				}
			}
		} catch (JSONException e) {
			// On a JSON error the trace is printed and the object keeps whatever state it had
			// reached.
			e.printStackTrace();
		}
	}
	/**
	 * Maps "m", "男" or "1" to "male" and "f", "0" or "女" to "female", leaves other values as they
	 * are, and returns true in every case.
	 */
	private boolean normalizeGender(UserInfoRequest userInfo)
	{
		if (userInfo.gender!=null && (userInfo.gender.equals("m") || userInfo.gender.equals("男") || userInfo.gender.equals("1")))
		{
			userInfo.gender = "male";
		}
		if (userInfo.gender!=null && (userInfo.gender.equals("f") ||userInfo.gender.equals("0") || userInfo.gender.equals("女")))
		{
			userInfo.gender = "female";
		}
		return true;
	}
	private boolean checkAccountInfo(UserInfoRequest userInfo){
		
		// Fails only when all five id fields are null or empty; the callers then dismiss the
		// dialog without sending anything.
		if ((userInfo.weiboId == null || userInfo.weiboId.equals(""))
			&&(userInfo.qqId == null || userInfo.qqId.equals(""))
			&&(userInfo.wechatId == null || userInfo.wechatId.equals(""))
			&&(userInfo.mobile == null || userInfo.mobile.equals(""))
			&&(userInfo.email == null || userInfo.email.equals("")))
		{
			Log.e("RequestDialog","login must has id");
			return false;
		}
		else
		{
			if (userInfo.gender!=null && (userInfo.gender.equals("m") || userInfo.gender.equals("男") || userInfo.gender.equals("1")))
			{
				userInfo.gender = "male";
			}
			// Unlike normalizeGender, here "2" maps to "female" and "0" is left as it is.
			if (userInfo.gender!=null && (userInfo.gender.equals("f") || userInfo.gender.equals("2") || userInfo.gender.equals("女")))
			{
				userInfo.gender = "female";
			}
			return true;
		}
	}
	
	
}
