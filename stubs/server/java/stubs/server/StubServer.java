// Stand-in for the app's own web API server: a small HTTP server on this machine's loopback
// address, answering the endpoints the start path calls from the JSON files in stubs/server/data,
// and the log-in against the accounts in accounts.json.
// Tokens are issued and checked in memory; every call but one_time_tokens.json needs a token.
package stubs.server;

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
            case "PATCH /weather_forecasts/city_setting.json": {
                String id = number(body, "city_id");
                String city = id.isEmpty() ? field(body, "city_name") : "";
                try (java.util.stream.Stream<Path> files = Files.walk(data.resolve("prefectures"))) {
                    for (Path f : (Iterable<Path>) java.util.stream.Stream.concat(java.util.stream.Stream.of(data.resolve("cities.json")), files.filter(Files::isRegularFile))::iterator) {
                        Matcher c = Pattern.compile("\"id\":\\s*" + id + ",\\s*\"name\":\\s*\"([^\"]+)\"").matcher(Files.readString(f));
                        if (!id.isEmpty() && c.find()) {
                            city = c.group(1);
                        }
                    }
                }
                if (city.isEmpty()) {
                    send(exchange, 422, "{\"error_message\":\"地域が見つかりません。\"}");
                    return true;
                }
                fields.put("/weather_forecasts.json city_name", "\"" + city + "\"");
                String forecast = withFields(file("weather_forecasts.json"), fields, "/weather_forecasts.json");
                forecast = forecast.substring(forecast.indexOf('{', forecast.indexOf("\"daily_weather_forecasts\"")));
                int depth = 0;
                int end = 0;
                do {
                    depth += forecast.charAt(end) == '{' ? 1 : forecast.charAt(end) == '}' ? -1 : 0;
                    end++;
                } while (depth > 0);
                send(exchange, 200, "{\"weather_forecast_content\":" + forecast.substring(0, end) + ",\"address\":\"" + field(body, "address") + "\"}");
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
            case "GET /weather_forecasts/notification.json":
                send(exchange, 200, file("weather_forecasts/notification.json").replace("$CITY_NAME",
                        withFields(file("weather_forecasts.json"), fields, "/weather_forecasts.json").replaceFirst("(?s)^.*?\"city_name\":\\s*\"([^\"]*)\".*$", "$1")));
                return true;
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
