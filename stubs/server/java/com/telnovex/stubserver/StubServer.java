/*
 * Stand-in for the app's own backend (replacement server, see stubs/server/README.md).
 * One HTTP listener on 127.0.0.1 answers every host name the app uses (mapped to this machine
 * with -Djdk.net.hosts.file=stubs/server/hosts) and every /tm_api/vN/app/... path. What the app
 * sends is stored in memory and in a JSON data file; catalogue data comes from seed.json.
 */
package com.telnovex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** One endpoint: returns the envelope's data (or a Page / Res), or throws Fail. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A business error: answered with HTTP 200 and {code, msg, data}. */
    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        final JsonElement data;

        public Fail(String code, String msg) {
            this(code, msg, null);
        }

        public Fail(String code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** An answer that is not an envelope: an HTML page, a file, or a JSON body as is. */
    public static class Raw {
        final String type;
        final byte[] body;
        final int status;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Raw html(String html) {
            return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Raw json(JsonElement json) {
            return new Raw(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    final Store store;
    final JsonObject seed;
    final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    private java.util.concurrent.ExecutorService workers;
    private TlsFront tls;

    StubServer(File dataFile) throws IOException {
        store = new Store(dataFile);
        seed = loadSeed();
        Accounts.register(this);
        Families.register(this);
        Habits.register(this);
        Tasks.register(this);
        Schedules.register(this);
        Bank.register(this);
        Chat.register(this);
    }

    /** Starts the server on 127.0.0.1:port, storing into dataFile (created when missing). */
    public static StubServer start(int port, File dataFile) throws IOException {
        StubServer s = new StubServer(dataFile);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 64);
        s.http.createContext("/", s::serve);
        s.workers = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.workers);
        s.http.start();
        s.tls = new TlsFront(port, s.http.getAddress().getPort(), new ImRelay(s));
        s.tls.start();
        return s;
    }

    public int port() {
        return tls.port();
    }

    public void stop() {
        tls.stop();
        http.stop(0);
        workers.shutdownNow();
        synchronized (store) {
            store.save();
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 5010;
        File data = new File(args.length > 1 ? args[1] : "target/stub-server/data.json");
        StubServer s = start(port, data);
        System.out.println("stub server on 127.0.0.1:" + s.port() + " (push port " + (s.tls.pushPort()) + "), data " + data);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    private JsonObject loadSeed() throws IOException {
        String name = System.getProperty("stubserver.seed");
        InputStream in = name != null ? Files.newInputStream(new File(name).toPath())
                : StubServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            File f = new File("stubs/server/seed.json");
            in = Files.newInputStream(f.toPath());
        }
        try (InputStream i = in) {
            return JsonParser.parseString(new String(i.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = new Req(this, ex);
            String key = r.path.replaceAll("^/+", "").replaceAll("^tm_api/", "").replaceAll("/+$", "");
            Handler h = routes.get(key);
            if (key.startsWith("files/")) {
                out = files(key.substring(6));
            } else if (h == null) {
                out = new Raw(404, "text/plain", ("no such path " + r.path).getBytes(StandardCharsets.UTF_8));
            } else {
                synchronized (store) {
                    try {
                        out = envelope("200", "ok", h.handle(r));
                    } finally {
                        // Reads can change records too (interest, daily investments, firmware progress, verify codes).
                        store.save();
                    }
                }
            }
        } catch (Fail f) {
            out = envelope(f.code, f.getMessage(), f.data);
        } catch (Exception e) {
            e.printStackTrace();
            out = envelope("500", "server error: " + e, null);
        }
        Raw raw = (Raw) out;
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.body);
        }
    }

    private static Raw envelope(String code, String msg, Object data) {
        if (data instanceof Raw) {
            return (Raw) data;
        }
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        if (data instanceof JsonElement) {
            env.add("data", (JsonElement) data);
        } else if (data != null) {
            env.add("data", J.GSON.toJsonTree(data));
        }
        return Raw.json(env);
    }

    private Raw files(String id) throws IOException {
        File f = new File(store.fileDir(), id.replaceAll("[^A-Za-z0-9._-]", ""));
        if (!f.isFile()) {
            return new Raw(404, "text/plain", new byte[0]);
        }
        String type = Files.probeContentType(f.toPath());
        return new Raw(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
    }

    /** One request: query string, urlencoded or multipart form, or JSON body, merged into params. */
    public static class Req {
        final StubServer server;
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();
        final HttpExchange ex;
        JsonObject json;

        Req(StubServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getRawPath();
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length == 0 || type == null) {
                return;
            }
            String lower = type.toLowerCase();
            if (lower.startsWith("multipart/")) {
                parseMultipart(body, type);
            } else if (lower.startsWith("application/json")) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    json = e.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> en : json.entrySet()) {
                        if (en.getValue().isJsonPrimitive()) {
                            params.put(en.getKey(), en.getValue().getAsString());
                        }
                    }
                }
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String type) {
            String boundary = null;
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.startsWith("boundary=")) {
                    boundary = part.substring(9).replace("\"", "");
                }
            }
            if (boundary == null) {
                return;
            }
            String all = new String(body, StandardCharsets.ISO_8859_1);
            String delim = "--" + boundary;
            int pos = all.indexOf(delim);
            while (pos >= 0) {
                int start = pos + delim.length();
                if (all.startsWith("--", start)) {
                    break;
                }
                int next = all.indexOf("\r\n" + delim, start);
                if (next < 0) {
                    break;
                }
                String part = all.substring(start + 2, next);
                int sep = part.indexOf("\r\n\r\n");
                if (sep >= 0) {
                    String head = part.substring(0, sep);
                    byte[] content = part.substring(sep + 4).getBytes(StandardCharsets.ISO_8859_1);
                    String name = attr(head, "name");
                    String fileName = attr(head, "filename");
                    if (name != null && fileName != null) {
                        files.put(name, new Upload(fileName, content));
                    } else if (name != null) {
                        params.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next + 2;
            }
        }

        private static String attr(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
        }

        public String p(String key) {
            return params.get(key);
        }

        public String p(String key, String def) {
            String v = params.get(key);
            return v == null ? def : v;
        }

        public String need(String key) {
            String v = params.get(key);
            if (v == null || v.isEmpty()) {
                throw new Fail("400", key + " is required");
            }
            return v;
        }

        public int i(String key, int def) {
            String v = params.get(key);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail("400", key + " is not a number");
            }
        }

        public double d(String key, double def) {
            String v = params.get(key);
            try {
                return v == null || v.isEmpty() ? def : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail("400", key + " is not a number");
            }
        }

        public String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The signed-in user of access_token (or of an Authorization: Bearer header). */
        public JsonObject user() {
            String token = p("access_token");
            String auth = header("Authorization");
            if ((token == null || token.isEmpty()) && auth != null && auth.startsWith("Bearer ")) {
                token = auth.substring(7).trim();
            }
            JsonObject u = Accounts.byToken(server.store, token);
            if (u == null) {
                throw new Fail("401", "access_token is invalid, please log in again");
            }
            return u;
        }

        /** The family (time palace) named by time_palace_id, group_id or device_id that the user belongs to. */
        public JsonObject family() {
            JsonObject u = user();
            String id = familyId();
            if (id == null || id.isEmpty()) {
                throw new Fail("400", "time_palace_id is required");
            }
            JsonObject f = server.store.get("families", id);
            if (f == null) {
                throw new Fail("404", "time palace " + id + " not found");
            }
            if (!J.has(f.getAsJsonArray("members"), J.s(u, "user_id"))) {
                throw new Fail("403", "not a member of time palace " + id);
            }
            return f;
        }

        /**
         * The family id the call names: time_palace_id, group_id or device_id (several screens send
         * Device.device_id, which is the device code, so a device code is mapped to its family).
         */
        public String familyId() {
            String id = p("time_palace_id");
            if (id == null || id.isEmpty()) {
                id = p("group_id");
            }
            if (id == null || id.isEmpty()) {
                id = p("device_id");
            }
            if (id != null && !id.isEmpty() && server.store.get("families", id) == null) {
                JsonObject byCode = Families.byCode(server.store, id);
                if (byCode != null) {
                    return J.s(byCode, "time_palace_id");
                }
            }
            return id;
        }

        /** Keeps an uploaded file part and returns the URL that serves it back. */
        public String saveFile(String part) throws IOException {
            Upload up = files.get(part);
            if (up == null) {
                return null;
            }
            String ext = up.name.contains(".") ? up.name.substring(up.name.lastIndexOf('.')).replaceAll("[^A-Za-z0-9.]", "") : "";
            String id = server.store.newId("f") + ext;
            Files.write(new File(server.store.fileDir(), id).toPath(), up.bytes);
            return "http://api.example:5010/tm_api/files/" + id;
        }
    }

    /** A file part of a multipart body. */
    public static class Upload {
        final String name;
        final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    JsonArray seedArray(String key) {
        JsonElement e = seed.get(key);
        return e == null ? new JsonArray() : e.deepCopy().getAsJsonArray();
    }
}
