// Stand-in for the OSS SDK's client configuration: timeouts, concurrency and retries.
package com.alibaba.sdk.android.oss.model;

public class ClientConfiguration {
    private int connectTimeout = 15000;
    private int socketTimeout = 30000;
    private int maxConcurrentRequest = 5;
    private int maxRetries = 2;

    /** Connection timeout, ms. */
    public void setConnectTimeout(int millis) {
        connectTimeout = millis;
    }

    /** Socket (read) timeout, ms. */
    public void setSocketTimeout(int millis) {
        socketTimeout = millis;
    }

    /** Most uploads running at once. */
    public void setMaxConcurrentTaskNum(int count) {
        maxConcurrentRequest = count;
    }

    /** Most retries after a connection failure. */
    public void setMaxRetryCount(int count) {
        maxRetries = count;
    }

    public int connectTimeout() {
        return connectTimeout;
    }

    public int socketTimeout() {
        return socketTimeout;
    }

    public int maxConcurrentRequest() {
        return maxConcurrentRequest;
    }

    public int maxRetries() {
        return maxRetries;
    }
}
