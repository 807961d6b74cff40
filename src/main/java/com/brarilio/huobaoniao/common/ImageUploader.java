/*
 * Uploads local images to an OSS bucket under a per-user folder through one shared uploader. The
 * constructor configures the Alibaba OSS service for federation tokens, with an AliyunStsProvider
 * holding this uploader as its token source. It also registers an UploadPathListener, so a login
 * change swaps the token getter and recomputes uploadDir. uploadImage names each file by the
 * current millisecond and reports through an UploadListenerAdapter.
 */
package com.brarilio.huobaoniao.common;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.AuthenticationType;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.OSSService;
import com.brarilio.huobaoniao.config.AppConfig;
import com.brarilio.huobaoniao.entity.UserSession;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUploader {
    private static ImageUploader instance;
    OSSService ossClient;
    Context context;
    /**
     * Set once when the class loads, from the user id at that moment, and reset by
     * UploadPathListener when the login token changes. Each upload uses whatever value is current.
     */
    static String uploadDir = "upload/" + UserSession.getUserId() + "/";
    StsToken stsToken;

    private ImageUploader(Context context) {
        this.context = context;

        ossClient = OSSServiceProvider.getService();
        ossClient.setApplicationContext(context);
        ossClient.setGlobalDefaultHostId(AppConfig.ossEndpoint);
        ossClient.setAuthenticationType(AuthenticationType.FEDERATION_TOKEN);
        ossClient.setGlobalDefaultStsTokenGetter(new AliyunStsProvider(this));
        ClientConfiguration oc = new ClientConfiguration();
        oc.setConnectTimeout(15 * 1000);
        oc.setSocketTimeout(30 * 1000);
        oc.setMaxConcurrentTaskNum(50);
        oc.setMaxRetryCount(5);
        ossClient.setClientConfiguration(oc);

        UserSession.addLoginListener(new UploadPathListener(this));
    }

    /**
     * The first call's context is kept, and the context passed on later calls is ignored.
     */
    public static ImageUploader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageUploader(context);
        }
        return instance;
    }

    /**
     * Fetches a URL with a plain GET and returns the body with '\n' after each line, so a
     * non-empty result always ends in a newline. Bytes are decoded with the platform default
     * charset, and a 4xx or 5xx status makes getInputStream throw an IOException.
     */
    final String downloadText(String url) throws IOException {
        String text = "";

        HttpURLConnection conn = (HttpURLConnection) (new URL(url)).openConnection();
        conn.setDoOutput(false);
        conn.setUseCaches(false);
        conn.setRequestMethod("GET");

        InputStream is = conn.getInputStream();
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader br = new BufferedReader(isr);

        String line;
        while ((line = br.readLine()) != null) {
            text += line + "\n";
        }

        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        conn.disconnect();

        return text;
    }

    /**
     * The object key is uploadDir plus the millisecond time and '.png', such as upload/<user
     * id>/<millis>.png. The same filename reaches the callback on success through the adapter, or
     * through onError when setup fails here.
     */
    public void uploadImage(String localPath, UploadListener callback) {
        final String filename = System.currentTimeMillis() + ".png";
        OSSBucket bucket = ossClient.getOssBucket("hbnimg");
        OSSFile upload = ossClient.getOssFile(bucket, uploadDir + filename);
        try {
            upload.setUploadFilePath(localPath, "image/*");
            upload.uploadInBackground(new UploadListenerAdapter(this, callback, filename));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while setting up the upload is reported at once, on the calling
            // thread, wrapped in an OSSException.
            callback.onError(filename, new OSSException(e.getMessage(), e));
        }
    }
}
