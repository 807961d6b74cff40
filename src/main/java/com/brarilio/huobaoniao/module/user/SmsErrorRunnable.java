/*
 * Runs with the failed event type and the SDK result, which it casts to Throwable. It dismisses
 * any showing LoadingDialog, then shows one toast: wrong code for a submit, otherwise the JSON
 * detail, otherwise the network error.
 */
package com.brarilio.huobaoniao.module.user;

import android.widget.Toast;

import com.brarilio.huobaoniao.R;

import org.json.JSONException;
import org.json.JSONObject;

import cn.smssdk.SMSSDK;

/**
 * A failed SMS event: a wrong code (EVENT_SUBMIT_VERIFICATION_CODE) says so; a failed send shows the SDK's "detail" text,
 * else a network error.
 */
class SmsErrorRunnable implements Runnable {
	final IdentifyPhoneActivity activity;
	final int eventType;
	final Object result;

	SmsErrorRunnable(IdentifyPhoneActivity activity, int eventType, Object result) {
		this.activity = activity;
		this.eventType = eventType;
		this.result = result;
	}

	@Override
	public void run() {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		((Throwable) result).printStackTrace();
		if (eventType == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
			Toast.makeText(activity, activity.getResources().getString(R.string.smssdk_virificaition_code_wrong), Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			// The exception message is parsed as JSON; a non-JSON message throws JSONException and
			// falls through to the network-error toast.
			String detail = new JSONObject(((Throwable) result).getMessage()).optString("detail");
			// optString gives an empty string when the key is missing, so an absent detail also
			// falls through.
			if (!detail.equals("")) {
				Toast.makeText(activity, detail, Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Toast.makeText(activity, activity.getResources().getString(R.string.smssdk_network_error), Toast.LENGTH_SHORT).show();
	}
}
