// Stand-in for the app's servers (news feeds, menus, accounts, e-paper, subscriptions) and the outside
// ones it calls, none of which can be reached here: one small server on the JDK's HTTP server that
// computes each answer from the request and the data in stubs/data. Point the app at it with the
// system property telsanex.server (see Api.ApiClient). Payment always answers unpaid.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    static final int PAGE_SIZE = 10;
    private static final Pattern CATEGORY_FEED = Pattern.compile(".*/category(\\d+)\\.json\\.gz");
    private static final Pattern STORY = Pattern.compile(".*/story(\\d+)\\.json\\.gz");

    private final HttpServer server;
    private final File dataDir;
    private final Gson gson = new Gson();
    private final Map<String, JsonElement> files = new HashMap<>();

    public StubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", 8080);
        File data = new File(args.length > 1 ? args[1] : System.getProperty("stubserver.data", "stubs/data"));
        StubServer stub = new StubServer(port, data);
        stub.start();
        System.out.println("Stub server on " + stub.getAddress());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getAddress() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    synchronized JsonElement data(String name) throws IOException {
        JsonElement e = files.get(name);
        if (e == null) {
            e = JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
            files.put(name, e);
        }
        return e.deepCopy();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            Object answer = route(request);
            byte[] body = (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", answer instanceof String && !((String) answer).startsWith("{") && !((String) answer).startsWith("[")
                    ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (NotFound e) {
            exchange.sendResponseHeaders(404, -1);
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** The answer to one request: a JSON value, or a String sent as it is. */
    Object route(Request r) throws IOException {
        String path = r.path;
        if (path.endsWith("/category_json_gz/pkapp_menu.json.gz")) return data("menu.json");
        if (path.endsWith("/category_json_gz/tabs_menu.json.gz")) return data("tabs.json");
        Matcher story = STORY.matcher(path);
        if (story.matches()) return feed(storiesWhere("news_id", story.group(1)), 1);
        Matcher feed = CATEGORY_FEED.matcher(path);
        if (feed.matches()) return categoryFeed(feed.group(1));
        if (path.endsWith("/mobilefeeds.aspx")) return mobilefeeds(r);
        throw new NotFound();
    }

    /** "category{id}{page}": the longest known category id that leaves a page number. */
    JsonObject categoryFeed(String digits) throws IOException {
        JsonArray stories = data("stories.json").getAsJsonArray();
        String best = null;
        for (JsonElement s : stories) {
            String id = s.getAsJsonObject().get("subcategory_id").getAsString();
            if (digits.startsWith(id) && digits.length() > id.length() && digits.charAt(id.length()) != '0'
                    && (best == null || id.length() > best.length())) {
                best = id;
            }
        }
        if (best == null) throw new NotFound();
        return feed(storiesWhere("subcategory_id", best), Integer.parseInt(digits.substring(best.length())));
    }

    List<JsonObject> storiesWhere(String key, String value) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement s : data("stories.json").getAsJsonArray()) {
            if (s.getAsJsonObject().get(key).getAsString().equals(value)) out.add(s.getAsJsonObject());
        }
        return out;
    }

    /** {"AllNews": [...]} holding page `page` (from 1) of the stories. */
    static JsonObject feed(List<JsonObject> stories, int page) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < stories.size() && i < page * PAGE_SIZE; i++) list.add(stories.get(i));
        JsonObject feed = new JsonObject();
        feed.add("AllNews", list);
        return feed;
    }

    Object mobilefeeds(Request r) {
        String type = r.param("type");
        if ("verifypaymentstatus".equals(type)) {
            JsonObject status = new JsonObject();
            status.addProperty("success", false);
            status.addProperty("last_order_status", "");
            JsonArray answer = new JsonArray();
            answer.add(status);
            return answer;
        }
        throw new NotFound();
    }

    static class NotFound extends RuntimeException {
    }

    /** A request's path and its query and form parameters. */
    static class Request {
        final String path;
        final String method;
        final Map<String, String> params = new LinkedHashMap<>();

        Request(HttpExchange exchange) throws IOException {
            path = exchange.getRequestURI().getPath();
            method = exchange.getRequestMethod();
            parse(exchange.getRequestURI().getRawQuery());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        String param(String name) {
            return params.get(name);
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
