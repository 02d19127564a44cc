// Stand-in for the app's own web API server: a small HTTP server on this machine's loopback
// address, answering the endpoints the start path calls from the JSON files in stubs/server/data,
// and the log-in against the accounts in accounts.json.
// Tokens are issued and checked in memory; every call but one_time_tokens.json needs a token.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer implements AutoCloseable {
    private final HttpServer server;
    private final Path data;
    private final AtomicInteger userIds = new AtomicInteger(1000);
    /** one-time token -> user created with it (0 until one is) */
    private final Map<String, Integer> oneTimeTokens = new ConcurrentHashMap<>();
    private final Map<String, Integer> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Integer> refreshTokens = new ConcurrentHashMap<>();

    private static final Pattern PRESS = Pattern.compile("/presses/(\\d+)(/ad_questionnaire_answer|/affiliate_click)\\.json");
    private static final Pattern NO_ANSWER = Pattern.compile("\"answer\": *\\[ *\\]");

    /**
     * Each user's bookmarks, restock notices, received coupons and done exercises, as
     * "kind/id/what" keys (presses/1/bookmark, mall/item_skus/1001/restock_notice, ...), oldest first.
     */
    private final Map<Integer, Set<String>> marks = new ConcurrentHashMap<>();
    private static final Pattern WRITE = Pattern.compile("/((?:mall/)?[a-z_]+)/(\\d+)/(bookmark|restock_notice|receive|done)\\.json");
    private static final Pattern MARK = Pattern.compile("(.+)/(\\d+)/(\\w+)");
    private static final Set<String> WRITES = Set.of("presses/bookmark", "salon_presses/bookmark", "magazines/bookmark",
            "salon_magazines/bookmark", "movie_contents/bookmark", "youtube_contents/bookmark", "mall/stores/bookmark",
            "mall/item_skus/bookmark", "mall/item_skus/restock_notice", "mall/coupons/receive", "exercises/done");
    private static final Pattern BOOKMARKED = Pattern.compile("\"is_bookmarked\"\\s*:\\s*(false|null)");
    private static final Pattern COUNT = Pattern.compile("\"bookmarks_count\"\\s*:\\s*(\\d+)");

    /** Each user's cart: user -> SKU id -> quantity, in the order the SKUs were put in. */
    private final Map<Integer, Map<Integer, Integer>> carts = new ConcurrentHashMap<>();
    /** The most items one order takes, and so the most of one SKU. */
    private static final int MAX_QUANTITY = 10;
    /** Each user's pockets (PocketRoutes). */
    private final PocketRoutes pockets = new PocketRoutes();
    /** Each user's weather city, the cities and the forecasts built for them (WeatherRoutes). */
    private final WeatherRoutes weather = new WeatherRoutes();
    /** The Today page, its promotion modals and the pages its menu icons open (TodayRoutes). */
    private final TodayRoutes today = new TodayRoutes();
    private static final Pattern CART_SKU = Pattern.compile("/mall/item_skus/(\\d+)/cart\\.json");

    /** What access_info.json answers as maintenance_message; empty while the service is up. */
    private volatile String maintenanceMessage = "";
    /** What access_info.json answers as require_update_message; empty while the app is current. */
    private volatile String requireUpdateMessage = "";
    /** one-time token -> the access token the app sent when it asked for it */
    private final Map<String, String> oneTimeTokenSenders = new ConcurrentHashMap<>();
    /** users whose login the server has ended, until their app next fetches access info */
    private final java.util.Set<Integer> expiredUsers = ConcurrentHashMap.newKeySet();
    /** e-mail address -> user id, given at the first log-in */
    private final Map<String, Integer> loginUsers = new ConcurrentHashMap<>();

    private static StubServer shared;

    /**
     * One server for a whole test run, on the data under stubs/server/data: the app builds its
     * client once per process, so every test must talk to the same address.
     */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = new StubServer(Path.of("stubs/server/data").toAbsolutePath());
        }
        return shared;
    }

    /** Starts on a free port of the loopback address, serving the files under data. */
    public StubServer(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to store as the developer tool's host name. */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort();
    }

    /** Puts the service under maintenance with this message, or back up with "". */
    public void setMaintenanceMessage(String message) {
        maintenanceMessage = message;
    }

    /** Asks for an app update with this message, or for none with "". */
    public void setRequireUpdateMessage(String message) {
        requireUpdateMessage = message;
    }

    /**
     * Ends the login of every user holding an access token, as after a long absence: the next
     * access info each of them fetches reports the logout.
     */
    public void expireSessions() {
        expiredUsers.addAll(accessTokens.values());
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            String bearer = bearer(exchange);
            if (accessTokens.containsKey(bearer) && weather.handle(exchange, route, accessTokens.get(bearer), data, fields(accessTokens.get(bearer)))) return;
            if (accountOrSetting(exchange, route, bearer)) {
                return;
            }
            switch (route) {
                case "GET /one_time_tokens.json": {
                    String token = UUID.randomUUID().toString();
                    oneTimeTokens.put(token, 0);
                    oneTimeTokenSenders.put(token, bearer);
                    send(exchange, 200, "{\"one_time_token\":\"" + token + "\"}");
                    return;
                }
                case "POST /access_info.json": {
                    Integer user = oneTimeTokens.get(bearer);
                    if (user != null) {
                        // a new install: the first access info hands it its tokens
                        int id = user != 0 ? user : userIds.incrementAndGet();
                        oneTimeTokens.put(bearer, id);
                        Integer sender = accessTokens.get(oneTimeTokenSenders.getOrDefault(bearer, ""));
                        send(exchange, 200, accessInfo(id, issue(id), sender != null && expiredUsers.remove(sender)));
                    } else if (accessTokens.containsKey(bearer)) {
                        int id = accessTokens.get(bearer);
                        send(exchange, 200, accessInfo(id, null, expiredUsers.remove(id)));
                    } else {
                        unauthorized(exchange);
                    }
                    return;
                }
                case "POST /users.json": {
                    Integer user = oneTimeTokens.get(bearer);
                    if (user == null) {
                        unauthorized(exchange);
                        return;
                    }
                    int id = user != 0 ? user : userIds.incrementAndGet();
                    oneTimeTokens.put(bearer, id);
                    String[] tokens = issue(id);
                    send(exchange, 200, file("users.json").replace("\"$USER_ID\"", String.valueOf(id))
                            .replace("$ACCESS_TOKEN", tokens[0]).replace("$REFRESH_TOKEN", tokens[1]));
                    return;
                }
                case "PATCH /access_tokens/refresh_token.json": {
                    Integer user = refreshTokens.remove(bearer);
                    if (user == null) {
                        unauthorized(exchange);
                        return;
                    }
                    accessTokens.values().removeIf(user::equals);
                    String[] tokens = issue(user);
                    send(exchange, 200, "{\"access_token\":\"" + tokens[0] + "\",\"refresh_token\":\"" + tokens[1] + "\"}");
                    return;
                }
                case "POST /login.json": {
                    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    String email = field(body, "email");
                    String password = accounts().get(email);
                    if (password == null || !password.equals(field(body, "password"))) {
                        send(exchange, 401, login("メールアドレスまたはパスワードが正しくありません。", "", 0, new String[] {"", ""}));
                        return;
                    }
                    int id = loginUsers.computeIfAbsent(email, e -> userIds.incrementAndGet());
                    send(exchange, 200, login("", "ログインしました。", id, issue(id)));
                    return;
                }
                case "PATCH /users/push_token.json": pushToken(exchange, bearer); return;
                default:
                    break;
            }
            if (today.handle(exchange, accessTokens.get(bearer), data, baseUrl())) return;
            if (accessTokens.containsKey(bearer) && pockets.handle(exchange, accessTokens.get(bearer), data)) return;
            if (accessTokens.containsKey(bearer) && HoroscopeRoutes.handle(exchange, data, fields(accessTokens.get(bearer)))) return;
            Matcher cartSku = CART_SKU.matcher(exchange.getRequestURI().getPath());
            if (accessTokens.containsKey(bearer) && (cartSku.matches() || route.equals("GET /mall/cart.json"))) {
                cart(exchange, accessTokens.get(bearer), cartSku.matches() ? Integer.parseInt(cartSku.group(1)) : 0);
                return;
            }
            if (accessTokens.containsKey(bearer) && marks(exchange, accessTokens.get(bearer))) {
                return;
            }
            Matcher press = PRESS.matcher(exchange.getRequestURI().getPath());
            if (press.matches() && accessTokens.containsKey(bearer)) {
                if (press(exchange, Integer.parseInt(press.group(1)), press.group(2))) {
                    return;
                }
            }
            if (exchange.getRequestMethod().equals("GET") && accessTokens.containsKey(bearer) && read(exchange)) {
                return;
            }
            if (magazinePage(exchange)) {
                return;
            }
            Path file = data.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!exchange.getRequestMethod().equals("GET") || !file.startsWith(data) || !Files.isRegularFile(file)) {
                send(exchange, 404, "{\"error_message\":\"ページが見つかりません。\"}");
            } else if (!accessTokens.containsKey(bearer)) {
                unauthorized(exchange);
            } else {
                send(exchange, 200, Files.readString(file));
            }
        }
    }

    /** Rows a list answers a page. */
    private static final int PAGE_SIZE = 10;
    private static final Pattern STORE = Pattern.compile("/mall/stores/(\\d+)\\.json");

    /**
     * A GET of a data file: where the request names a word (query, or input for suggestions) the
     * file's list (its longest array; for sections, each section's contents) keeps the rows whose
     * texts hold the word, and where it names a page, a file with is_last_page answers that page
     * of PAGE_SIZE rows and whether it is the last. A store with no data file answers the
     * not-found body the store screen opens StoreNotFoundActivity with. The browsing history
     * keeps the items of its history_item_ids[]. False when the path has no data file.
     */
    private boolean read(HttpExchange exchange) throws IOException {
        int user = accessTokens.get(bearer(exchange));
        String path = exchange.getRequestURI().getPath();
        Path file = data.resolve(path.substring(1)).normalize();
        if (!file.startsWith(data) || !Files.isRegularFile(file) && built(path) == null) {
            if (!STORE.matcher(path).matches()) {
                return false;
            }
            send(exchange, 404, "{\"error_message\":\"ショップが見つかりません。\",\"store_name\":\"\",\"message_title\":\"ショップが見つかりません\","
                    + "\"message_text\":[{\"type\":\"text\",\"text\":\"お探しのショップは閉店したか、URLが変わった可能性があります。\",\"url\":\"\",\"color\":\"\",\"catalyst\":null}]}");
            return true;
        }
        Map<String, String> parameters = new java.util.HashMap<>();
        Set<String> history = new java.util.HashSet<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
            String[] kv = pair.split("=", 2);
            String key = java.net.URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
            String value = kv.length > 1 ? java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
            parameters.putIfAbsent(key, value);
            if (key.equals("history_item_ids[]")) {
                history.add(value);
            }
        }
        String word = parameters.getOrDefault("query", parameters.getOrDefault("input", "")).trim();
        String body = Files.isRegularFile(file) ? Files.readString(file) : built(path);
        body = EventRoutes.inArea(path, parameters, HoroscopeRoutes.card(path, body, data, fields(user)));
        JsonElement root = JsonParser.parseString(body);
        String list = null;
        if (root.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject().entrySet()) {
                if (entry.getValue().isJsonArray() && (list == null
                        || entry.getValue().getAsJsonArray().size() > root.getAsJsonObject().getAsJsonArray(list).size())) {
                    list = entry.getKey();
                }
            }
        }
        Matcher store = STORE.matcher(path);
        if (store.matches()) {
            body = storeItems(body, store.group(1));
        }
        body = couponFooter(path, body, user);
        body = body.replace("$BASE_URL", baseUrl());
        body = weather.todayCard(path, body, user, data, fields(user));
        boolean browses = path.equals("/mall/items/browses.json");
        if (list == null || word.isEmpty() && !parameters.containsKey("page") && !browses) {
            send(exchange, 200, body);
            return true;
        }
        JsonObject object = root.getAsJsonObject();
        JsonArray rows = object.getAsJsonArray(list);
        if (!word.isEmpty()) {
            JsonArray found = new JsonArray();
            for (JsonElement row : rows) {
                JsonArray contents = row.isJsonObject() && row.getAsJsonObject().has("contents")
                        && row.getAsJsonObject().get("contents").isJsonArray() ? row.getAsJsonObject().getAsJsonArray("contents") : null;
                if (contents == null && holds(row, word.toLowerCase())) {
                    found.add(row);
                } else if (contents != null) {
                    JsonArray kept = new JsonArray();
                    contents.forEach(content -> { if (holds(content, word.toLowerCase())) kept.add(content); });
                    if (!kept.isEmpty()) {
                        row.getAsJsonObject().add("contents", kept);
                        found.add(row);
                    }
                }
            }
            rows = found;
            if (object.has("total_count") && object.get("total_count").isJsonPrimitive()) {
                object.addProperty("total_count", found.size() + "件");
            }
        }
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            // a search within a store, an item or reading category (store_id, category1_id, category_id or another id the rows carry)
            // keeps the rows of that id, and an empty one (a condition without a store) filters nothing; the app may send an id
            // as its menu's JSON number, 2 or 2.0
            String id = parameter.getValue().replaceFirst("\\.0+$", "");
            boolean carried = rows.asList().stream().anyMatch(row -> row.isJsonObject() && row.getAsJsonObject().has(parameter.getKey()));
            JsonArray kept = new JsonArray();
            rows.forEach(row -> { if (!parameter.getKey().endsWith("_id") || id.isEmpty() || !carried || row.isJsonObject() && row.getAsJsonObject().has(parameter.getKey())
                    && row.getAsJsonObject().get(parameter.getKey()).getAsString().replaceFirst("\\.0+$", "").equals(id)) kept.add(row); });
            rows = kept;
        }
        if (rows.size() < object.getAsJsonArray(list).size() && object.has("total_count") && object.get("total_count").isJsonPrimitive()) {
            object.addProperty("total_count", rows.size() + "件");
        }
        if (browses) {
            // the browsing history holds the items the app reports having seen
            JsonArray seen = new JsonArray();
            rows.forEach(row -> { if (history.contains(row.getAsJsonObject().get("id").getAsString())) seen.add(row); });
            rows = seen;
        }
        if (object.has("is_last_page") && parameters.containsKey("page")) {
            int page = Math.max(1, Integer.parseInt("0" + parameters.get("page").replaceAll("[^0-9]", "")));
            JsonArray slice = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
                slice.add(rows.get(i));
            }
            object.addProperty("is_last_page", page * PAGE_SIZE >= rows.size());
            rows = slice;
        }
        object.add(list, rows);
        send(exchange, 200, object.toString().replace("$BASE_URL", baseUrl()));
        return true;
    }

    private static final Pattern ITEM_PART = Pattern.compile("/mall/items/(\\d+)/(state|skus)\\.json");

    /** An answer built from the data where the path has no data file (listedStore, or an item's SKUs and state), or null. */
    private String built(String path) throws IOException {
        String store = listedStore(path);
        Matcher m = ITEM_PART.matcher(path);
        if (store != null || !m.matches() || !Files.isRegularFile(data.resolve("mall/items/" + m.group(1) + ".json"))) {
            return store;
        }
        // an item of one SKU (or none): its SKU in one group, and its state with its store and cart button
        String item = object(file("mall/items/" + m.group(1) + ".json"), "item");
        String single = number(item, "single_sku_id");
        String groups = "[" + (single.isEmpty() ? "" : "{\"image_url\":\"\",\"title\":\"\",\"item_skus\":[" + sku(Integer.parseInt(single)) + "]}") + "]";
        if (m.group(2).equals("skus")) {
            return "{\"item_sku_groups\":" + groups + "}";
        }
        String storeId = number(item, "store_id");
        Path storeFile = data.resolve("mall/stores/" + storeId + ".json");
        String detail = Files.isRegularFile(storeFile) ? Files.readString(storeFile) : listedStore("/mall/stores/" + storeId + ".json");
        return "{\"item_sku_groups\":" + groups + ",\"is_bookmarked\":false,\"cart_button_text\":\"" + field(item, "cart_button_text")
                + "\",\"cart_button_theme\":\"" + (single.isEmpty() ? "none" : "add_cart") + "\",\"store\":" + (detail == null ? "null" : object(detail, "store"))
                + ",\"sections\":[],\"coupon\":null,\"catalyst\":{\"track_state\":\"アイテム詳細\",\"parameters\":{\"page_group\":\"アイテム\"}}}";
    }

    private static final Pattern LISTED_STORE = Pattern.compile("/mall/stores/(\\d+)(/store_letters)?\\.json");

    /**
     * For a store of mall/stores.json that has no data file of its own: its detail (its row of the
     * list, its description as its info, item lists for storeItems to fill) or its letters (those
     * of mall/store_letters.json under its name). Null for any other path.
     */
    private String listedStore(String path) throws IOException {
        Matcher m = LISTED_STORE.matcher(path);
        if (!m.matches()) {
            return null;
        }
        for (JsonElement row : JsonParser.parseString(file("mall/stores.json")).getAsJsonObject().getAsJsonArray("stores")) {
            JsonObject store = row.getAsJsonObject();
            if (!store.get("id").getAsString().equals(m.group(1))) {
                continue;
            }
            if (m.group(2) != null) {
                JsonObject letters = JsonParser.parseString(file("mall/store_letters.json")).getAsJsonObject();
                JsonArray own = new JsonArray();
                letters.getAsJsonArray("store_letters").forEach(letter -> { if (letter.getAsJsonObject().get("store_name").equals(store.get("name"))) own.add(letter); });
                letters.add("store_letters", own);
                return letters.toString();
            }
            return "{\"store\":" + store + ",\"popular_items\":{\"sort_parameter\":\"popular\",\"contents\":[]},"
                    + "\"featured_items\":{\"sort_parameter\":\"featured\",\"contents\":[]},\"new_items\":{\"sort_parameter\":\"new\",\"contents\":[]},"
                    + "\"info\":{\"facebook_url\":\"\",\"instagram_url\":\"\",\"description\":" + store.get("description")
                    + ",\"distributor\":[],\"twitter_url\":\"\"},\"event_notices\":null}";
        }
        return null;
    }

    /**
     * A store's detail with its item lists filled from the items of mall/items.json that the store
     * sells: the featured and popular lists in the file's order, the new list newest (highest id) first.
     */
    private String storeItems(String body, String storeId) throws IOException {
        JsonObject detail = JsonParser.parseString(body).getAsJsonObject();
        java.util.List<JsonElement> items = new java.util.ArrayList<>();
        JsonParser.parseString(file("mall/items.json")).getAsJsonObject().getAsJsonArray("items").forEach(item -> {
            if (item.getAsJsonObject().get("store_id").getAsString().equals(storeId)) items.add(item);
        });
        for (Map.Entry<String, JsonElement> entry : detail.entrySet()) {
            if (entry.getValue().isJsonObject() && entry.getValue().getAsJsonObject().has("sort_parameter")) {
                JsonArray contents = new JsonArray();
                items.forEach(contents::add);
                if (entry.getValue().getAsJsonObject().get("sort_parameter").getAsString().equals("new")) {
                    java.util.List<JsonElement> newest = contents.asList();
                    newest.sort(java.util.Comparator.comparingInt((JsonElement item) -> item.getAsJsonObject().get("id").getAsInt()).reversed());
                }
                entry.getValue().getAsJsonObject().add("contents", contents);
            }
        }
        return detail.toString();
    }

    private static final Pattern COUPON = Pattern.compile("/mall/coupons/(\\d+)\\.json");

    /**
     * A coupon's detail with its footer lists filled: the items it applies to (the items of
     * mall/items.json sold by the store it names, else all of them) and the other coupons of
     * mall/coupons.json; an item's state with its coupons and related items (ItemStates); the coupons of both as
     * the user's coupon list reads them (readBack). Any other body is given back as it is.
     */
    private String couponFooter(String path, String body, int user) throws IOException {
        body = ItemStates.fill(data, path, body, () -> userCoupons(user));
        Matcher coupon = COUPON.matcher(path);
        if (!coupon.matches()) {
            return body;
        }
        JsonObject detail = JsonParser.parseString(body).getAsJsonObject();
        JsonElement storeName = detail.getAsJsonObject("coupon").get("store_alternative_text");
        JsonArray items = JsonParser.parseString(file("mall/items.json")).getAsJsonObject().getAsJsonArray("items");
        boolean ofStore = items.asList().stream().anyMatch(item -> item.getAsJsonObject().get("store_name").equals(storeName));
        for (JsonElement footer : detail.getAsJsonArray("footer_contents")) {
            JsonObject section = footer.getAsJsonObject();
            JsonArray contents = new JsonArray();
            if (section.get("type").getAsString().equals("item")) {
                items.forEach(item -> {
                    if (!ofStore || item.getAsJsonObject().get("store_name").equals(storeName)) {
                        JsonObject row = new JsonObject();
                        row.add("content", item);
                        row.add("catalyst", JsonParser.parseString("{\"track_action\":\"クーポン対象アイテム\",\"parameters\":{}}"));
                        contents.add(row);
                    }
                });
            } else if (section.get("type").getAsString().equals("coupon")) {
                JsonParser.parseString(userCoupons(user)).getAsJsonObject().getAsJsonArray("coupons").forEach(other -> {
                    if (!other.getAsJsonObject().getAsJsonObject("content").get("id").getAsString().equals(coupon.group(1))) contents.add(other);
                });
            } else {
                continue;
            }
            section.add("contents", contents);
        }
        return detail.toString();
    }

    /** Whether a text of this row (not an address) holds the word, in either case. */
    private static boolean holds(JsonElement row, String word) {
        if (row.isJsonPrimitive()) {
            return row.getAsJsonPrimitive().isString() && row.getAsString().toLowerCase().contains(word);
        }
        if (row.isJsonArray()) {
            for (JsonElement element : row.getAsJsonArray()) {
                if (holds(element, word)) {
                    return true;
                }
            }
        } else if (row.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : row.getAsJsonObject().entrySet()) {
                if (!entry.getKey().endsWith("url") && !entry.getKey().equals("catalyst") && holds(entry.getValue(), word)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The answer to a press's questionnaire (an empty answer is refused as the service refuses it,
     * with the message in the error body), and the click on a press's shop link; false when the
     * request is neither or the press has no data file.
     */
    private boolean press(HttpExchange exchange, int id, String action) throws IOException {
        if (action.equals("/affiliate_click") && exchange.getRequestMethod().equals("PATCH")
                && Files.isRegularFile(data.resolve("presses/" + id + ".json"))) {
            // the click on a shop link of a press there is: the app reads nothing back
            send(exchange, 200, "{}");
            return true;
        }
        if (!Files.isRegularFile(data.resolve("presses/" + id + ".json")) || !exchange.getRequestMethod().equals("POST")
                || !action.equals("/ad_questionnaire_answer")) {
            return false;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (NO_ANSWER.matcher(body).find()) {
            send(exchange, 400, "{\"message\":\"回答を選んでください。\",\"is_error\":true}");
        } else {
            send(exchange, 200, "{\"message\":\"ご回答ありがとうございました。\"}");
        }
        return true;
    }

    private static final Pattern MAGAZINE_PAGE = Pattern.compile("/(magazines|salon_magazines|magazine_groups)/(\\d+)");

    /**
     * The site's page of a magazine, a salon magazine or a magazine group, which the magazine screen
     * opens in its web view (no token: a web view sends none): a plain page under the title of its
     * data file. False when the path is none of them or the data has no such magazine.
     */
    private boolean magazinePage(HttpExchange exchange) throws IOException {
        Matcher page = MAGAZINE_PAGE.matcher(exchange.getRequestURI().getPath());
        if (!page.matches() || !exchange.getRequestMethod().equals("GET")) {
            return false;
        }
        Path file = data.resolve(page.group(1) + "/" + page.group(2) + (page.group(1).endsWith("groups") ? ".json" : "/bookmark.json"));
        if (!Files.isRegularFile(file)) {
            return false;
        }
        String title = field(Files.readString(file), "title").replace("&", "&amp;").replace("<", "&lt;");
        send(exchange, 200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1></body></html>");
        return true;
    }

    /**
     * The user's bookmarks and small writes, each POST (made) or DELETE (undone) on
     * KIND/ID/WHAT.json: bookmarks of presses, salon presses, magazines, salon magazines, movie and
     * YouTube contents, stores and item SKUs, restock notices of SKUs, received coupons (POST only)
     * and done exercises. Making what is made answers 409 and undoing what is not 410, each with
     * the state in the body, as the app reads them; what has no data is not found. Also the
     * bookmarks tab's lists, bookmarks/item_skus.json and bookmarks/readings.json, newest first
     * and all on the first page; and a data file that the user's marks change (see readBack).
     * False for any other request.
     */
    private boolean marks(HttpExchange exchange, int user) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Set<String> marks = marks(user);
        Path file = data.resolve(path.substring(1)).normalize();
        String listed = method.equals("GET") && !Files.isRegularFile(file) ? listedStore(path) : null;
        if (method.equals("GET") && file.startsWith(data) && (Files.isRegularFile(file) || listed != null)) {
            String json = couponFooter(path, listed != null ? listed : Files.readString(file), user);
            String back = readBack(path, user, json);
            if (back.equals(json)) {
                return false;
            }
            Matcher store = STORE.matcher(path);
            send(exchange, 200, store.matches() ? storeItems(back, store.group(1)) : back);
            return true;
        }
        Matcher write = WRITE.matcher(path);
        if (path.equals("/bookmarks/item_skus.json") || path.equals("/bookmarks/readings.json")) {
            if (!method.equals("GET")) {
                return false;
            }
            boolean skus = path.equals("/bookmarks/item_skus.json");
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            Matcher page = Pattern.compile("(?:^|&)page=(\\d+)").matcher(query);
            Matcher asked = Pattern.compile("(?:^|&)query=([^&]*)").matcher(query);
            String words = asked.find() ? asked.group(1) : "";
            java.util.List<String> list = new java.util.ArrayList<>();
            java.util.List<String> made = new java.util.ArrayList<>(marks);
            java.util.Collections.reverse(made);
            boolean first = !page.find() || page.group(1).equals("1");
            for (String mark : made) {
                Matcher m = MARK.matcher(mark);
                if (!first || !m.matches() || !m.group(3).equals("bookmark") || m.group(1).equals("mall/stores")
                        || skus != m.group(1).equals("mall/item_skus")) {
                    continue;
                }
                String item = marked(marks, m.group(1), m.group(2), content(m.group(1), Integer.parseInt(m.group(2))));
                if (item == null || !field(item, skus ? "item_name" : "title").contains(words)) {
                    continue;
                }
                String type = m.group(1).endsWith("presses") ? "press" : m.group(1).replaceFirst("^salon_", "").replaceFirst("s$", "");
                list.add(skus ? item : "{\"type\":\"" + type
                        + "\",\"object\":" + item + "}");
            }
            send(exchange, 200, "{\"" + (skus ? "item_skus" : "readings") + "\":[" + String.join(",", list)
                    + "],\"is_last_page\":true,\"catalyst\":null}");
            return true;
        }
        if (!write.matches() || !WRITES.contains(write.group(1) + "/" + write.group(3))
                || !(method.equals("POST") || method.equals("DELETE") && !write.group(3).equals("receive"))) {
            return false;
        }
        String kind = write.group(1);
        int id = Integer.parseInt(write.group(2));
        String content = content(kind, id);
        if (content == null) {
            send(exchange, 404, "{\"error_message\":\"ページが見つかりません。\"}");
            return true;
        }
        String mark = kind + "/" + id + "/" + write.group(3);
        boolean make = method.equals("POST");
        boolean changed = make ? marks.add(mark) : marks.remove(mark);
        int status = changed ? 200 : make ? 409 : 410;
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        // the notification prompt is due when pushes are off and it was never shown
        boolean prompt = make && query.contains("allowed_push_notification=2")
                && query.contains("notification_modal_last_display_unixtime=0");
        switch (write.group(3)) {
            case "receive":
                send(exchange, status, "{}");
                break;
            case "done":
                send(exchange, status, !make ? "{\"is_done\":false,\"id\":" + id + "}" : "{\"is_done\":true,\"id\":" + id
                        + ",\"comment\":{\"image\":{\"url\":\"\",\"aspect_ratio\":1.0},\"button\":{\"title\":\"とじる\","
                        + "\"catalyst\":{\"track_action\":\"やってみた_とじる\",\"parameters\":{}}},"
                        + "\"text\":\"おつかれさまでした。今日もからだをととのえました。\",\"credit\":null},"
                        + "\"catalyst\":{\"track_state\":\"ととのえごと_やってみた\",\"parameters\":{\"exercise_id\":" + id + "}}}");
                break;
            case "restock_notice":
                send(exchange, status, "{\"button_label\":\"" + (make ? "再入荷通知を解除" : "再入荷通知を受け取る")
                        + "\",\"short_button_label\":\"" + (make ? "通知解除" : "再入荷通知") + "\",\"button_action_type\":\""
                        + (make ? "unregister" : "register") + "_restock_notice\",\"needs_display_notification_modal\":" + prompt + "}");
                break;
            default:
                String item = marked(marks, kind, String.valueOf(id), content);
                boolean existMyPocket = pockets.hasPockets(user, data);
                String state = "\"is_bookmarked\":" + marks.contains(mark) + ",\"bookmarks_count\":"
                        + number(item, "bookmarks_count") + ",\"exist_my_pocket\":" + existMyPocket;
                if (kind.equals("mall/item_skus")) {
                    String itemId = number(content, "item_id");
                    Path itemFile = data.resolve("mall/items/" + itemId + ".json");
                    String detail = readBack("/mall/items/" + itemId + ".json", user, Files.isRegularFile(itemFile) ? Files.readString(itemFile) : "{}");
                    Matcher bookmarked = Pattern.compile("\"is_bookmarked\"\\s*:\\s*(\\w+)").matcher(detail);
                    send(exchange, status, "{\"exist_my_pocket\":false,\"item_sku\":" + item + ",\"is_item_bookmarked\":"
                            + (bookmarked.find() && bookmarked.group(1).equals("true")) + ",\"item_bookmarks_count\":"
                            + (number(detail, "bookmarks_count").isEmpty() ? "0" : number(detail, "bookmarks_count"))
                            + ",\"needs_display_notification_modal\":" + prompt + "}");
                } else if (kind.endsWith("magazines")) {
                    send(exchange, status, "{\"exist_my_pocket\":" + existMyPocket + ",\"magazine\":" + item + "}");
                } else {
                    send(exchange, status, "{" + state + "}");
                }
        }
        return true;
    }

    private Set<String> marks(int user) {
        return marks.computeIfAbsent(user, u -> java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>()));
    }

    /**
     * What a mark is made on, from its data file: the list item of a reading or the store of a
     * store's detail, a SKU (see sku), the file of a coupon or an exercise; null when there is none.
     */
    private String content(String kind, int id) throws IOException {
        if (kind.equals("mall/item_skus")) {
            return sku(id);
        }
        if (kind.equals("mall/coupons") && file("mall/coupons.json").matches("(?s).*\"id\"\\s*:\\s*" + id + "\\b.*")) {
            return "";
        }
        Path file = data.resolve(detailFile(kind, id));
        String json = Files.isRegularFile(file) ? Files.readString(file) : kind.equals("mall/stores") ? listedStore("/" + detailFile(kind, id)) : null;
        if (json == null) {
            return null;
        }
        String key = kind.endsWith("presses") ? "press" : kind.endsWith("magazines") ? "magazine"
                : kind.equals("mall/stores") ? "store" : kind.endsWith("_contents") ? "list_item" : null;
        return key == null ? json : object(json, key);
    }

    /** The data file whose first is_bookmarked and bookmarks_count are those of the mark's content. */
    private static String detailFile(String kind, int id) {
        return kind + "/" + id + (kind.endsWith("magazines") ? "/bookmark.json" : ".json");
    }

    /** The user's own bookmark and restock notice in a content of the kind: the first flag, the count one more. */
    private static String marked(Set<String> marks, String kind, String id, String json) {
        if (json == null) {
            return null;
        }
        if (marks.contains(kind + "/" + id + "/bookmark")) {
            json = bookmarked(json);
        }
        if (marks.contains(kind + "/" + id + "/restock_notice")) {
            json = json.replaceFirst("\"button_label\"\\s*:\\s*\"[^\"]*\"", "\"button_label\": \"再入荷通知を解除\"")
                    .replaceFirst("\"short_button_label\"\\s*:\\s*\"[^\"]*\"", "\"short_button_label\": \"通知解除\"")
                    .replaceFirst("\"button_action_type\"\\s*:\\s*\"[^\"]*\"", "\"button_action_type\": \"unregister_restock_notice\"");
        }
        return json;
    }

    private static String bookmarked(String json) {
        return COUNT.matcher(BOOKMARKED.matcher(json).replaceFirst("\"is_bookmarked\": true"))
                .replaceFirst(m -> "\"bookmarks_count\": " + (Integer.parseInt(m.group(1)) + 1));
    }

    /** mall/coupons.json as the user reads it, received coupons received (readBack). */
    private String userCoupons(int user) throws IOException {
        return readBack("/mall/coupons.json", user, file("mall/coupons.json"));
    }

    /**
     * A served data file as the user's marks leave it: the detail of a bookmarked content (an item
     * when one of its SKUs is), the SKUs of an item's skus.json, a received coupon's constraint
     * and the is_done of done exercises.
     */
    private String readBack(String path, int user, String json) throws IOException {
        java.util.List<String> made;
        Set<String> marks = marks(user);
        synchronized (marks) {
            made = new java.util.ArrayList<>(marks);
        }
        Set<String> items = new java.util.HashSet<>();
        for (String mark : made) {
            Matcher m = MARK.matcher(mark);
            if (!m.matches()) {
                continue;
            }
            String kind = m.group(1);
            String id = m.group(2);
            if (kind.equals("exercises") && path.startsWith("/exercises")) {
                json = patch(json, id, Pattern.compile("\"is_done\"\\s*:\\s*false"), "\"is_done\": true");
            } else if (kind.equals("mall/coupons") && (path.equals("/mall/coupons.json") || path.equals("/mall/coupons/" + id + ".json"))) {
                // the constraint turns received, its button (where it has one) saying so
                Pattern receivable = Pattern.compile("(\"constraint_info\"\\s*:\\s*\\{\\s*\"type\"\\s*:\\s*)\"receivable\"(?:([^}]*?\"text\"\\s*:\\s*)\"[^\"]*\")?");
                java.util.function.Function<java.util.regex.MatchResult, String> received = r -> Matcher.quoteReplacement(r.group(1)
                        + "\"received\"" + (r.group(2) == null ? "" : r.group(2) + "\"受け取り済み\""));
                json = path.endsWith(id + ".json") ? receivable.matcher(json).replaceFirst(received) : patch(json, id, receivable, received);
            } else if (kind.equals("mall/item_skus") && path.matches("/mall/items/\\d+/skus\\.json")) {
                // both marks of a SKU are read in its one pass
                json = !items.add("sku/" + id) ? json : patch(json, id, Pattern.compile("(?s).*"), r -> java.util.regex.Matcher.quoteReplacement(marked(marks, kind, id, r.group())));
            } else if (kind.equals("mall/item_skus") && m.group(3).equals("bookmark") && path.startsWith("/mall/items/")) {
                String item = number(String.valueOf(sku(Integer.parseInt(id))), "item_id");
                // an item counts once however many of its SKUs are bookmarked; its state has no count of its own
                if (path.matches("/mall/items/" + item + "(/state)?\\.json") && items.add(item)) {
                    json = path.endsWith("state.json") ? BOOKMARKED.matcher(json).replaceFirst("\"is_bookmarked\": true") : bookmarked(json);
                }
            } else if (path.equals("/" + detailFile(kind, Integer.parseInt(id)))) {
                json = marked(marks, kind, id, json);
            }
        }
        return json;
    }

    /**
     * A SKU: the one of that id in an item's skus.json, else the single SKU of an item under
     * mall/items, with the item's name, price and links; null when no item has it.
     */
    private String sku(int id) throws IOException {
        try (java.util.stream.Stream<Path> files = Files.list(data.resolve("mall/items"))) {
            for (Path file : (Iterable<Path>) files.map(dir -> dir.resolve("skus.json")).filter(Files::isRegularFile)::iterator) {
                String json = Files.readString(file);
                Matcher m = Pattern.compile("\"id\"\\s*:\\s*" + id + "\\b").matcher(json);
                while (m.find()) {
                    String sku = json.substring(start(json, m.start()), end(json, m.end()) + 1);
                    if (sku.contains("\"item_id\"")) {
                        return sku;
                    }
                }
            }
        }
        String item = item(id);
        return item == null ? null : "{\"id\":" + id + ",\"item_id\":" + number(item, "id") + ",\"url\":\"" + field(item, "url")
                + "\",\"item_name\":\"" + field(item, "name") + "\",\"sku_name\":\"\",\"price\":\"" + field(item, "price")
                + "\",\"price_color_theme\":\"black\",\"image_url\":\"" + field(item, "image_url") + "\",\"sale_state\":\"\","
                + "\"original_price\":\"\",\"selling_state\":\"\",\"selling_state_color_theme\":\"\",\"popup_period\":null,"
                + "\"delivery_schedule\":\"\",\"selling_term\":\"\",\"caution\":\"\",\"color\":\"\",\"size\":\"\",\"stock_state\":\"\","
                + "\"item_category1_name\":\"\",\"item_brand_name\":\"" + field(item, "store_name") + "\",\"stock_color_theme\":\"black\","
                + "\"button_label\":\"" + field(item, "cart_button_text") + "\",\"short_button_label\":\"カートへ\","
                + "\"button_action_type\":\"add_cart\",\"is_bookmarked\":false,\"exist_my_pocket\":false,\"bookmarks_count\":0,"
                + "\"lid\":\"\",\"coupon\":null,\"catalyst\":null}";
    }

    /** json with the first match of pattern replaced inside each object whose own "id" is id. */
    private static String patch(String json, String id, Pattern pattern, String replacement) {
        return patch(json, id, pattern, r -> replacement);
    }

    private static String patch(String json, String id, Pattern pattern, java.util.function.Function<java.util.regex.MatchResult, String> replacement) {
        Matcher ids = Pattern.compile("\"id\"\\s*:\\s*" + id + "\\b").matcher(json);
        StringBuilder out = new StringBuilder();
        int done = 0;
        while (ids.find(done)) {
            int start = start(json, ids.start());
            int end = end(json, ids.end()) + 1;
            out.append(json, done, start).append(pattern.matcher(json.substring(start, end)).replaceFirst(replacement));
            done = end;
        }
        return out.append(json.substring(done)).toString();
    }

    /** The object under the first key of that name, or null. */
    private static String object(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\\{").matcher(json);
        return m.find() ? json.substring(m.end() - 1, end(json, m.end()) + 1) : null;
    }

    /** Where the object around index starts (its braces; strings holding braces are not read). */
    private static int start(String json, int index) {
        int depth = 0;
        for (int i = index - 1; i >= 0; i--) {
            char c = json.charAt(i);
            if (c == '}' || c == ']') {
                depth++;
            } else if ((c == '{' || c == '[') && depth-- == 0) {
                return i;
            }
        }
        return 0;
    }

    /** Where the object or list around index ends, past any nested ones and strings. */
    private static int end(String json, int index) {
        int depth = 0;
        for (int i = index; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '"') {
                for (i++; i < json.length() && json.charAt(i) != '"'; i++) {
                    if (json.charAt(i) == '\\') {
                        i++;
                    }
                }
            } else if (c == '{' || c == '[') {
                depth++;
            } else if ((c == '}' || c == ']') && depth-- == 0) {
                return i;
            }
        }
        return json.length() - 1;
    }

    /**
     * The user's cart: POST puts one of the SKU in (or the quantity asked), PATCH sets its
     * quantity, DELETE takes it out, each answering the order of the SKU's store; GET
     * mall/cart.json (sku 0) answers cart.json with the user's orders, one per store. A SKU is the
     * single SKU of an item under mall/items; another is not found.
     */
    private void cart(HttpExchange exchange, int user, int sku) throws IOException {
        Map<Integer, Integer> cart = carts.computeIfAbsent(user, u -> new java.util.LinkedHashMap<>());
        synchronized (cart) {
            int count = cart.values().stream().mapToInt(Integer::intValue).sum();
            if (sku == 0) {
                java.util.Set<String> stores = new java.util.LinkedHashSet<>();
                for (int id : cart.keySet()) {
                    stores.add(number(item(id), "store_id"));
                }
                java.util.List<String> orders = new java.util.ArrayList<>();
                for (String store : stores) {
                    orders.add(order(cart, store, loginUsers.containsValue(user)));
                }
                send(exchange, 200, file("mall/cart.json").replace("\"cart_item_count\": 0", "\"cart_item_count\": " + count)
                        .replace("\"orders\": []", "\"orders\": [" + String.join(",", orders) + "]"));
                return;
            }
            String item = item(sku);
            Matcher asked = Pattern.compile("(?:^|&)quantity=(\\d+)").matcher(String.valueOf(exchange.getRequestURI().getQuery()));
            int quantity = asked.find() ? Integer.parseInt(asked.group(1)) : 1;
            String method = exchange.getRequestMethod();
            if (item == null || !(method.equals("POST") || cart.containsKey(sku) && (method.equals("PATCH") || method.equals("DELETE")))) {
                send(exchange, 404, "{\"error_message\":\"ページが見つかりません。\"}");
                return;
            }
            if (method.equals("POST")) {
                cart.merge(sku, quantity, Integer::sum);
                send(exchange, 200, "{\"button_label\":\"カートに入れる\",\"button_action_type\":\"add_cart\",\"cart_item_count\":"
                        + (count + quantity) + ",\"short_button_label\":\"カートへ\"}");
                return;
            }
            if (method.equals("PATCH")) {
                cart.put(sku, quantity);
            } else {
                cart.remove(sku);
            }
            count = cart.values().stream().mapToInt(Integer::intValue).sum();
            send(exchange, 200, "{\"cart_item_count\":" + count + ",\"order\":" + order(cart, number(item, "store_id"), loginUsers.containsValue(user)) + ",\"adobe_delivery_info\":null}");
        }
    }

    /**
     * The cart's order of one store: its SKUs as line items, with their names and prices, the total, the delivery
     * date link, and the checkout button with its notice to the store's order page on this host (for a user who
     * has not logged in, the guest login that leads to it). An order of more items than the store ships at once
     * (MAX_QUANTITY, also each line's max_quantity) can't be placed: its button carries an alert, which disables it.
     */
    private String order(Map<Integer, Integer> cart, String storeId, boolean member) throws IOException {
        java.util.List<String> lines = new java.util.ArrayList<>();
        long total = 0;
        String store = "";
        int count = 0;
        for (Map.Entry<Integer, Integer> entry : cart.entrySet()) {
            String item = item(entry.getKey());
            if (!number(item, "store_id").equals(storeId)) {
                continue;
            }
            store = field(item, "store_name");
            count += entry.getValue();
            total += Long.parseLong(field(item, "price").replaceAll("[^0-9]", "")) * entry.getValue();
            lines.add("{\"item_sku\":{\"id\":" + entry.getKey() + ",\"item_id\":" + number(item, "id") + ",\"url\":\"" + field(item, "url")
                    + "\",\"item_name\":\"" + field(item, "name") + "\",\"sku_name\":\"\",\"price\":\"" + field(item, "price")
                    + "\",\"price_color_theme\":\"black\",\"image_url\":\"" + field(item, "image_url") + "\",\"sale_state\":\"\","
                    + "\"original_price\":\"\",\"selling_state\":\"\",\"selling_state_color_theme\":\"\",\"popup_period\":null,"
                    + "\"delivery_schedule\":\"\",\"selling_term\":\"\",\"caution\":\"\",\"color\":\"\",\"size\":\"\",\"stock_state\":\"\","
                    + "\"item_category1_name\":\"\",\"item_brand_name\":\"\",\"stock_color_theme\":\"black\",\"button_label\":\"カートに入れる\","
                    + "\"short_button_label\":\"カートへ\",\"button_action_type\":\"add_cart\",\"lid\":\"\",\"coupon\":null,\"catalyst\":null},"
                    + "\"free_shipping_message\":\"\",\"sale_term_message\":null,\"quantity\":" + entry.getValue()
                    + ",\"max_quantity\":" + MAX_QUANTITY + ",\"catalyst\":null}");
        }
        String page = baseUrl() + "/mall/orders/new?store_id=" + storeId;
        return "{\"id\":" + storeId + ",\"warnings\":[],\"store\":{\"type\":\"regular\",\"id\":" + storeId + ",\"name\":\"" + store
                + "\",\"description\":\"\",\"logo_image_url\":\"\",\"cover_image_url\":\"\",\"opening_term\":null,\"coupon\":null,"
                + "\"notification_text_links\":[],\"detail_display_name\":null},\"line_items\":[" + String.join(",", lines)
                + "],\"footer_contents\":[],\"order\":{\"item_total\":\"" + String.format("%,d円", total) + "\",\"postage\":\"\","
                + "\"postage_message\":\"\",\"difference_from_free_shipping_message\":[],\"gift_wrapping\":null,\"button\":{\"alert\":\""
                + (count > MAX_QUANTITY ? "1回のご注文は" + MAX_QUANTITY + "点までです。数量を変更してください" : "") + "\",\"title\":\"ご注文手続きへ\",\"notice\":{\"title\":\"ご注文前の注意事項\","
                + "\"description\":[{\"type\":\"text\",\"text\":\"お届けはご注文から3〜5日後です。\",\"url\":\"\",\"color\":\"black\",\"catalyst\":null}]},"
                + "\"url\":\"" + (member ? page : "kinarinoapp://guest_login?url=" + java.net.URLEncoder.encode(page, StandardCharsets.UTF_8)) + "\",\"catalyst\":null},"
                + "\"coupon_names\":[],\"coupon_discount_total\":\"\",\"delivery_date_link\":{\"title\":\"お届け日の目安\",\"link\":{\"title\":\"お届け日の目安\","
                + "\"url\":\"https://example.invalid/mall/delivery\",\"catalyst\":null}},"
                + "\"items_search_button_for_free_shipping\":null,"
                + "\"notification_text_links\":[],\"postage_link\":{\"title\":\"送料について\",\"url\":\"https://example.invalid/mall/postage\",\"catalyst\":null},"
                + "\"return_policy_link\":{\"title\":\"返品について\",\"url\":\"https://example.invalid/mall/return_policy\",\"catalyst\":null}}}";
    }

    /** user id -> the push token the user's app registered last */
    private final Map<Integer, String> pushTokens = new ConcurrentHashMap<>();

    /** The push token the user's app registered last, or null. */
    public String pushToken(int userId) {
        return pushTokens.get(userId);
    }

    /** PATCH users/push_token.json: keeps the token sent for the access token's user; an empty one is refused. */
    private void pushToken(HttpExchange exchange, String bearer) throws IOException {
        Integer user = accessTokens.get(bearer);
        if (user == null) {
            unauthorized(exchange);
            return;
        }
        String token = field(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "token");
        if (token.isEmpty()) {
            send(exchange, 422, "{\"error_message\":\"トークンがありません。\"}");
            return;
        }
        pushTokens.put(user, token);
        send(exchange, 200, "{}");
    }

    /** The item under mall/items whose single SKU this is, or null. */
    private String item(int sku) throws IOException {
        try (java.util.stream.Stream<Path> files = Files.list(data.resolve("mall/items"))) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String item = Files.readString(file);
                if (number(item, "single_sku_id").equals(String.valueOf(sku))) {
                    return item;
                }
            }
        }
        return null;
    }

    private static String number(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*(\\d+)").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    private String[] issue(int userId) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, userId);
        refreshTokens.put(refresh, userId);
        return new String[] {access, refresh};
    }

    private String accessInfo(int userId, String[] tokens, boolean tokenExpired) throws IOException {
        return file("access_info.json")
                .replace("\"$TOKEN_EXPIRED_LOGOUT\"", String.valueOf(tokenExpired))
                .replace("$MAINTENANCE_MESSAGE", maintenanceMessage.replace("\\", "\\\\").replace("\"", "\\\""))
                .replace("$REQUIRE_UPDATE_MESSAGE", requireUpdateMessage.replace("\\", "\\\\").replace("\"", "\\\""))
                .replace("\"$DATETIME\"", String.valueOf(System.currentTimeMillis() / 1000))
                .replace("\"$USER_ID\"", String.valueOf(userId))
                .replace("\"has_created_pocket\": false", "\"has_created_pocket\": " + pockets.hasPockets(userId, data))
                .replace("\"$ACCESS_TOKEN\"", tokens == null ? "null" : "\"" + tokens[0] + "\"")
                .replace("\"$REFRESH_TOKEN\"", tokens == null ? "null" : "\"" + tokens[1] + "\"");
    }

    private String file(String name) throws IOException {
        return Files.readString(data.resolve(name));
    }

    /** The registered accounts, e-mail address -> password: those of accounts.json and those signed up since. */
    private synchronized Map<String, String> accounts() throws IOException {
        if (accounts.isEmpty()) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"").matcher(file("accounts.json"));
            while (m.find()) {
                accounts.put(m.group(1), m.group(2));
            }
        }
        return accounts;
    }

    // Account and settings: sign-up, logout, e-mail and password changes, and each user's settings,
    // kept in memory per user and read back by the matching GETs.
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    /** user -> "path field" -> the JSON value the user set, replacing the data file's */
    private final Map<Integer, Map<String, String>> userFields = new ConcurrentHashMap<>();
    private static final Pattern MAIL = Pattern.compile("([a-zA-Z0-9+_\\-./])*@(?:[a-zA-Z0-9\\-]+\\.)+[a-z]{2,6}");
    private static final Pattern PASSWORD = Pattern.compile("(?=.*\\d)(?=.*[a-zA-Z]).{8,20}");
    private static final Pattern NOTIFICATION = Pattern.compile("/mypage/notifications/(\\d+)\\.json");
    private static final Pattern SETTING = Pattern.compile("\"([a-z_]+)\"\\s*:\\s*(true|false|\"[^\"]*\")");

    /**
     * The account and settings routes; false when the request is none of them (or the user's
     * settings leave the data file as it is), so the other routes answer it.
     */
    private boolean accountOrSetting(HttpExchange exchange, String route, String bearer) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (route.equals("POST /users/confirm.json") || route.equals("POST /users.json")) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String email = field(body, "email");
            if (route.equals("POST /users.json") && email.isEmpty()) {
                return false; // the install's user, made from a one-time token
            }
            String password = field(body, "password");
            String error = !MAIL.matcher(email).matches() ? "メールアドレスの形式が正しくありません。"
                    : accounts().containsKey(email) ? "このメールアドレスはすでに登録されています。"
                    : !PASSWORD.matcher(password).matches() ? "パスワードは英数字を組み合わせ8〜20文字で入力してください。"
                    : !password.equals(field(body, "password_confirmation")) ? "パスワードと確認用パスワードが一致しません。" : "";
            if (!error.isEmpty()) {
                send(exchange, 422, "{\"error_message\":\"" + error + "\"}");
            } else if (route.equals("POST /users/confirm.json")) {
                send(exchange, 200, "{}"); // the temporary registration mail: its link opens the sign-up form (POST users.json)
            } else {
                accounts().put(email, password);
                int id = loginUsers.computeIfAbsent(email, e -> userIds.incrementAndGet());
                fields(id).put("/mypage/user.json send_mall_mail_magazine", body.contains("\"send_mall_mail_magazine\":false") ? "false" : "true");
                send(exchange, 201, login("", "会員登録が完了しました。", id, issue(id)));
            }
            return true;
        }
        Integer user = accessTokens.get(bearer);
        if (user == null || !(path.startsWith("/mypage/") || path.startsWith("/weather_forecasts") || path.equals("/logout.json"))) {
            return false;
        }
        String email = loginUsers.entrySet().stream().filter(e -> e.getValue().equals(user)).map(Map.Entry::getKey).findFirst().orElse(null);
        String body = method.equals("GET") ? "" : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> fields = fields(user);
        switch (route) {
            case "POST /logout.json":
            case "PATCH /mypage/email.json":
            case "PATCH /mypage/password.json":
                if (email == null) {
                    send(exchange, 403, "{\"error_message\":\"ログインしてください。\"}");
                    return true;
                }
                break;
            case "PATCH /mypage/user.json":
            case "PATCH /mypage/horoscope_user_info.json":
                Matcher m = SETTING.matcher(body.replaceAll("\"(\\w+)\"\\s*:\\s*(-?\\d+)", "\"$1\":\"$2\""));
                while (m.find()) {
                    fields.put(path + " " + m.group(1), m.group(2).replaceAll("^\"(-?\\d+)\"$", "$1"));
                }
                send(exchange, 200, "{}");
                return true;
            case "PATCH /mypage/push_notification_setting.json":
                Matcher setting = SETTING.matcher(body.replaceFirst("^\\{\\s*\"app_user_push_notification_setting\"\\s*:", ""));
                while (setting.find()) {
                    fields.put(path + " key " + setting.group(1), setting.group(2));
                }
                send(exchange, 200, "{}");
                return true;
            case "PATCH /weather_forecasts/outfit_tastes.json": {
                String type = String.valueOf(exchange.getRequestURI().getQuery()).replaceFirst("^.*outfit_taste_type=([^&]*).*$", "$1");
                if (!file("weather_forecasts/outfit_tastes.json").contains("\"type\": \"" + type + "\"")) {
                    send(exchange, 422, "{\"error_message\":\"選べないテイストです。\"}");
                } else {
                    fields.put(path + " selected_outfit_taste_type", "\"" + type + "\"");
                    send(exchange, 200, "{}");
                }
                return true;
            }
            case "GET /mypage/mileage.json":
                send(exchange, email == null ? 403 : 200, file(email == null ? "mypage/mileage_guest.json" : "mypage/mileage.json"));
                return true;
            case "GET /mypage/email.json":
                if (email != null) {
                    fields.put(path + " current_address", "\"" + email + "\"");
                }
                break;
            default:
                break;
        }
        Matcher notification = NOTIFICATION.matcher(path);
        if (method.equals("PATCH") && notification.matches()
                && Pattern.compile("\"notification_id\":\\s*" + notification.group(1) + ",").matcher(file("mypage/notifications.json")).find()) {
            fields.put("/mypage/notifications.json read " + notification.group(1), "false");
            send(exchange, 200, "{\"is_read\":true}");
            return true;
        }
        if (route.equals("POST /logout.json")) {
            // this install goes back to being a guest: its tokens now stand for a new user without an account
            int guest = userIds.incrementAndGet();
            accessTokens.put(bearer, guest);
            refreshTokens.replaceAll((token, id) -> id.equals(user) ? guest : id);
            String refresh = refreshTokens.entrySet().stream().filter(e -> e.getValue() == guest).map(Map.Entry::getKey).findFirst().orElse("");
            send(exchange, 200, login("", "ログアウトしました。", guest, new String[] {bearer, refresh}));
            return true;
        }
        if (route.equals("PATCH /mypage/email.json")) {
            String address = field(body, "email");
            String error = !MAIL.matcher(address).matches() ? "メールアドレスの形式が正しくありません。"
                    : accounts().containsKey(address) ? "このメールアドレスはすでに登録されています。" : "";
            if (error.isEmpty()) {
                accounts().put(address, accounts().remove(email));
                loginUsers.put(address, loginUsers.remove(email));
            }
            send(exchange, error.isEmpty() ? 200 : 422, error.isEmpty() ? "{}" : "{\"error_message\":\"" + error + "\"}");
            return true;
        }
        if (route.equals("PATCH /mypage/password.json")) {
            String password = field(body, "new_password");
            String error = !accounts().get(email).equals(field(body, "password")) ? "現在のパスワードが正しくありません。"
                    : !PASSWORD.matcher(password).matches() ? "パスワードは英数字を組み合わせ8〜20文字で入力してください。"
                    : !password.equals(field(body, "new_password_confirmation")) ? "新しいパスワードと確認用パスワードが一致しません。" : "";
            if (error.isEmpty()) {
                accounts().put(email, password);
            }
            send(exchange, error.isEmpty() ? 200 : 422, error.isEmpty() ? "{}" : "{\"error_message\":\"" + error + "\"}");
            return true;
        }
        Path file = data.resolve(path.substring(1));
        if (!method.equals("GET") || !Files.isRegularFile(file) || fields.keySet().stream().noneMatch(k -> k.startsWith(path + " "))) {
            return false;
        }
        send(exchange, 200, withFields(Files.readString(file), fields, path));
        return true;
    }

    private Map<String, String> fields(int user) {
        return userFields.computeIfAbsent(user, u -> new ConcurrentHashMap<>());
    }

    /** The data file's JSON with the values the user set for this path in place of its own. */
    private static String withFields(String json, Map<String, String> fields, String path) {
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            String[] key = entry.getKey().split(" ");
            if (!key[0].equals(path)) {
                continue;
            }
            String value = Matcher.quoteReplacement(entry.getValue());
            if (key[1].equals("key")) {
                json = json.replaceAll("(\"key\":\\s*\"" + key[2] + "\"[^{}]*?\"(?:value|selected_key)\":\\s*)(true|false|\"[^\"]*\")", "$1" + value);
            } else if (key[1].equals("read")) {
                json = json.replaceAll("(\"notification_id\":\\s*" + key[2] + ",\\s*\"is_unread\":\\s*)true", "$1false");
            } else {
                json = json.replaceAll("(\"" + key[1] + "\":\\s*)(true|false|null|-?\\d+|\"[^\"]*\")", "$1" + value);
            }
        }
        if (path.equals("/mypage/notifications.json")) {
            json = json.replaceFirst("(\"notification_count\":\\s*)\\d+", "$1" + Pattern.compile("\"is_unread\":\\s*true").matcher(json).results().count());
        }
        return json;
    }

    private static String field(String json, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    private static String login(String error, String complete, int userId, String[] tokens) {
        return "{\"error_message\":\"" + error + "\",\"complete_message\":\"" + complete + "\",\"user_id\":" + userId
                + ",\"user_rank\":\"regular\",\"cart_item_count\":0,\"notification_count\":0,\"access_token\":\"" + tokens[0]
                + "\",\"refresh_token\":\"" + tokens[1] + "\"}";
    }

    private static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : "";
    }

    private static void unauthorized(HttpExchange exchange) throws IOException {
        send(exchange, 401, "{\"error_message\":\"認証に失敗しました。\"}");
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json", body);
    }

    /** Sends the body as UTF-8 text of the given media type. */
    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody(); InputStream in = exchange.getRequestBody()) {
            in.readAllBytes();
            out.write(bytes);
        }
    }
}
