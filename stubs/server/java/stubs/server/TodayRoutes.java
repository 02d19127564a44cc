// The stub server's Today routes: the promotion modals each user is due, in the order of
// promotion_modal.json; the Today page with its links on this server's own host; and the site's
// weather and horoscope pages that the Today menu icons open in the app's web view.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class TodayRoutes {
    /** Each user's modals the app reports nothing back about (the coupon kinds), once served. */
    private final Map<Integer, Set<String>> served = new ConcurrentHashMap<>();

    /**
     * Answers GET promotion_modal.json for [user] (null without a valid token), and
     * the weather and horoscope pages (no token: a web view sends none); false for any other request.
     */
    boolean handle(HttpExchange exchange, Integer user, Path data, String baseUrl) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!exchange.getRequestMethod().equals("GET")) {
            return false;
        }
        if (path.equals("/weather_forecasts") || path.equals("/horoscope")) {
            page(exchange, data, path);
            return true;
        }
        if (user == null) {
            return false;
        }
        if (!path.equals("/promotion_modal.json")) {
            return false;
        }
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
            String[] kv = pair.split("=", 2);
            query.putIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        Set<String> kinds = served.computeIfAbsent(user, u -> ConcurrentHashMap.newKeySet());
        for (JsonElement element : JsonParser.parseString(Files.readString(data.resolve("promotion_modal.json"))).getAsJsonObject().getAsJsonArray("modals")) {
            JsonObject modal = element.getAsJsonObject();
            if (shown(modal, query, kinds)) {
                continue;
            }
            JsonObject content = modal.getAsJsonObject("content");
            if (content.has("weather_forecast") && content.get("weather_forecast").isJsonNull()) {
                // the forecast of the Today page's weather card
                for (JsonElement card : JsonParser.parseString(Files.readString(data.resolve("home.json"))).getAsJsonObject().getAsJsonArray("objects")
                        .get(0).getAsJsonObject().getAsJsonObject("element").getAsJsonObject("object").getAsJsonArray("contents")) {
                    if (card.getAsJsonObject().get("type").getAsString().equals("weather_forecast")) {
                        content.add("weather_forecast", card.getAsJsonObject().getAsJsonObject("content").get("weather_forecast"));
                    }
                }
            }
            kinds.add(modal.get("type").getAsString());
            StubServer.send(exchange, 200, modal.toString().replace("$BASE_URL", baseUrl));
            return true;
        }
        StubServer.send(exchange, 200, "{\"type\":\"none\",\"content\":null}");
        return true;
    }

    /**
     * Whether the app reports having shown this modal (the magazine or magazine group as new as it,
     * the weather modal of its type, the exercise modal of its type or the exercise already opened,
     * the topic, store or banner it names); for kinds it reports nothing of, whether it was served.
     */
    private static boolean shown(JsonObject modal, Map<String, String> query, Set<String> served) {
        String type = modal.get("type").getAsString();
        JsonObject content = modal.getAsJsonObject("content");
        switch (type) {
            case "magazine":
            case "magazine_group":
                return content.get("latest_released_date").getAsInt()
                        <= number(query.get(type.equals("magazine") ? "latest_magazine_released_date" : "latest_magazine_group_released_date"));
            case "weather_forecast":
                return query.containsKey("weather_forecast_modal_displayed_map[" + content.get("type").getAsString() + "]");
            case "exercise":
                return query.containsKey("exercise_modal_displayed_map[" + content.get("type").getAsString() + "]")
                        || "1".equals(query.get("exercise_opened"));
            case "topic":
                return content.get("published_at").getAsString().equals(query.get("topic_published_at"));
            case "popup_store":
                return content.getAsJsonObject("store").get("id").getAsInt() == number(query.get("store_id"));
            case "limited_banner":
                return content.get("start_at").getAsString().equals(query.get(
                        content.get("type").getAsString().equals("award") ? "award_modal_start_at" : "limited_banner_start_at"));
            default:
                return served.contains(type);
        }
    }

    private static int number(String value) {
        return Integer.parseInt("0" + String.valueOf(value).replaceAll("[^0-9]", ""));
    }

    /** The site's weather page (today's forecast of weather_forecasts.json) or horoscope page (today's of horoscope.json). */
    private static void page(HttpExchange exchange, Path data, String path) throws IOException {
        String title;
        String body;
        if (path.equals("/weather_forecasts")) {
            JsonObject forecast = JsonParser.parseString(Files.readString(data.resolve("weather_forecasts.json"))).getAsJsonObject()
                    .getAsJsonObject("daily_weather_forecasts");
            title = "天気予報 " + forecast.get("city_name").getAsString();
            body = forecast.get("published_date_text").getAsString();
            if (forecast.get("today").isJsonObject()) {
                JsonObject today = forecast.getAsJsonObject("today");
                body = today.get("date_text").getAsString() + " " + today.get("weather_telop").getAsString() + " 最高"
                        + today.get("highest_temperature").getAsString() + "℃ 最低" + today.get("lowest_temperature").getAsString() + "℃";
            }
        } else {
            JsonObject horoscope = JsonParser.parseString(Files.readString(data.resolve("horoscope.json"))).getAsJsonObject()
                    .getAsJsonObject("today_content").getAsJsonObject("horoscope");
            title = "今日の占い " + horoscope.get("date").getAsString();
            body = horoscope.get("constellation").getAsString() + " " + horoscope.get("fortune").getAsString() + " "
                    + horoscope.get("title").getAsString();
        }
        StubServer.send(exchange, 200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + body.replace("&", "&amp;").replace("<", "&lt;") + "</p></body></html>");
    }
}
