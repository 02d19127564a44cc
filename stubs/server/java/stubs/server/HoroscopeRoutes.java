// The stub server's horoscope: the reading of the sign the app asks for (horoscope.json, whose
// constellations list holds each sign's start day and reading), and the Today card of home.json
// following the birthday the user saved (PATCH mypage/horoscope_user_info.json).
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
import java.util.Map;

final class HoroscopeRoutes {
    private static final String SETTING = "/mypage/horoscope_user_info.json";

    private HoroscopeRoutes() {
    }

    /**
     * GET horoscope.json: today's reading of the sign its constellation names, or of the user's
     * birthday when it names none; 404 for a sign that is none of the twelve. False for any other
     * request.
     */
    static boolean handle(HttpExchange exchange, Path data, Map<String, String> fields) throws IOException {
        if (!exchange.getRequestMethod().equals("GET") || !exchange.getRequestURI().getPath().equals("/horoscope.json")) {
            return false;
        }
        String asked = null;
        for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals("constellation") && kv.length > 1) {
                asked = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        JsonObject body = JsonParser.parseString(Files.readString(data.resolve("horoscope.json"))).getAsJsonObject();
        JsonObject sign = asked == null ? birthSign(body, data, fields) : null;
        for (JsonElement each : body.getAsJsonArray("constellations")) {
            if (each.getAsJsonObject().get("key").getAsString().equals(asked)) {
                sign = each.getAsJsonObject();
            }
        }
        if (sign == null) {
            send(exchange, 404, "{\"error_message\":\"星座が見つかりません。\"}");
            return true;
        }
        body.remove("constellations");
        JsonObject horoscope = body.getAsJsonObject("today_content").getAsJsonObject("horoscope");
        for (String key : new String[] {"constellation", "fortune", "title", "description", "keyword"}) {
            horoscope.add(key, sign.get(key));
        }
        send(exchange, 200, body.toString());
        return true;
    }

    /**
     * home.json with its horoscope card on the sign of the user's birthday, or without it while
     * the user has the horoscope hidden. Any other body is given back as it is.
     */
    static String card(String path, String body, Path data, Map<String, String> fields) throws IOException {
        if (!path.equals("/home.json")) {
            return body;
        }
        JsonObject horoscope = JsonParser.parseString(Files.readString(data.resolve("horoscope.json"))).getAsJsonObject();
        JsonObject sign = birthSign(horoscope, data, fields);
        boolean visible = Boolean.parseBoolean(saved(data, fields, "is_visible"));
        JsonObject home = JsonParser.parseString(body).getAsJsonObject();
        for (JsonElement frame : home.getAsJsonArray("objects")) {
            JsonObject element = frame.getAsJsonObject().getAsJsonObject("element");
            if (element == null || !element.get("type").getAsString().equals("main_carousel")) {
                continue;
            }
            JsonArray contents = element.getAsJsonObject("object").getAsJsonArray("contents");
            for (int i = contents.size() - 1; i >= 0; i--) {
                JsonObject content = contents.get(i).getAsJsonObject();
                if (!content.get("type").getAsString().equals("horoscope")) {
                    continue;
                }
                if (!visible) {
                    contents.remove(i);
                    continue;
                }
                JsonObject card = content.getAsJsonObject("content");
                card.add("title", sign.get("constellation"));
                card.add("description", sign.get("title"));
                card.add("fortune", sign.get("fortune"));
                card.getAsJsonObject("request_parameters").add("constellation", sign.get("key"));
            }
        }
        return home.toString();
    }

    /** The sign the user's saved birthday falls in: the one that began last on or before it. */
    private static JsonObject birthSign(JsonObject horoscope, Path data, Map<String, String> fields) throws IOException {
        int birthday = 100 * Integer.parseInt(saved(data, fields, "birth_month")) + Integer.parseInt(saved(data, fields, "birth_day"));
        JsonObject sign = null;
        int since = Integer.MAX_VALUE;
        for (JsonElement each : horoscope.getAsJsonArray("constellations")) {
            JsonObject row = each.getAsJsonObject();
            // days as month * 100 + day; a birthday before the year's first start falls in the sign begun in December
            int start = 100 * row.get("start_month").getAsInt() + row.get("start_day").getAsInt();
            if (Math.floorMod(birthday - start, 1300) < since) {
                since = Math.floorMod(birthday - start, 1300);
                sign = row;
            }
        }
        return sign;
    }

    /** A horoscope setting as the user saved it, else as the data file holds it. */
    private static String saved(Path data, Map<String, String> fields, String name) throws IOException {
        String value = fields.get(SETTING + " " + name);
        return value != null ? value
                : JsonParser.parseString(Files.readString(data.resolve(SETTING.substring(1)))).getAsJsonObject().get(name).getAsString();
    }

}
