/*
 * Turns worker-thread messages into ResponseCallback calls on the thread that created the handler.
 * Message 0 carries the parsed JSON reply or null, and message 1 means the request threw.
 */
package com.brarilio.huobaoniao.common;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHandler extends Handler
{
  private ResponseCallback callback;
  /**
   * Volatile because cancel may run on a different thread from handleMessage; once it is set, no
   * later message reaches the callback.
   */
  private volatile boolean canceled = false;

    public ResponseHandler(ResponseCallback callback) {
        this.callback = callback;
    }

    public void cancel() {
        canceled = true;
        Log.d("RequestMgrLog", "Request has been canceled.");
    }

    @Override
    public void handleMessage(Message msg) {
        Log.d("RequestMgrLog", "Handling Response.");
        if (this.canceled) {
            Log.d("RequestMgrLog", "Request has been canceled, stop handle response.");
            return;
        }

        switch (msg.what) {
        case 0:
            if (this.callback != null) {
                if (msg.obj != null) {
                    JSONObject json = (JSONObject) msg.obj;

                    try {
                        JSONObject meta = json.getJSONObject("meta");
                        // A reply counts as success only when meta.code is 200. For example,
                        // {"meta":{"code":200},"data":[1]} gives onSuccess with the array, and a
                        // 200 reply without data gives onSuccess(null).
                        if (meta.getInt("code") == 200) {
                            if (json.has("data")) {
                                this.callback.onSuccess(json.get("data"));
                            } else {
                                this.callback.onSuccess(null);
                            }
                        } else {
                            this.callback.onServerError(meta.getInt("code"),
                                    meta.getString("error_type"),
                                    meta.getString("error_message"));
                        }
                    } catch (JSONException e) {
                        // A missing meta, code, error_type or error_message ends here as onFailure
                        // instead of onServerError.
                        e.printStackTrace();
                        this.callback.onFailure();
                    }
                } else {
                    this.callback.onFailure();
                }
            }
            break;
        case 1:
            this.callback.onFailure();
		}

		super.handleMessage(msg);
	}
}
