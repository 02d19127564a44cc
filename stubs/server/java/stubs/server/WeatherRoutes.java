// The stub server's weather routes: each user's forecast city kept in memory (first 宮崎市, then
// what the city setting chooses), the cities of cities.json searched and grouped by prefecture, and
// the forecasts, hourly and weekly tables built for the user's city from its row in cities.json and
// the template weather_forecasts.json (published time, credit, footers).
package stubs.server;

import static stubs.server.StubServer.send;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.Normalizer;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WeatherRoutes {
    private static final Pattern PREFECTURE_CITIES = Pattern.compile("/prefectures/(\\d+)/cities\\.json");
    /** The city of a user who has chosen none: 宮崎市. */
    private static final int DEFAULT_CITY = 451;
    /** Where StubServer keeps the outfit taste the user chose. */
    private static final String TASTE = "/weather_forecasts/outfit_tastes.json selected_outfit_taste_type";
    private static final String IMAGES = "https://example.invalid/weather/";
    private static final String[] TELOPS = {"晴れ", "晴れ時々くもり", "くもり", "雨"};
    private static final String[] WEATHER_IMAGES = {"sunny", "sunny_cloudy", "cloudy", "rainy"};
    /** Each weather's chance of rain in the four 6-hour slots of the day. */
    private static final int[][] RAIN = {{0, 0, 10, 10}, {10, 10, 20, 20}, {20, 30, 30, 40}, {60, 70, 80, 70}};
    private static final int[] UV_LEVELS = {3, 2, 1, 1};
    /** Each outfit level's advice, level 1 (warm) to 6 (cold). */
    private static final String[] OUTFIT_COMMENTS = {"半袖で過ごせる暖かさです", "長袖シャツ一枚で快適です", "薄手の羽織りがあると安心です",
        "セーターに薄手のコートがおすすめです", "厚手のコートで出かけましょう", "ダウンにマフラーと手袋で暖かくしましょう"};
    /** Share of the day's range above the low at each hour: lowest before dawn, highest after noon. */
    private static final double[] DAY_CURVE = {.2, .15, .1, .05, 0, 0, .05, .2, .4, .6, .75, .9, 1, 1, .95, .85, .7, .55, .45, .4, .35, .3, .25, .2};
    /** The first kana of each row of the syllabary, which names the city groups (あ行 ...). */
    private static final String ROWS = "あかさたなはまやらわ";
    private static final ZoneId JAPAN = ZoneId.of("Asia/Tokyo");

    private final Map<Integer, Integer> cities = new ConcurrentHashMap<>();
    private volatile Path data;

    /**
     * Answers a weather or city request of [user] from the server's [data] and the user's
     * [settings] (the outfit taste); false when the route is none of them.
     */
    boolean handle(HttpExchange exchange, String route, int user, Path data, Map<String, String> settings) throws IOException {
        this.data = data;
        Matcher prefecture = PREFECTURE_CITIES.matcher(exchange.getRequestURI().getPath());
        if (route.startsWith("GET ") && prefecture.matches()) {
            String groups = groups(Integer.parseInt(prefecture.group(1)));
            send(exchange, groups == null ? 404 : 200, groups == null ? "{\"error_message\":\"都道府県が見つかりません。\"}" : groups);
            return true;
        }
        switch (route) {
            case "GET /cities.json": {
                String word = query(exchange, "query").trim();
                JsonArray found = new JsonArray();
                for (JsonObject city : cities()) {
                    // an empty search finds nothing; a word finds the cities whose name, prefecture or reading hold it
                    if (!word.isEmpty() && (city.get("name").getAsString() + city.get("prefecture_name").getAsString()
                            + city.get("kana").getAsString()).contains(word)) {
                        found.add(row(city));
                    }
                }
                JsonObject body = new JsonObject();
                body.add("cities", found);
                send(exchange, 200, body.toString());
                return true;
            }
            case "GET /weather_forecasts.json": {
                JsonObject body = json("weather_forecasts.json");
                JsonObject city = city(user);
                LocalDateTime now = LocalDateTime.now(JAPAN);
                body.add("daily_weather_forecasts", forecast(body.getAsJsonObject("daily_weather_forecasts"), city, now, taste(settings)));
                body.getAsJsonObject("hourly_weather_forecast_table").add("contents", hourly(city, now));
                body.getAsJsonObject("weekly_weather_forecast_table").add("contents", weekly(city, now));
                // each day's outfit footer gives that day's advice for the city
                for (String day : new String[] {"today", "tomorrow"}) {
                    JsonObject forecast = body.getAsJsonObject("daily_weather_forecasts").getAsJsonObject(day);
                    for (JsonElement footer : body.getAsJsonObject("footer_contents").getAsJsonArray(day)) {
                        JsonObject content = footer.getAsJsonObject().getAsJsonObject("content");
                        if (footer.getAsJsonObject().get("type").getAsString().equals("weather")) {
                            content.addProperty("comment", forecast.get("outfit_comment").getAsString());
                            content.addProperty("sub_comment", city.get("name").getAsString() + " " + forecast.get("date_text").getAsString());
                        }
                    }
                }
                send(exchange, 200, body.toString());
                return true;
            }
            case "PATCH /weather_forecasts/city_setting.json": {
                JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject chosen = null;
                for (JsonObject city : cities()) {
                    boolean byId = request.has("city_id") && request.get("city_id").getAsInt() == city.get("id").getAsInt();
                    // a place found from the device's location names its prefecture and city
                    boolean byName = request.has("city_name") && city.get("name").getAsString().equals(request.get("city_name").getAsString())
                            && city.get("prefecture_name").getAsString().equals(string(request, "prefecture_name"));
                    if (byId || byName) {
                        chosen = city;
                    }
                }
                if (chosen == null) {
                    send(exchange, 422, "{\"error_message\":\"地域が見つかりません。\"}");
                    return true;
                }
                cities.put(user, chosen.get("id").getAsInt());
                String address = string(request, "address").isBlank()
                        ? chosen.get("prefecture_name").getAsString() + chosen.get("name").getAsString() : string(request, "address");
                JsonObject body = new JsonObject();
                body.add("weather_forecast_content", forecast(json("weather_forecasts.json").getAsJsonObject("daily_weather_forecasts"),
                        chosen, LocalDateTime.now(JAPAN), taste(settings)));
                body.addProperty("address", address);
                send(exchange, 200, body.toString());
                return true;
            }
            case "GET /weather_forecasts/notification.json":
                send(exchange, 200, Files.readString(data.resolve("weather_forecasts/notification.json"))
                        .replace("$CITY_NAME", city(user).get("name").getAsString()));
                return true;
            default:
                return false;
        }
    }

    /** The Today page [body] with its weather card showing the forecast of [user]'s city; other pages as they are. */
    String todayCard(String path, String body, int user, Path data, Map<String, String> settings) throws IOException {
        if (!path.equals("/home.json")) {
            return body;
        }
        this.data = data;
        JsonObject page = JsonParser.parseString(body).getAsJsonObject();
        JsonObject forecast = forecast(json("weather_forecasts.json").getAsJsonObject("daily_weather_forecasts"), city(user),
                LocalDateTime.now(JAPAN), taste(settings));
        replaceForecasts(page, forecast);
        return page.toString();
    }

    private static void replaceForecasts(JsonElement element, JsonObject forecast) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(child -> replaceForecasts(child, forecast));
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (entry.getKey().equals("weather_forecast") && entry.getValue().isJsonObject()) {
                    entry.setValue(forecast);
                } else {
                    replaceForecasts(entry.getValue(), forecast);
                }
            }
        }
    }

    /** The city's forecast for today and tomorrow in the [template]'s frame (published time, credit). */
    private JsonObject forecast(JsonObject template, JsonObject city, LocalDateTime now, String[] taste) {
        JsonObject forecast = template.deepCopy();
        forecast.addProperty("city_name", city.get("name").getAsString());
        forecast.addProperty("current_tab", "today");
        forecast.add("today", day(city, 0, now, taste));
        forecast.add("tomorrow", day(city, 1, now, taste));
        return forecast;
    }

    /** The forecast of the day [offset] days from today. */
    private static JsonObject day(JsonObject city, int offset, LocalDateTime now, String[] taste) {
        int weather = weather(city, offset);
        int high = high(city, offset);
        int low = low(city, offset);
        int difference = high - high(city, offset - 1);
        int lowDifference = low - low(city, offset - 1);
        int rain = rainOnTheDay(weather);
        int dayLevel = outfitLevel(high);
        int nightLevel = outfitLevel(low);
        JsonObject day = new JsonObject();
        day.addProperty("date_text", now.plusDays(offset).format(DateTimeFormatter.ofPattern("M/d(E)", Locale.JAPANESE)));
        day.addProperty("highest_temperature", String.valueOf(high));
        day.addProperty("highest_temperature_difference", signed(difference));
        day.addProperty("lowest_temperature", String.valueOf(low));
        day.addProperty("lowest_temperature_difference", signed(lowDifference));
        day.addProperty("weather_image_url", IMAGES + WEATHER_IMAGES[weather] + ".png");
        JsonArray slots = new JsonArray();
        for (int chance : RAIN[weather]) {
            slots.add(String.valueOf(chance));
        }
        day.add("probability_of_rain_every_6_hours", slots);
        day.addProperty("probability_of_rain_on_the_day", String.valueOf(rain));
        day.addProperty("weather_telop", TELOPS[weather]);
        day.addProperty("outfit_comment", OUTFIT_COMMENTS[dayLevel - 1] + (dayLevel == nightLevel ? "" : "\n夜は" + OUTFIT_COMMENTS[nightLevel - 1]));
        day.addProperty("humidity", String.valueOf(40 + rain / 2));
        day.addProperty("wind_speed", String.valueOf(1 + (id(city) + offset) % 5));
        day.addProperty("uv_lv_image_url", IMAGES + "uv_lv" + UV_LEVELS[weather] + ".png");
        day.addProperty("pollen_lv_image_url", IMAGES + "pollen_lv1.png");
        day.addProperty("washing_lv_image_url", IMAGES + "washing_lv" + (rain < 20 ? 3 : rain < 50 ? 2 : 1) + ".png");
        day.addProperty("current_outfit_tab", offset == 0 && now.getHour() >= 17 ? "night" : "day");
        JsonObject outfits = new JsonObject();
        outfits.add("day", outfit(dayLevel, taste));
        outfits.add("night", outfit(nightLevel, taste));
        day.add("outfits", outfits);
        day.addProperty("is_different_outfit_lv", dayLevel != nightLevel);
        day.addProperty("prepared_image_url", "");
        day.addProperty("selected_outfit_taste_title", taste[1]);
        return day;
    }

    /** An outfit of a level: one piece a level, the colder the more are worn. */
    private static JsonObject outfit(int level, String[] taste) {
        JsonObject outfit = new JsonObject();
        outfit.addProperty("outfit_lv_image_url", IMAGES + "outfit_lv" + level + ".png");
        JsonArray images = new JsonArray();
        for (int piece = 1; piece <= level; piece++) {
            images.add(IMAGES + "outfits/" + taste[0] + "/lv" + level + "_" + piece + ".png");
        }
        outfit.add("outfit_image_urls", images);
        outfit.addProperty("item_image_url", IMAGES + "items/lv" + level + ".png");
        return outfit;
    }

    /** Today's and tomorrow's hours, the current hour marked, 9 and 18 o'clock the day and night outfits' scroll targets. */
    private static JsonArray hourly(JsonObject city, LocalDateTime now) {
        JsonArray days = new JsonArray();
        for (int offset = 0; offset < 2; offset++) {
            JsonArray hours = new JsonArray();
            int high = high(city, offset);
            int low = low(city, offset);
            int weather = weather(city, offset);
            for (int hour = 0; hour < 24; hour++) {
                JsonObject forecast = new JsonObject();
                forecast.addProperty("hour", String.valueOf(hour));
                forecast.addProperty("weather_image_url", IMAGES + WEATHER_IMAGES[weather] + ".png");
                forecast.addProperty("temperature", String.valueOf(Math.round(low + (high - low) * DAY_CURVE[hour])));
                forecast.addProperty("probability_of_rain", String.valueOf(RAIN[weather][hour / 6]));
                forecast.addProperty("type", offset > 0 || hour > now.getHour() ? "future" : hour == now.getHour() ? "current" : "past");
                forecast.addProperty("is_today_day_scroll_target", offset == 0 && hour == 9);
                forecast.addProperty("is_today_night_scroll_target", offset == 0 && hour == 18);
                forecast.addProperty("is_tomorrow_day_scroll_target", offset == 1 && hour == 9);
                forecast.addProperty("is_tomorrow_night_scroll_target", offset == 1 && hour == 18);
                hours.add(forecast);
            }
            JsonObject day = new JsonObject();
            day.addProperty("date_text", now.plusDays(offset).format(DateTimeFormatter.ofPattern("M/d(E)", Locale.JAPANESE)));
            day.add("hourly_weather_forecasts", hours);
            days.add(day);
        }
        return days;
    }

    /** The week from today. */
    private static JsonArray weekly(JsonObject city, LocalDateTime now) {
        JsonArray week = new JsonArray();
        for (int offset = 0; offset < 7; offset++) {
            JsonObject day = new JsonObject();
            day.addProperty("date_text", now.plusDays(offset).format(DateTimeFormatter.ofPattern("d(E)", Locale.JAPANESE)));
            day.addProperty("weather_image_url", IMAGES + WEATHER_IMAGES[weather(city, offset)] + ".png");
            day.addProperty("highest_temperature", String.valueOf(high(city, offset)));
            day.addProperty("lowest_temperature", String.valueOf(low(city, offset)));
            day.addProperty("probability_of_rain", String.valueOf(rainOnTheDay(weather(city, offset))));
            week.add(day);
        }
        return week;
    }

    // A city's weather, from its row: warmer to the south (prefecture ids run from north to south),
    // changing from day to day with the city's id.
    private static int id(JsonObject city) {
        return city.get("id").getAsInt();
    }

    private static int weather(JsonObject city, int offset) {
        return Math.floorMod(id(city) + offset, TELOPS.length);
    }

    private static int high(JsonObject city, int offset) {
        return 3 + city.get("prefecture_id").getAsInt() / 3 + Math.floorMod(id(city) + 2 * offset, 5) - 2;
    }

    private static int low(JsonObject city, int offset) {
        return high(city, offset) - 6 - id(city) % 3 - (weather(city, offset) == 0 ? 1 : 0);
    }

    private static int rainOnTheDay(int weather) {
        return java.util.Arrays.stream(RAIN[weather]).max().getAsInt();
    }

    private static int outfitLevel(int temperature) {
        return Math.max(1, Math.min(6, (22 - temperature) / 4 + 1));
    }

    private static String signed(int difference) {
        return difference > 0 ? "+" + difference : String.valueOf(difference);
    }

    /** The user's outfit taste (type and title), the data file's choice until the user makes one. */
    private String[] taste(Map<String, String> settings) throws IOException {
        JsonObject tastes = json("weather_forecasts/outfit_tastes.json");
        String type = settings.containsKey(TASTE) ? settings.get(TASTE).replace("\"", "") : tastes.get("selected_outfit_taste_type").getAsString();
        for (JsonElement taste : tastes.getAsJsonArray("outfit_tastes")) {
            if (taste.getAsJsonObject().get("type").getAsString().equals(type)) {
                return new String[] {type, taste.getAsJsonObject().get("title").getAsString()};
            }
        }
        return new String[] {type, ""};
    }

    /** The cities of a prefecture grouped by the row of their reading's first kana; null for a prefecture with none. */
    private String groups(int prefecture) throws IOException {
        Map<Integer, List<JsonObject>> rows = new TreeMap<>();
        for (JsonObject city : cities()) {
            if (city.get("prefecture_id").getAsInt() == prefecture) {
                rows.computeIfAbsent(row(city.get("kana").getAsString()), r -> new ArrayList<>()).add(city);
            }
        }
        if (rows.isEmpty()) {
            return null;
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<Integer, List<JsonObject>> entry : rows.entrySet()) {
            String initial = String.valueOf(ROWS.charAt(entry.getKey()));
            JsonArray list = new JsonArray();
            entry.getValue().stream().sorted(Comparator.comparing(c -> c.get("kana").getAsString())).forEach(c -> list.add(row(c)));
            JsonObject group = new JsonObject();
            group.addProperty("caption", initial + "行");
            group.addProperty("initial", initial);
            group.add("cities", list);
            groups.add(group);
        }
        JsonObject body = new JsonObject();
        body.add("cities_groups", groups);
        body.add("catalyst", null);
        return body.toString();
    }

    /** The syllabary row (0 for あ行 ... 9 for わ行) of a reading's first kana, voiced ones with their plain kana. */
    private static int row(String kana) {
        char first = Normalizer.normalize(kana, Normalizer.Form.NFD).charAt(0);
        int row = 0;
        for (int i = 0; i < ROWS.length(); i++) {
            if (first >= ROWS.charAt(i)) {
                row = i;
            }
        }
        return row;
    }

    /** A city as the app reads it. */
    private static JsonObject row(JsonObject city) {
        JsonObject row = new JsonObject();
        for (String key : new String[] {"id", "name", "prefecture_name", "catalyst"}) {
            row.add(key, city.get(key));
        }
        return row;
    }

    private JsonObject city(int user) throws IOException {
        int id = cities.getOrDefault(user, DEFAULT_CITY);
        return cities().stream().filter(c -> id(c) == id).findFirst().orElseThrow();
    }

    private List<JsonObject> cities() throws IOException {
        List<JsonObject> list = new ArrayList<>();
        json("cities.json").getAsJsonArray("cities").forEach(c -> list.add(c.getAsJsonObject()));
        return list;
    }

    private JsonObject json(String name) throws IOException {
        return JsonParser.parseString(Files.readString(data.resolve(name))).getAsJsonObject();
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    private static String query(HttpExchange exchange, String key) {
        for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
            String[] kv = pair.split("=", 2);
            if (URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals(key)) {
                return kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
            }
        }
        return "";
    }

}
