/*
 * Runs one HTTP call on a worker thread and hands the outcome to a ResponseHandler as Android
 * messages. ApiRequest.send sets the method and URL, adds the form fields and then starts the
 * task. run calls ApiRequest.execute and posts message 0 with a JSONObject, or with null when the
 * reply is missing or not JSON. It posts message 1 when execute throws a RuntimeException.
 */
package com.brarilio.huobaoniao.common;

import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestTask implements Runnable
{
  private String url;
  private String method;
  private ResponseHandler handler;
  private List params = new ArrayList();

  public RequestTask(ResponseHandler handler) {
    this.handler = handler;
  }
  public void setRequest(String method, String url) {
    this.method = method;
    this.url = url;
  }
  public void addParam(NameValuePair param) {
    this.params.add(param);
  }

  @Override
  public void run() {
    String responseText = null;
    JSONObject response = null;
    try
    {
      responseText = ApiRequest.execute(method, url, params);
    } catch (RuntimeException e) {
      handler.obtainMessage(1).sendToTarget();
      return;
    }

        try {
          // A null responseText from a failed request also ends in one of the catch blocks below,
          // so that failure reaches the handler as message 0 with no object.
          response = new JSONObject(responseText);
          Message msg = handler.obtainMessage(0, response);
          msg.sendToTarget();
        } catch (JSONException e) {
            Log.e("RequestMgrLog", "[" + url + "]Post response is not in JSON Object format: " + responseText);
            Message msg = handler.obtainMessage(0, null);
            msg.sendToTarget();
        } catch (RuntimeException e) {
            Log.e("RequestMgrLog", "[" + url + "]Post response error: " + responseText);
            Message msg = handler.obtainMessage(0, null);
            msg.sendToTarget();
        }
  }
}
