/*
 * handle takes each request, records it as "path body" in received, and reads the body as JSON for
 * paths under /Sdk/ or as a URL-encoded form otherwise. It then passes the body to answer; an
 * unknown path gets a 404 with the plain text "not found". answer checks the required fields in
 * the order given, and a field that is absent, JSON null or empty counts as missing; data is
 * attached only when no field is missing. userIds and orderSeq last as long as the server, so a
 * channel uid keeps its user_id across logins, and user_ids are numbered from 10001 in order of
 * first login.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the two servers the SDK talks to, which are not rebuilt here: the LS SDK server
 * (JSON posts under Sdk/...) and the GG SDK server (form posts under sdk/...). Every answer is
 * computed from the request: code 1 with data on good input, code 0 with a message naming the
 * first missing field. The app reaches it through the JVM's http.proxyHost/http.proxyPort, so the
 * host names in the requests do not matter. With --own-pay, makeOrder answers with the GG own-pay
 * marker (the MD5 of the request's package_name) instead of a platform order number.
 *
 * Usage: StandInServer PORT [--own-pay]
 */
public class StandInServer {

    private final HttpServer server;
    private final boolean ownPay;
    private final AtomicLong orderSeq = new AtomicLong();
    private final Map<String, String> userIds = new ConcurrentHashMap<>();
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    public StandInServer(int port, boolean ownPay) throws IOException {
        this.ownPay = ownPay;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer(Integer.parseInt(args[0]), args.length > 1 && "--own-pay".equals(args[1]));
        System.out.println("stand-in server on 127.0.0.1:" + s.port() + (s.ownPay ? " (own pay)" : ""));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Each request seen so far, as "path body". */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        received.add(path + " " + body);
        System.out.println("server got " + path + " " + body);
        JsonObject in = path.startsWith("/Sdk/") ? JsonParser.parseString(body).getAsJsonObject() : parseForm(body);
        JsonObject reply = answer(path, in);
        byte[] out = (reply == null ? "not found" : reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject answer(String path, JsonObject in) {
        JsonObject data = new JsonObject();
        String missing;
        switch (path) {
            case "/Sdk/Install/index":
                missing = missing(in, "game_id", "uuid", "platform_id");
                data.addProperty("appId", text(in, "game_id"));
                data.addProperty("platformId", text(in, "platform_id"));
                data.addProperty("ext", text(in, "sub_game_id"));
                break;
            case "/Sdk/Poly/Login":
                missing = missing(in, "game_id", "uid", "token");
                if (missing == null) {
                    String uid = text(in, "uid");
                    boolean isNew = !userIds.containsKey(uid);
                    String userId = userIds.computeIfAbsent(uid, u -> String.valueOf(10001 + userIds.size()));
                    String time = String.valueOf(System.currentTimeMillis() / 1000);
                    data.addProperty("statusCode", 0);
                    data.addProperty("desc", "登录成功");
                    data.addProperty("user_id", userId);
                    data.addProperty("platform_id", text(in, "sub_game_id"));
                    data.addProperty("user_name", uid);
                    data.addProperty("platformUsername", uid);
                    data.addProperty("token", text(in, "token"));
                    data.addProperty("code", text(in, "token"));
                    data.addProperty("timestamp", time);
                    data.addProperty("sign", md5(userId + time));
                    data.addProperty("is_reg", isNew ? "1" : "0");
                }
                break;
            case "/Sdk/Install/player":
            case "/Sdk/Login/player":
            case "/Sdk/Install/online":
                missing = missing(in, "game_id", "player_id", "player_name");
                data.addProperty("player_id", text(in, "player_id"));
                break;
            case "/Sdk/Poly/order":
                missing = missing(in, "game_id", "user_id", "player_id", "goods_id", "money");
                data.addProperty("order_number", "LS" + System.currentTimeMillis() + orderSeq.incrementAndGet());
                for (String key : new String[]{"goods_id", "goods_name", "money", "number", "player_id", "game_server_id"}) {
                    data.addProperty(key, text(in, key));
                }
                break;
            case "/Sdk/Poly/Register":
                missing = missing(in, "game_id", "sdk_uid");
                data.addProperty("sdk_uid", text(in, "sdk_uid"));
                break;
            case "/sdk/checkLogin":
                missing = missing(in, "game_id", "app_uid", "app_token", "sign");
                if (missing == null) {
                    String[] appUid = text(in, "app_uid").split("#xt#");
                    data.addProperty("uid", "gg" + appUid[appUid.length - 1]);
                    data.addProperty("code", md5(text(in, "app_token") + text(in, "time")));
                    data.addProperty("union_id", appUid[0]);
                    data.addProperty("app_uid", text(in, "app_uid"));
                }
                break;
            case "/sdk/makeOrder":
                missing = missing(in, "game_id", "uid", "package_name", "cp_order_num", "total_fee", "sign");
                data.addProperty("pt_order_num", ownPay ? md5(text(in, "package_name")) : "GG" + System.currentTimeMillis() + orderSeq.incrementAndGet());
                data.addProperty("cp_order_num", text(in, "cp_order_num"));
                data.addProperty("goodsId", text(in, "goodsid"));
                data.addProperty("productName", text(in, "goodsname"));
                data.addProperty("productDesc", text(in, "goodsname") + " x1");
                break;
            default:
                return null;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", missing == null ? 1 : 0);
        reply.addProperty("msg", missing == null ? "ok" : "missing " + missing);
        if (missing == null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static String missing(JsonObject in, String... keys) {
        for (String key : keys) {
            if (text(in, key).isEmpty()) {
                return key;
            }
        }
        return null;
    }

    private static String text(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject parseForm(String body) throws IOException {
        JsonObject form = new JsonObject();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
