// Stand-in for the OSS SDK's client: uploads a file by HTTP PUT to {endpoint}/{bucket}/{key} on a background thread, with the provider's STS token as headers.
package com.a.a.a.b;

import android.content.Context;

import com.a.a.a.b.a.FederationTokenProvider;
import com.a.a.a.b.b.FederationToken;
import com.a.a.a.b.b.e;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;


public class b_2 {
    private Context context;
    private volatile String endpoint;
    private volatile com.a.a.a.b.b.b authType;
    private volatile FederationTokenProvider provider;
    private volatile com.a.a.a.b.b.c config = new com.a.a.a.b.b.c();
    private ExecutorService executor;

    b_2() {
    }

    public void a(Context context) {
        this.context = context;
    }

    /** The endpoint: an http(s) URL prefix, or a host (http:// is then assumed). */
    public void b(String endpoint) {
        this.endpoint = endpoint;
    }

    public void a(com.a.a.a.b.b.b authType) {
        this.authType = authType;
    }

    public void a(FederationTokenProvider provider) {
        this.provider = provider;
    }

    public void a(com.a.a.a.b.b.c config) {
        if (config != null) {
            this.config = config;
        }
    }

    public com.a.a.a.b.c.h a(String bucketName) {
        return new com.a.a.a.b.c.h(bucketName);
    }

    public com.a.a.a.b.c.i a(com.a.a.a.b.c.h bucket, String key) {
        return new com.a.a.a.b.c.i(this, bucket, key);
    }

    /** Runs one upload in the background (started by the object's listener call). */
    public void upload(final String bucket, final String key, final String localPath, final String contentType,
            final com.a.a.a.b.a.h listener) {
        executor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    put(bucket, key, localPath, contentType, listener);
                } catch (e failure) {
                    listener.a(key, failure);
                } catch (RuntimeException failure) {
                    listener.a(key, new e("upload failed: " + failure, failure));
                }
            }
        });
    }

    private synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(Math.max(1, config.maxConcurrentRequest()), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "oss-upload");
                    t.setDaemon(true);
                    return t;
                }
            });
        }
        return executor;
    }

    private void put(String bucket, String key, String localPath, String contentType, com.a.a.a.b.a.h listener)
            throws e {
        if (localPath == null || !new File(localPath).isFile()) {
            throw new e("no such file: " + localPath, null);
        }
        String base = endpoint;
        if (base == null || base.trim().isEmpty()) {
            throw new e("no endpoint set", null);
        }
        base = base.trim();
        if (!base.contains("://")) {
            base = "http://" + base;
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        FederationToken token = null;
        FederationTokenProvider p = provider;
        if (p != null) {
            try {
                token = p.getFederationToken();
            } catch (Exception failure) {
                throw new e("could not get the STS token: " + failure, failure);
            }
        }
        String type = contentType == null ? "application/octet-stream" : contentType;
        String urlText = base + "/" + encode(bucket) + "/" + encodeKey(key);
        com.a.a.a.b.b.c conf = config;
        IOException last = null;
        for (int attempt = 0; attempt <= Math.max(0, conf.maxRetries()); attempt++) {
            try {
                send(urlText, key, new File(localPath), type, token, conf, listener);
                listener.a(key);
                return;
            } catch (IOException failure) {
                last = failure;
            }
        }
        throw new e("upload failed: " + last, last);
    }

    /** PUTs the file, reporting progress; returns normally only on a 2xx answer. */
    private void send(String urlText, String key, File file, String type, FederationToken token,
            com.a.a.a.b.b.c conf, com.a.a.a.b.a.h listener) throws IOException, e {
        long length = file.length();
        int total = (int) Math.min(Integer.MAX_VALUE, length);
        HttpURLConnection conn = (HttpURLConnection) new URL(urlText).openConnection();
        try {
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(conf.connectTimeout());
            conn.setReadTimeout(conf.socketTimeout());
            conn.setFixedLengthStreamingMode(length);
            conn.setRequestProperty("Content-Type", type);
            if (token != null && token.getSecurityToken() != null) {
                conn.setRequestProperty("x-oss-security-token", token.getSecurityToken());
            }
            byte[] buffer = new byte[8192];
            int written = 0;
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    written += n;
                    listener.a(key, written, total);
                }
            }
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new e("upload answered HTTP " + status, null);
            }
        } finally {
            conn.disconnect();
        }
    }

    private static String encodeKey(String key) {
        String[] parts = key.split("/", -1);
        StringBuilder out = new StringBuilder();
        for (int n = 0; n < parts.length; n++) {
            if (n > 0) {
                out.append('/');
            }
            out.append(encode(parts[n]));
        }
        return out.toString();
    }

    private static String encode(String part) {
        try {
            return URLEncoder.encode(part, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException impossible) {
            throw new IllegalStateException(impossible);
        }
    }
}
