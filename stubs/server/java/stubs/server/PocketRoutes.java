// The stub server's "my pocket" routes: each user's pockets kept in memory, first filled from
// pockets.json and the pockets/ID files in stubs/server/data, then changed by the app's requests.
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PocketRoutes {
    private static final Pattern POCKET = Pattern.compile("/pockets(?:/(\\d+)(/resources|/readings|/item_skus|/readings/unregistered|/item_skus/unregistered|/covers)?)?\\.json");
    /** The kinds of content a pocket holds, as the requests name their id lists. */
    private static final String[] KINDS = {"press_ids", "magazine_ids", "movie_content_ids", "item_sku_ids", "salon_press_ids", "salon_magazine_ids", "youtube_content_ids"};

    private volatile Path data;
    private final Map<Integer, Map<Integer, Pocket>> users = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger lastId = new java.util.concurrent.atomic.AtomicInteger(100);

    private static final class Pocket {
        final int id;
        String name;
        String coverUrl = "";
        final Map<String, Set<Integer>> contents = new LinkedHashMap<>();

        Pocket(int id, String name) {
            this.id = id;
            this.name = name;
            for (String kind : KINDS) {
                contents.put(kind, new LinkedHashSet<>());
            }
        }
    }

    /** Users already offered the promotion modal: it is offered once. */
    private final Set<Integer> promoted = ConcurrentHashMap.newKeySet();

    /** Whether [user] keeps any pocket, as access_info.json reports it. */
    boolean hasPockets(int user, Path data) {
        // Each call stores the server's data folder before `seed` or the file readers run, because
        // they resolve every file against this field; the path of the latest call is the one used.
        this.data = data;
        // On a `ConcurrentHashMap`, `computeIfAbsent` seeds a user's pockets only once, on their
        // first request. If the data files cannot be read, `seed` throws `UncheckedIOException`
        // and the user gets no entry, so the next call tries again.
        Map<Integer, Pocket> pockets = users.computeIfAbsent(user, u -> seed());
        synchronized (pockets) {
            return !pockets.isEmpty();
        }
    }

    /** Answers a pocket request of [user] from the server's [data]; false when the path is none of the pocket routes. */
    boolean handle(HttpExchange exchange, int user, Path data) throws IOException {
        // Set before anything else, for the same reason as in `hasPockets`: `seed`, `readings`,
        // `skus` and `json` all resolve against it.
        this.data = data;
        Matcher m = POCKET.matcher(exchange.getRequestURI().getPath());
        // The promotion modal path does not match `POCKET`, so it is tested on its own and
        // answered here before any pocket id is looked at.
        boolean promotion = exchange.getRequestURI().getPath().equals("/pocket_promotion_modal.json");
        if (!m.matches() && !promotion) {
            return false;
        }
        String method = exchange.getRequestMethod();
        Map<String, List<String>> query = query(exchange.getRequestURI().getRawQuery());
        Map<Integer, Pocket> pockets = users.computeIfAbsent(user, u -> seed());
        // Locking the user's own map makes that user's requests run one at a time, while requests
        // of different users do not block each other. `Pocket` fields and their sets have no
        // locking of their own, so they must only be touched inside this block.
        synchronized (pockets) {
            if (promotion) {
                // a user who keeps pockets is offered, once, one for the bookmarked press, with their covers
                JsonArray covers = new JsonArray();
                for (Pocket pocket : pockets.values()) {
                    // At most three covers are sent, taken in map order, and pockets with an empty
                    // cover URL are skipped.
                    if (!pocket.coverUrl.isEmpty() && covers.size() < 3) {
                        covers.add(pocket.coverUrl);
                    }
                }
                JsonObject body = new JsonObject();
                // The `&&` order matters. `promoted.add` runs only when a `press_id` is given and
                // the user has pockets, so a request missing either does not use up the user's
                // single offer. It returns true only the first time, so a second qualifying
                // request gets false.
                body.addProperty("should_promote", first(query, "press_id") != null && !pockets.isEmpty() && promoted.add(user));
                body.add("image_urls", covers);
                body.add("catalyst", null);
                send(exchange, 200, body.toString());
                return true;
            }
            // With no group 1 the path is plain `/pockets.json`: GET lists the pockets and POST
            // creates one.
            if (m.group(1) == null) {
                if (method.equals("GET")) {
                    JsonArray list = new JsonArray();
                    List<Pocket> all = new ArrayList<>(pockets.values());
                    // Map order is oldest first, so reversing it lists new pockets first. `seed`
                    // stores the file's pockets back to front, so after this reversal they come
                    // out in the file's own order, below any created ones.
                    java.util.Collections.reverse(all);
                    for (Pocket pocket : all) {
                        list.add(listItem(pocket));
                    }
                    JsonObject body = new JsonObject();
                    body.add("pockets", list);
                    body.addProperty("is_last_page", true);
                    body.add("catalyst", null);
                    send(exchange, 200, body.toString());
                } else if (method.equals("POST")) {
                    String name = first(query, "name");
                    // A missing or whitespace-only name is refused with 422, and no id is used up.
                    if (name == null || name.isBlank()) {
                        send(exchange, 422, "{\"error_message\":\"ポケット名を入力してください。\"}");
                        return true;
                    }
                    // Ids come from one counter shared by all users, starting after 100, so the
                    // first created pocket is 101.
                    Pocket pocket = new Pocket(lastId.incrementAndGet(), name);
                    add(pocket, query);
                    pockets.put(pocket.id, pocket);
                    JsonObject body = new JsonObject();
                    body.add("pocket", listItem(pocket));
                    body.addProperty("review_modal_text", "");
                    send(exchange, 200, body.toString());
                } else {
                    // Other methods on the list path are reported as unhandled, leaving the caller
                    // to answer them.
                    return false;
                }
                return true;
            }
            // The regex admits only digits here, but a number too large for an int makes
            // `parseInt` throw `NumberFormatException` out of `handle`.
            Pocket pocket = pockets.get(Integer.parseInt(m.group(1)));
            if (pocket == null) {
                send(exchange, 404, "{\"error_message\":\"ポケットが見つかりません。\"}");
                return true;
            }
            String part = m.group(2) == null ? "" : m.group(2);
            // An empty `part` gives keys such as "GET " with a trailing space, which is what the
            // first three cases match.
            switch (method + " " + part) {
                case "GET ":
                    send(exchange, 200, listItem(pocket).toString());
                    return true;
                // The name changes only when a non-blank one is sent. The cover changes only when
                // both its type and id are sent, and it becomes "" when `coverUrl` finds no such
                // resource.
                case "PATCH ": {
                    String name = first(query, "name");
                    if (name != null && !name.isBlank()) {
                        pocket.name = name;
                    }
                    String type = first(query, "cover_resource_type");
                    String id = first(query, "cover_resource_id");
                    if (type != null && id != null) {
                        pocket.coverUrl = coverUrl(type, Integer.parseInt(id));
                    }
                    send(exchange, 200, "{}");
                    return true;
                }
                case "DELETE ":
                    pockets.remove(pocket.id);
                    send(exchange, 200, "{}");
                    return true;
                case "POST /resources":
                    add(pocket, query);
                    send(exchange, 200, "{}");
                    return true;
                case "DELETE /resources":
                    // Ids the pocket does not hold are ignored by `Set.remove`. Kinds not named in
                    // the query are left alone.
                    for (String kind : KINDS) {
                        for (String id : query.getOrDefault(kind + "[]", List.of())) {
                            pocket.contents.get(kind).remove(Integer.parseInt(id));
                        }
                    }
                    send(exchange, 200, "{}");
                    return true;
                case "GET /readings":
                case "GET /readings/unregistered": {
                    JsonArray readings = new JsonArray();
                    // The catalogue is rebuilt from the data files on every request, so edits to
                    // those files show without a restart.
                    Map<String, JsonObject> catalogue = readings();
                    for (Map.Entry<String, JsonObject> reading : catalogue.entrySet()) {
                        String[] key = reading.getKey().split(":");
                        boolean held = pocket.contents.get(key[0]).contains(Integer.parseInt(key[1]));
                        // `held` must equal whether this is `/readings`: the plain route lists
                        // what the pocket holds, the unregistered route lists what it does not.
                        // Either list is then narrowed by the optional query word.
                        if (held == part.equals("/readings") && matches(reading.getValue(), first(query, "query"))) {
                            readings.add(reading.getValue());
                        }
                    }
                    JsonObject body = new JsonObject();
                    body.add("readings", readings);
                    body.addProperty("is_last_page", true);
                    body.add("catalyst", null);
                    send(exchange, 200, body.toString());
                    return true;
                }
                case "GET /item_skus":
                case "GET /item_skus/unregistered": {
                    JsonArray skus = new JsonArray();
                    for (Map.Entry<Integer, JsonObject> sku : skus().entrySet()) {
                        boolean held = pocket.contents.get("item_sku_ids").contains(sku.getKey());
                        if (held == part.equals("/item_skus") && matches(sku.getValue(), first(query, "query"))) {
                            skus.add(sku.getValue());
                        }
                    }
                    JsonObject body = new JsonObject();
                    body.add("item_skus", skus);
                    body.addProperty("is_last_page", true);
                    body.add("catalyst", null);
                    send(exchange, 200, body.toString());
                    return true;
                }
                case "GET /covers": {
                    JsonArray covers = new JsonArray();
                    for (Map.Entry<String, JsonObject> reading : readings().entrySet()) {
                        String[] key = reading.getKey().split(":");
                        if (pocket.contents.get(key[0]).contains(Integer.parseInt(key[1]))) {
                            // The cover type comes from the key's kind: `press_ids` gives Press
                            // and anything else here gives Magazine. Only held readings are
                            // included.
                            covers.add(cover(key[0].equals("press_ids") ? "Press" : "Magazine", Integer.parseInt(key[1]), reading.getValue().getAsJsonObject("object")));
                        }
                    }
                    for (int sku : pocket.contents.get("item_sku_ids")) {
                        // `skus()` is re-read for each SKU. A held id with no SKU file entry gets
                        // a null resource, which `cover` turns into an empty image URL.
                        covers.add(cover("ItemSku", sku, skus().get(sku)));
                    }
                    JsonObject body = new JsonObject();
                    body.addProperty("is_last_page", true);
                    body.add("covers", covers);
                    body.add("catalyst", null);
                    send(exchange, 200, body.toString());
                    return true;
                }
                // Method and part pairs not listed, such as PATCH /resources or POST /covers, fall
                // back to the caller.
                default:
                    return false;
            }
        }
    }

    /** The user's first pockets: those of pockets.json, with the contents their covers and item files hold. */
    private Map<Integer, Pocket> seed() {
        // `LinkedHashMap` keeps insertion order, which the pocket list and promotion covers rely
        // on.
        Map<Integer, Pocket> pockets = new LinkedHashMap<>();
        try {
            JsonArray list = json("pockets.json").getAsJsonArray("pockets");
            // The list is walked from its end so that `handle`'s reversal of the map restores the
            // file's order.
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject item = list.get(i).getAsJsonObject();
                Pocket pocket = new Pocket(item.get("id").getAsInt(), item.get("name").getAsString());
                pocket.coverUrl = item.get("cover_image_url").getAsString();
                Path covers = data.resolve("pockets/" + pocket.id + "/covers.json");
                if (Files.isRegularFile(covers)) {
                    for (JsonElement cover : JsonParser.parseString(Files.readString(covers)).getAsJsonObject().getAsJsonArray("covers")) {
                        String type = cover.getAsJsonObject().get("cover_resource_type").getAsString();
                        // Any cover type other than Press or Magazine is counted as a SKU.
                        String kind = type.equals("Press") ? "press_ids" : type.equals("Magazine") ? "magazine_ids" : "item_sku_ids";
                        pocket.contents.get(kind).add(cover.getAsJsonObject().get("cover_resource_id").getAsInt());
                    }
                }
                Path skus = data.resolve("pockets/" + pocket.id + "/item_skus.json");
                if (Files.isRegularFile(skus)) {
                    for (JsonElement sku : JsonParser.parseString(Files.readString(skus)).getAsJsonObject().getAsJsonArray("item_skus")) {
                        pocket.contents.get("item_sku_ids").add(sku.getAsJsonObject().get("id").getAsInt());
                    }
                }
                pockets.put(pocket.id, pocket);
            }
        } catch (IOException e) {
            // Wrapped as unchecked because `seed` runs inside `computeIfAbsent`, whose mapping
            // function cannot throw `IOException`.
            throw new java.io.UncheckedIOException(e);
        }
        return pockets;
    }

    private JsonObject listItem(Pocket pocket) {
        JsonObject item = new JsonObject();
        item.addProperty("id", pocket.id);
        item.addProperty("name", pocket.name);
        // `readings_count` sums every kind except `item_sku_ids`, which gets its own count. For
        // example, 2 presses, 1 magazine and 3 SKUs give `readings_count` 3 and `items_count` 3.
        int readings = 0;
        for (String kind : KINDS) {
            if (!kind.equals("item_sku_ids")) {
                readings += pocket.contents.get(kind).size();
            }
        }
        item.addProperty("readings_count", readings);
        item.addProperty("items_count", pocket.contents.get("item_sku_ids").size());
        item.addProperty("cover_image_url", pocket.coverUrl);
        return item;
    }

    /**
     * Ids arrive as repeated "kind[]" parameters, such as `press_ids[]=3&press_ids[]=5`. The sets
     * drop duplicates, and a non-numeric id makes `parseInt` throw.
     */
    private static void add(Pocket pocket, Map<String, List<String>> query) {
        for (String kind : KINDS) {
            for (String id : query.getOrDefault(kind + "[]", List.of())) {
                pocket.contents.get(kind).add(Integer.parseInt(id));
            }
        }
    }

    /** The readings a pocket can hold, as flat readings keyed "kind:id": the articles of presses.json and the presses. */
    private Map<String, JsonObject> readings() throws IOException {
        Map<String, JsonObject> readings = new LinkedHashMap<>();
        for (JsonElement section : json("presses.json").getAsJsonArray("sections")) {
            for (JsonElement element : section.getAsJsonObject().getAsJsonArray("contents")) {
                JsonObject content = element.getAsJsonObject();
                String type = content.get("type").getAsString();
                // Only press and magazine contents can be held. Other section content types are
                // skipped.
                String kind = type.equals("magazine") ? "magazine_ids" : type.equals("press") ? "press_ids" : null;
                if (kind != null) {
                    JsonObject reading = new JsonObject();
                    reading.addProperty("type", type);
                    reading.add("object", content.get("content"));
                    readings.put(kind + ":" + content.getAsJsonObject("content").get("id").getAsInt(), reading);
                }
            }
        }
        // The presses folder must exist, or `Files.list` throws. Files are taken in sorted path
        // order.
        try (java.util.stream.Stream<Path> presses = Files.list(data.resolve("presses"))) {
            for (Path file : (Iterable<Path>) presses.filter(p -> p.toString().endsWith(".json")).sorted()::iterator) {
                JsonObject press = JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonObject("press");
                if (press != null) {
                    press = press.deepCopy();
                    press.addProperty("exist_my_pocket", true);
                    JsonObject reading = new JsonObject();
                    reading.addProperty("type", "press");
                    reading.add("object", press);
                    // `putIfAbsent` keeps the `presses.json` entry for an id found in both places,
                    // so only presses found solely in `presses/` carry the added `exist_my_pocket`
                    // flag.
                    readings.putIfAbsent("press_ids:" + press.get("id").getAsInt(), reading);
                }
            }
        }
        return readings;
    }

    /** The SKUs a pocket can hold: those of the pockets' data files and of the items' SKU lists. */
    private Map<Integer, JsonObject> skus() throws IOException {
        Map<Integer, JsonObject> skus = new LinkedHashMap<>();
        List<Path> files = new ArrayList<>();
        for (String dir : new String[] {"pockets", "mall/items"}) {
            if (Files.isDirectory(data.resolve(dir))) {
                // Missing folders are skipped rather than failing. The walk reaches SKU pages in
                // any subfolder, such as `pockets/ID/` or `mall/items/ID/`.
                try (java.util.stream.Stream<Path> walk = Files.walk(data.resolve(dir))) {
                    // Any name ending in "skus.json" already covers "item_skus.json". Sorting
                    // fixes which file wins when two list the same SKU id.
                    walk.filter(p -> p.toString().endsWith("item_skus.json") || p.toString().endsWith("unregistered.json") || p.toString().endsWith("skus.json"))
                        .sorted().forEach(files::add);
                }
            }
        }
        for (Path file : files) {
            JsonObject page = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            List<JsonElement> found = new ArrayList<>();
            // A page may hold SKUs flat, grouped, or both, and all of them are collected.
            if (page.has("item_skus")) {
                page.getAsJsonArray("item_skus").forEach(found::add);
            }
            if (page.has("item_sku_groups")) {
                for (JsonElement group : page.getAsJsonArray("item_sku_groups")) {
                    group.getAsJsonObject().getAsJsonArray("item_skus").forEach(found::add);
                }
            }
            for (JsonElement sku : found) {
                // The first file in sorted order to list an id supplies its object.
                skus.putIfAbsent(sku.getAsJsonObject().get("id").getAsInt(), sku.getAsJsonObject());
            }
        }
        return skus;
    }

    private String coverUrl(String type, int id) throws IOException {
        // ItemSku looks in the SKU catalogue. Press maps to a `press_ids` key and any other type
        // to a `magazine_ids` key.
        JsonObject resource = type.equals("ItemSku") ? skus().get(id) : readingObject(type.equals("Press") ? "press_ids:" + id : "magazine_ids:" + id);
        // `image_url` is preferred over `eye_catch_image_url`. A missing resource, a missing field
        // or a JSON null all give "".
        JsonElement url = resource == null ? null : resource.has("image_url") ? resource.get("image_url") : resource.get("eye_catch_image_url");
        return url == null || url.isJsonNull() ? "" : url.getAsString();
    }

    private JsonObject readingObject(String key) throws IOException {
        JsonObject reading = readings().get(key);
        return reading == null ? null : reading.getAsJsonObject("object");
    }

    private static JsonObject cover(String type, int id, JsonObject resource) {
        // Same URL rule as `coverUrl`, so a missing resource yields a cover with an empty image
        // URL rather than an error.
        JsonElement url = resource == null ? null : resource.has("image_url") ? resource.get("image_url") : resource.get("eye_catch_image_url");
        JsonObject cover = new JsonObject();
        cover.addProperty("cover_resource_type", type);
        cover.addProperty("cover_resource_id", id);
        cover.addProperty("cover_image_url", url == null || url.isJsonNull() ? "" : url.getAsString());
        return cover;
    }

    /** A search word matches what the reading or SKU shows; no word matches all. */
    private static boolean matches(JsonObject value, String word) {
        // The word is looked for, case-sensitive, in the whole serialised JSON, keys and URLs
        // included.
        return word == null || word.isBlank() || value.toString().contains(word);
    }

    private JsonObject json(String name) throws IOException {
        return JsonParser.parseString(Files.readString(data.resolve(name))).getAsJsonObject();
    }

    /**
     * Repeated keys collect their values in order: `a=1&a=2` gives a → [1, 2]. A pair without "="
     * gets "", and `URLDecoder` also turns "+" into a space. A null raw query gives an empty map.
     */
    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }
        return query;
    }

    private static String first(Map<String, List<String>> query, String key) {
        List<String> values = query.get(key);
        // Null when the key is absent. A key sent without a value gives "", which callers test
        // with `isBlank`.
        return values == null || values.isEmpty() ? null : values.get(0);
    }

}
