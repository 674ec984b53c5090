/*
 * ConvertServer: a replacement of the app's own server (the one api.ApiService calls), which can't
 * be had here. It is a small HTTP server on this machine's loopback, on a free port, that keeps
 * accounts, sessions, SMS codes, VIP orders and feedback in memory. Tests and the start command
 * start it; start() points the app's server-address setting (system property convert.server.url)
 * at it.
 *
 * There is no SMS here: each code is drawn at random per request, printed on standard output and
 * readable with lastSmsCode(phone). Payments are never taken: orders are created unpaid and stay
 * unpaid until a test calls markOrderPaid(id), the only thing that makes a user VIP. The WeChat
 * OAuth calls (sns/...) are a plain stand-in of a sign-in service that lets the code run.
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import modules.NetworkModule;

public final class ConvertServer {

    // The server messages the app maps to texts (com.ws.convert.data.http.exception.XException).
    static final String PASSWORD_ERROR = "Password Error";
    static final String PHONE_REGISTERED = "Phone number registered";
    static final String UNREGISTERED = "Unregistered";
    static final String INVALID_CODE = "Invalid SMS verification code";
    static final String HOURLY_LIMIT = "获取验证码次数已达到小时上限！";

    static final int OK = 200, FAILED = 400, SESSION_EXPIRED = 401, NOT_FOUND = 404;
    static final long CODE_VALIDITY = Duration.ofMinutes(5).toMillis();
    static final int CODES_PER_HOUR = 5;
    static final long HOUR = Duration.ofHours(1).toMillis();
    static final long DAY = Duration.ofDays(1).toMillis();
    static final double FREE_SPACE = 1024.0 * 1024 * 1024, VIP_SPACE = 10 * FREE_SPACE;

    /** The VIP products: id, key, title, cost, days, tag, auto-renew, Alipay only, original price. */
    static final Object[][] PRODUCTS = {
            {1, "vip_month_auto", "Monthly, auto-renewed", 15.0, 31, "Auto-renew", true, true, "25"},
            {2, "vip_month", "1 month", 25.0, 31, "", false, false, "30"},
            {3, "vip_quarter", "3 months", 58.0, 92, "", false, false, "75"},
            {4, "vip_year", "12 months", 168.0, 365, "Best value", false, false, "300"},
    };

    /** The bytes served as the update package (a stand-in, not an installable apk). */
    static final byte[] UPDATE_APK = "Stand-in update package served by server.ConvertServer.\n"
            .getBytes(StandardCharsets.UTF_8);
    /** A 1x1 PNG served as the WeChat stand-in's avatar. */
    static final byte[] AVATAR_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    static final class Account {
        int id;
        String phone, name, nickname, avatar, unionId, openId;
        byte[] salt, passwordHash;
        long vipEnd, created, modified;
        boolean firstLogin;
    }

    static final class Order {
        String orderId, outTradeNo, channel, productKey;
        int accountId, days;
        double amount;
        boolean paid;
        long created;
    }

    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Object lock = new Object();
    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl;

    // In-memory state, guarded by lock.
    private long clockOffset;
    private int nextAccountId = 10001, nextOrderNumber = 1;
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();      // phone -> {code, expiry}
    private final Map<String, String> lastCodes = new HashMap<>();       // phone -> last code drawn
    private final Map<String, Deque<Long>> codeSends = new HashMap<>();  // phone -> send times
    private final Map<String, Order> orders = new LinkedHashMap<>();     // order id -> order
    private final Map<String, String> wechatTokens = new HashMap<>();    // access token -> open id
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final List<String> removalReasons = new ArrayList<>();
    private int latestVersionCode = 2;
    private String updateNotes = "1. Faster conversion.\n2. Fixes.";
    private volatile boolean updateApkServed = true;

    // ---------------------------------------------------------------- public API

    /**
     * Starts on 127.0.0.1 on a free port and points the app at it (system property
     * convert.server.url). Returns the base URL, e.g. "http://127.0.0.1:PORT/".
     */
    public synchronized String start() throws IOException {
        if (http != null) {
            return baseUrl;
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "convert-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        // The dispatcher thread takes the daemon flag of the thread that starts it: started from a
        // daemon thread, a server left running does not keep the JVM alive.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        System.setProperty(NetworkModule.SERVER_URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    /** Stops the server and clears the app's server-address setting if it points here. */
    public synchronized void stop() {
        if (http == null) {
            return;
        }
        http.stop(0);
        executor.shutdownNow();
        if (baseUrl.equals(System.getProperty(NetworkModule.SERVER_URL_PROPERTY))) {
            System.clearProperty(NetworkModule.SERVER_URL_PROPERTY);
        }
        http = null;
        executor = null;
    }

    /** The base URL ("http://127.0.0.1:PORT/"), or null before start(). */
    public synchronized String baseUrl() {
        return baseUrl;
    }

    /** Forgets every account, session, code, order and feedback, and the clock offset. */
    public void reset() {
        synchronized (lock) {
            accounts.clear();
            sessions.clear();
            smsCodes.clear();
            lastCodes.clear();
            codeSends.clear();
            orders.clear();
            wechatTokens.clear();
            feedback.clear();
            removalReasons.clear();
            clockOffset = 0;
            nextAccountId = 10001;
            nextOrderNumber = 1;
            updateApkServed = true;
        }
    }

    /** The last SMS code drawn for the phone (there is no SMS here), or null if none was sent. */
    public String lastSmsCode(String phone) {
        synchronized (lock) {
            return lastCodes.get(phone);
        }
    }

    /**
     * Marks an order paid, by its order id or its out_trade_no: the only way to pay. The order's
     * user becomes VIP until the product's days from now (or from the current end, if later).
     * Returns false if there is no such unpaid order or its account was removed.
     */
    public boolean markOrderPaid(String orderId) {
        synchronized (lock) {
            for (Order order : orders.values()) {
                if (!order.paid && (order.orderId.equals(orderId) || order.outTradeNo.equals(orderId))) {
                    Account account = accounts.get(order.accountId);
                    if (account == null) {
                        return false;
                    }
                    order.paid = true;
                    account.vipEnd = Math.max(now(), account.vipEnd) + order.days * DAY;
                    account.modified = now();
                    return true;
                }
            }
            return false;
        }
    }

    /** The order id of the newest order, or null if none. */
    public String lastOrderId() {
        synchronized (lock) {
            String last = null;
            for (String id : orders.keySet()) {
                last = id;
            }
            return last;
        }
    }

    /** Ends every session: later calls that need one answer 401 until the user logs in again. */
    public void expireSessions() {
        synchronized (lock) {
            sessions.clear();
        }
    }

    /** Moves the server's clock forward (code validity, the hourly limit, VIP end dates). */
    public void advanceClock(Duration duration) {
        synchronized (lock) {
            clockOffset += duration.toMillis();
        }
    }

    /** Sets what app/version answers. */
    public void setLatestVersion(int versionCode, String notes) {
        synchronized (lock) {
            latestVersionCode = versionCode;
            updateNotes = notes;
        }
    }

    /** Whether app/download/update.apk is there; when it isn't, the download answers 404 (until reset()). */
    public void serveUpdateApk(boolean served) {
        updateApkServed = served;
    }

    /** The feedback received, oldest first: maps with content, contact and user_id. */
    public List<Map<String, String>> feedback() {
        synchronized (lock) {
            return new ArrayList<>(feedback);
        }
    }

    /** The reasons given by removed accounts, oldest first. */
    public List<String> removalReasons() {
        synchronized (lock) {
            return new ArrayList<>(removalReasons);
        }
    }

    /** For the start command run on its own: starts and serves until the process ends. */
    public static void main(String[] args) throws Exception {
        ConvertServer server = new ConvertServer();
        System.out.println("[ConvertServer] serving at " + server.start());
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = exchange.getRequestMethod();
            Map<String, String> params = params(exchange);
            if (path.equals("app/download/update.apk") && updateApkServed) {
                send(exchange, OK, "application/vnd.android.package-archive", UPDATE_APK);
                return;
            }
            if (path.equals("app/avatar.png")) {
                send(exchange, OK, "image/png", AVATAR_PNG);
                return;
            }
            if (method.equals("GET") && path.startsWith("sns/")) {
                Map<String, Object> answer;
                synchronized (lock) {
                    answer = wechat(path, params);
                }
                sendJson(exchange, answer == null ? NOT_FOUND : OK, answer == null ? error(40066, "invalid url") : answer);
                return;
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            try {
                Object data;
                synchronized (lock) {
                    data = route(method + " " + path, params, exchange.getRequestHeaders().getFirst("token"));
                }
                envelope.put("code", OK);
                envelope.put("msg", "success");
                envelope.put("data", data);
            } catch (Failure failure) {
                envelope.put("code", failure.code);
                envelope.put("msg", failure.getMessage());
                envelope.put("data", null);
            }
            sendJson(exchange, ((int) envelope.get("code")) == NOT_FOUND ? NOT_FOUND : OK, envelope);
        } catch (RuntimeException e) {
            sendJson(exchange, 500, error(500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private void sendJson(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("errcode", code);
        map.put("errmsg", message);
        return map;
    }

    // ---------------------------------------------------------------- the API (under lock)

    private Object route(String call, Map<String, String> params, String token) {
        switch (call) {
            case "POST user/send_code": return sendCode(phone(params), params.get("type"));
            case "POST user/register": return register(phone(params), params.get("code"), password(params));
            case "POST user/login_by_password": return loginByPassword(phone(params), params.get("password"));
            case "POST user/login_by_code": return loginByCode(phone(params), params.get("code"));
            case "POST user/wechat_login": return wechatLogin(params, token);
            case "POST user/unbind_wechat": return unbindWechat(session(token));
            case "GET user/info": return userInfo(session(token));
            case "POST user/update_nickname": return updateNickname(session(token), params.get("nickname"));
            case "POST user/change_phone": return changePhone(session(token), phone(params), params.get("code"));
            case "POST user/reset_password": return resetPassword(session(token), params.get("code"));
            case "POST user/forget_password": return forgetPassword(phone(params), params.get("code"), password(params));
            case "POST user/change_password": return changePassword(session(token), password(params));
            case "POST user/remove": return remove(session(token), params.get("reason"));
            case "POST feedback": return feedback(params.get("content"), params.get("contact"), token);
            case "GET app/version": return version();
            case "GET vip/products": return products(params.get("category"));
            case "POST pay/wxpay/order": return wxpayOrder(session(token), product(params.get("key")));
            case "POST pay/alipay/order": return alipayOrder(session(token), product(params.get("key")));
            case "POST pay/alipay/auto_order": return alipayAutoOrder(session(token), product(params.get("key")));
            case "GET pay/auto_order_status": return autoOrderStatus(session(token));
            case "GET pay/sign_status": return signStatus(session(token));
            default: throw new Failure(NOT_FOUND, "Not found: " + call);
        }
    }

    private Object sendCode(String phone, String type) {
        Deque<Long> sends = codeSends.computeIfAbsent(phone, k -> new ArrayDeque<>());
        while (!sends.isEmpty() && sends.peekFirst() <= now() - HOUR) {
            sends.removeFirst();
        }
        if (sends.size() >= CODES_PER_HOUR) {
            throw new Failure(FAILED, HOURLY_LIMIT);
        }
        sends.addLast(now());
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new String[]{code, Long.toString(now() + CODE_VALIDITY)});
        lastCodes.put(phone, code);
        System.out.println("[ConvertServer] SMS code for " + phone + " (" + type + "): " + code);
        return new LinkedHashMap<>();
    }

    private Object register(String phone, String code, String password) {
        if (byPhone(phone) != null) {
            throw new Failure(FAILED, PHONE_REGISTERED);
        }
        useCode(phone, code);
        Account account = newAccount();
        account.phone = phone;
        account.name = phone;
        setPassword(account, password);
        return login(account);
    }

    private Object loginByPassword(String phone, String password) {
        Account account = registered(phone);
        if (account.passwordHash == null || password == null
                || !MessageDigest.isEqual(account.passwordHash, hash(account.salt, password))) {
            throw new Failure(FAILED, PASSWORD_ERROR);
        }
        return login(account);
    }

    private Object loginByCode(String phone, String code) {
        Account account = registered(phone);
        useCode(phone, code);
        return login(account);
    }

    /** Binds WeChat to the session's account, or logs in (creating the account) by union id. */
    private Object wechatLogin(Map<String, String> params, String token) {
        String unionId = params.get("union_id");
        if (unionId == null || unionId.isEmpty()) {
            throw new Failure(FAILED, "Invalid WeChat account");
        }
        Account bound = null;
        for (Account account : accounts.values()) {
            if (unionId.equals(account.unionId)) {
                bound = account;
            }
        }
        Integer sessionId = token == null ? null : sessions.get(token);
        if (sessionId != null) {
            Account account = accounts.get(sessionId);
            if (bound != null && bound != account) {
                throw new Failure(FAILED, "WeChat account bound to another user");
            }
            bindWechat(account, params);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", token);
            return data;
        }
        if (bound == null) {
            bound = newAccount();
            bindWechat(bound, params);
            bound.name = bound.nickname.isEmpty() ? "WeChat user" : bound.nickname;
        }
        return login(bound);
    }

    private Object unbindWechat(Account account) {
        if (account.unionId == null) {
            throw new Failure(FAILED, "WeChat not bound");
        }
        if (account.phone == null) {
            throw new Failure(FAILED, "Bind a phone number first");
        }
        account.unionId = null;
        account.openId = null;
        account.modified = now();
        return new LinkedHashMap<>();
    }

    private Object userInfo(Account account) {
        boolean vip = account.vipEnd > now();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", account.id);
        info.put("user", (long) account.id);
        info.put("userID", Integer.toString(account.id));
        info.put("name", account.name);
        info.put("nickname", account.nickname);
        info.put("avatar", account.avatar);
        info.put("mobile", account.phone == null ? "" : account.phone);
        info.put("source", account.phone == null ? "wechat" : "phone");
        info.put("union_id", account.unionId);
        info.put("open_id", account.openId);
        info.put("first_login", account.firstLogin);
        info.put("is_vip", vip);
        info.put("vipend_at", account.vipEnd == 0 ? "" : time(account.vipEnd));
        info.put("used_space", 0.0);
        info.put("total_space", vip ? VIP_SPACE : FREE_SPACE);
        info.put("duration", 0.0);
        info.put("duration_vip", 0.0);
        info.put("created_at", time(account.created));
        info.put("modified_at", time(account.modified));
        account.firstLogin = false;
        return info;
    }

    private Object updateNickname(Account account, String nickname) {
        if (nickname == null || nickname.trim().isEmpty() || nickname.length() > 32) {
            throw new Failure(FAILED, "Invalid nickname");
        }
        account.name = nickname.trim();
        account.nickname = nickname.trim();
        account.modified = now();
        return new LinkedHashMap<>();
    }

    private Object changePhone(Account account, String phone, String code) {
        Account owner = byPhone(phone);
        if (owner != null && owner != account) {
            throw new Failure(FAILED, PHONE_REGISTERED);
        }
        useCode(phone, code);
        if (account.name == null || account.name.equals(account.phone)) {
            account.name = phone;
        }
        account.phone = phone;
        account.modified = now();
        return new LinkedHashMap<>();
    }

    /** Checks the code sent to the logged-in user's phone. */
    private Object resetPassword(Account account, String code) {
        if (account.phone == null) {
            throw new Failure(FAILED, UNREGISTERED);
        }
        useCode(account.phone, code);
        return new LinkedHashMap<>();
    }

    private Object forgetPassword(String phone, String code, String password) {
        Account account = registered(phone);
        useCode(phone, code);
        setPassword(account, password);
        return new LinkedHashMap<>();
    }

    private Object changePassword(Account account, String password) {
        setPassword(account, password);
        return new LinkedHashMap<>();
    }

    private Object remove(Account account, String reason) {
        accounts.remove(account.id);
        sessions.values().removeIf(id -> id == account.id);
        removalReasons.add(reason == null ? "" : reason);
        return new LinkedHashMap<>();
    }

    private Object feedback(String content, String contact, String token) {
        if (content == null || content.trim().isEmpty()) {
            throw new Failure(FAILED, "Feedback is empty");
        }
        Integer accountId = token == null ? null : sessions.get(token);
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("content", content);
        entry.put("contact", contact == null ? "" : contact);
        entry.put("user_id", accountId == null ? "" : accountId.toString());
        feedback.add(entry);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", 1);
        return data;
    }

    private Object version() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("latest_version_code", latestVersionCode);
        data.put("update_content", updateNotes);
        data.put("apk_url", baseUrl + "app/download/update.apk");
        return data;
    }

    private Object products(String category) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (category != null && !category.equals("VIP")) {
            return list;
        }
        for (Object[] row : PRODUCTS) {
            Map<String, Object> product = new LinkedHashMap<>();
            product.put("id", row[0]);
            product.put("key", row[1]);
            product.put("title", row[2]);
            product.put("cost", row[3]);
            product.put("day", row[4]);
            product.put("tag", row[5]);
            product.put("description", row[4] + " days of VIP");
            product.put("dl", true);
            product.put("type", "VIP");
            product.put("topTag", row[5]);
            product.put("isAuto", row[6]);
            product.put("isAlipayOnly", row[7]);
            product.put("secondKey", (Boolean) row[6] ? "vip_month" : "");
            product.put("originalPrice", row[8]);
            product.put("icon", "");
            product.put("size", 0);
            product.put("validity", row[4] + " days");
            product.put("is_active", true);
            product.put("created_time", "2024-01-01 00:00:00");
            product.put("modified_time", "2024-01-01 00:00:00");
            list.add(product);
        }
        return list;
    }

    private Object wxpayOrder(Account account, Object[] product) {
        Order order = newOrder(account, product, "wx");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appId", "wx_stand_in");
        data.put("partnerId", "stand-in-partner");
        data.put("prepayId", "wx_prepay_" + order.outTradeNo);
        data.put("packages", "Sign=WXPay");
        data.put("nonceStr", randomHex(16));
        data.put("timeStamp", Long.toString(now() / 1000));
        // paySign is fixed text and appId names no registered app. WeChat Pay needs a signature
        // made with the merchant key and refuses the payment without one, so this answer can't
        // open a real payment.
        data.put("paySign", "unsigned-stand-in");
        data.put("out_trade_no", order.outTradeNo);
        return data;
    }

    private Object alipayOrder(Account account, Object[] product) {
        Order order = newOrder(account, product, "ali");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("response", alipayOrderString(order, product));
        data.put("out_trade_no", order.outTradeNo);
        return data;
    }

    private Object alipayAutoOrder(Account account, Object[] product) {
        if (!(Boolean) product[6]) {
            throw new Failure(FAILED, "Product is not auto-renewed");
        }
        Order order = newOrder(account, product, "ali_auto");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", order.orderId);
        data.put("orderInfo", "alipays://platformapi/startapp?appId=60000157&orderStr="
                + java.net.URLEncoder.encode(alipayOrderString(order, product), StandardCharsets.UTF_8));
        return data;
    }

    /** ali_auto_status: the user's Alipay auto-renew order was paid (signed). No WeChat auto-renew. */
    private Object autoOrderStatus(Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ali_auto_status", paidAutoOrder(account) != null);
        data.put("wx_auto_status", false);
        return data;
    }

    /** OK once the user's Alipay auto-renew order was paid, NONE until then. */
    private Object signStatus(Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        boolean paid = paidAutoOrder(account) != null;
        data.put("err_code", paid ? "OK" : "NONE");
        data.put("err_code_des", paid ? "Signed and paid" : "Not paid");
        return data;
    }

    /** WeChat's OAuth calls, a stand-in: any code maps to a stable open id derived from it. */
    private Map<String, Object> wechat(String path, Map<String, String> params) {
        Map<String, Object> data = new LinkedHashMap<>();
        if (path.equals("sns/oauth2/access_token")) {
            String code = params.get("code");
            if (code == null || code.isEmpty()) {
                return error(40029, "invalid code");
            }
            // Any non-empty code is accepted, gives the same open id on every call and may be used
            // again. The appid and secret parameters are never read. WeChat's code works once,
            // expires after five minutes and is checked with the appid and secret.
            String openId = "o" + hex(sha256("open:" + code)).substring(0, 27);
            String accessToken = randomHex(32);
            // The token stays valid until reset(), even though expires_in says 7200 seconds. At
            // WeChat it expires then, and sns/userinfo refuses it.
            wechatTokens.put(accessToken, openId);
            data.put("access_token", accessToken);
            data.put("expires_in", 7200);
            // The refresh token is drawn but never stored, and the sns/oauth2/refresh_token path
            // is not served (it answers 404). WeChat uses that path to renew an access token with
            // this value.
            data.put("refresh_token", randomHex(32));
            data.put("openid", openId);
            data.put("scope", "snsapi_userinfo");
            data.put("unionid", unionIdOf(openId));
            data.put("errcode", 0);
            return data;
        }
        if (path.equals("sns/userinfo")) {
            String openId = wechatTokens.get(params.get("access_token"));
            if (openId == null) {
                return error(40001, "invalid credential, access_token is invalid or not latest");
            }
            if (!openId.equals(params.get("openid"))) {
                return error(40003, "invalid openid");
            }
            // Only openid, unionid, nickname and headimgurl are returned. WeChat's sns/userinfo
            // also returns sex, province, city, country and privilege.
            data.put("openid", openId);
            data.put("unionid", unionIdOf(openId));
            data.put("nickname", "WeChat user " + openId.substring(openId.length() - 4));
            data.put("headimgurl", baseUrl + "app/avatar.png");
            data.put("errcode", 0);
            return data;
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers (under lock)

    private long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    private Account session(String token) {
        Integer id = token == null ? null : sessions.get(token);
        Account account = id == null ? null : accounts.get(id);
        if (account == null) {
            throw new Failure(SESSION_EXPIRED, "Session expired, please log in again");
        }
        return account;
    }

    private Object login(Account account) {
        String token = randomHex(32);
        sessions.put(token, account.id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        return data;
    }

    private Account newAccount() {
        Account account = new Account();
        account.id = nextAccountId++;
        account.created = account.modified = now();
        account.firstLogin = true;
        accounts.put(account.id, account);
        return account;
    }

    private void bindWechat(Account account, Map<String, String> params) {
        account.unionId = params.get("union_id");
        account.openId = params.get("open_id");
        account.nickname = params.get("nickname") == null ? "" : params.get("nickname");
        account.avatar = params.get("avatar");
        account.modified = now();
    }

    private Account byPhone(String phone) {
        for (Account account : accounts.values()) {
            if (phone.equals(account.phone)) {
                return account;
            }
        }
        return null;
    }

    private Account registered(String phone) {
        Account account = byPhone(phone);
        if (account == null) {
            throw new Failure(FAILED, UNREGISTERED);
        }
        return account;
    }

    /** A code is valid for 5 minutes and once; only the phone's latest code is valid. */
    private void useCode(String phone, String code) {
        String[] sent = smsCodes.get(phone);
        if (sent == null || code == null || !sent[0].equals(code.trim()) || now() > Long.parseLong(sent[1])) {
            throw new Failure(FAILED, INVALID_CODE);
        }
        smsCodes.remove(phone);
    }

    private static String phone(Map<String, String> params) {
        String phone = params.get("phone");
        if (phone == null || !phone.trim().matches("\\+?[0-9]{5,20}")) {
            throw new Failure(FAILED, "Invalid phone number");
        }
        return phone.trim();
    }

    private static String password(Map<String, String> params) {
        String password = params.get("password");
        if (password == null || password.isEmpty()) {
            throw new Failure(FAILED, "Invalid password");
        }
        return password;
    }

    private void setPassword(Account account, String password) {
        account.salt = new byte[16];
        random.nextBytes(account.salt);
        account.passwordHash = hash(account.salt, password);
        account.modified = now();
    }

    private static Object[] product(String key) {
        for (Object[] row : PRODUCTS) {
            if (row[1].equals(key)) {
                return row;
            }
        }
        throw new Failure(FAILED, "Unknown product");
    }

    private Order newOrder(Account account, Object[] product, String channel) {
        Order order = new Order();
        order.orderId = String.format("CV%08d", nextOrderNumber++);
        order.outTradeNo = randomHex(16);
        order.channel = channel;
        order.productKey = (String) product[1];
        order.amount = (Double) product[3];
        order.days = (Integer) product[4];
        order.accountId = account.id;
        order.created = now();
        orders.put(order.orderId, order);
        return order;
    }

    private Order paidAutoOrder(Account account) {
        Order found = null;
        for (Order order : orders.values()) {
            if (order.accountId == account.id && order.channel.equals("ali_auto") && order.paid) {
                found = order;
            }
        }
        return found;
    }

    private static String alipayOrderString(Order order, Object[] product) {
        // sign_type=none with a fixed sign. Alipay takes only RSA or RSA2 signed order strings, so
        // this string can't start a real payment.
        return "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + order.outTradeNo
                + "&subject=" + product[2] + "&total_amount=" + String.format("%.2f", order.amount)
                + "&sign_type=none&sign=unsigned-stand-in";
    }

    private static String unionIdOf(String openId) {
        return "u" + hex(sha256("union:" + openId)).substring(0, 27);
    }

    private String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    private static byte[] hash(byte[] salt, String password) {
        byte[] text = password.getBytes(StandardCharsets.UTF_8);
        byte[] all = Arrays.copyOf(salt, salt.length + text.length);
        System.arraycopy(text, 0, all, salt.length, text.length);
        return sha256(all);
    }

    private static byte[] sha256(String text) {
        return sha256(text.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] sha256(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }
}
