/*
 * Broadcast receiver that turns a push payload into a notification. For action 10001 it decodes
 * the byte payload as JSON, wraps it in NotificationData and hands it to NotificationHelper. It
 * skips the payload during night hours when night mode is on.
 */
package com.brarilio.huobaoniao.module.reader.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brarilio.huobaoniao.config.AppConfig;
import com.brarilio.huobaoniao.common.NotificationHelper;
import com.brarilio.huobaoniao.common.NotificationData;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * message receiver
 */
public class TCReceiver extends BroadcastReceiver {

@Override
public void onReceive(Context context, Intent intent) {
	Bundle bundle = intent.getExtras();
	switch (bundle.getInt("action")) {
		case 10001:
			byte[] buff = bundle.getByteArray("payload");
			if(buff != null) {

				// 23:00 至 7:59 期间且开启夜间模式时不显示通知
				int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
				if(!(hour > 7 && hour < 23) && AppConfig.nightModeEnabled) {
					return;
				}
				
				// Decodes with the platform default charset. Malformed JSON is only printed, and
				// no notification appears.
				String json = new String(buff);
				try {
					JSONObject jsonObject = new JSONObject(json);
					NotificationData data = new NotificationData(jsonObject);
					NotificationHelper.getInstance(context).loadIconAndShow(data);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			break;

		default:
			break;
	}

	
	
}

}
