package com.brarilio.huobaoniao.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarilio.huobaoniao.config.AppConfig;

import apiserver.ApiServer;

import java.util.function.BooleanSupplier;

/** Starts the API server stand-in once and points the app at it; waits for background work. */
public final class TestServer {

    private static ApiServer server;

    public static synchronized ApiServer start() throws Exception {
        if (server == null) {
            server = ApiServer.start();
        }
        AppConfig.wechatApiBaseUrl = server.rootUrl();
        AppConfig.apiBaseUrl = server.baseUrl();
        AppConfig.uploadTokenUrl = server.baseUrl() + "upload/token";
        AppConfig.ossEndpoint = server.rootUrl() + "oss";
        AppConfig.shareImageUrl = server.rootUrl() + "covers/app_icon_3x.png";
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
