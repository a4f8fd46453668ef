// Part of the replacement back-office server (stubs/server), which stands in for the product's
// back office that cannot be had. Store holds the server's data: loaded at start from the data file
// it ships (backoffice/data.json) or the one the system property backoffice.data names, changed by
// what the app sends, and read by every answer.
package backoffice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Store {

    /** job states kept in the job's "status" field (server side only) */
    static final String NEU = "NEU", UEBERTRAGEN = "UEBERTRAGEN", POOL = "POOL", VERGEBEN = "VERGEBEN",
            ERLEDIGT = "ERLEDIGT", ABGELEHNT = "ABGELEHNT", STORNIERT = "STORNIERT", STORNO_UEBERTRAGEN = "STORNO_UEBERTRAGEN";

    final JsonObject root;
    /** uploaded/downloadable files by DMS uuid */
    final Map<String, byte[]> files = new HashMap<>();

    private Store(JsonObject root) {
        this.root = root;
        // shipped change log entries get the start time, so a first "changes since 0" finds them
        long now = System.currentTimeMillis();
        for (String[] kind : new String[][]{{"lagerorte", "LAGERORT"}, {"lagerzuordnungen", "LAGERORTZUORDNUNG"}, {"lohnartpositionen", "LOHNARTPOSITION"}})
            for (JsonElement e : list(kind[0]))
                logChange(kind[1], "NEW", str(e.getAsJsonObject(), "uuid"), now);
        for (JsonElement e : list("dokumente")) {
            JsonObject doc = e.getAsJsonObject();
            if (doc.has("content"))
                files.put(str(doc, "uuid"), java.util.Base64.getMimeDecoder().decode(str(doc, "content")));
        }
    }

    /** Loads the file named by the system property backoffice.data, else the shipped data file. */
    static Store load() throws IOException {
        String path = System.getProperty("backoffice.data");
        InputStream in = path != null ? Files.newInputStream(Paths.get(path))
                : Store.class.getResourceAsStream("/backoffice/data.json");
        if (in == null)
            throw new IOException("backoffice/data.json not on the class path");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    JsonArray list(String name) {
        if (!root.has(name) || !root.get(name).isJsonArray())
            root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    JsonObject object(String name) {
        if (!root.has(name) || !root.get(name).isJsonObject())
            root.add(name, new JsonObject());
        return root.getAsJsonObject(name);
    }

    JsonObject find(String listName, String field, String value) {
        if (value == null)
            return null;
        for (JsonElement e : list(listName))
            if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), field)))
                return e.getAsJsonObject();
        return null;
    }

    JsonObject byUuid(String listName, String uuid) {
        return find(listName, "uuid", uuid);
    }

    List<JsonObject> where(String listName, String field, String value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : list(listName))
            if (e.isJsonObject() && value != null && value.equals(str(e.getAsJsonObject(), field)))
                result.add(e.getAsJsonObject());
        return result;
    }

    String serverVersion() {
        return System.getProperty("backoffice.serverVersion", str(root, "serverVersion"));
    }

    /** the technician (profile) a device or technician id belongs to, or null */
    JsonObject profile(String deviceOrMonteurId) {
        JsonObject p = find("profile", "deviceID", deviceOrMonteurId);
        return p != null ? p : find("profile", "uuid", deviceOrMonteurId);
    }

    void pushEvent(String monteurId, String event) {
        JsonObject p = profile(monteurId);
        if (p == null)
            return;
        if (!p.has("pushEvents"))
            p.add("pushEvents", new JsonArray());
        JsonPrimitive value = new JsonPrimitive(event);
        if (!p.getAsJsonArray("pushEvents").contains(value))
            p.getAsJsonArray("pushEvents").add(value);
    }

    void logChange(String typ, String aktion, String uuid, long time) {
        JsonObject change = new JsonObject();
        change.addProperty("uuid", uuid);
        change.addProperty("typ", typ);
        change.addProperty("aktion", aktion);
        change.addProperty("zeitstempelMillis", time);
        list("aenderungen").add(change);
    }

    static String newUuid() {
        return UUID.randomUUID().toString();
    }

    static String str(JsonObject o, String field) {
        if (o == null || !o.has(field) || o.get(field).isJsonNull())
            return null;
        JsonElement e = o.get(field);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT));
    }

    /** true when text matches a search with '*' wildcards (case-insensitive, "contains" per word) */
    static boolean matches(String text, String search) {
        if (search == null || search.replace("*", "").trim().isEmpty())
            return true;
        if (text == null)
            return false;
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : search.toLowerCase(Locale.ROOT).split("[\\s*]+"))
            if (!word.isEmpty() && !lower.contains(word))
                return false;
        return true;
    }
}
