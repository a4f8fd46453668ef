// Part of the replacement back-office server (stubs/server): the jobs (Aufträge) as the app sees
// them, and what the app sends about them (acknowledgements, finished jobs, rejections, pool,
// dates, reports, positions, emergency jobs). A job's server-side state is its "status" field; a
// job made on request gets its site (einsatzort) from the partner and unit that the request names.
package backoffice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Objects;

import static backoffice.Store.str;

final class Jobs {

    private static final String[] SERVER_FIELDS = {"status", "monteurID", "poolMonteurID", "partnerUUID", "rueckmeldung", "ablehnungsText"};

    private Jobs() {
    }

    /** ServiceAuftragRESTModel: the job with its partner and technician name filled in */
    static JsonObject forApp(Store store, JsonObject job) {
        JsonObject copy = job.deepCopy();
        for (String field : SERVER_FIELDS)
            copy.remove(field);
        JsonObject partner = store.byUuid("partner", str(job, "partnerUUID"));
        if (partner != null) {
            copy.add("partner", partner.deepCopy());
            copy.addProperty("nameKunde", str(partner, "name"));
        }
        JsonObject monteur = store.profile(str(job, "monteurID"));
        if (monteur != null)
            copy.addProperty("nameMonteur", str(monteur, "monteurName"));
        if (job.has("checklisten")) { // the job's checklists with their rows, as the SOAP answer has them
            JsonArray checklisten = new JsonArray();
            for (JsonElement c : job.getAsJsonArray("checklisten")) {
                JsonObject full = store.byUuid("checklisten", str(c.getAsJsonObject(), "uuid"));
                checklisten.add(full != null ? full.deepCopy() : c.deepCopy());
            }
            copy.add("checklisten", checklisten);
        }
        return copy;
    }

    /** OffenerServiceAuftragPreviewRESTModel of a pool job */
    static JsonObject preview(Store store, JsonObject job) {
        JsonObject preview = new JsonObject();
        for (String field : new String[]{"uuid", "auftragsNummer", "beschreibung", "bemerkung", "vertragsLeistung", "prioritaetID",
                "fachbereichID", "alphaNumericProjektNummer", "bisPlanzeit", "spaetesterAusfuehrZeitpunkt", "planzeit", "einsatzort",
                "projekte", "objektPfad", "ebenenNummer", "kalkZeit"})
            if (job.has(field))
                preview.add(field, job.get(field).deepCopy());
        JsonObject partner = store.byUuid("partner", str(job, "partnerUUID"));
        if (partner != null) {
            preview.addProperty("kundenName", str(partner, "name"));
            preview.addProperty("kundenID", str(partner, "uuid"));
        }
        JsonObject unit = store.byUuid("wartbareEinheiten", str(job, "wartbareEinheitID"));
        if (unit != null) {
            preview.addProperty("bezeichnungWartbareEinheit", str(unit, "bezeichnung"));
            if (unit.has("scancode"))
                preview.addProperty("scancodeOpt", str(unit, "scancode"));
        }
        JsonObject monteur = store.profile(str(job, "poolMonteurID"));
        if (monteur != null)
            preview.addProperty("nameMonteur", str(monteur, "monteurName"));
        return preview;
    }

    static Object post(Store store, String[] p, JsonElement body, String monteur) {
        switch (p[1]) {
            case "ablehnen":
                return reject(store, body.getAsJsonObject(), monteur, false);
            case "inAuftragspoolStellen":
                return reject(store, body.getAsJsonObject(), monteur, true);
            case "addAuftraege":
                return finished(store, body.getAsJsonObject(), monteur);
            case "termin":
                if (p.length > 2) { // termin/list
                    JsonArray result = new JsonArray();
                    for (JsonElement id : body.getAsJsonArray()) {
                        JsonObject job = store.byUuid("auftraege", id.getAsString());
                        if (job != null)
                            result.add(termin(job));
                    }
                    return result;
                }
                JsonObject termin = body.getAsJsonObject();
                JsonObject job = store.byUuid("auftraege", str(termin, "uuid"));
                if (job == null)
                    return 404;
                job.add("planzeit", termin.get("planzeit"));
                job.add("bisPlanzeit", termin.get("bisPlanzeit"));
                return 200;
            case "statusmeldung":
                for (JsonElement meldung : body.getAsJsonArray())
                    addMeldung(store, meldung.getAsJsonObject(), monteur);
                return 200;
            case "list": {
                JsonArray result = new JsonArray();
                for (JsonElement id : body.getAsJsonArray()) {
                    JsonObject j = store.byUuid("auftraege", id.getAsString());
                    if (j != null)
                        result.add(forApp(store, j));
                }
                return result;
            }
            case "quittieren":
                if (p.length > 2) {
                    JsonObject taken = store.byUuid("auftraege", p[2]);
                    if (taken == null || !Store.VERGEBEN.equals(str(taken, "status")) || !String.valueOf(monteur).equals(str(taken, "monteurID")))
                        return 409;
                    taken.addProperty("status", Store.UEBERTRAGEN);
                    return 200;
                }
                return acknowledge(store, body.getAsJsonObject(), monteur);
            case "notdienstauftrag":
                return emergency(store, body.getAsJsonObject(), monteur);
            case "notdienst": {
                JsonObject sent = body.getAsJsonObject().deepCopy();
                JsonObject partner = sent.has("partner") ? sent.getAsJsonObject("partner") : null;
                sent.remove("partner");
                if (partner != null)
                    sent.addProperty("partnerUUID", str(partner, "uuid"));
                return create(store, sent, monteur);
            }
            case "search":
                return Units.search(store, body.getAsJsonObject());
            default:
                if (p.length > 3 && "position".equals(p[2]))
                    return updatePosition(store, p[1], body.getAsJsonObject());
                return null;
        }
    }

