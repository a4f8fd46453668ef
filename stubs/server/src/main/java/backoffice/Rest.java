// Part of the replacement back-office server (stubs/server): the REST API under
// /pds/rest/pdsService/, one branch per call of the app's Retrofit interfaces
// (service/network/api). Lists come from the server's data, sent data is stored and shows in later
// answers. The technician is the one named in the "credentials" header (else by "clientId").
package backoffice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.HashSet;
import java.util.Set;

import static backoffice.Store.str;

final class Rest {

    static final String BASE = "/pds/rest/pdsService/";

    private final Store store;
    private final Gson gson = new Gson();

    Rest(Store store) {
        this.store = store;
    }

    void handle(HttpExchange ex, String path) throws IOException {
        String[] p = path.split("/");
        String method = ex.getRequestMethod();
        String bodyText = new String(BackOfficeServer.readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        JsonElement body = bodyText.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(bodyText);
        String monteur = ex.getRequestHeaders().getFirst("credentials");
        if (monteur == null || store.profile(monteur) == null) {
            JsonObject byDevice = store.profile(ex.getRequestHeaders().getFirst("clientId"));
            monteur = byDevice != null ? str(byDevice, "uuid") : monteur;
        }
        Object answer;
        synchronized (store) {
            answer = "GET".equals(method) ? get(p, monteur) : post(p, body, monteur);
        }
        if (answer == null) {
            BackOfficeServer.send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        } else if (answer instanceof Integer) {
            BackOfficeServer.send(ex, (Integer) answer, "text/plain", new byte[0]);
        } else {
            BackOfficeServer.send(ex, 200, "application/json; charset=utf-8", gson.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object get(String[] p, String monteur) {
        switch (p[0]) {
            case "profil":
                return store.profile(p[1]) != null ? profileForApp(store.profile(p[1])) : null;
            case "stammdaten":
                switch (p[1]) {
                    case "fachbereiche": return store.list("fachbereiche");
                    case "prioritaeten": return store.list("prioritaeten");
                    case "mitarbeiter": return store.list("mitarbeiter");
                    case "firmendaten": return store.object("firmenDaten");
                    case "pushevents": return takePushEvents(monteur);
                }
                return null;
            case "texte":
                return "beleg".equals(p[1]) ? store.list("belegTexte") : store.list("texte");
            case "katalogeintraege":
                return "masseinheiten".equals(p[1]) ? store.list("masseinheiten") : null; // no offline catalog file is published
            case "checkliste":
                if ("list".equals(p[1])) {
                    JsonArray ids = new JsonArray();
                    for (JsonElement c : store.list("checklisten"))
                        ids.add(str(c.getAsJsonObject(), "uuid"));
                    return ids;
                }
                return store.byUuid("checklisten", p[1]);
            case "dms":
                if (p.length > 2 && "list".equals(p[2])) {
                    JsonArray entries = new JsonArray();
                    for (JsonObject e : store.where("dmsEntries", "materialID", p[1]))
                        entries.add(e);
                    return entries;
                }
                return dokument(p[1]);
            case "wartbareeinheiten":
                return getUnit(p);
            case "aenderungen":
                return changes(Long.parseLong(p[1]));
            case "auftrag":
                return getAuftrag(p, monteur);
        }
        return null;
    }

    private Object getAuftrag(String[] p, String monteur) {
        switch (p[1]) {
            case "offen":
                return jobIds(monteur, Store.NEU);
            case "storno":
                return jobIds(monteur, Store.STORNIERT);
            case "pool":
                if ("preview".equals(p[2])) {
                    JsonArray previews = new JsonArray();
                    String scancode = p.length > 5 ? p[5] : null;
                    for (JsonObject job : poolJobs(Boolean.parseBoolean(p[3]), monteur)) {
                        JsonObject preview = Jobs.preview(store, job);
                        if (scancode == null || scancode.equals(str(preview, "scancodeOpt")))
                            previews.add(preview);
                    }
                    return previews;
                }
                JsonArray ids = new JsonArray();
                for (JsonObject job : poolJobs(Boolean.parseBoolean(p[2]), monteur))
                    ids.add(str(job, "uuid"));
                return ids;
            case "takePoolAuftrag": {
                JsonObject job = store.byUuid("auftraege", p[2]);
                if (job == null)
                    return null;
                if (!Store.POOL.equals(str(job, "status")))
                    return 409;
                job.addProperty("status", Store.VERGEBEN);
                job.addProperty("monteurID", monteur);
                return Jobs.forApp(store, job);
            }
            case "lieferscheine":
                if ("list".equals(p[2]))
                    return store.list("lieferscheine");
                return positionen(p[2]);
            default:
                if (p.length > 3 && "lieferscheine".equals(p[2])) {
                    JsonArray result = new JsonArray();
                    for (JsonObject l : store.where("lieferscheine", "stoerungID", p[1]))
                        result.add(l);
                    return result;
                }
                JsonObject job = store.byUuid("auftraege", p[1]);
                return job == null ? null : Jobs.forApp(store, job);
        }
    }

    private Object post(String[] p, JsonElement body, String monteur) {
        switch (p[0]) {
            case "profil": { // regid
                JsonObject profile = store.profile(monteur);
                if (profile == null)
                    return 404;
                profile.add("regId", body.getAsJsonObject().get("regId"));
                return 200;
            }
            case "stammdaten":
                if ("lagerort".equals(p[1])) return byIds("lagerorte", body);
                if ("lagerzuordnung".equals(p[1])) return byIds("lagerzuordnungen", body);
                if ("lohnartpositionen".equals(p[1])) return byIds("lohnartpositionen", body);
                return null;
            case "katalogeintraege":
                if ("lagerzuordnung".equals(p[1])) {
                    JsonArray result = new JsonArray();
                    for (JsonElement id : body.getAsJsonArray())
                        for (JsonObject z : store.where("lagerzuordnungen", "katalogEintragID", id.getAsString()))
                            result.add(z);
                    return result;
                }
                return searchKatalog(body.getAsJsonObject());
            case "zeit": {
                JsonObject booking = body.getAsJsonObject().deepCopy();
                booking.addProperty("monteurID", monteur);
                booking.addProperty("empfangen", Store.now());
                store.list("buchungen").add(booking);
                JsonObject answer = new JsonObject();
                answer.addProperty("messageID", Store.newUuid());
                answer.add("fehler", new JsonArray());
                return answer;
            }
            case "dms": { // announce
                JsonObject announce = body.getAsJsonObject();
                JsonObject entry = announce.getAsJsonObject("dmsEntry").deepCopy();
                entry.addProperty("materialID", str(announce, "documentHolderUuid"));
                entry.addProperty("filetransferUuid", str(announce, "filetransferUuid"));
                store.list("dmsEntries").add(entry);
                return 200;
            }
            case "geschaeftspartner":
                return Units.postPartner(store, p, body.getAsJsonObject());
            case "wartbareeinheiten":
                return Units.postUnit(store, p, body.getAsJsonObject());
            case "auftrag":
                return Jobs.post(store, p, body, monteur);
        }
        return null;
    }

    private Object getUnit(String[] p) {
        switch (p[1]) {
            case "infofelddefinitionen":
                return store.list("infofelddefinitionen");
            case "infofieldinhalt":
                return dokument(p[2]);
            case "partner": {
                for (JsonObject unit : store.where("wartbareEinheiten", "partnerUUID", p[2]))
                    if (str(unit, "parentUUID") == null)
                        return Units.reduced(store, unit);
                return null;
            }
            case "scancode": {
                JsonObject unit = store.find("wartbareEinheiten", "scancode", p[2]);
                return unit == null ? null : Units.reduced(store, unit);
            }
            case "geschaeftspartner": {
                JsonObject unit = store.find("wartbareEinheiten", "scancode", p[3]);
                return unit == null ? null : store.byUuid("partner", str(unit, "partnerUUID"));
            }
            default: {
                JsonObject unit = store.byUuid("wartbareEinheiten", p[1]);
                if (unit == null)
                    return null;
                return p.length > 2 ? Units.detail(store, unit) : Units.reduced(store, unit);
            }
        }
    }

    /** the profile without the server's own bookkeeping fields */
    private static JsonObject profileForApp(JsonObject profile) {
        JsonObject copy = profile.deepCopy();
        copy.remove("pushEvents");
        copy.remove("deviceID");
        copy.remove("regId");
        return copy;
    }

    private JsonArray takePushEvents(String monteur) {
        JsonArray events = new JsonArray();
        JsonObject profile = store.profile(monteur);
        if (profile != null && profile.has("pushEvents")) {
            for (JsonElement e : profile.getAsJsonArray("pushEvents")) {
                JsonObject event = new JsonObject();
                event.addProperty("uuid", Store.newUuid());
                event.add("typ", e);
                events.add(event);
            }
            profile.remove("pushEvents");
        }
        return events;
    }

    private JsonObject dokument(String uuid) {
        JsonObject doc = store.byUuid("dokumente", uuid);
        byte[] file = store.files.get(uuid);
        if (doc == null && file == null)
            return null;
        JsonObject copy = doc != null ? doc.deepCopy() : new JsonObject();
        copy.addProperty("uuid", uuid);
        if (file != null)
            copy.addProperty("content", java.util.Base64.getEncoder().encodeToString(file));
        return copy;
    }

    private JsonArray jobIds(String monteur, String status) {
        JsonArray ids = new JsonArray();
        for (JsonObject job : store.where("auftraege", "monteurID", monteur))
            if (status.equals(str(job, "status")))
                ids.add(str(job, "uuid"));
        return ids;
    }

    /** pool jobs; only own ones are those the technician is named for ("poolMonteurID") */
    private java.util.List<JsonObject> poolJobs(boolean nurEigene, String monteur) {
        java.util.List<JsonObject> result = new java.util.ArrayList<>();
        for (JsonObject job : store.where("auftraege", "status", Store.POOL))
            if (!nurEigene || monteur != null && monteur.equals(str(job, "poolMonteurID")))
                result.add(job);
        return result;
    }

    private JsonArray positionen(String lieferscheinId) {
        JsonObject lieferschein = store.byUuid("lieferscheine", lieferscheinId);
        JsonArray result = new JsonArray();
        if (lieferschein != null && lieferschein.has("positionen"))
            result.addAll(lieferschein.getAsJsonArray("positionen"));
        return result;
    }

    /** entries with the asked ids; an empty id list asks for all */
    private JsonArray byIds(String listName, JsonElement body) {
        Set<String> ids = new HashSet<>();
        for (JsonElement id : body.getAsJsonArray())
            ids.add(id.getAsString());
        JsonArray result = new JsonArray();
        for (JsonElement e : store.list(listName))
            if (ids.isEmpty() || ids.contains(str(e.getAsJsonObject(), "uuid")))
                result.add(e);
        return result;
    }

    private JsonArray searchKatalog(JsonObject request) {
        String word = str(request, "suchwort");
        boolean scanned = request.has("suchwortGescannt") && request.get("suchwortGescannt").getAsBoolean();
        JsonArray result = new JsonArray();
        for (JsonElement e : store.list("katalog")) {
            JsonObject entry = e.getAsJsonObject();
            boolean hit = scanned ? word != null && (word.equals(str(entry, "uuid")) || word.equals(str(entry, "scancode")))
                    : Store.matches(str(entry, "katalogName") + " " + str(entry, "kurztext"), word);
            if (hit) {
                JsonObject copy = entry.deepCopy();
                copy.remove("scancode");
                result.add(copy);
            }
        }
        return result;
    }

    /** changes after the given time (ms), oldest first */
    private JsonObject changes(long after) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("aenderungen")) {
            JsonObject change = e.getAsJsonObject();
            long time = change.get("zeitstempelMillis").getAsLong();
            if (time > after) {
                JsonObject copy = new JsonObject();
                copy.addProperty("uuid", str(change, "uuid"));
                copy.addProperty("typ", str(change, "typ"));
                copy.addProperty("aktion", str(change, "aktion"));
                copy.addProperty("zeitstempel", OffsetDateTime.ofInstant(java.time.Instant.ofEpochMilli(time), ZoneId.systemDefault()).toString());
                list.add(copy);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("uuid", Store.newUuid());
        answer.add("aenderungen", list);
        answer.addProperty("weitereAenderungen", false);
        answer.add("weitereAenderungenInfos", new JsonArray());
        return answer;
    }
}
