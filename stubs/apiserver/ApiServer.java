// Stand-in for the app's API server: a small in-memory replacement that answers the app's ApiRequest calls.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers {@code /v1.0/...} with {@code {"meta":{"code":200},"data":...}} (always HTTP 200; errors carry
 * meta.code, error_type and error_message), plus {@code /oss/}, {@code /pages/}, {@code /covers/} and
 * WeChat's {@code /sns/} sign-in calls.
 * All state is in memory; the seed is read from stubs/apiserver/seed.json.
 */
public final class ApiServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] ACCOUNT_KEYS = {"mobile", "email", "qq_id", "wechat_id", "weibo_id"};

    private static final class Item {
        String id, type, title, description, userId, publishedTime;
        List<String> tags = new ArrayList<>();
        int favoriteCount;
        boolean slide;

        long num() { return Long.parseLong(id); }
        LocalDateTime time() { return LocalDateTime.parse(publishedTime, TIME); }
    }

    private static final class User {
        String id, name = "", avatar = "", gender = "", location = "", salt, hash;
        final Map<String, String> accounts = new HashMap<>(); // mobile, email, qq_id, ... -> value
        final List<String> favorites = new ArrayList<>();      // item ids, oldest first
    }

    private record Blob(byte[] data, String type) {}

    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final String type;

        ApiError(int code, String type, String message) {
            super(message);
            this.code = code;
            this.type = type;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Item> items = new ArrayList<>(); // newest (highest id) first
    private final Map<String, Item> itemsById = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>(); // token -> user id
    private final Map<String, Blob> objects = new HashMap<>();  // "bucket/key" -> bytes
    private LocalDateTime newest = LocalDateTime.MIN;

    private ApiServer(int port) throws IOException {
        loadSeed();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "apiserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public static ApiServer start() throws IOException {
        return start(0);
    }

    private static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer(port);
        s.server.start();
        return s;
    }

    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String baseUrl() {
        return rootUrl() + "v1.0/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        new CountDownLatch(1).await();
    }

    // ---- seed ----

    private void loadSeed() throws IOException {
        Path file = null;
        for (Path d = Path.of("").toAbsolutePath(); d != null && file == null; d = d.getParent()) {
            Path f = d.resolve("stubs/apiserver/seed.json");
            if (Files.isRegularFile(f)) file = f;
        }
        if (file == null) throw new FileNotFoundException("stubs/apiserver/seed.json (searched from the working directory up)");
        try {
            JSONObject seed = new JSONObject(Files.readString(file, StandardCharsets.UTF_8));
            JSONArray us = seed.getJSONArray("users");
            for (int i = 0; i < us.length(); i++) {
                JSONObject o = us.getJSONObject(i);
                User u = new User();
                u.id = o.getString("id");
                u.name = o.optString("name");
                u.avatar = o.optString("avatar");
                u.gender = o.optString("gender");
                u.location = o.optString("location");
                u.salt = o.getString("salt");
                u.hash = o.getString("password_hash");
                for (String k : ACCOUNT_KEYS) if (o.has(k)) u.accounts.put(k, o.getString(k));
                JSONArray f = o.optJSONArray("favorites");
                for (int j = 0; f != null && j < f.length(); j++) u.favorites.add(f.getString(j));
                users.put(u.id, u);
            }
            JSONArray is = seed.getJSONArray("items");
            for (int i = 0; i < is.length(); i++) {
                JSONObject o = is.getJSONObject(i);
                Item it = new Item();
                it.id = o.getString("id");
                it.type = o.getString("type");
                it.title = o.getString("title");
                it.description = o.optString("description");
                it.userId = o.getString("user_id");
                it.publishedTime = o.getString("published_time");
                it.favoriteCount = o.optInt("favorite_count");
                it.slide = o.optBoolean("slide");
                JSONArray t = o.optJSONArray("tags");
                for (int j = 0; t != null && j < t.length(); j++) it.tags.add(t.getString(j));
                items.add(it);
                itemsById.put(it.id, it);
                if (it.time().isAfter(newest)) newest = it.time();
            }
        } catch (JSONException e) {
            throw new IOException("bad seed " + file + ": " + e.getMessage(), e);
        }
        items.sort(Comparator.comparingLong(Item::num).reversed());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/v1.0/")) {
                api(ex, method, path.substring("/v1.0/".length()));
            } else if (path.startsWith("/oss/")) {
                oss(ex, method, path.substring("/oss/".length()));
            } else if (path.startsWith("/pages/") && path.endsWith(".html")) {
                page(ex, path.substring("/pages/".length(), path.length() - ".html".length()));
            } else if (path.startsWith("/sns/")) {
                wechat(ex, path.substring("/sns/".length()));
            } else if (path.startsWith("/covers/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", cover(path.substring("/covers/".length(), path.length() - 4)));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private void api(HttpExchange ex, String method, String path) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        if (method.equals("POST") || method.equals("PUT")) {
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        }
        if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        JSONObject body = new JSONObject();
        try {
            try {
                Object data;
                synchronized (this) {
                    data = route(method, path, p);
                }
                body.put("meta", new JSONObject().put("code", 200)).put("data", data);
            } catch (ApiError e) {
                body.put("meta", meta(e.code, e.type, e.getMessage()));
            } catch (RuntimeException e) {
                body.put("meta", meta(500, "server_error", String.valueOf(e)));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        send(ex, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject meta(int code, String type, String message) throws JSONException {
        return new JSONObject().put("code", code).put("error_type", type).put("error_message", message);
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** A parameter's value, or null when absent, empty or the literal "null" the app sends for a null value. */
    private static String param(Map<String, String> p, String name) {
        String v = p.get(name);
        return v == null || v.isEmpty() || v.equals("null") ? null : v;
    }

    private static int intParam(Map<String, String> p, String name, int def) {
        try {
            return Integer.parseInt(param(p, name));
        } catch (RuntimeException e) {
            return def;
        }
    }

    // ---- API routes ----

    private Object route(String method, String path, Map<String, String> p) throws JSONException {
        boolean get = method.equals("GET"), post = method.equals("POST");
        String[] s = path.split("/");
        if (get && path.equals("items/recent")) {
            String type = param(p, "type"), tag = param(p, "tag");
            return page(before(items.stream()
                    .filter(i -> type == null || i.type.equals(type))
                    .filter(i -> tag == null || i.tags.contains(tag))
                    .collect(Collectors.toList()), p), p, viewer(p), false);
        }
        if (get && path.equals("items/popular")) {
            int days = intParam(p, "interval", 0);
            LocalDateTime from = newest.minusDays(days);
            return page(after(items.stream()
                    .filter(i -> days <= 0 || !i.time().isBefore(from))
                    .sorted(Comparator.comparingInt((Item i) -> i.favoriteCount).reversed())
                    .collect(Collectors.toList()), p), p, viewer(p), false);
        }
        if (get && path.equals("items/slides")) {
            return array(items.stream().filter(i -> i.slide).collect(Collectors.toList()), viewer(p), false);
        }
        if (get && path.equals("items/random")) {
            String type = param(p, "type");
            List<Item> l = items.stream().filter(i -> type == null || i.type.equals(type)).collect(Collectors.toList());
            if (l.isEmpty()) throw new ApiError(404, "not_found", "没有找到内容");
            return itemJson(l.get(RANDOM.nextInt(l.size())), viewer(p), false);
        }
        if (get && path.equals("items/search")) {
            String q = param(p, "q");
            String lq = q == null ? "" : q.toLowerCase();
            return page(before(items.stream()
                    .filter(i -> q != null && (i.title.toLowerCase().contains(lq) || i.description.toLowerCase().contains(lq)))
                    .collect(Collectors.toList()), p), p, viewer(p), true);
        }
        if (get && s.length == 2 && s[0].equals("items")) {
            return itemJson(item(s[1]), viewer(p), false);
        }
        if (get && path.equals("tags/popular")) {
            return tags();
        }
        if (post && path.equals("users")) {
            return register(p);
        }
        if (get && path.equals("users/me/access_token")) {
            User u = account(p);
            String pw = p.get("password");
            if (u == null || pw == null || !hash(u.salt, pw).equals(u.hash)) {
                throw new ApiError(401, "invalid_credentials", "账号或密码错误");
            }
            return newToken(u);
        }
        if (get && path.equals("users/me")) {
            return userJson(requireUser(p), p.get("access_token"));
        }
        if (post && path.equals("users/me")) {
            return p.containsKey("access_token") ? updateProfile(requireUser(p), p) : changePassword(p);
        }
        if (get && path.equals("upload/token")) {
            return new JSONObject().put("access_key_id", "STS." + hex(8)).put("access_key_secret", hex(16))
                    .put("security_token", hex(32)).put("expiration", System.currentTimeMillis() / 1000 + 3600);
        }
        if (path.equals("users/me/favorites")) {
            User u = requireUser(p);
            if (get) {
                List<Item> l = new ArrayList<>();
                for (int i = u.favorites.size() - 1; i >= 0; i--) {
                    Item it = itemsById.get(u.favorites.get(i));
                    if (it != null) l.add(it);
                }
                return page(after(l, p), p, u, false);
            }
            if (post) return changeFavorites(u, p);
        }
        if (get && s.length == 3 && s[0].equals("users") && s[2].equals("items")) {
            User author = s[1].equals("me") ? requireUser(p) : user(s[1]);
            return page(before(items.stream().filter(i -> i.userId.equals(author.id))
                    .collect(Collectors.toList()), p), p, viewer(p), false);
        }
        if (get && s.length == 2 && s[0].equals("users")) {
            return userJson(user(s[1]), null);
        }
        throw new ApiError(404, "not_found", "接口不存在: " + method + " " + path);
    }

    private Object register(Map<String, String> p) throws JSONException {
        String mobile = param(p, "mobile");
        if (mobile != null) {
            String pw = param(p, "password");
            if (pw == null) throw new ApiError(400, "missing_param", "缺少密码");
            if (find("mobile", mobile) != null) throw new ApiError(412, "mobile_taken", "该手机号已注册");
            User u = newUser();
            u.accounts.put("mobile", mobile);
            u.name = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
            setPassword(u, pw);
            return userJson(u, newToken(u));
        }
        for (String key : new String[] {"qq_id", "wechat_id", "weibo_id"}) {
            String id = param(p, key);
            if (id == null) continue;
            User u = find(key, id);
            if (u == null) {
                u = newUser();
                u.accounts.put(key, id);
                setPassword(u, hex(16));
                applyProfile(u, p);
            }
            return userJson(u, newToken(u));
        }
        throw new ApiError(400, "missing_param", "缺少手机号或第三方账号");
    }

    private Object updateProfile(User u, Map<String, String> p) throws JSONException {
        if (p.containsKey("name") && param(p, "name") == null) throw new ApiError(400, "invalid_param", "名字不能为空");
        applyProfile(u, p);
        return userJson(u, null);
    }

    private Object changePassword(Map<String, String> p) throws JSONException {
        if (param(p, "mobile") == null && param(p, "email") == null) {
            throw new ApiError(401, "invalid_token", "请先登录");
        }
        String pw = param(p, "password");
        if (pw == null) throw new ApiError(400, "missing_param", "缺少密码");
        User u = account(p);
        if (u == null) throw new ApiError(412, "account_not_found", "该账号不存在");
        setPassword(u, pw);
        return userJson(u, newToken(u));
    }

    /** item_id adds one favourite; item_ids, a bracketed list such as [103,118], removes those. */
    private Object changeFavorites(User u, Map<String, String> p) throws JSONException {
        String id = param(p, "item_id");
        if (id != null) {
            item(id);
            if (!u.favorites.contains(id)) u.favorites.add(id);
            return new JSONObject().put("item_id", id).put("is_favorite", true);
        }
        String ids = param(p, "item_ids");
        if (ids == null) throw new ApiError(400, "missing_param", "缺少 item_id");
        int removed = 0;
        for (String part : ids.replace("[", "").replace("]", "").split(",")) {
            if (u.favorites.remove(part.replace("\"", "").trim())) removed++;
        }
        return new JSONObject().put("is_favorite", false).put("removed", removed);
    }

    private JSONArray tags() throws JSONException {
        Map<String, List<Item>> byTag = new LinkedHashMap<>();
        for (Item it : items) for (String t : it.tags) byTag.computeIfAbsent(t, k -> new ArrayList<>()).add(it);
        List<Map.Entry<String, List<Item>>> l = new ArrayList<>(byTag.entrySet());
        l.sort(Comparator.comparingInt((Map.Entry<String, List<Item>> e) -> e.getValue().size()).reversed());
        JSONArray a = new JSONArray();
        for (Map.Entry<String, List<Item>> e : l) {
            a.put(new JSONObject().put("tag", e.getKey()).put("icon", rootUrl() + "covers/" + e.getValue().get(0).id + ".png")
                    .put("item_count", e.getValue().size()));
        }
        return a;
    }

    // ---- helpers: paging, lookups, JSON ----

    /** Items with an id below max_id (for lists ordered newest first). */
    private static List<Item> before(List<Item> l, Map<String, String> p) {
        String max = param(p, "max_id");
        if (max == null) return l;
        long m;
        try {
            m = Long.parseLong(max);
        } catch (NumberFormatException e) {
            return l;
        }
        return l.stream().filter(i -> i.num() < m).collect(Collectors.toList());
    }

    /** Items after the one whose id is max_id (for lists in another order); none when it isn't in the list. */
    private static List<Item> after(List<Item> l, Map<String, String> p) {
        String max = param(p, "max_id");
        if (max == null) return l;
        for (int i = 0; i < l.size(); i++) if (l.get(i).id.equals(max)) return l.subList(i + 1, l.size());
        return List.of();
    }

    private JSONArray page(List<Item> l, Map<String, String> p, User viewer, boolean withAuthorName) throws JSONException {
        int count = Math.max(1, Math.min(100, intParam(p, "count", 20)));
        return array(l.subList(0, Math.min(count, l.size())), viewer, withAuthorName);
    }

    private JSONArray array(List<Item> l, User viewer, boolean withAuthorName) throws JSONException {
        JSONArray a = new JSONArray();
        for (Item it : l) a.put(itemJson(it, viewer, withAuthorName));
        return a;
    }

    private JSONObject itemJson(Item it, User viewer, boolean withAuthorName) throws JSONException {
        User author = users.get(it.userId);
        JSONObject o = new JSONObject().put("id", it.id).put("title", it.title).put("type", it.type)
                .put("url", rootUrl() + "pages/" + it.id + ".html").put("cover", rootUrl() + "covers/" + it.id + ".png")
                .put("description", it.description).put("published_time", it.publishedTime)
                .put("is_favorite", viewer != null && viewer.favorites.contains(it.id))
                .put("user", author == null ? new JSONObject().put("id", "").put("name", "").put("avatar", "") : userJson(author, null));
        if (withAuthorName) o.put("mUser", author == null ? "" : author.name); // the search cards show this key
        return o;
    }

    private JSONObject userJson(User u, String token) throws JSONException {
        // an uploaded avatar is set by its object name, stored by ImageUploader under upload/{user id}/
        String avatar = u.avatar.startsWith("/") ? rootUrl() + u.avatar.substring(1)
                : u.avatar.isEmpty() || u.avatar.contains("://") ? u.avatar : rootUrl() + "oss/hbnimg/upload/" + u.id + "/" + u.avatar;
        JSONObject o = new JSONObject().put("id", u.id).put("name", u.name).put("avatar", avatar)
                .put("gender", u.gender).put("location", u.location);
        if (token != null) o.put("access_token", token);
        return o;
    }

    private Item item(String id) {
        Item it = itemsById.get(id);
        if (it == null) throw new ApiError(404, "not_found", "内容不存在");
        return it;
    }

    private User user(String id) {
        User u = users.get(id);
        if (u == null) throw new ApiError(404, "not_found", "用户不存在");
        return u;
    }

    private User find(String key, String value) {
        for (User u : users.values()) if (value.equals(u.accounts.get(key))) return u;
        return null;
    }

    /** The account named by mobile, else by email. */
    private User account(Map<String, String> p) {
        String mobile = param(p, "mobile"), email = param(p, "email");
        return mobile != null ? find("mobile", mobile) : email != null ? find("email", email) : null;
    }

    private User viewer(Map<String, String> p) {
        String token = param(p, "access_token");
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    private User requireUser(Map<String, String> p) {
        User u = viewer(p);
        if (u == null) throw new ApiError(401, "invalid_token", "请先登录");
        return u;
    }

    private User newUser() {
        long max = 10000;
        for (String id : users.keySet()) max = Math.max(max, Long.parseLong(id));
        User u = new User();
        u.id = String.valueOf(max + 1);
        users.put(u.id, u);
        return u;
    }

    private static void applyProfile(User u, Map<String, String> p) {
        if (param(p, "name") != null) u.name = param(p, "name");
        if (param(p, "gender") != null) u.gender = param(p, "gender");
        if (param(p, "location") != null) u.location = param(p, "location");
        if (param(p, "avatar") != null) u.avatar = param(p, "avatar");
    }

    private String newToken(User u) {
        String t = hex(20);
        tokens.put(t, u.id);
        return t;
    }

    private static void setPassword(User u, String password) {
        u.salt = hex(8);
        u.hash = hash(u.salt, password);
    }

    private static String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- WeChat's web API ----

    /** A token (and the app's openid) for a sign-in code, then that user's info, as PlatformView reads them. */
    private void wechat(HttpExchange ex, String path) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        JSONObject o;
        try {
            if (path.equals("oauth2/access_token") && param(p, "code") != null) {
                // The token and openid are derived only from the code and appid, and the secret
                // and grant_type parameters are ignored. The answer has no refresh_token or scope,
                // unlike WeChat's endpoint, which requires those parameters and returns both
                // fields.
                o = new JSONObject().put("access_token", hash("wx", param(p, "code")).substring(0, 32)).put("expires_in", 7200)
                        .put("openid", "o" + hash("wx", String.valueOf(p.get("appid"))).substring(0, 27));
            } else if (path.equals("userinfo") && param(p, "access_token") != null && param(p, "openid") != null) {
                // Any token and openid pair gets the same fixed profile, whereas WeChat checks the
                // token and answers with that user's own details.
                o = new JSONObject().put("openid", p.get("openid")).put("nickname", "微信用户").put("sex", 1)
                        .put("province", "广东").put("city", "深圳").put("headimgurl", rootUrl() + "covers/wx.png");
            } else {
                o = new JSONObject().put("errcode", 40029).put("errmsg", "invalid code");
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- object storage, pages, covers ----

    private void oss(HttpExchange ex, String method, String key) throws IOException {
        int slash = key.indexOf('/');
        if (slash <= 0 || slash == key.length() - 1) {
            send(ex, 404, "text/plain; charset=utf-8", "no such key".getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("PUT")) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] data = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                objects.put(key, new Blob(data, type == null ? "application/octet-stream" : type));
            }
            send(ex, 200, "text/plain; charset=utf-8", new byte[0]);
        } else {
            Blob b;
            synchronized (this) {
                b = method.equals("GET") ? objects.get(key) : null;
            }
            if (b == null) send(ex, 404, "text/plain; charset=utf-8", "no such key".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, b.type(), b.data());
        }
    }

    private void page(HttpExchange ex, String id) throws IOException {
        Item it = itemsById.get(id);
        if (it == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(it.title) + "</title></head><body><h1>"
                + esc(it.title) + "</h1><p>" + esc(it.description) + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] cover(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((float) (((name.hashCode() & 0x7fffffff) * 0.6180339887) % 1), 0.5f, 0.85f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
