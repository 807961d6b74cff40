/*
 * Saves a Weibo OAuth token into a named shared-preferences file: the user id, the access and
 * refresh tokens, and the expiry value. A null context or a null token writes nothing.
 */
package com.brarilio.huobaoniao.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class WeiboTokenSaver {

	public static void saveToken(Context context, Oauth2AccessToken oauthToken) {
		if(context == null || oauthToken == null) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
		SharedPreferences.Editor et = sp.edit();
		
		et.putString("uid", oauthToken.getUid());
		et.putString("access_token", oauthToken.getToken());
		et.putString("refresh_token", oauthToken.getRefreshToken());
		et.putLong("expires_in", oauthToken.getExpiresTime());
		et.commit();
	}
}
