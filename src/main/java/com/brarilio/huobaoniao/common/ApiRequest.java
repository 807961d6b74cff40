/*
 * Builds one call to the app's HTTP API and runs it off the calling thread. A caller creates it
 * with a method and path, adds parameters with addParam or addIntParam, may call sign, then calls
 * send. Each parameter is kept in a map for signing and is also either appended to the URL query
 * (GET, PUT, DELETE) or queued as a form field (POST). send gives the URL and form fields to a
 * RequestTask on a new thread, which calls the static execute over one shared HttpClient and
 * passes the parsed reply to a ResponseHandler that invokes the ResponseCallback.
 */
package com.brarilio.huobaoniao.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.brarilio.huobaoniao.config.AppConfig;
import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.user.net.Md5Util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class ApiRequest {
	private Context context;
	/**
	 * Every name and value added so far, keyed by name; only sign reads it. A repeated name keeps
	 * its last value here, while the URL or form list gets both copies.
	 */
	private HashMap params = new HashMap();
	private String method = "";
	private String apiPath = "";
	private ResponseCallback callback = null;
	/**
	 * Starts as AppConfig.apiBaseUrl plus apiPath and grows a query string as GET, PUT and DELETE
	 * parameters arrive.
	 */
	private String url = null;
	/**
	 * Form fields for POST only; it stays null for other methods, so send adds nothing to the task
	 * for them.
	 */
	private ArrayList postParams = null;
	private ResponseHandler handler = null;
	private RequestTask task = null;
	private boolean canceled = false;

    private static HttpClient sharedClient;

    /**
     * Synchronized lazy creation, so every request in the process shares one client even when
     * several threads ask at once.
     */
    private static synchronized HttpClient getHttpClient() {
        if(sharedClient == null) {
            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
            HttpProtocolParams.setUseExpectContinue(params, true);
            // Waits at most 10 s for a pooled connection, 10 s to connect and 30 s between reads;
            // past these, execute gets an IOException and returns null.
            ConnManagerParams.setTimeout(params, 10000);
            HttpConnectionParams.setConnectionTimeout(params, 10000);
            HttpConnectionParams.setSoTimeout(params, 30000);
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
            // A thread-safe connection pool lets each RequestTask thread use the one shared client
            // at the same time.
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, schemeRegistry);
            sharedClient = new DefaultHttpClient(ccm, params);
        }
        return sharedClient;
    }

	public ApiRequest(String method, String apiPath, Context context) {
		this.method = method;
		this.apiPath = apiPath;
		this.url = AppConfig.apiBaseUrl + this.apiPath;
		this.context = context;
	}

	private void appendParam(String name, String value) {
		// The first parameter opens the query with '?'. Later ones join with '&', as does the
		// first when apiPath already holds a query. Only the value is percent-encoded, so the name
		// must already be URL-safe.
		if (!this.url.contains("?")) {
			this.url = this.url + "?";
		} else {
			this.url = this.url + "&";
		}

		this.url = this.url + name + "=" + Uri.encode(value);
	}

	private void addPostParam(String name, String value) {
		if (this.postParams == null) {
			this.postParams = new ArrayList();
		}
		this.postParams.add(new BasicNameValuePair(name, value));
	}

	/**
	 * Adds a millisecond timestamp and a random nonce, then signs every parameter added so far;
	 * call it after all other addParam calls, because later ones are not covered. The MD5 input is
	 * apiPath, then each key followed by its value in sorted key order, then appSecret,
	 * AppConfig.getKey() and UserSession.getAppKey(). For apiPath /feed and page=2 it hashes /feed
	 * + nonceN + page2 + timestampT + those three keys, where N and T are the generated values.
	 */
	public void sign() {
		addParam("timestamp", String.valueOf(new Date().getTime()));
		// Math.random() is in [0,1), so the added part runs from 0 to 99999999 and the nonce
		// always has nine digits, from 100000000 to 199999999.
		addIntParam("nonce", 100000000 + (int) (Math.random() * 1.0E+008D));

		Object[] keysOfParams = this.params.keySet().toArray();
		// Natural String order compares by character code, so 'nonce' sorts before 'timestamp' and
		// 'Z' sorts before 'a'.
		Arrays.sort(keysOfParams);

		String signatureString = this.apiPath;
		for (int i = 0; i < keysOfParams.length; i++) {
			String key = (String) keysOfParams[i];
			String value = (String) this.params.get(key);

			signatureString = signatureString + key + value;
		}

		final String appSecret = "YOUR_APP_SECRET";
        String signature =  Md5Util.md5(signatureString + appSecret + AppConfig.getKey() + UserSession.getAppKey());
        // Added after the string is built, so the signature never covers itself.
        addParam("signature", signature);
	}

	public void addIntParam(String name, int value) {
		addParam(name, String.valueOf(value));
	}

	public void addParam(String name, String value) {
		this.params.put(name, value);

		// Any other method string keeps the pair only in params, so it is signed but never sent.
		if (method.equals("POST")) {
			addPostParam(name, value);
		} else if ((method.equals("GET")) || (method.equals("PUT")) || (method.equals("DELETE"))) {
			appendParam(name, value);
		}
	}

	/**
	 * The ResponseHandler is built here on the calling thread, so send must run on a thread with a
	 * Looper, usually the main thread, and callbacks arrive on that thread.
	 */
	public boolean send(ResponseCallback callback) {
		this.callback = callback;
		this.handler = new ResponseHandler(this.callback);
		this.task = new RequestTask(this.handler);

        // Add version code
        int versionCode;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            // 'ver' is added here, after any sign call, so it is sent but not signed. If the
            // package lookup fails, the request goes out without it.
            addIntParam("ver", versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

		// The URL is read only now, so for GET, PUT and DELETE it already includes 'ver'.
		this.task.setRequest(method, this.url);

		if (this.postParams != null) {
			for (Iterator iterator = this.postParams.iterator(); iterator.hasNext();) {
				NameValuePair param = (NameValuePair) iterator.next();
				this.task.addParam(param);
			}
		}

		// Each call starts a new thread. The method returns true at once, before any network work
		// is done.
		new Thread(this.task).start();

		return true;
	}

	/**
	 * Performs the request synchronously on the caller's thread and returns the UTF-8 body of a
	 * 200 reply. Any other status, an empty body, an unknown method or an I/O failure gives null.
	 * GET and DELETE send only the URL; POST and PUT also send params as a form body.
	 */
	static String execute(String method, String url, List params) {
		Log.d("RequestMgrLog", "Request Start: " + url);

		String text = "[Request]\n" + url + "\n[" + method + " Parameters]\n";
		for (int i = 0; i < params.size(); i++) {
			NameValuePair param = (NameValuePair) params.get(i);
			text = text + param.getName() + " = " + param.getValue() + "\n";
		}

		try {
			// Built for every method but attached only for POST and PUT. For PUT the list is
			// empty, because addParam put the PUT parameters into the URL.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);

			HttpResponse response = null;
			HttpClient httpClient = getHttpClient();
			if (method.equals("GET")) {
				response = httpClient.execute(new HttpGet(url));
			} else if (method.equals("POST")) {
				HttpPost httpPost = new HttpPost(url);
				httpPost.setEntity(entity);
				response = httpClient.execute(httpPost);
			} else if (method.equals("PUT")) {
				HttpPut httpPut = new HttpPut(url);
				httpPut.setEntity(entity);
				response = httpClient.execute(httpPut);
			} else if (method.equals("DELETE")) {
				response = httpClient.execute(new HttpDelete(url));
			}

			// Reached when method is none of the four verbs handled above.
			if (response == null) {
				Log.w("RequestMgrLog", url + " Response is null.");
				return null;
			}
			StatusLine statusLine = response.getStatusLine();
			int code = statusLine.getStatusCode();
            if(code != HttpStatus.SC_OK) {
    			Log.w("RequestMgrLog", url + " Wrong status code: " + code);
    			// Reading the body to its end releases the connection back to the shared pool
    			// before null is returned.
    			EntityUtils.consume(response.getEntity());
    			return null;
            }

			HttpEntity responseEntity = response.getEntity();
			String responseText = null;
			// A reply with no body gives null, which RequestTask cannot parse and so reports as a
			// failure.
			if (responseEntity == null) {
				responseText = null;
			} else {
				responseText = EntityUtils.toString(responseEntity, HTTP.UTF_8);
			}

			if (responseText != null)
	            text = text + "[Response]\n" + responseText + "\n";
	        else
	            text = text + "null\n";
			Log.d("RequestMgrLog", text);

            return responseText;
		} catch (UnsupportedEncodingException e) {
			// Encoding, protocol and I/O failures, including the timeouts set above, are logged
			// and end in null. Other RuntimeExceptions reach RequestTask, which posts message 1.
			Log.d("RequestMgrLog", e.getMessage());
		} catch (ClientProtocolException e) {
			Log.d("RequestMgrLog", e.getMessage());
		} catch (IOException e) {
			Log.d("RequestMgrLog", e.getMessage());
		}

		return null;
	}

    /**
     * This only stops the callback from firing; the thread and the HTTP exchange still run to
     * completion. handler is created in send, so this must be called after send.
     */
    public void cancel() {
        handler.cancel();
        canceled = true;
    }
}
