// Replacement of the app's backend: a stand-in written for this project, not the real service.
// HTTP front: routes on the path only (/api/..., /media/..., /track/... hooks, /r/ short links,
// /t/ tracking links) and hands the calls to Store.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store = new Store();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend replacement listening on http://127.0.0.1:" + server.port() + "/");
    }

    // ---- hooks for tests and tries (also under /track/) ----

    public void addPoint(String tripId, double lat, double lng, String timeRecorded) { store.addPoint(tripId, lat, lng, timeRecorded); }
    public void answerConsent(String driverPhone, boolean allowed) { store.answerConsent(driverPhone, allowed); }
    public void revokeToken(String token) { store.revokeToken(token); }
    public void verifyEmail(String phone) { store.verifyEmail(phone); }
    public Map<String, Object> user(String phone) { return store.user(phone); }
    public List<Map<String, Object>> trips(String ownerPhone) { return store.trips(ownerPhone); }
    public Map<String, Object> trip(String tripId) { return store.trip(tripId); }
    public List<Map<String, Object>> payments(String phone) { return store.payments(phone); }
    public List<Map<String, Object>> charges(String phone) { return store.charges(phone); }
    public List<Map<String, Object>> referrals() { return store.referrals(); }
    public List<Map<String, Object>> referralSms() { return store.referralSms(); }
    public String consentStatus(String driverPhone) { return store.consentStatus(driverPhone); }
    public int consentResends(String driverPhone) { return store.consentResends(driverPhone); }
    public byte[] media(String path) { return store.media(path); }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            Map<String, String> p = new HashMap<>();
            String last = path.substring(path.lastIndexOf('/') + 1);
            if (last.contains("=")) {
                path = path.substring(0, path.length() - last.length());
                addForm(p, last);
            }
            path = path.replaceAll("/$", "");
            addForm(p, ex.getRequestURI().getRawQuery());
            readBody(ex, p);
            String base = "http://" + (ex.getRequestHeaders().getFirst("Host") != null
                    ? ex.getRequestHeaders().getFirst("Host") : "127.0.0.1:" + port());
            if (path.startsWith("/api/")) {
                api(ex, path.substring(5), p, base);
            } else if (path.startsWith("/media/")) {
                String file = URLDecoder.decode(path.substring(7), StandardCharsets.UTF_8);
                byte[] bytes = store.media(file);
                if (bytes == null) {
                    json(ex, 404, Store.reply("status", "not_found"));
                } else {
                    send(ex, 200, contentType(file), bytes);
                }
            } else if (path.startsWith("/track/")) {
                Object reply = track(path.substring(7), p);
                json(ex, reply == null ? 404 : 200, reply == null ? Store.reply("status", "not_found") : reply);
            } else if (path.startsWith("/r/") && store.shortLink(path.substring(3)) != null) {
                ex.getResponseHeaders().set("Location", store.shortLink(path.substring(3)));
                send(ex, 302, "text/plain", new byte[0]);
            } else if (path.startsWith("/t/") && store.trip(path.substring(3)) != null) {
                json(ex, 200, store.trip(path.substring(3)));
            } else {
                json(ex, 404, Store.reply("status", "not_found"));
            }
        } catch (RuntimeException e) {
            json(ex, 400, Store.reply("status", "error", "msg", String.valueOf(e.getMessage())));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String route, Map<String, String> p, String base) throws IOException {
        if (!route.equals("export_xlsx") && !store.tokenAccepted(p.get("token"))) {
            json(ex, 401, Store.reply("status", "unauthorized", "msg", "missing, expired or revoked token"));
            return;
        }
        Map<String, Object> reply = store.handle(route, p, base);
        if (reply == null) {
            json(ex, 404, Store.reply("status", "not_found"));
        } else {
            json(ex, 200, reply);
        }
    }

    private Object track(String hook, Map<String, String> p) {
        switch (hook) {
            case "point":
                store.addPoint(p.get("trip_id"), Double.parseDouble(p.get("lat")), Double.parseDouble(p.get("lng")),
                        p.get("time_recorded"));
                return store.trip(p.get("trip_id"));
            case "consent":
                if (p.get("allowed") != null) {
                    store.answerConsent(p.get("phone"), Boolean.parseBoolean(p.get("allowed")));
                }
                return Store.reply("status", store.consentStatus(p.get("phone")), "resends", store.consentResends(p.get("phone")));
            case "revoke_token":
                store.revokeToken(p.get("token"));
                return Store.reply("status", "revoked");
            case "verify":
                store.verifyEmail(p.get("phone"));
                return store.user(p.get("phone"));
            case "user":
                return store.user(p.get("phone"));
            case "trips":
                return Store.reply("trips", store.trips(p.get("owner")));
            case "payments":
                return Store.reply("payments", store.payments(p.get("phone")), "charges", store.charges(p.get("phone")));
            case "referrals":
                return Store.reply("referrals", store.referrals(), "referral_sms", store.referralSms());
            default:
                throw new IllegalArgumentException("unknown hook " + hook);
        }
    }

    private static void readBody(HttpExchange ex, Map<String, String> p) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (!v.isJsonNull()) {
                    p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else {
            addForm(p, body);
        }
    }

    private static void addForm(Map<String, String> p, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (!key.isEmpty()) {
                p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String contentType(String file) {
        String name = file.toLowerCase();
        return name.endsWith(".xlsx") ? "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                : name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
    }

    private static void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