    private static JsonArray reject(Store store, JsonObject request, String monteur, boolean toPool) {
        JsonArray answers = new JsonArray();
        for (JsonElement e : request.getAsJsonArray("abgelehnteAuftraege")) {
            JsonObject rejected = e.getAsJsonObject();
            JsonObject job = store.byUuid("auftraege", str(rejected, "uuid"));
            if (job == null || !String.valueOf(monteur).equals(str(job, "monteurID"))) {
                answers.add(meldung(str(rejected, "uuid"), 1, "Auftrag ist dem Monteur nicht zugeordnet"));
                continue;
            }
            job.addProperty("ablehnungsText", str(rejected, "text"));
            if (toPool) {
                job.addProperty("status", Store.POOL);
                job.addProperty("poolMonteurID", monteur);
                job.remove("monteurID");
            } else {
                job.addProperty("status", Store.ABGELEHNT);
            }
            answers.add(meldung(str(rejected, "uuid"), 0, "OK"));
        }
        return answers;
    }

    private static JsonArray finished(Store store, JsonObject request, String monteur) {
        JsonArray answers = new JsonArray();
        if (request.has("auftraege"))
            for (JsonElement e : request.getAsJsonArray("auftraege")) {
                JsonObject sent = e.getAsJsonObject();
                JsonObject job = store.byUuid("auftraege", str(sent, "uuid"));
                if (job == null) { // created on the device
                    job = new JsonObject();
                    job.addProperty("uuid", str(sent, "uuid"));
                    job.addProperty("monteurID", monteur);
                    store.list("auftraege").add(job);
                }
                job.add("rueckmeldung", sent.deepCopy());
                job.addProperty("status", Store.ERLEDIGT);
                answers.add(meldung(str(sent, "uuid"), 0, "OK"));
            }
        if (request.has("meldungen"))
            for (JsonElement m : request.getAsJsonArray("meldungen"))
                addMeldung(store, m.getAsJsonObject(), monteur);
        return answers;
    }

    private static JsonArray acknowledge(Store store, JsonObject request, String monteur) {
        JsonArray answers = new JsonArray();
        for (String[] kind : new String[][]{{"offeneStoerungIDs", Store.NEU, Store.UEBERTRAGEN}, {"stornierteStoerungIDs", Store.STORNIERT, Store.STORNO_UEBERTRAGEN}}) {
            if (!request.has(kind[0]) || request.get(kind[0]).isJsonNull())
                continue;
            for (JsonElement id : request.getAsJsonArray(kind[0])) {
                JsonObject job = store.byUuid("auftraege", id.getAsString());
                if (job != null && kind[1].equals(str(job, "status")) && String.valueOf(monteur).equals(str(job, "monteurID"))) {
                    job.addProperty("status", kind[2]);
                    answers.add(meldung(id.getAsString(), 0, "OK"));
                } else {
                    answers.add(meldung(id.getAsString(), 1, "Auftrag nicht offen"));
                }
            }
        }
        if (request.has("meldungen") && !request.get("meldungen").isJsonNull())
            for (JsonElement m : request.getAsJsonArray("meldungen"))
                addMeldung(store, m.getAsJsonObject(), monteur);
        return answers;
    }

