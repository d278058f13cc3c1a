/*
 * ShopServer: a stand-in for the shop's server (the app's base URL .../api/v1/) and its SMS
 * gateway, for runs and tests here. It listens on loopback only, serves every call of the app's
 * EndpointInterface and keeps users, codes, tokens, balances and orders in memory while it runs.
 * The catalogue, the starting balance and the version info come from shop-data.json beside it.
 * "Sending" an SMS code means printing it to stdout; tests read it back with lastCode(phone).
 *
 * Run:  java -cp gson-2.8.8.jar:OUT stub.server.ShopServer PORT [stubs/server/shop-data.json]
 * Tests: ShopServer s = ShopServer.start(0); ... s.baseUrl() ... s.stop();
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShopServer {
    public static final String DEFAULT_DATA = "stubs/server/shop-data.json";
    public static final String TOKEN_TYPE = "Bearer";
    static final long TOKEN_LIFETIME_SECONDS = 30L * 24 * 3600;
    /** Statuses the app's Order.getStatusEnum knows; the first three are "active" (not finished). */
    static final List<String> ACTIVE = List.of("pending", "processing", "inprogress");
    static final List<String> STATUSES =
            List.of("pending", "processing", "inprogress", "completed", "partial", "canceled", "refunded");

    // ---- catalogue (read-only after load) ----
    static final class Cat {
        long id; String name, nameEn, desc, icon, color; Integer sort;
        List<String> sites = new ArrayList<>(); Cat parent; List<Cat> subs = new ArrayList<>();
    }
    static final class Svc {
        long id; String name, nameEn, desc, placeholder, regex; double price; int min, max; Integer refill; Cat sub;
    }
    // ---- state ----
    static final class User {
        final long id; final String phone; double balance;
        User(long id, String phone, double balance) { this.id = id; this.phone = phone; this.balance = balance; }
    }
    static final class Token { final String phone; long expiresAt; Token(String p, long e) { phone = p; expiresAt = e; } }

    /** A snapshot of one stored order, for tests. */
    public static final class Order {
        public final long id, serviceId, cateId, userId, created; public final String link, status;
        public final int quantity; public final double charge;
        Order(long id, long serviceId, long cateId, long userId, String link, int quantity, double charge,
              String status, long created) {
            this.id = id; this.serviceId = serviceId; this.cateId = cateId; this.userId = userId; this.link = link;
            this.quantity = quantity; this.charge = charge; this.status = status; this.created = created;
        }
        Order withStatus(String s) { return new Order(id, serviceId, cateId, userId, link, quantity, charge, s, created); }
        @Override public String toString() {
            return "Order#" + id + "(service=" + serviceId + ", qty=" + quantity + ", charge=" + charge + ", " + status + ")";
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final List<Cat> topCats = new ArrayList<>();
    private final Map<Long, Cat> catsById = new HashMap<>();
    private final Map<Long, Svc> svcsById = new LinkedHashMap<>();
    private final double startBalance;
    private final JsonObject versionInfo;

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();      // phone -> pending code
    private final Map<String, String> lastCodes = new HashMap<>();  // phone -> last code sent
    private final Map<String, Token> tokens = new HashMap<>();      // access_token -> token
    private final List<Order> orders = new ArrayList<>();           // oldest first
    private long nextUserId = 1, nextOrderId = 1;

    private final HttpServer http;
    private final ExecutorService pool;

    private ShopServer(int port, Path dataFile) throws IOException {
        JsonObject data = gson.fromJson(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8), JsonObject.class);
        startBalance = data.get("start_balance").getAsDouble();
        versionInfo = data.getAsJsonObject("version");
        for (JsonElement ce : data.getAsJsonArray("categories")) {
            JsonObject co = ce.getAsJsonObject();
            Cat cat = readCat(co, null);
            for (JsonElement s : co.getAsJsonArray("sites")) cat.sites.add(s.getAsString().toLowerCase(Locale.ROOT));
            topCats.add(cat);
            for (JsonElement se : co.getAsJsonArray("sub_categories")) {
                JsonObject so = se.getAsJsonObject();
                Cat sub = readCat(so, cat);
                cat.subs.add(sub);
                for (JsonElement ve : so.getAsJsonArray("services")) {
                    JsonObject vo = ve.getAsJsonObject();
                    Svc v = new Svc();
                    v.id = vo.get("id").getAsLong();
                    v.name = str(vo, "name"); v.nameEn = str(vo, "name_en"); v.desc = str(vo, "desc");
                    v.price = vo.get("price").getAsDouble();
                    v.min = vo.get("min").getAsInt(); v.max = vo.get("max").getAsInt();
                    v.placeholder = str(vo, "placeholder"); v.regex = str(vo, "regex");
                    v.refill = vo.has("refill") && !vo.get("refill").isJsonNull() ? vo.get("refill").getAsInt() : null;
                    v.sub = sub;
                    if (svcsById.put(v.id, v) != null) throw new IllegalArgumentException("duplicate service id " + v.id);
                }
            }
        }
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "shop-server"); t.setDaemon(true); return t; });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/v1/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    private Cat readCat(JsonObject o, Cat parent) {
        Cat c = new Cat();
        c.id = o.get("id").getAsLong();
        c.name = str(o, "name"); c.nameEn = str(o, "name_en"); c.desc = str(o, "desc");
        c.icon = str(o, "app_icon"); c.color = str(o, "app_color");
        c.sort = o.has("sort") && !o.get("sort").isJsonNull() ? o.get("sort").getAsInt() : null;
        c.parent = parent;
        if (c.id == 0 || catsById.put(c.id, c) != null) throw new IllegalArgumentException("bad or duplicate category id " + c.id);
        return c;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    // ================= public API =================

    /** Starts on 127.0.0.1:port (0 = a free port) with stubs/server/shop-data.json from the working directory. */
    public static ShopServer start(int port) throws IOException { return start(port, Paths.get(DEFAULT_DATA)); }

    public static ShopServer start(int port, Path dataFile) throws IOException { return new ShopServer(port, dataFile); }

    public int port() { return http.getAddress().getPort(); }

    /** e.g. http://127.0.0.1:PORT/api/v1/ — the app's paths are relative to it. */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/api/v1/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** The last code "sent" to this phone number, or null. */
    public synchronized String lastCode(String phone) { return lastCodes.get(phone); }

    /** The user's balance, or null when no user with this phone number exists yet. */
    public synchronized Double balance(String phone) { User u = users.get(phone); return u == null ? null : u.balance; }

    /** The user's orders, newest first (empty when none or no such user). */
    public synchronized List<Order> orders(String phone) {
        User u = users.get(phone);
        List<Order> out = new ArrayList<>();
        if (u == null) return out;
        for (int i = orders.size() - 1; i >= 0; i--) if (orders.get(i).userId == u.id) out.add(orders.get(i));
        return out;
    }

    /** Sets a stored order's status (one of the app's status names), e.g. to test is_active. */
    public synchronized void setOrderStatus(long orderId, String status) {
        if (!STATUSES.contains(status)) throw new IllegalArgumentException("unknown status " + status);
        for (int i = 0; i < orders.size(); i++)
            if (orders.get(i).id == orderId) { orders.set(i, orders.get(i).withStatus(status)); return; }
        throw new IllegalArgumentException("no order " + orderId);
    }

    /** Makes every token issued so far expired; calls using them get HTTP 401. */
    public synchronized void expireTokens() { for (Token t : tokens.values()) t.expiresAt = now() - 1; }

    /** Makes the tokens of one phone number expired. */
    public synchronized void expire(String phone) {
        for (Token t : tokens.values()) if (t.phone.equals(phone)) t.expiresAt = now() - 1;
    }

    /** Sets the version info's force_update flag (the data file's version object), e.g. to test a forced update. */
    public synchronized void setForceUpdate(boolean force) { versionInfo.addProperty("force_update", force); }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: ShopServer PORT [DATA_FILE]  (DATA_FILE defaults to " + DEFAULT_DATA + ")");
            System.exit(2);
        }
        ShopServer s = start(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA));
        System.out.println("ShopServer listening at " + s.baseUrl());
    }

    // ================= HTTP =================

    private static final class Reply {
        final int http; final JsonObject body;
        Reply(int http, JsonObject body) { this.http = http; this.body = body; }
    }
    private static final class Unauthorized extends Exception { private static final long serialVersionUID = 1L; }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String path = ex.getRequestURI().getPath().substring("/api/v1/".length());
            while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
            Map<String, String> f = "POST".equals(ex.getRequestMethod()) ? parseForm(readBody(ex.getRequestBody())) : Map.of();
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            synchronized (this) {
                r = route(ex.getRequestMethod(), path, q, f, auth);
            }
        } catch (Unauthorized e) {
            r = new Reply(401, msg(401, "Unauthenticated."));
        } catch (RuntimeException e) {
            r = new Reply(500, msg(500, "Server error: " + e));
        }
        byte[] bytes = gson.toJson(r.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(r.http, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private Reply route(String method, String path, Map<String, String> q, Map<String, String> f, String auth)
            throws Unauthorized {
        String call = method + " " + path;
        switch (call) {
            case "POST login": return ok(login(f.get("username")));
            case "POST login/verify": return ok(verify(f.get("username"), f.get("code")));
            case "GET categories": user(auth); return ok(categories(longOr(q.get("parent"), 0L)));
            case "GET services": user(auth); return ok(services(longOr(q.get("cate_id"), null)));
            case "GET user": return ok(userInfo(user(auth)));
            case "POST order": return ok(addOrder(user(auth), f));
            case "GET order": return ok(listOrders(user(auth), q));
            case "GET ver": return ok(versionInfo.deepCopy());
            case "POST get_category_by_link": return ok(categoryByLink(q.get("link")));
            case "POST get_service_by_link": user(auth); return ok(serviceByLink(q.get("link"), longOr(q.get("cate_id"), null)));
            default:
                for (String p : List.of("login", "login/verify", "categories", "services", "user", "order", "ver",
                        "get_category_by_link", "get_service_by_link"))
                    if (p.equals(path)) return new Reply(405, msg(405, "Method not allowed"));
                return new Reply(404, msg(404, "Not found"));
        }
    }

    // ---- login ----
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9]{6,15}");

    private JsonObject login(String phone) {
        if (phone == null || !PHONE.matcher(phone.trim()).matches()) return msg(422, "Invalid phone number");
        phone = phone.trim();
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        lastCodes.put(phone, code);
        System.out.println("[sms] to " + phone + ": your code is " + code);
        return msg(200, "Code sent to " + phone);
    }

    private JsonObject verify(String phone, String code) {
        if (phone == null || code == null) return msg(422, "Phone number and code are required");
        phone = phone.trim();
        String expected = codes.get(phone);
        if (expected == null) return msg(404, "No code was sent to this number");
        if (!expected.equals(code.trim())) return msg(422, "Wrong code");
        codes.remove(phone);
        if (!users.containsKey(phone)) users.put(phone, new User(nextUserId++, phone, startBalance));
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder tok = new StringBuilder();
        for (byte x : b) tok.append(String.format("%02x", x));
        long exp = now() + TOKEN_LIFETIME_SECONDS;
        tokens.put(tok.toString(), new Token(phone, exp));
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("access_token", tok.toString());
        o.addProperty("token_type", TOKEN_TYPE);
        o.addProperty("expires_at", exp);
        return o;
    }

    /** The user for an Authorization header "Bearer <access_token>", else Unauthorized (HTTP 401). */
    private User user(String auth) throws Unauthorized {
        if (auth == null) throw new Unauthorized();
        String[] parts = auth.trim().split(" ", 2);
        if (parts.length != 2 || !parts[0].equalsIgnoreCase(TOKEN_TYPE)) throw new Unauthorized();
        Token t = tokens.get(parts[1].trim());
        if (t == null || t.expiresAt <= now()) throw new Unauthorized();
        User u = users.get(t.phone);
        if (u == null) throw new Unauthorized();
        return u;
    }

    // ---- catalogue ----
    private JsonObject categories(long parent) {
        List<Cat> list = parent == 0 ? topCats
                : catsById.containsKey(parent) ? catsById.get(parent).subs : Collections.emptyList();
        JsonArray a = new JsonArray();
        for (Cat c : list) a.add(catJson(c));
        return list(a);
    }

    private JsonObject services(Long cateId) {
        JsonArray a = new JsonArray();
        for (Svc v : svcsById.values())
            if (cateId == null || v.sub.id == cateId || v.sub.parent.id == cateId) a.add(svcJson(v));
        return list(a);
    }

    /** The category whose site the link is on, or null. */
    private Cat categoryOfLink(String link) {
        if (link == null) return null;
        Matcher m = Pattern.compile("(?i)(?:https?://)?(?:[^\\s/@]*@)?([a-z0-9-]+(?:\\.[a-z0-9-]+)+)").matcher(link.trim());
        while (m.find()) {
            String host = m.group(1).toLowerCase(Locale.ROOT);
            for (Cat c : topCats)
                for (String site : c.sites)
                    if (host.equals(site) || host.endsWith("." + site)) return c;
        }
        return null;
    }

    private JsonObject categoryByLink(String link) {
        Cat c = categoryOfLink(link);
        if (c == null) return listError(404, "No category for this link");
        JsonArray a = new JsonArray();
        for (Cat s : c.subs) a.add(catJson(s));
        return list(a);
    }

    private JsonObject serviceByLink(String link, Long subId) {
        Cat c = categoryOfLink(link);
        if (c == null) return listError(404, "No category for this link");
        Cat sub = subId == null ? null : catsById.get(subId);
        if (sub == null || sub.parent != c) return listError(404, "This sub-category does not match the link");
        JsonArray a = new JsonArray();
        for (Svc v : svcsById.values()) if (v.sub == sub) a.add(svcJson(v));
        return list(a);
    }

    // ---- user and orders ----
    private JsonObject userInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("first_name", "");
        o.addProperty("last_name", "");
        o.addProperty("time_zone", "UTC");
        o.addProperty("mobile", u.phone);
        o.addProperty("mobile_verified", 1);
        o.addProperty("balance", u.balance);
        o.addProperty("discount", 0);
        JsonObject r = new JsonObject();
        r.addProperty("status", 200);
        r.add("user", o);
        return r;
    }

    private JsonObject addOrder(User u, Map<String, String> f) {
        Long sid = longOr(f.get("service_id"), null);
        Svc v = sid == null ? null : svcsById.get(sid);
        if (v == null) return msg(404, "Service not found");
        Long qty = longOr(f.get("quantity"), null);
        if (qty == null || qty < v.min || qty > v.max)
            return msg(422, "Quantity must be between " + v.min + " and " + v.max);
        String link = f.get("link");
        if (link == null || link.trim().isEmpty()) return msg(422, "Link is required");
        double charge = qty * v.price / 1000.0;
        if (charge > u.balance) return msg(402, "Insufficient balance: the order costs " + fmt(charge)
                + " and the balance is " + fmt(u.balance));
        u.balance -= charge;
        Order o = new Order(nextOrderId++, v.id, v.sub.id, u.id, link.trim(), qty.intValue(), charge, "pending", now());
        orders.add(o);
        return msg(200, "Order " + o.id + " added");
    }

    private JsonObject listOrders(User u, Map<String, String> q) {
        long limit = longOr(q.get("limit"), 20L), offset = longOr(q.get("offset"), 0L);
        if (limit <= 0) limit = 20;
        if (offset < 0) offset = 0;
        boolean activeOnly = longOr(q.get("is_active"), 0L) == 1;
        JsonArray a = new JsonArray();
        long skipped = 0;
        for (Order o : orders(u.phone)) {
            if (activeOnly && !ACTIVE.contains(o.status)) continue;
            if (skipped++ < offset) continue;
            if (a.size() >= limit) break;
            a.add(orderJson(o));
        }
        return list(a);
    }

    // ---- JSON ----
    private JsonObject catJson(Cat c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("name", c.name);
        o.addProperty("name_en", c.nameEn);
        if (c.parent != null) { JsonArray p = new JsonArray(); p.add(catJson(c.parent)); o.add("parent", p); }
        o.addProperty("desc", c.desc);
        o.addProperty("app_icon", c.icon);
        o.addProperty("app_color", c.color);
        o.addProperty("sort", c.sort);
        return o;
    }

    private JsonObject svcJson(Svc v) {
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id);
        o.addProperty("name", v.name);
        o.addProperty("name_en", v.nameEn);
        o.addProperty("cate_id", v.sub.id);
        o.addProperty("desc", v.desc);
        o.addProperty("price", v.price);
        o.addProperty("min", v.min);
        o.addProperty("max", v.max);
        o.addProperty("placeholder", v.placeholder);
        o.addProperty("regex", v.regex);
        o.addProperty("refill", v.refill);
        JsonArray c = new JsonArray();
        c.add(catJson(v.sub));
        o.add("category", c);
        return o;
    }

    private JsonObject orderJson(Order r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("cate_id", r.cateId);
        o.addProperty("service_id", r.serviceId);
        o.addProperty("uid", r.userId);
        o.addProperty("link", r.link);
        o.addProperty("quantity", r.quantity);
        o.addProperty("charge", r.charge);
        o.addProperty("status", r.status);
        o.addProperty("start_counter", 0);
        o.addProperty("remains", String.valueOf("completed".equals(r.status) ? 0 : r.quantity));
        o.addProperty("created", r.created);
        o.addProperty("changed", r.created);
        o.add("service", svcJson(svcsById.get(r.serviceId)));
        return o;
    }

    private static JsonObject msg(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject list(JsonArray data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.add("data", data);
        return o;
    }

    /** A refused list call: non-200 status, a message and an empty (never null) data array. */
    private static JsonObject listError(int status, String message) {
        JsonObject o = msg(status, message);
        o.add("data", new JsonArray());
        return o;
    }

    private static Reply ok(JsonObject body) { return new Reply(200, body); }

    // ---- helpers ----
    private static long now() { return System.currentTimeMillis() / 1000; }

    private static String fmt(double d) { return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d); }

    private static Long longOr(String s, Long def) {
        if (s == null || s.trim().isEmpty()) return def;
        try { return Long.parseLong(s.trim()); } catch (NumberFormatException e) { return def; }
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}
