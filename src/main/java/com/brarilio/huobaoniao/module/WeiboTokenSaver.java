package com.brarilio.huobaoniao.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.a.b;

public class WeiboTokenSaver {

	public static void saveToken(Context context, b oauthToken) {
		if(context == null || oauthToken == null) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
		SharedPreferences.Editor et = sp.edit();
		
		et.putString("uid", oauthToken.b());
		et.putString("access_token", oauthToken.c());
		et.putString("refresh_token", oauthToken.d());
		et.putLong("expires_in", oauthToken.e());
		et.commit();
	}
}
