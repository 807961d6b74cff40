// Stand-in for the OSS SDK's client: uploads a file by HTTP PUT to {endpoint}/{bucket}/{key} on a background thread, with the provider's STS token as headers.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.AuthenticationType;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.StsTokenGetter;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;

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


public class OSSService {
    private Context context;
    private volatile String endpoint;
    private volatile AuthenticationType authType;
    private volatile StsTokenGetter provider;
    private volatile ClientConfiguration config = new ClientConfiguration();
    private ExecutorService executor;

    OSSService() {
    }

    public void setApplicationContext(Context context) {
        this.context = context;
    }

    /** The endpoint: an http(s) URL prefix, or a host (http:// is then assumed). */
    public void setGlobalDefaultHostId(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setAuthenticationType(AuthenticationType authType) {
        this.authType = authType;
    }

    public void setGlobalDefaultStsTokenGetter(StsTokenGetter provider) {
        this.provider = provider;
    }

    public void setClientConfiguration(ClientConfiguration config) {
        if (config != null) {
            this.config = config;
        }
    }

    public OSSBucket getOssBucket(String bucketName) {
        return new OSSBucket(bucketName);
    }

    public OSSFile getOssFile(OSSBucket bucket, String key) {
        return new OSSFile(this, bucket, key);
    }

    /** Runs one upload in the background (started by the object's listener call). */
    public void upload(final String bucket, final String key, final String localPath, final String contentType,
            final SaveCallback listener) {
        executor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    put(bucket, key, localPath, contentType, listener);
                } catch (OSSException failure) {
                    listener.onFailure(key, failure);
                } catch (RuntimeException failure) {
                    listener.onFailure(key, new OSSException("upload failed: " + failure, failure));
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

    private void put(String bucket, String key, String localPath, String contentType, SaveCallback listener)
            throws OSSException {
        if (localPath == null || !new File(localPath).isFile()) {
            throw new OSSException("no such file: " + localPath, null);
        }
        String base = endpoint;
        if (base == null || base.trim().isEmpty()) {
            throw new OSSException("no endpoint set", null);
        }
        base = base.trim();
        if (!base.contains("://")) {
            base = "http://" + base;
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        OSSFederationToken token = null;
        StsTokenGetter p = provider;
        if (p != null) {
            try {
                token = p.getFederationToken();
            } catch (Exception failure) {
                throw new OSSException("could not get the STS token: " + failure, failure);
            }
        }
        String type = contentType == null ? "application/octet-stream" : contentType;
        String urlText = base + "/" + encode(bucket) + "/" + encodeKey(key);
        ClientConfiguration conf = config;
        IOException last = null;
        for (int attempt = 0; attempt <= Math.max(0, conf.maxRetries()); attempt++) {
            try {
                send(urlText, key, new File(localPath), type, token, conf, listener);
                listener.onSuccess(key);
                return;
            } catch (IOException failure) {
                last = failure;
            }
        }
        throw new OSSException("upload failed: " + last, last);
    }

    /** PUTs the file, reporting progress; returns normally only on a 2xx answer. */
    private void send(String urlText, String key, File file, String type, OSSFederationToken token,
            ClientConfiguration conf, SaveCallback listener) throws IOException, OSSException {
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
            // This stub sends only the security token header. The OSS SDK also signs each STS
            // request with the token's access key id and secret in an Authorization header, but
            // this code never reads those two values, so a server must accept the PUT unsigned.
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
                    listener.onProgress(key, written, total);
                }
            }
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new OSSException("upload answered HTTP " + status, null);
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
