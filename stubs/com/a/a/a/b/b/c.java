// Stand-in for the OSS SDK's client configuration: timeouts, concurrency and retries.
package com.a.a.a.b.b;

public class c {
    private int connectTimeout = 15000;
    private int socketTimeout = 30000;
    private int maxConcurrentRequest = 5;
    private int maxRetries = 2;

    /** Connection timeout, ms. */
    public void a(int millis) {
        connectTimeout = millis;
    }

    /** Socket (read) timeout, ms. */
    public void b(int millis) {
        socketTimeout = millis;
    }

    /** Most uploads running at once. */
    public void c(int count) {
        maxConcurrentRequest = count;
    }

    /** Most retries after a connection failure. */
    public void d(int count) {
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
