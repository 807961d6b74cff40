/*
 * Receives WeChat SDK callbacks: on creation it hands the launch intent to the shared API object,
 * then maps the response's error code onto the application's ActionCallback and closes itself.
 */
package com.brarilio.huobaoniao.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.brarilio.huobaoniao.ActionCallback;
import com.brarilio.huobaoniao.MyApplication;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public  class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private ActionCallback authHandler;

	// 微信发送的请求将回调到onReq方法
	// 微信处理完成后的返回代码将回调到onResp方法的baseResp.errCode中
	@Override

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (MyApplication.wxApi != null) {
			// The listener is stored before handleIntent, which dispatches to onResp, so the
			// handler is already set when the response arrives.
			authHandler = ((MyApplication) getApplication()).getListener();
			MyApplication.wxApi.handleIntent(getIntent(), this);
		}
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
		if (authHandler != null){
		// Auth denied calls onFailure, user cancel and any unlisted code call onCancel, and OK
		// calls onSuccess with the auth code for SendAuth responses or with "complete" otherwise.
		switch(baseResp.errCode) {
	    case BaseResp.ErrCode.ERR_AUTH_DENIED:
	        authHandler.onFailure();;
	        break;
	    case BaseResp.ErrCode.ERR_USER_CANCEL:
	        authHandler.onCancel();
	        break;
	    case BaseResp.ErrCode.ERR_OK:
	        if (authHandler != null) {
				if (baseResp instanceof SendAuth.Resp)
					authHandler.onSuccess(((SendAuth.Resp) baseResp).code);
				else
					authHandler.onSuccess("complete");
			}	
	        break;
	    default:
	        authHandler.onCancel();
	        break;
	   }
	  }
		// Runs whether or not a handler was found, so a handled response always closes the
		// activity.
		finish();
	}
}
