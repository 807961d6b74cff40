/*
 * Sends ApiRequests and records which ResponseCallback method each one reaches. Most tests use the
 * local TestServer; others use a throwaway HttpServer or a port with nothing listening. The send
 * helper blocks until the first callback is recorded. Tests that repoint the static
 * AppConfig.apiBaseUrl restore it in finally, because later tests in the same process read it.
 * Covered are: decoded success data, mapping of server errors, connection failure, the query for
 * GET and DELETE, release of connections after failing statuses, and cancel.
 */
package com.brarilio.huobaoniao.common;

import static org.junit.Assert.*;

import com.brarilio.huobaoniao.MyApplication;
import com.brarilio.huobaoniao.config.AppConfig;
import com.brarilio.huobaoniao.entity.QuizzInfo;
import com.brarilio.huobaoniao.testing.TestServer;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    /** Records what ResponseHandler hands on. */
    static class Recorder implements ResponseCallback {
        /**
         * Callbacks are recorded in arrival order; tests compare the whole list, so a duplicate or
         * extra callback makes them fail.
         */
        final List<String> calls = new ArrayList<>();
        Object data;

        @Override
        public void onFailure() {
            calls.add("failure");
        }

        @Override
        public void onSuccess(Object data) {
            this.data = data;
            calls.add("success");
        }

        @Override
        public void onServerError(int code, String errorType, String errorMessage) {
            calls.add(code + " " + errorType + " " + errorMessage);
        }
    }

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * Returns as soon as the first callback lands; a later second callback would still be added to
     * the list after return.
     */
    static Recorder send(ApiRequest request) {
        Recorder recorder = new Recorder();
        request.send(recorder);
        TestServer.await(() -> !recorder.calls.isEmpty());
        return recorder;
    }

    @Test
    public void getAndPostReachOnSuccess() throws Exception {
        ApiRequest recent = new ApiRequest("GET", "items/recent", MyApplication.appContext);
        recent.addIntParam("count", 5);
        recent.addParam("type", "1");
        Recorder page = send(recent);
        // List endpoints hand onSuccess a JSONArray; single-object endpoints, as with register
        // below, hand it a JSONObject.
        JSONArray items = (JSONArray) page.data;
        assertEquals(5, items.length());
        QuizzInfo last = new QuizzInfo(items.getJSONObject(4));
        assertNotNull(last.getUserName());

        ApiRequest next = new ApiRequest("GET", "items/recent", MyApplication.appContext);
        next.addIntParam("count", 5);
        // Paging passes the last id of the first page as max_id. The check expects the next page
        // to start below it: if page one ended at id 96, page two's first id must be 95 or lower.
        next.addParam("max_id", last.getId());
        JSONArray older = (JSONArray) send(next).data;
        assertTrue(Integer.parseInt(older.getJSONObject(0).getString("id")) < Integer.parseInt(last.getId()));

        ApiRequest register = new ApiRequest("POST", "users", MyApplication.appContext);
        register.addParam("mobile", "13900000077");
        register.addParam("password", "secret77");
        JSONObject user = (JSONObject) send(register).data;
        assertTrue(user.has("access_token"));
    }

    @Test
    public void serverErrorsReachOnServerError() {
        ApiRequest login = new ApiRequest("GET", "users/me/access_token", MyApplication.appContext);
        login.addParam("mobile", "13800000001");
        login.addParam("password", "wrong");
        Recorder recorder = send(login);
        assertEquals(1, recorder.calls.size());
        // The recorded string is the failure message. Recorder writes it as "code type message",
        // so a 401 answer starts with "401 ".
        assertTrue(recorder.calls.get(0), recorder.calls.get(0).startsWith("401 "));
    }

    @Test
    public void anUnreachableServerReachesOnFailure() throws Exception {
        String base = AppConfig.apiBaseUrl;
        // Binding port 0 lets the OS choose a free port; closing the socket at once leaves a port
        // with nothing listening, so the connection is refused.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        int port = closed.getLocalPort();
        closed.close();
        AppConfig.apiBaseUrl = "http://127.0.0.1:" + port + "/v1.0/";
        try {
            // List.of("failure") demands exactly one callback and that it is onFailure, with no
            // success or server error besides it.
            assertEquals(List.of("failure"), send(new ApiRequest("GET", "items/slides", MyApplication.appContext)).calls);
        } finally {
            AppConfig.apiBaseUrl = base;
        }
    }

    /** Points the app at a server that records each request's method and query and answers with the body. */
    static HttpServer recording(List<String> heard, String body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            heard.add(ex.getRequestMethod() + " " + ex.getRequestURI().getRawQuery());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        AppConfig.apiBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1.0/";
        return server;
    }

    @Test
    public void getAndDeleteSendTheirParametersAndTheVersionInTheQuery() throws Exception {
        String base = AppConfig.apiBaseUrl;
        List<String> heard = new ArrayList<>();
        HttpServer server = recording(heard, "{\"meta\":{\"code\":200}}");
        try {
            ApiRequest get = new ApiRequest("GET", "items/slides", MyApplication.appContext);
            get.addIntParam("count", 5);
            send(get);
            ApiRequest delete = new ApiRequest("DELETE", "users/me/favorites", MyApplication.appContext);
            delete.addParam("item_id", "101");
            send(delete);
            // Each request's own parameters come first and ver=1 is appended after them, for both
            // GET and DELETE.
            assertEquals(List.of("GET count=5&ver=1", "DELETE item_id=101&ver=1"), heard);
        } finally {
            server.stop(0);
            AppConfig.apiBaseUrl = base;
        }
    }

    @Test
    public void otherStatusesReachOnFailureAndFreeTheirConnection() throws Exception {
        String base = AppConfig.apiBaseUrl;
        // more of them than the pool keeps connections for one host
        AppConfig.apiBaseUrl = TestServer.start().rootUrl() + "v0/";
        try {
            for (int i = 0; i < 3; i++) {
                assertEquals(List.of("failure"), send(new ApiRequest("GET", "items/slides", MyApplication.appContext)).calls);
            }
        } finally {
            AppConfig.apiBaseUrl = base;
        }
        // Once the base is restored, one more request must succeed; it can only get a connection
        // if the three failing answers gave theirs back.
        assertEquals(List.of("success"), send(new ApiRequest("GET", "items/slides", MyApplication.appContext)).calls);
    }

    @Test
    public void cancelStopsTheCallback() {
        Recorder canceled = new Recorder();
        ApiRequest request = new ApiRequest("GET", "items/slides", MyApplication.appContext);
        request.send(canceled);
        // Cancel is called right after send, before the answer can have arrived.
        request.cancel();
        // A later request's answer arrives after the canceled one's.
        send(new ApiRequest("GET", "items/slides", MyApplication.appContext));
        // 300 ms more gives the canceled request's answer time to reach its recorder if cancel did
        // not stop it.
        long end = System.currentTimeMillis() + 300;
        TestServer.await(() -> System.currentTimeMillis() > end);
        assertTrue(canceled.calls.isEmpty());
    }
}
