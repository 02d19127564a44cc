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

    /** Presses the app has bookmarked; their detail answers is_bookmarked with one more count. */
    private final Set<Integer> bookmarkedPresses = ConcurrentHashMap.newKeySet();
    private static final Pattern PRESS = Pattern.compile("/presses/(\\d+)(/bookmark|/ad_questionnaire_answer)?\\.json");
    private static final Pattern NO_ANSWER = Pattern.compile("\"answer\": *\\[ *\\]");
    private static final Pattern BOOKMARKED = Pattern.compile("\"is_bookmarked\": *false");
    private static final Pattern COUNT = Pattern.compile("\"bookmarks_count\": *(\\d+)");

    /** Each user's cart: user -> SKU id -> quantity, in the order the SKUs were put in. */
    private final Map<Integer, Map<Integer, Integer>> carts = new ConcurrentHashMap<>();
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
                default:
                    break;
            }
            Matcher cartSku = CART_SKU.matcher(exchange.getRequestURI().getPath());
            if (accessTokens.containsKey(bearer) && (cartSku.matches() || route.equals("GET /mall/cart.json"))) {
                cart(exchange, accessTokens.get(bearer), cartSku.matches() ? Integer.parseInt(cartSku.group(1)) : 0);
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
     * keeps the items of its history_item_ids[]; the promotion modal is the magazine one until
     * the app has shown it. False when the path has no data file.
     */
    private boolean read(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path file = data.resolve(path.substring(1)).normalize();
        if (!file.startsWith(data) || !Files.isRegularFile(file)) {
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
        String body = Files.readString(file);
        if (path.equals("/promotion_modal.json")) {
            // the magazine modal until the app reports it has shown a magazine as new as this one
            int shown = Integer.parseInt("0" + parameters.getOrDefault("latest_magazine_released_date", "").replaceAll("[^0-9]", ""));
            JsonObject modal = JsonParser.parseString(body).getAsJsonObject();
            send(exchange, 200, modal.getAsJsonObject("content").get("latest_released_date").getAsInt() <= shown
                    ? "{\"type\":\"none\",\"content\":null}" : body);
            return true;
        }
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
        send(exchange, 200, object.toString());
        return true;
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
     * A press's bookmark (POST adds it, DELETE takes it off), the answer to its questionnaire (an
     * empty answer is refused as the service refuses it, with the message in the error body) and
     * its detail with the bookmark state; false when the request is none of these or the press has
     * no data file.
     */
    private boolean press(HttpExchange exchange, int id, String action) throws IOException {
        Path file = data.resolve("presses/" + id + ".json");
        if (!Files.isRegularFile(file)) {
            return false;
        }
        String detail = Files.readString(file);
        Matcher count = COUNT.matcher(detail);
        int baseCount = count.find() ? Integer.parseInt(count.group(1)) : 0;
        String method = exchange.getRequestMethod();
        boolean bookmark = "/bookmark".equals(action);
        if ("/ad_questionnaire_answer".equals(action) && method.equals("POST")) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (NO_ANSWER.matcher(body).find()) {
                send(exchange, 400, "{\"message\":\"回答を選んでください。\",\"is_error\":true}");
            } else {
                send(exchange, 200, "{\"message\":\"ご回答ありがとうございました。\"}");
            }
            return true;
        }
        if (bookmark && (method.equals("POST") || method.equals("DELETE"))) {
            boolean bookmarked = method.equals("POST");
            if (bookmarked) {
                bookmarkedPresses.add(id);
            } else {
                bookmarkedPresses.remove(id);
            }
            send(exchange, 200, "{\"is_bookmarked\":" + bookmarked + ",\"bookmarks_count\":"
                    + (baseCount + (bookmarked ? 1 : 0)) + ",\"exist_my_pocket\":false}");
            return true;
        }
        if (action != null || !method.equals("GET")) {
            return false;
        }
        if (bookmarkedPresses.contains(id)) {
            detail = COUNT.matcher(BOOKMARKED.matcher(detail).replaceFirst("\"is_bookmarked\": true"))
                    .replaceFirst("\"bookmarks_count\": " + (baseCount + 1));
        }
        send(exchange, 200, detail);
        return true;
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
                    orders.add(order(cart, store));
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
            send(exchange, 200, "{\"cart_item_count\":" + count + ",\"order\":" + order(cart, number(item, "store_id")) + ",\"adobe_delivery_info\":null}");
        }
    }

    /** The cart's order of one store: its SKUs as line items, with their names and prices, and the total. */
    private String order(Map<Integer, Integer> cart, String storeId) throws IOException {
        java.util.List<String> lines = new java.util.ArrayList<>();
        long total = 0;
        String store = "";
        for (Map.Entry<Integer, Integer> entry : cart.entrySet()) {
            String item = item(entry.getKey());
            if (!number(item, "store_id").equals(storeId)) {
                continue;
            }
            store = field(item, "store_name");
            total += Long.parseLong(field(item, "price").replaceAll("[^0-9]", "")) * entry.getValue();
            lines.add("{\"item_sku\":{\"id\":" + entry.getKey() + ",\"item_id\":" + number(item, "id") + ",\"url\":\"" + field(item, "url")
                    + "\",\"item_name\":\"" + field(item, "name") + "\",\"sku_name\":\"\",\"price\":\"" + field(item, "price")
                    + "\",\"price_color_theme\":\"black\",\"image_url\":\"" + field(item, "image_url") + "\",\"sale_state\":\"\","
                    + "\"original_price\":\"\",\"selling_state\":\"\",\"selling_state_color_theme\":\"\",\"popup_period\":null,"
                    + "\"delivery_schedule\":\"\",\"selling_term\":\"\",\"caution\":\"\",\"color\":\"\",\"size\":\"\",\"stock_state\":\"\","
                    + "\"item_category1_name\":\"\",\"item_brand_name\":\"\",\"stock_color_theme\":\"black\",\"button_label\":\"カートに入れる\","
                    + "\"short_button_label\":\"カートへ\",\"button_action_type\":\"add_cart\",\"lid\":\"\",\"coupon\":null,\"catalyst\":null},"
                    + "\"free_shipping_message\":\"\",\"sale_term_message\":null,\"quantity\":" + entry.getValue()
                    + ",\"max_quantity\":10,\"catalyst\":null}");
        }
        return "{\"id\":" + storeId + ",\"warnings\":[],\"store\":{\"type\":\"regular\",\"id\":" + storeId + ",\"name\":\"" + store
                + "\",\"description\":\"\",\"logo_image_url\":\"\",\"cover_image_url\":\"\",\"opening_term\":null,\"coupon\":null,"
                + "\"notification_text_links\":[],\"detail_display_name\":null},\"line_items\":[" + String.join(",", lines)
                + "],\"footer_contents\":[],\"order\":{\"item_total\":\"" + String.format("%,d円", total) + "\",\"postage\":\"\","
                + "\"postage_message\":\"\",\"difference_from_free_shipping_message\":[],\"gift_wrapping\":null,\"button\":null,"
                + "\"coupon_names\":[],\"coupon_discount_total\":\"\",\"delivery_date_link\":null,\"items_search_button_for_free_shipping\":null,"
                + "\"notification_text_links\":[],\"postage_link\":{\"title\":\"送料について\",\"url\":\"https://example.invalid/mall/postage\",\"catalyst\":null},"
                + "\"return_policy_link\":{\"title\":\"返品について\",\"url\":\"https://example.invalid/mall/return_policy\",\"catalyst\":null}}}";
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
                .replace("\"$ACCESS_TOKEN\"", tokens == null ? "null" : "\"" + tokens[0] + "\"")
                .replace("\"$REFRESH_TOKEN\"", tokens == null ? "null" : "\"" + tokens[1] + "\"");
    }

    private String file(String name) throws IOException {
        return Files.readString(data.resolve(name));
    }

    /** The registered accounts of accounts.json, e-mail address -> password. */
    private Map<String, String> accounts() throws IOException {
        Map<String, String> accounts = new java.util.HashMap<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"").matcher(file("accounts.json"));
        while (m.find()) {
            accounts.put(m.group(1), m.group(2));
        }
        return accounts;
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

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody(); InputStream in = exchange.getRequestBody()) {
            in.readAllBytes();
            out.write(bytes);
        }
    }
}
