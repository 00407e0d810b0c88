// Stand-in for the app's API server (no real server can be had): answers from stubs/apiserver/api-data.json.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * A tiny HTTP server on 127.0.0.1 serving the app's GET endpoints from the data file.
 * List endpoints filter, order (by id) and page (limit/page, page 1 first) the records;
 * "{base}" in any string sent is replaced by {@link #baseUrl()}; /images/NAME.png is a generated PNG.
 */
public final class ApiServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject data;

    private ApiServer(HttpServer server, ExecutorService executor, JsonObject data) {
        this.server = server;
        this.executor = executor;
        this.data = data;
    }

    /** Starts a server on the given port (0 = any free port), loading the data file. */
    public static ApiServer start(int port) {
        String path = System.getProperty("apiserver.data", "stubs/apiserver/api-data.json");
        JsonObject data;
        try (Reader r = new InputStreamReader(Files.newInputStream(new File(path).toPath()), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(r, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read API data file " + new File(path).getAbsolutePath(), e);
        }
        if (data == null) throw new IllegalStateException("empty API data file " + new File(path).getAbsolutePath());
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(4, run -> {
                Thread t = new Thread(run, "apiserver");
                t.setDaemon(true);
                return t;
            });
            ApiServer api = new ApiServer(http, pool, data);
            http.createContext("/", api::handle);
            http.setExecutor(pool);
            http.start();
            return api;
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start API server on port " + port, e);
        }
    }

    /** The Retrofit base URL, ending with "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The loaded data, mutable: each request reads it afresh. */
    public JsonObject data() {
        return data;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** A client error answered with a status and a JSON error body. */
    private static final class HttpError extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (!"GET".equals(ex.getRequestMethod())) throw new HttpError(405, "only GET is supported");
            if (path.matches("images/[A-Za-z0-9_.-]+\\.png")) {
                send(ex, 200, "image/png", png(path.substring(7, path.length() - 4)));
                return;
            }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String json;
            synchronized (data) {
                JsonElement body = answer(path, q);
                json = GSON.toJson(body).replace("{base}", baseUrl());
            }
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (HttpError e) {
            JsonObject err = new JsonObject();
            err.addProperty("status", e.status);
            err.addProperty("error", e.getMessage());
            send(ex, e.status, "application/json; charset=utf-8", GSON.toJson(err).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            JsonObject err = new JsonObject();
            err.addProperty("status", 500);
            err.addProperty("error", String.valueOf(e));
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(err).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonElement answer(String path, Map<String, String> q) throws HttpError {
        switch (path) {
            case "settings":
                return data.get("settings");
            case "bios":
                return list("bios", q);
            case "story_captions":
                return list("story_captions", q);
            case "categories":
                return list("categories", q, "type");
            case "captions":
                return list("captions", q, "category_id", "subcategory_id");
            case "hashtags":
                return list("hashtags", q, "category_id", "subcategory_id");
            case "subcategories":
                return list("hashtag_subcategories", q, "category_id");
            default:
                throw new HttpError(404, "no such endpoint: /" + path);
        }
    }

    /** Filters the records of one kind by the given fields, orders them by id and pages them. */
    private JsonObject list(String kind, Map<String, String> q, String... filters) throws HttpError {
        Integer limit = number(q, "limit");
        Integer page = number(q, "page");
        String order = q.getOrDefault("order_by", "asc").toLowerCase();
        if (!order.equals("asc") && !order.equals("desc")) throw new HttpError(400, "order_by must be asc or desc");
        if (limit != null && limit < 1 || page != null && page < 1) throw new HttpError(400, "limit and page start at 1");

        List<JsonObject> rows = new ArrayList<>();
        JsonArray all = data.has(kind) ? data.getAsJsonArray(kind) : new JsonArray();
        for (JsonElement e : all) {
            JsonObject row = e.getAsJsonObject();
            boolean keep = true;
            for (String f : filters) {
                if (!q.containsKey(f)) continue;
                JsonElement v = row.get(f);
                if (f.endsWith("id")) {
                    int want = number(q, f);
                    keep &= v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() && v.getAsInt() == want;
                } else {
                    keep &= v != null && v.isJsonPrimitive() && v.getAsString().equalsIgnoreCase(q.get(f));
                }
            }
            if (keep) rows.add(row);
        }
        if (rows.stream().allMatch(r -> r.has("id"))) rows.sort(Comparator.comparingLong(r -> r.get("id").getAsLong()));
        if (order.equals("desc")) Collections.reverse(rows);
        if (limit != null && page != null) {
            long from = (long) (page - 1) * limit;
            rows = from >= rows.size() ? new ArrayList<>()
                    : rows.subList((int) from, (int) Math.min(rows.size(), from + limit));
        }
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        JsonObject body = new JsonObject();
        body.add("data", out);
        return body;
    }

    private static Integer number(Map<String, String> q, String name) throws HttpError {
        String s = q.get(name);
        if (s == null) return null;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new HttpError(400, "bad number for " + name + ": " + s);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A 64x64 solid-colour RGB PNG whose colour comes from the name's hash. */
    private static byte[] png(String name) throws IOException {
        int size = 64, rgb = name.hashCode() & 0xFFFFFF;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < size; y++) {
                z.write(0); // filter: none
                for (int x = 0; x < size; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] ihdr = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0}; // 8-bit RGB
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, body.length);
        out.write(t, 0, 4);
        out.write(body, 0, body.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
