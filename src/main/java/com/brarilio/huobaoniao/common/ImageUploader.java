package com.brarilio.huobaoniao.common;

import android.content.Context;

import com.a.a.a.b.b.b;
import com.a.a.a.b.b.c;
import com.a.a.a.b.c.h;
import com.a.a.a.b.c.i;
import com.a.a.a.b.c_2;
import com.a.a.a.b.b_2;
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
    b_2 ossClient;
    Context context;
    static String uploadDir = "upload/" + UserSession.getUserId() + "/";
    StsToken ossConfig;

    private ImageUploader(Context context) {
        this.context = context;

        ossClient = c_2.a();
        ossClient.a(context);
        ossClient.b(AppConfig.ossEndpoint);
        ossClient.a(b.FEDERATION_TOKEN);
        ossClient.a(new AliyunStsProvider(this));
        c oc = new c();
        oc.a(15 * 1000);
        oc.b(30 * 1000);
        oc.c(50);
        oc.d(5);
        ossClient.a(oc);

        UserSession.addLoginListener(new UploadPathListener(this));
    }

    public static ImageUploader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageUploader(context);
        }
        return instance;
    }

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

    public void uploadImage(String localPath, UploadListener callback) {
        final String filename = System.currentTimeMillis() + ".png";
        h bucket = ossClient.a("hbnimg");
        i upload = ossClient.a(bucket, uploadDir + filename);
        try {
            upload.a(localPath, "image/*");
            upload.a(new UploadListenerAdapter(this, callback, filename));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(filename, new com.a.a.a.b.b.e(e.getMessage(), e));
        }
    }
}