    private static JsonObject emergency(Store store, JsonObject request, String monteur) {
        JsonObject job = new JsonObject();
        job.addProperty("wartbareEinheitID", str(request, "wartbareeinheitID"));
        job.addProperty("partnerUUID", str(request, "partnerUuid"));
        for (String field : new String[]{"planzeit", "bisPlanzeit", "bezeichnung", "bemerkung", "beschreibung"})
            if (request.has(field))
                job.add(field, request.get(field));
        if (request.has("auftragsnummer"))
            job.add("auftragsNummer", request.get("auftragsnummer"));
        return create(store, job, monteur);
    }

    /** a new job for the technician, already handed over (emergency jobs are made on the device) */
    static JsonObject create(Store store, JsonObject job, String monteur) {
        if (str(job, "uuid") == null)
            job.addProperty("uuid", Store.newUuid());
        if (!job.has("einsatzort") && store.byUuid("partner", str(job, "partnerUUID")) != null)
            job.add("einsatzort", einsatzort(store, job));
        if (str(job, "auftragsNummer") == null)
            job.addProperty("auftragsNummer", String.valueOf(9000 + store.list("auftraege").size()));
        job.addProperty("status", Store.UEBERTRAGEN);
        job.addProperty("monteurID", monteur);
        store.list("auftraege").add(job);
        return forApp(store, job);
    }

    /**
     * The job's site as the shipped jobs have it: the partner's name, the address of the job's unit
     * (or of the nearest unit above it that has one, else the partner's; "ort" as zip and city) and
     * the partner's landline.
     */
    private static JsonObject einsatzort(Store store, JsonObject job) {
        JsonObject partner = store.byUuid("partner", str(job, "partnerUUID"));
        JsonObject anschrift = partner.has("anschrift") ? partner.getAsJsonObject("anschrift") : null;
        for (JsonObject unit = store.byUuid("wartbareEinheiten", str(job, "wartbareEinheitID")); unit != null;
             unit = store.byUuid("wartbareEinheiten", str(unit, "parentUUID")))
            if (unit.has("anschrift")) {
                anschrift = unit.getAsJsonObject("anschrift");
                break;
            }
        JsonObject site = new JsonObject();
        site.addProperty("name", str(partner, "name"));
        if (anschrift != null) {
            site.addProperty("strasse", str(anschrift, "strasse"));
            site.addProperty("ort", (Objects.toString(str(anschrift, "plz"), "") + " " + Objects.toString(str(anschrift, "ort"), "")).trim());
        }
        if (partner.has("telekommunikationswege"))
            for (JsonElement k : partner.getAsJsonArray("telekommunikationswege"))
                if ("FESTNETZ".equals(str(k.getAsJsonObject(), "typ")) && !site.has("festnetzNummer"))
                    site.addProperty("festnetzNummer", str(k.getAsJsonObject(), "value"));
        return site;
    }

    private static JsonObject updatePosition(Store store, String jobId, JsonObject position) {
        JsonObject job = store.byUuid("auftraege", jobId);
        if (job == null)
            return null;
        if (!job.has("positionen"))
            job.add("positionen", new JsonArray());
        JsonArray positions = job.getAsJsonArray("positionen");
        for (int i = 0; i < positions.size(); i++) {
            JsonObject old = positions.get(i).getAsJsonObject();
            String uuid = str(position, "uuid");
            if (uuid != null && uuid.equals(str(old, "uuid"))) {
                positions.set(i, position);
                return position;
            }
        }
        if (str(position, "uuid") == null)
            position.addProperty("uuid", Store.newUuid());
        positions.add(position);
        return position;
    }

    static void addMeldung(Store store, JsonObject meldung, String monteur) {
        JsonObject copy = meldung.deepCopy();
        if (!copy.has("mitarbeiterID"))
            copy.addProperty("mitarbeiterID", monteur);
        store.list("meldungen").add(copy);
    }

    static JsonObject termin(JsonObject job) {
        JsonObject termin = new JsonObject();
        termin.addProperty("uuid", str(job, "uuid"));
        if (job.has("planzeit"))
            termin.add("planzeit", job.get("planzeit"));
        if (job.has("bisPlanzeit"))
            termin.add("bisPlanzeit", job.get("bisPlanzeit"));
        return termin;
    }

    static JsonObject meldung(String uuid, int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject meldung = new JsonObject();
        meldung.addProperty("uuid", uuid);
        meldung.add("errorType", error);
        if (code != 0)
            meldung.addProperty("typ", "FEHLER");
        return meldung;
    }
}
