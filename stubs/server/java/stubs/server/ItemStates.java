// The stub server's item state (mall/items/ID/state.json): the coupons the item takes and its related
// items, worked out from the mall's data files where the state names none.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ItemStates {
    private static final Pattern STATE = Pattern.compile("/mall/items/(\\d+)/state\\.json");

    private ItemStates() {
    }

    /** The coupon list as the user reads it, read only for a state that names no coupon. */
    interface Coupons {
        String read() throws IOException;
    }

    /**
     * An item's state with its coupon (the first of coupons, the coupon list as the user reads it, that the item's
     * store takes, the app's coupons for all stores included, listing them all as its contents) and its related
     * items (the other items of mall/items.json in its category) where the state has none; any other body is given
     * back as it is.
     */
    static String fill(Path data, String path, String body, Coupons coupons) throws IOException {
        Matcher m = STATE.matcher(path);
        Path detail = m.matches() ? data.resolve("mall/items/" + m.group(1) + ".json") : null;
        if (detail == null || !Files.isRegularFile(detail)) {
            return body;
        }
        JsonObject item = JsonParser.parseString(Files.readString(detail)).getAsJsonObject().getAsJsonObject("item");
        JsonObject state = JsonParser.parseString(body).getAsJsonObject();
        if (!state.has("coupon") || state.get("coupon").isJsonNull()) {
            JsonArray contents = new JsonArray();
            JsonObject first = null;
            for (JsonElement row : JsonParser.parseString(coupons.read()).getAsJsonObject().getAsJsonArray("coupons")) {
                JsonObject coupon = row.getAsJsonObject().getAsJsonObject("content");
                if (!coupon.get("type").getAsString().equals("miratia") && !coupon.get("store_alternative_text").equals(item.get("store_name"))) {
                    continue;
                }
                JsonObject link = new JsonObject();
                link.add("id", coupon.get("id"));
                link.add("type", coupon.get("type"));
                link.add("title", coupon.get("title"));
                link.addProperty("deadline", coupon.get("end_date").getAsString() + "まで");
                link.add("constraint_info", coupon.get("constraint_info"));
                link.add("catalyst", row.getAsJsonObject().get("catalyst"));
                contents.add(link);
                first = first == null ? link : first;
            }
            if (first != null) {
                JsonObject coupon = first.deepCopy();
                coupon.add("contents", contents);
                coupon.add("message_text", null);
                coupon.add("caution", null);
                coupon.add("alert", null);
                coupon.add("link", JsonParser.parseString("{\"text\":\"使えるクーポン（" + contents.size() + "枚）\",\"catalyst\":{\"track_action\":\"アイテム_クーポン一覧\",\"parameters\":{}}}"));
                state.add("coupon", coupon);
            }
        }
        JsonArray sections = state.has("sections") ? state.getAsJsonArray("sections") : new JsonArray();
        if (sections.isEmpty() && item.has("id")) {
            JsonArray related = new JsonArray();
            for (JsonElement row : JsonParser.parseString(Files.readString(data.resolve("mall/items.json"))).getAsJsonObject().getAsJsonArray("items")) {
                JsonObject other = row.getAsJsonObject();
                if (!other.get("id").equals(item.get("id")) && other.has("category1_id") && other.get("category1_id").equals(category(data, item))) {
                    related.add(other);
                }
            }
            if (!related.isEmpty()) {
                JsonObject section = new JsonObject();
                section.addProperty("type", "items");
                section.addProperty("key", "related_items");
                section.add("contents", related);
                sections.add(section);
                state.add("sections", sections);
            }
        }
        return state.toString();
    }

    /** The item's category1_id, from its row of mall/items.json (the detail carries none), or null. */
    private static JsonElement category(Path data, JsonObject item) throws IOException {
        for (JsonElement row : JsonParser.parseString(Files.readString(data.resolve("mall/items.json"))).getAsJsonObject().getAsJsonArray("items")) {
            if (row.getAsJsonObject().get("id").equals(item.get("id"))) {
                return row.getAsJsonObject().get("category1_id");
            }
        }
        return null;
    }
}
