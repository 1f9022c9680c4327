// Stand-in for the app's backend server (not the real one): an in-memory HTTP server for tests and the start runner.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServerStandIn {

    // ---- page size and result codes ----
    static final int PAGE = 10;
    static final int OK = 0, WRONG_CODE = 102, WRONG_PASSWORD = 105, BLACKLISTED = 106,
            MOBILE_TAKEN = 108, NOT_REGISTERED = 109, BAD_TOKEN = 111;

    /** Thrown by handlers to answer {"code":code,"msg":msg,"data":null}. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** One incoming request: method, decoded path, query params, JSON body, regex groups of the matched route. */
    static class Req {
        String method, path, rawBody;
        byte[] bytes;
        Map<String, String> query = new HashMap<>();
        JSONObject body;
        Matcher match;
        String q(String name) { return query.get(name); }
        String group(int i) { return match.group(i); }
        String str(String key) { String v = body.getString(key); return v == null ? "" : v; }
    }

    interface Handler { Object handle(Req r); }

    static class Route {
        final String method; final Pattern pattern; final Handler handler;
        Route(String method, String regex, Handler handler) {
            this.method = method; this.pattern = Pattern.compile(regex); this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private String url;

    // ---- in-memory data ----
    /** The whole seed document; collections (shops, orders, campaigns, ...) live in it. */
    JSONObject db;
    final Map<String, String> tokens = new HashMap<>();     // token -> shop guid
    final Map<String, String> smsCodes = new HashMap<>();   // mobile -> current (unconsumed) code
    final Map<String, byte[]> objects = new HashMap<>();    // OSS "bucket/key" -> bytes
    final Map<String, String> objectTypes = new HashMap<>();

    // ---------------------------------------------------------------- lifecycle

    public static ServerStandIn start() {
        ServerStandIn s = new ServerStandIn();
        s.registerRoutes();
        try {
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new RuntimeException("cannot bind stand-in server", e);
        }
        s.server.createContext("/", s::serve);
        s.url = "http://127.0.0.1:" + s.server.getAddress().getPort();
        s.reset();
        s.server.start();
        System.setProperty("server.url", s.url);
        System.setProperty("oss.endpoint", s.url + "/oss");
        return s;
    }

    public String url() { return url; }

    public synchronized String smsCode(String mobile) { return smsCodes.get(mobile); }

    /** Back to the seed: a test starts from the same data as a fresh server. */
    public synchronized void reset() {
        db = JSON.parseObject(loadSeed().replace("{server}", url), Feature.OrderedField);
        tokens.clear();
        smsCodes.clear();
        objects.clear();
        objectTypes.clear();
        JSONObject seeded = db.getJSONObject("objects");
        for (String key : seeded == null ? new java.util.HashSet<String>() : seeded.keySet()) {
            objects.put(key, java.util.Base64.getDecoder().decode(seeded.getString(key)));
            String type = java.net.URLConnection.guessContentTypeFromName(key);
            objectTypes.put(key, type == null ? "application/octet-stream" : type);
        }
    }

    /** The seed's text; "{server}" in it stands for this server's address. */
    static String loadSeed() {
        String text;
        try (InputStream in = ServerStandIn.class.getResourceAsStream("/seed.json")) {
            if (in != null) {
                text = new String(readAll(in), StandardCharsets.UTF_8);
            } else {
                text = new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new RuntimeException("cannot read seed.json", e);
        }
        return text;
    }

    /** A collection of the seed (created empty if absent). */
    JSONArray coll(String name) {
        JSONArray a = db.getJSONArray(name);
        if (a == null) { a = new JSONArray(); db.put(name, a); }
        return a;
    }

    // ---------------------------------------------------------------- routing

    void on(String method, String pathRegex, Handler h) { routes.add(new Route(method, pathRegex, h)); }

    void registerRoutes() {
        on("POST", "/app/shop/login", this::login);
        on("POST", "/yuandi/sms", this::sms);
        on("POST", "/yuandi/shop/register", this::register);
        on("PUT", "/(?:shopapi|yuandi)/shop/forgetpassword", this::forgetPassword);
        on("POST", "/yuandi/shop/loginCode", this::loginCode);
        on("PUT", "/shopapi/shop/changepassword", this::changePassword);
        on("GET", "/yuandi/campaign/getRankingList", this::rankingList);
        ShopPageEndpoints.register(this);
        on("PUT", "/app/shop/push", this::push);
        ArticleEndpoints.register(this);
        CampaignEndpoints.register(this);
        CertificationEndpoints.register(this);
        OrderEndpoints.register(this);
        MineEndpoints.register(this);
    }

    private void serve(HttpExchange ex) throws IOException {
        JSONObject reply;
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        r.path = ex.getRequestURI().getPath();
        try {
            r.query = parseQuery(ex.getRequestURI().getRawQuery());
            r.bytes = readAll(ex.getRequestBody());
            r.rawBody = new String(r.bytes, StandardCharsets.UTF_8);
            if (r.path.startsWith("/oss/")) {
                serveObject(ex, r);
                return;
            }
            reply = dispatch(r);
        } catch (Exception e) {
            reply = result(500, "server error: " + e, null);
        }
        System.out.println("[server] " + r.method + " " + r.path + " -> " + reply.get("code"));
        byte[] bytes = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    /** The OSS stand-in's store (oss.endpoint = url + "/oss"): PUT and GET /oss/<bucket>/<key>. */
    private void serveObject(HttpExchange ex, Req r) throws IOException {
        String key = objectKey(r.path);
        byte[] body = new byte[0];
        int status = 200;
        synchronized (this) {
            // Any method other than PUT is treated as a read here, so a DELETE removes nothing and
            // answers like a GET, unlike OSS, where DELETE removes the object.
            if (r.method.equals("PUT")) {
                objects.put(key, r.bytes);
                objectTypes.put(key, String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
            } else if (objects.containsKey(key)) {
                body = objects.get(key);
                ex.getResponseHeaders().set("Content-Type", objectTypes.get(key));
            } else {
                // A missing key gets a bare 404 with no body here, unlike OSS, which sends an XML
                // error body with the code NoSuchKey.
                status = 404;
            }
        }
        System.out.println("[oss] " + r.method + " " + key + " -> " + status);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** The store's key (bucket/key) of a path or URL under /oss/, a public URL's "<bucket>.com/" included. */
    static String objectKey(String url) {
        return url.substring(url.indexOf("/oss/") + "/oss/".length()).replaceFirst("^([^/]+)\\.com/", "$1/");
    }

    /** The object the OSS stand-in keeps at a URL the app got back, e.g. an uploaded picture. */
    public synchronized byte[] object(String url) { return objects.get(objectKey(url)); }

    synchronized JSONObject dispatch(Req r) {
        for (Route route : routes) {
            if (!route.method.equals(r.method)) continue;
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            r.match = m;
            try {
                String t = r.rawBody.trim();
                r.body = t.isEmpty() ? new JSONObject() : JSON.parseObject(t, Feature.OrderedField);
                if (r.body == null) r.body = new JSONObject();
            } catch (Exception e) {
                return result(400, "bad request body", null);
            }
            try {
                return result(OK, "ok", route.handler.handle(r));
            } catch (Fail f) {
                return result(f.code, f.getMessage(), null);
            }
        }
        return result(404, "no such endpoint", null);
    }

    static JSONObject result(int code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        return o;
    }

    static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            String k = i < 0 ? part : part.substring(0, i);
            String v = i < 0 ? "" : part.substring(i + 1);
            m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return m;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    JSONObject shopByMobile(String mobile) {
        return find("shops", "mobile", mobile);
    }

    JSONObject shopByGuid(String guid) {
        return find("shops", "guid", guid);
    }

    /** The shop owning the request's ?token=, or Fail 111. */
    JSONObject requireShop(Req r) {
        String token = r.q("token");
        String guid = token == null ? null : tokens.get(token);
        JSONObject shop = guid == null ? null : shopByGuid(guid);
        if (shop == null) throw new Fail(BAD_TOKEN, "token invalid");
        return shop;
    }

    /** The shop named by ?shop_guid=, or Fail 109. */
    JSONObject shop(Req r) {
        JSONObject shop = r.q("shop_guid") == null ? null : shopByGuid(r.q("shop_guid"));
        if (shop == null) throw new Fail(NOT_REGISTERED, "no such shop");
        return shop;
    }

    /** The records of a collection whose field equals the value, in seed order. */
    JSONArray where(String coll, String field, String value) {
        JSONArray list = new JSONArray();
        for (Object o : coll(coll)) {
            if (((JSONObject) o).getString(field) != null && ((JSONObject) o).getString(field).equals(value)) list.add(o);
        }
        return list;
    }

    /** The first record of a collection whose field has that value, or null (the live record; tests read it too). */
    public synchronized JSONObject find(String coll, String field, String value) {
        JSONArray list = where(coll, field, value);
        return list.isEmpty() ? null : list.getJSONObject(0);
    }

    /** Page ?times= (from 0) of a list, PAGE rows a page. */
    static JSONArray page(JSONArray all, Req r) {
        int from = PAGE * (r.q("times") == null || r.q("times").isEmpty() ? 0 : Integer.parseInt(r.q("times")));
        return new JSONArray(all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size())));
    }

    /** A shop's own records of a collection (field shop_guid). */
    JSONArray mine(JSONObject shop, String coll) {
        return where(coll, "shop_guid", shop.getString("guid"));
    }

    String newToken(JSONObject shop) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, shop.getString("guid"));
        return token;
    }

    /** Shop as sent to the client: no password/blacklisted, lat/lng never null. */
    static JSONObject publicShop(JSONObject shop) {
        JSONObject o = new JSONObject(new LinkedHashMap<String, Object>(shop));
        o.remove("password");
        o.remove("blacklisted");
        if (o.get("lat") == null) o.put("lat", 0.0);
        if (o.get("lng") == null) o.put("lng", 0.0);
        return o;
    }

    JSONObject withToken(JSONObject shop) {
        JSONObject o = publicShop(shop);
        o.put("token", newToken(shop));
        return o;
    }

    JSONObject registeredShop(String mobile) {
        JSONObject shop = shopByMobile(mobile);
        if (shop == null) throw new Fail(NOT_REGISTERED, "mobile not registered");
        return shop;
    }

    void checkNotBlacklisted(JSONObject shop) {
        if (shop.getBooleanValue("blacklisted")) throw new Fail(BLACKLISTED, "shop is blacklisted");
    }

    /** Checks and consumes the mobile's current SMS code, or Fail 102. */
    void consumeCode(String mobile, String code) {
        String current = smsCodes.get(mobile);
        if (current == null || !current.equals(code)) throw new Fail(WRONG_CODE, "wrong sms code");
        smsCodes.remove(mobile);
    }

    int nextId(JSONArray coll) {
        int max = 0;
        for (Object o : coll) max = Math.max(max, ((JSONObject) o).getIntValue("id"));
        return max + 1;
    }

    // ---------------------------------------------------------------- endpoints

    Object login(Req r) {
        JSONObject shop = registeredShop(r.str("mobile"));
        checkNotBlacklisted(shop);
        if (!r.str("password").equals(shop.getString("password"))) throw new Fail(WRONG_PASSWORD, "wrong password");
        return withToken(shop);
    }

    Object sms(Req r) {
        String mobile = r.str("mobile");
        if (mobile.isEmpty()) throw new Fail(400, "mobile required");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[sms] " + mobile + ": " + code);
        return null;
    }

    Object register(Req r) {
        String mobile = r.str("mobile");
        if (!r.str("code").equals(smsCodes.get(mobile))) throw new Fail(WRONG_CODE, "wrong sms code");
        if (shopByMobile(mobile) != null) throw new Fail(MOBILE_TAKEN, "mobile already registered");
        consumeCode(mobile, r.str("code"));
        JSONArray shops = coll("shops");
        JSONObject s = new JSONObject(true);
        s.put("id", nextId(shops));
        s.put("guid", "shop_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        s.put("name", mobile);
        s.put("headImage", "");
        s.put("summary", "");
        s.put("address", "");
        s.put("mobile", mobile);
        s.put("password", r.str("password"));
        s.put("inviteid", "");
        s.put("detail_image", "");
        s.put("city", "");
        s.put("province", "");
        s.put("lat", 0.0);
        s.put("lng", 0.0);
        s.put("status", -1);
        s.put("type", 0);
        s.put("blacklisted", false);
        s.put("shopTypeInfoList", new JSONArray());
        shops.add(s);
        return withToken(s);
    }

    Object forgetPassword(Req r) {
        String mobile = r.str("mobile");
        JSONObject shop = registeredShop(mobile);
        consumeCode(mobile, r.str("code"));
        shop.put("password", r.str("password"));
        return withToken(shop);
    }

    Object loginCode(Req r) {
        String mobile = r.str("mobile");
        JSONObject shop = registeredShop(mobile);
        checkNotBlacklisted(shop);
        consumeCode(mobile, r.str("code"));
        return withToken(shop);
    }

    Object changePassword(Req r) {
        JSONObject shop = requireShop(r);
        if (!r.str("oldPassword").equals(shop.getString("password"))) throw new Fail(WRONG_PASSWORD, "wrong password");
        shop.put("password", r.str("password"));
        return publicShop(shop);
    }

    /** Shops ranked, highest first: 1 red-packet amount, 2 red-packet count, 3 prizes. */
    Object rankingList(Req r) {
        String type = r.q("type") == null ? "1" : r.q("type");
        String coll = "3".equals(type) ? "prizes" : "redPackets";
        String field = "1".equals(type) ? "packet_sum" : "2".equals(type) ? "packet_count" : "prize_num";
        Map<String, Double> sums = new LinkedHashMap<>();
        for (Object o : coll(coll)) {
            JSONObject rec = (JSONObject) o;
            sums.merge(rec.getString("shop_guid"), rec.getDoubleValue(field), Double::sum);
        }
        List<Map.Entry<String, Double>> ranked = new ArrayList<>(sums.entrySet());
        ranked.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Double> e : ranked) {
            JSONObject shop = shopByGuid(e.getKey());
            JSONObject row = new JSONObject(true);
            row.put("shop_guid", e.getKey());
            row.put("shop_name", shop.getString("name"));
            row.put("head_image", shop.getString("headImage"));
            double v = e.getValue();
            row.put("redPacket_sum", v == Math.rint(v) ? (Object) (long) v : (Object) v);
            list.add(row);
        }
        return list;
    }

    /** The push service's ids of the token's shop (BaiduPushReceiver.onBind uploads them). */
    Object push(Req r) {
        JSONObject shop = requireShop(r);
        JSONObject ids = new JSONObject(true);
        for (String k : new String[] {"app_id", "channel_id", "user_id", "phone_type"}) ids.put(k, r.str(k));
        shop.put("push", ids);
        return ids;
    }

    /** A record created elsewhere (e.g. a customer's new order), added as the backend would. */
    public synchronized void add(String collection, JSONObject record) {
        coll(collection).add(record);
    }
}
