// Stand-in for the servers the app talks to and that can't be had here: the app's backend at
// model/ApiConfig.baseUrl (api/queryConfigByKey, api/getPolicyInfo), the policy page host, the ICP
// filing lookup ProviderActivity calls, and article pages for DetailActivity. It listens on the loopback
// address on a free port and answers every request from the request and the data files (read per request):
//   config.json  key -> {closeAd, vacation, obj}      for  .../api/queryConfigByKey?key=K
//   policy.json  umengid -> page path under /m/       for  .../api/getPolicyInfo?umengid=U&channelId=C
//   icp.json     list of filing records               for  .../api/icp?type=6&name=N
//   www/         static files by request path         (policy pages under www/m/, articles)
// The app is pointed here by the system property wallpaper.http.host (net.http.request.HostSetting).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    /** Data folder used when none is given: relative to the project root (Maven's working dir). */
    public static final String DEFAULT_DATA = "stubs/stubserver/data";

    private final Path dataDir;
    private HttpServer server;

    public StubServer() {
        this(Paths.get(DEFAULT_DATA));
    }

    public StubServer(Path dataDir) {
        this.dataDir = dataDir.toAbsolutePath();
    }

    /** Starts listening on the loopback address on a free port. */
    public synchronized StubServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Scheme, host and port, e.g. http://localhost:PORT (the value for wallpaper.http.host). */
    public synchronized String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.endsWith("/api/queryConfigByKey")) {
                send(exchange, 200, "application/json; charset=utf-8", json(config(query.get("key"))));
            } else if (path.endsWith("/api/getPolicyInfo")) {
                send(exchange, 200, "application/json; charset=utf-8", json(policy(query.get("umengid"))));
            } else if (path.endsWith("/api/icp")) {
                send(exchange, 200, "application/json; charset=utf-8", json(icp(query.get("type"), query.get("name"))));
            } else {
                Path file = dataDir.resolve("www").resolve(path.substring(1)).normalize();
                if (file.startsWith(dataDir.resolve("www")) && Files.isRegularFile(file)) {
                    send(exchange, 200, contentType(file), Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException | IOException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Config stored under the key, in the shape model/AdConfigModel reads; an unknown key gets code 0. */
    private JsonObject config(String key) throws IOException {
        JsonElement entry = key == null ? null : read("config.json").getAsJsonObject().get(key);
        JsonObject answer = entry != null && entry.isJsonObject() ? entry.getAsJsonObject().deepCopy() : new JsonObject();
        boolean found = entry != null && entry.isJsonObject();
        answer.addProperty("code", found ? 200 : 0);
        answer.addProperty("msg", found ? "success" : "no config for key " + key);
        return answer;
    }

    /** Page path stored under the id, in the shape model/PolicyInfoModel reads; an unknown id gets code 0. */
    private JsonObject policy(String umengid) throws IOException {
        JsonElement page = umengid == null ? null : read("policy.json").getAsJsonObject().get(umengid);
        JsonObject answer = new JsonObject();
        if (page != null && page.isJsonPrimitive()) {
            JsonObject obj = new JsonObject();
            obj.add("pageUrl", page);
            answer.addProperty("code", 200);
            answer.addProperty("msg", "success");
            answer.add("obj", obj);
        } else {
            answer.addProperty("code", 0);
            answer.addProperty("msg", "no policy for " + umengid);
        }
        return answer;
    }

    /**
     * Filing records whose number (serviceLicence) or app name (serviceName) equals the name, in the
     * shape model/ProviderModel reads: data.list holds the records as JSON text; no match, no data.
     */
    private JsonObject icp(String type, String name) throws IOException {
        JsonObject answer = new JsonObject();
        if (!"6".equals(type) || name == null || name.trim().isEmpty()) {
            answer.addProperty("code", 400);
            answer.addProperty("msg", "参数错误");
            return answer;
        }
        JsonArray matches = new JsonArray();
        for (JsonElement record : read("icp.json").getAsJsonArray()) {
            JsonObject r = record.getAsJsonObject();
            if (name.trim().equals(r.get("serviceLicence").getAsString()) || name.trim().equals(r.get("serviceName").getAsString())) {
                matches.add(r);
            }
        }
        answer.addProperty("code", 200);
        if (matches.size() > 0) {
            JsonObject data = new JsonObject();
            data.addProperty("list", new Gson().toJson(matches));
            answer.addProperty("msg", "查询成功");
            answer.add("data", data);
        } else {
            answer.addProperty("msg", "未查询到备案信息");
        }
        return answer;
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8));
    }

    private static byte[] json(JsonElement element) {
        return new Gson().toJson(element).getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String contentType(Path file) {
        String name = file.getFileName().toString();
        if (name.endsWith(".html")) {
            return "text/html; charset=utf-8";
        } else if (name.endsWith(".json")) {
            return "application/json; charset=utf-8";
        } else if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".jpg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Starts the server (data folder: first argument, else stubs/stubserver/data) and prints its URL. */
    public static void main(String[] args) throws IOException {
        StubServer stubServer = args.length > 0 ? new StubServer(Paths.get(args[0])) : new StubServer();
        stubServer.start();
        System.out.println(stubServer.url());
    }
}
