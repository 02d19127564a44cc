// The stub server's events lists: the current (events.json) and coming (events/future.json) events
// of stubs/server/data kept to the area the app asks for, each event's area being the server's own
// event_area_category_id.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class EventRoutes {
    /** The area of every event, which the app asks for before one is picked. */
    private static final String ALL_AREAS = "0";

    private EventRoutes() {
    }

    /**
     * An events list's body kept to the events (its pickup events too) of the request's
     * event_area_category_id, every area for none or 0, with the top_event_id's event first; the
     * events go out without their area id, as the app reads them. Any other body is given back as
     * it is.
     */
    static String inArea(String path, Map<String, String> parameters, String body) {
        if (!path.equals("/events.json") && !path.equals("/events/future.json")) {
            return body;
        }
        // the app may send an id as a JSON number, 2 or 2.0
        String area = parameters.getOrDefault("event_area_category_id", ALL_AREAS).replaceFirst("\\.0+$", "");
        JsonObject list = JsonParser.parseString(body).getAsJsonObject();
        if (list.has("pickup") && list.get("pickup").isJsonObject()) {
            JsonObject pickup = list.getAsJsonObject("pickup");
            pickup.add("events", kept(pickup.getAsJsonArray("events"), area, ""));
        }
        list.add("events", kept(list.getAsJsonArray("events"), area, parameters.getOrDefault("top_event_id", "")));
        return list.toString();
    }

    private static JsonArray kept(JsonArray events, String area, String top) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonElement row : events) {
            JsonObject event = row.getAsJsonObject();
            JsonElement id = event.remove("event_area_category_id");
            if (area.isEmpty() || area.equals(ALL_AREAS) || id != null && id.getAsString().equals(area)) {
                kept.add(event);
            }
        }
        kept.sort(Comparator.comparing(event -> !event.get("id").getAsString().equals(top)));
        JsonArray rows = new JsonArray();
        kept.forEach(rows::add);
        return rows;
    }
}
