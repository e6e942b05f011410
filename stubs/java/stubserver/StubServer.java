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
    static final int PAGE_SIZE = 20;
    private static final Pattern CATEGORY_FEED = Pattern.compile(".*/category(\\d+)\\.json\\.gz");
    private static final Pattern STORY = Pattern.compile(".*/story(\\d+)\\.json\\.gz");
    private static final Pattern ALBUM = Pattern.compile(".*/album(\\d+)\\.json\\.gz");
    private static final Pattern TV_FEED = Pattern.compile(".*/dukrs/([a-z]+)(\\d+)\\.json");
    private static final Pattern CITY_FEED = Pattern.compile(".*/category_json_gz/([a-z-]+)(\\d+)\\.json\\.gz");
    private static final Pattern FILE = Pattern.compile("/(invoices|profile_pictures)/(\\w+)\\.(pdf|jpg)");

    private final HttpServer server;
    private final File dataDir;
    private final Gson gson = new Gson();
    private final Map<String, JsonElement> files = new HashMap<>();
    private final Accounts accounts = new Accounts(this);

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
            byte[] body = answer instanceof byte[] ? (byte[]) answer
                    : (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? (request.path.endsWith(".pdf") ? "application/pdf" : "image/jpeg")
                    : answer instanceof String && !((String) answer).startsWith("{") && !((String) answer).startsWith("[")
                    ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (NotFound e) {
            exchange.sendResponseHeaders(404, -1);
        } catch (RuntimeException | java.security.GeneralSecurityException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** The answer to one request: a JSON value, or a String sent as it is. */
    Object route(Request r) throws IOException, java.security.GeneralSecurityException {
        String path = r.path;
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "pkapp_menu.json.gz":
                return data("menu.json");
            case "tabs_menu.json.gz":
                return data("tabs.json");
            case "inshot_menu.json.gz":
                return data("briefs_menu.json");
            case "gallery_menu.json.gz":
                return data("gallery_menu.json");
            case "all-album-cat.json.gz":
                return albums(null);
            case "mobileapp_menu.json":
                return data("tv_menu.json");
            case "toponeliveblog.json.gz":
                return data("liveblog.json");
            case "notifications.aspx":
                return notifications(r.param("cat_id"), r.param("city"));
            case "mobilefeeds.aspx":
                return mobilefeeds(r);
            case "all_cities.json":
                return data("cities.json");
            case "daily":
                return weather(r);
            case "nearest_city":
                return air(r);
            case "oil":
                return oil(r.param("district"));
            case "rates.json":
                return data("currency.json");
            case "latest":
                return crypto(r);
            case "search.aspx":
                return search(r.param("q"));
            case "related.aspx":
                return related(r.param("news_id"), r.param("subcategory_id"));
            case "pkcre-dev":
                return recommendations(r.param("clientid"));
            case "reg_user.aspx":
                return accounts.register(r);
            case "getRSAKey":
            case "initTrans":
            case "ccavResponseHandlerMobile.aspx":
                return accounts.gateway(path.substring(path.lastIndexOf('/') + 1), r);
            case "mailbox":
                return accounts.mails(r.param("email"));
            case "subs_countrylist.json":
                return places("country", "country_id", "country_name");
            case "subs_statelist.json":
                return places("citystate", "state_id", "state_name");
            default:
                break;
        }
        Matcher m = STORY.matcher(path);
        if (m.matches()) return feed(storiesWhere("news_id", m.group(1)), 1);
        m = ALBUM.matcher(path);
        if (m.matches()) return albums(m.group(1));
        m = TV_FEED.matcher(path);
        if (m.matches()) return page(where(data("tv.json").getAsJsonArray(), "channel", m.group(1)), Integer.parseInt(m.group(2)));
        m = CATEGORY_FEED.matcher(path);
        if (m.matches()) return categoryFeed(m.group(1));
        m = CITY_FEED.matcher(path);
        if (m.matches()) return feed(cityStories(m.group(1)), Integer.parseInt(m.group(2)));
        m = FILE.matcher(path);
        if (m.matches()) {
            byte[] file = m.group(1).equals("invoices") ? accounts.invoice(m.group(2)) : accounts.picture(m.group(2));
            if (file == null) throw new NotFound();
            return file;
        }
        throw new NotFound();
    }

    static List<JsonObject> where(JsonArray rows, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement row : rows) {
            JsonElement v = row.getAsJsonObject().get(key);
            if (value == null || (v != null && v.getAsString().equals(value))) out.add(row.getAsJsonObject());
        }
        return out;
    }

    /** Page `page` (from 1) of the rows, PAGE_SIZE a page. */
    static JsonArray page(List<JsonObject> rows, int page) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < rows.size() && i < page * PAGE_SIZE; i++) list.add(rows.get(i));
        return list;
    }

    /** Stories whose headline holds every word searched for, ignoring case. */
    JsonArray search(String q) throws IOException {
        JsonArray out = new JsonArray();
        String[] words = q == null ? new String[0] : q.toLowerCase(java.util.Locale.ROOT).trim().split("\\s+");
        if (words.length == 0 || words[0].isEmpty()) return out;
        for (JsonObject story : where(data("stories.json").getAsJsonArray(), "news_id", null)) {
            String headline = story.get("head_line").getAsString().toLowerCase(java.util.Locale.ROOT);
            if (java.util.Arrays.stream(words).allMatch(headline::contains) && out.size() < PAGE_SIZE) out.add(story);
        }
        return out;
    }

    /** Up to five other stories of the same sub-category. */
    JsonArray related(String newsId, String subcategory) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonObject story : storiesWhere("subcategory_id", subcategory)) {
            if (!story.get("news_id").getAsString().equals(newsId) && out.size() < 5) out.add(story);
        }
        return out;
    }

    /** Five recommended stories for a reader: the Top Stories they are shown first, rotated by the reader's id. */
    JsonObject recommendations(String clientId) throws IOException {
        List<JsonObject> top = storiesWhere("subcategory_id", "312");
        int shift = clientId == null ? 0 : measure(clientId, top.size());
        JsonArray recs = new JsonArray();
        for (int i = 0; i < 5; i++) {
            JsonObject story = top.get((shift + i) % top.size());
            JsonObject rec = new JsonObject();
            rec.add("article_id", story.get("news_id"));
            rec.add("htitle", story.get("head_line"));
            rec.add("url", story.get("newsUrl"));
            rec.add("murl", story.get("newsUrl"));
            rec.add("image", story.get("img_name"));
            rec.add("subcat", story.get("subcategory_name"));
            rec.add("pubdt", story.get("crtd_date"));
            rec.addProperty("rank", i + 1);
            recs.add(rec);
        }
        JsonObject answer = new JsonObject();
        answer.add("recs", recs);
        return answer;
    }

    /** Photo galleries, all or of one category. */
    JsonArray albums(String category) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonObject album : where(data("albums.json").getAsJsonArray(), "category", category)) out.add(album);
        return out;
    }

    /** Notifications: every story ("0"), the city's ("-4"), or one category's, under the keys and date form the list reads. */
    JsonArray notifications(String catid, String city) throws IOException {
        List<JsonObject> stories = "0".equals(catid) ? where(data("stories.json").getAsJsonArray(), "subcategory_id", null)
                : "-4".equals(catid) ? where(data("stories.json").getAsJsonArray(), "city", city)
                : storiesWhere("subcategory_id", catid);
        JsonArray out = new JsonArray();
        for (int i = 0; i < stories.size() && i < PAGE_SIZE * 2; i++) {
            JsonObject story = stories.get(i);
            JsonObject n = story.deepCopy();
            n.add("headline", n.remove("head_line"));
            n.add("url", n.remove("newsUrl"));
            n.addProperty("cat_id", story.get("subcategory_id").getAsInt());
            n.add("cat_name", n.remove("subcategory_name"));
            n.addProperty("crtd_date", java.time.LocalDateTime.parse(story.get("crtd_date").getAsString())
                    .format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", java.util.Locale.ENGLISH)));
            out.add(n);
        }
        return out;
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

    /** The stories of the city whose name, in lower case with "-" for spaces, is slug. */
    List<JsonObject> cityStories(String slug) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject story : where(data("stories.json").getAsJsonArray(), "subcategory_id", null)) {
            if (story.has("city") && story.get("city").getAsString().toLowerCase(java.util.Locale.ROOT).replace(' ', '-').equals(slug)) out.add(story);
        }
        return out;
    }

    /** {"country_list": [...]}: the countries or states of the cities, numbered in order. */
    JsonObject places(String key, String idName, String nameName) throws IOException {
        JsonArray list = new JsonArray();
        java.util.Set<String> seen = new java.util.LinkedHashSet<>();
        for (JsonElement city : data("cities.json").getAsJsonArray()) {
            if (seen.add(city.getAsJsonObject().get(key).getAsString())) {
                JsonObject place = new JsonObject();
                place.addProperty(idName, seen.size());
                place.addProperty(nameName, city.getAsJsonObject().get(key).getAsString());
                list.add(place);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("country_list", list);
        return answer;
    }

    List<JsonObject> storiesWhere(String key, String value) throws IOException {
        return where(data("stories.json").getAsJsonArray(), key, value);
    }

    /** {"AllNews": [...]} holding page `page` (from 1) of the stories. */
    static JsonObject feed(List<JsonObject> stories, int page) {
        JsonObject feed = new JsonObject();
        feed.add("AllNews", page(stories, page));
        return feed;
    }

    Object mobilefeeds(Request r) throws IOException {
        String type = r.param("type");
        if ("edition".equals(type) || "subedition".equals(type)) {
            JsonArray editions = data("epaper.json").getAsJsonArray();
            String date = r.param("epaper_date");
            if (date == null) {
                date = "";
                for (int i = 0; i < editions.size(); i++) {
                    String day = editions.get(i).getAsJsonObject().get("date").getAsString();
                    date = day.compareTo(date) > 0 ? day : date;
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject edition : where(editions, "date", normalDate(date))) {
                if ("edition".equals(type)) {
                    JsonObject tab = new JsonObject();
                    tab.add("id", edition.get("id"));
                    tab.add("title", edition.get("title"));
                    out.add(tab);
                } else if (edition.get("id").getAsString().equals(r.param("ed_id"))) {
                    out = edition.getAsJsonArray("subeditions");
                }
            }
            return out;
        }
        if ("pages".equals(type) || "clips".equals(type)) {
            String id = r.param("sub_ed_id");
            JsonArray out = new JsonArray();
            int count = 0;
            for (JsonObject edition : where(data("epaper.json").getAsJsonArray(), "date", normalDate(r.param("epaper_date")))) {
                for (JsonObject sub : where(edition.getAsJsonArray("subeditions"), "id", id)) {
                    count = sub.get(type).getAsInt();
                }
            }
            for (int n = 1; n <= count; n++) {
                JsonObject row = new JsonObject();
                String image = "https://img.news.example/epaper/" + id + "/" + normalDate(r.param("epaper_date")) + "/" + type + n + ".jpg";
                if ("pages".equals(type)) {
                    row.addProperty("id", n);
                    row.addProperty("page_number", n);
                    row.addProperty("page_img_url", image);
                    row.addProperty("large_thumbnail", image);
                    row.addProperty("share_url", "https://www.news.example/epaper/" + id + "/" + n);
                } else {
                    row.addProperty("clipping_image_url", image);
                }
                out.add(row);
            }
            return out;
        }
        if ("verifypaymentstatus".equals(type)) {
            JsonObject status = new JsonObject();
            // Unpaid: the plan (if any) ended yesterday, in the server's time and the form the app parses.
            java.time.format.DateTimeFormatter form = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'hh:mm:ssZ", java.util.Locale.ROOT);
            java.time.ZonedDateTime now = java.time.ZonedDateTime.now(java.time.ZoneId.of("Asia/Kolkata"));
            status.addProperty("success", false);
            status.addProperty("todaydate", now.format(form));
            status.addProperty("end_date", now.minusDays(1).format(form));
            status.addProperty("last_order_status", "");
            JsonArray answer = new JsonArray();
            answer.add(status);
            return answer;
        }
        return accounts.subscriptions(r);
    }

    /** The city named q, or the one nearest to lat/lon. */
    JsonObject city(Request r) throws IOException {
        JsonArray cities = data("cities.json").getAsJsonArray();
        String q = r.param("q");
        if (q != null) {
            for (JsonElement c : cities) {
                if (c.getAsJsonObject().get("cityname").getAsString().equalsIgnoreCase(q.trim())) return c.getAsJsonObject();
            }
            throw new NotFound();
        }
        double lat = Double.parseDouble(r.param("lat")), lon = Double.parseDouble(r.param("lon"));
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement c : cities) {
            JsonObject city = c.getAsJsonObject();
            double d = Math.pow(city.get("lat").getAsDouble() - lat, 2) + Math.pow(city.get("lon").getAsDouble() - lon, 2);
            if (d < bestDistance) {
                bestDistance = d;
                best = city;
            }
        }
        return best;
    }

    /** A number from 0 to range-1 that stays the same for the same text. */
    static int measure(String text, int range) {
        return Math.floorMod(text.hashCode(), range);
    }

    /** The coming days' forecast of a city (cnt days, from today), in the daily-forecast shape. */
    JsonObject weather(Request r) throws IOException {
        JsonObject city = city(r);
        String name = city.get("cityname").getAsString();
        JsonObject coord = new JsonObject();
        coord.add("lat", city.get("lat"));
        coord.add("lon", city.get("lon"));
        JsonObject place = new JsonObject();
        place.addProperty("name", name);
        place.add("coord", coord);
        String[][] kinds = {{"Clear", "clear sky", "01d"}, {"Clouds", "few clouds", "02d"}, {"Clouds", "broken clouds", "04d"}, {"Rain", "light rain", "10d"}, {"Mist", "mist", "50d"}};
        long today = java.time.LocalDate.now(java.time.ZoneOffset.UTC).atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond();
        JsonArray days = new JsonArray();
        int count = r.param("cnt") == null ? 7 : Integer.parseInt(r.param("cnt"));
        for (int d = 0; d < count; d++) {
            // Forecasts here are not real: each day's low is 5 plus a hash of the city name and
            // day offset mod 15 (5 to 19), the high adds 4 to 12 more, and the sky is picked the
            // same way. A city and day offset therefore get the same numbers on every call,
            // whatever the date, whereas a real daily-forecast service reports predicted weather.
            int low = 5 + measure(name + d, 15);
            JsonObject temp = new JsonObject();
            temp.addProperty("min", low);
            temp.addProperty("max", low + 4 + measure(name + "max" + d, 9));
            String[] kind = kinds[measure(name + "sky" + d, kinds.length)];
            JsonObject sky = new JsonObject();
            sky.addProperty("main", kind[0]);
            sky.addProperty("description", kind[1]);
            sky.addProperty("icon", kind[2]);
            JsonArray skies = new JsonArray();
            skies.add(sky);
            JsonObject day = new JsonObject();
            day.addProperty("dt", today + d * 86400L);
            day.add("temp", temp);
            day.add("weather", skies);
            days.add(day);
        }
        JsonObject answer = new JsonObject();
        answer.add("city", place);
        answer.add("list", days);
        return answer;
    }

    /** The air quality (US AQI) at the city nearest to lat/lon. */
    JsonObject air(Request r) throws IOException {
        JsonObject city = city(r);
        JsonObject pollution = new JsonObject();
        pollution.addProperty("ts", java.time.Instant.now().toString());
        // The index here is not measured: it is 20 plus a hash of the city name and today's date
        // mod 260, so 20 to 279. It stays fixed for a city for the whole day, and the main
        // pollutant is always p2, whereas an air-quality service reports live readings.
        pollution.addProperty("aqius", 20 + measure(city.get("cityname").getAsString() + java.time.LocalDate.now(), 260));
        pollution.addProperty("mainus", "p2");
        JsonObject current = new JsonObject();
        current.add("pollution", pollution);
        JsonObject place = new JsonObject();
        place.add("city", city.get("cityname"));
        place.add("state", city.get("citystate"));
        place.add("country", city.get("country"));
        place.add("current", current);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.add("data", place);
        return answer;
    }

    /** Today's fuel prices in a district. */
    static JsonObject oil(String district) {
        if (district == null || district.isEmpty()) throw new NotFound();
        JsonArray products = new JsonArray();
        String[] names = {"petrol", "diesel"};
        for (int i = 0; i < names.length; i++) {
            JsonObject product = new JsonObject();
            product.addProperty("productName", names[i]);
            // Prices here are made up from a hash of the district and product name mod 500, in
            // hundredths, so petrol falls between 96.00 and 100.99 and diesel between 88.00 and
            // 92.99. No date plays a part, so a district gets the same prices every day, whereas
            // real fuel prices are published and change.
            product.addProperty("productPrice", String.format(java.util.Locale.ROOT, "%.2f", 88 + 8 * (1 - i) + measure(district + names[i], 500) / 100.0));
            product.addProperty("productCurrency", "INR");
            products.add(product);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("district", district);
        answer.add("products", products);
        return answer;
    }

    /** Coins from start (1-based), limit of them. */
    JsonObject crypto(Request r) throws IOException {
        List<JsonObject> coins = where(data("crypto.json").getAsJsonArray(), "id", null);
        int start = r.param("start") == null ? 1 : Integer.parseInt(r.param("start"));
        int limit = r.param("limit") == null ? 100 : Integer.parseInt(r.param("limit"));
        JsonArray out = new JsonArray();
        for (int i = start - 1; i >= 0 && i < coins.size() && i < start - 1 + limit; i++) out.add(coins.get(i));
        JsonObject answer = new JsonObject();
        answer.add("data", out);
        return answer;
    }

    /** "2026-12-7" or "2026-12-07T00:00:00" as "2026-12-07". */
    static String normalDate(String date) {
        if (date == null) return "";
        String[] p = date.split("T")[0].split("-");
        return p.length == 3 ? String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2])) : date;
    }

    static class NotFound extends RuntimeException {
    }

    /** A request's path and its query and form parameters. */
    static class Request {
        final String path;
        final String method;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        Request(HttpExchange exchange) throws IOException {
            path = exchange.getRequestURI().getPath();
            method = exchange.getRequestMethod();
            parse(exchange.getRequestURI().getRawQuery());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
                parseParts(body, contentType.substring(contentType.indexOf("boundary=") + 9));
            }
        }

        /** A multipart form: text parts into params, parts with a file name into files. */
        private void parseParts(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (split < 0 || !name.find() || split < name.start()) continue;
                String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                if (part.substring(0, split).contains("filename=")) {
                    files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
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
