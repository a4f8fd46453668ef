// Part of the replacement back-office server (stubs/server): the SOAP 1.1 ComService (POST /mobil).
// The request element's name (e.g. getProfilRequest) selects the action; every answer carries
// serverVersion, serverTime and an errorType (code 0 = success), followed by the action's content,
// built from the same data the REST API serves (field names as the app's SOAP tasks read them).
package backoffice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import static backoffice.Store.str;

final class Soap {

    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    private final Store store;

    Soap(Store store) {
        this.store = store;
    }

    /** thrown to answer with an errorType other than 0 */
    private static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    void handle(HttpExchange ex) throws IOException {
        Element request;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            javax.xml.parsers.DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(new org.xml.sax.helpers.DefaultHandler());
            Document doc = builder.parse(new ByteArrayInputStream(BackOfficeServer.readAll(ex.getRequestBody())));
            request = firstElement(firstElement(doc.getDocumentElement(), "Body"), null);
        } catch (Exception e) {
            fault(ex, "unreadable request: " + e.getMessage());
            return;
        }
        if (request == null) {
            fault(ex, "empty Body");
            return;
        }
        Xml in = Xml.read(request);
        String action = in.name;
        Xml answer = new Xml(action.endsWith("Request") ? action.substring(0, action.length() - 7) + "Response" : action + "Response");
        answer.add("serverVersion", store.serverVersion()).add("serverTime", Store.now());
        Xml error = new Xml("errorType");
        answer.add(error);
        try {
            synchronized (store) {
                answer(action, in, answer);
            }
            error.add("code", 0).add("message", "OK");
        } catch (Failure f) {
            error.add("code", f.code).add("message", f.getMessage());
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soapenv:Envelope xmlns:soapenv=\"" + ENV + "\"><soapenv:Body>");
        answer.write(sb, request.getNamespaceURI() == null ? "" : request.getNamespaceURI());
        sb.append("</soapenv:Body></soapenv:Envelope>");
        BackOfficeServer.send(ex, 200, "text/xml; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void answer(String action, Xml in, Xml out) {
        if ("getProfilRequest".equals(action)) {
            JsonObject profile = store.profile(in.get("deviceID"));
            if (profile == null)
                throw new Failure(2, "Gerät unbekannt");
            out.add(profil(profile));
            return;
        }
        Xml header = in.child("header");
        String monteur = header == null ? null : header.get("monteurID");
        if (store.profile(monteur) == null)
            throw new Failure(2, "Monteur unbekannt");
        switch (action) {
            case "getMitarbeiterRequest":
                for (JsonElement e : store.list("mitarbeiter")) {
                    JsonObject m = e.getAsJsonObject();
                    Xml x = new Xml("mitarbeiter").add("mitarbeiterID", str(m, "uuid")).add("vorname", str(m, "vorname"))
                            .add("name", str(m, "name")).add("begleitenderMonteur", str(m, "begleitenderMonteur"));
                    for (JsonElement fb : array(m, "fachbereiche"))
                        x.add(fachbereich(fb.getAsJsonObject()));
                    out.add(x);
                }
                return;
            case "getFachbereicheRequest":
                for (JsonElement e : store.list("fachbereiche"))
                    out.add(fachbereich(e.getAsJsonObject()));
                return;
            case "getPrioritaetenRequest":
                for (JsonElement e : store.list("prioritaeten")) {
                    JsonObject p = e.getAsJsonObject();
                    out.add(new Xml("prioritaeten").add("prioritaetID", str(p, "uuid")).add("bezeichnung", str(p, "bezeichnung"))
                            .add("farbe", str(p, "farbe")).add("index", str(p, "index")));
                }
                return;
            case "getMobilInfoFeldDefinitionRequest":
                for (JsonElement e : store.list("infofelddefinitionen")) {
                    JsonObject d = e.getAsJsonObject();
                    Xml x = new Xml("mobilInfoFeldDefinitionen").attr("typ", infoTyp(str(d, "typ")))
                            .add("feldID", str(d, "uuid")).add("bezeichnung", str(d, "bezeichnung"));
                    for (JsonElement v : array(d, "comboBoxValues"))
                        x.add("comboBoxValues", v.getAsString());
                    out.add(x);
                }
                return;
            case "getTexteRequest":
                for (JsonElement e : store.list("texte")) {
                    JsonObject t = e.getAsJsonObject();
                    out.add(new Xml("mobilTexte").attr("typ", str(t, "typ")).add("textID", str(t, "uuid")).add("text", str(t, "text"))
                            .add("isAuftragsunabhaengigVerwendbar", str(t, "isAuftragsunabhaengigVerwendbar")));
                }
                return;
            case "getBelegTexteRequest":
                if (store.list("belegTexte").size() > 0) {
                    JsonObject t = store.list("belegTexte").get(0).getAsJsonObject();
                    out.add(new Xml("texte").add("vorText", str(t, "vorText")).add("schlussText", str(t, "schlussText")));
                }
                return;
            case "getMasseinheitenRequest":
                for (JsonElement e : store.list("masseinheiten")) {
                    JsonObject m = e.getAsJsonObject();
                    out.add(new Xml("masseinheiten").add("id", str(m, "uuid")).add("kurzbezeichnung", str(m, "kurzBezeichnung"))
                            .add("langBezeichnung", str(m, "langBezeichnung")));
                }
                return;
            case "getFirmenDatenRequest": {
                JsonObject f = store.object("firmenDaten");
                out.add(new Xml("firmenDaten").add("Name", str(f, "name")).add("Strasse", str(f, "strasse")).add("Plz", str(f, "plz"))
                        .add("Ort", str(f, "ort")).add("Telefon", str(f, "telefon")).add("EMail", str(f, "email"))
                        .add("UstId", str(f, "ustId")).add("Land", str(f, "land")).add("Fax", str(f, "fax")));
                return;
            }
            case "getChecklisteRequest": {
                JsonObject c = store.byUuid("checklisten", in.get("checklisteID"));
                if (c == null)
                    throw new Failure(3, "Checkliste unbekannt");
                out.add(checkliste("checkliste", c));
                return;
            }
            case "setRegIdRequest":
                store.profile(monteur).addProperty("regId", in.get("regID"));
                return;
            case "getPushEventsRequest": {
                JsonObject profile = store.profile(monteur);
                for (JsonElement e : array(profile, "pushEvents"))
                    out.add("pushEvents", camel(e.getAsString()));
                profile.remove("pushEvents");
                return;
            }
            case "getOffeneAuftraegeRequest": {
                int count = 0;
                for (JsonObject job : store.where("auftraege", "monteurID", monteur)) {
                    if (Store.NEU.equals(str(job, "status"))) {
                        out.add(auftrag("auftraege", job));
                        count++;
                    } else if (Store.STORNIERT.equals(str(job, "status"))) {
                        out.add(new Xml("auftragsMeldungen").attr("typ", "Storno").attr("stoerungID", str(job, "uuid")));
                        count++;
                    }
                }
                if (count == 0)
                    throw new Failure(1, "Keine Aufträge vorhanden");
                return;
            }
            case "setQuittiereAuftraegeRequest":
                for (Xml id : in.all("offeneStoerungIDs"))
                    setStatus(id.text, monteur, Store.NEU, Store.UEBERTRAGEN);
                for (Xml id : in.all("stornierteStoerungIDs"))
                    setStatus(id.text, monteur, Store.STORNIERT, Store.STORNO_UEBERTRAGEN);
                return;
            case "getAuftragsPoolPreviewListRequest": {
                boolean nurEigene = "true".equals(in.get("nurEigene"));
                for (JsonObject job : store.where("auftraege", "status", Store.POOL))
                    if ((!nurEigene || monteur.equals(str(job, "poolMonteurID"))) && Store.matches(str(job, "bezeichnung") + " " + str(job, "auftragsNummer"), in.get("suche")))
                        out.add(preview(Jobs.preview(store, job)));
                return;
            }
            case "getAuftragsDetailRequest": {
                JsonObject job = store.byUuid("auftraege", in.get("stoerungID"));
                if (job == null)
                    throw new Failure(3, "Auftrag unbekannt");
                out.add(auftrag("auftrag", job));
                return;
            }
            case "getAuftragsDetailForTakeRequest": {
                JsonObject job = store.byUuid("auftraege", in.get("stoerungID"));
                if (job == null || !Store.POOL.equals(str(job, "status")))
                    throw new Failure(3, "Auftrag ist nicht mehr im Pool");
                job.addProperty("status", Store.VERGEBEN);
                job.addProperty("monteurID", monteur);
                out.add(auftrag("auftrag", job));
                return;
            }
            case "setQuittiereAuftragRequest":
                setStatus(in.get("stoerungID"), monteur, Store.VERGEBEN, Store.UEBERTRAGEN);
                return;
            case "setAuftraegeRequest":
                for (Xml sent : in.all("auftraege")) {
                    JsonObject job = store.byUuid("auftraege", sent.get("stoerungID"));
                    if (job == null) { // made on the device
                        job = new JsonObject();
                        job.addProperty("uuid", sent.get("stoerungID"));
                        job.addProperty("monteurID", monteur);
                        store.list("auftraege").add(job);
                    }
                    job.add("rueckmeldung", json(sent));
                    job.addProperty("status", Store.ERLEDIGT);
                }
                return;
            case "setAuftraegeAblehnenRequest":
                for (Xml rejected : in.all("abgelehnteAuftraege")) {
                    JsonObject job = store.byUuid("auftraege", rejected.get("stoerungID"));
                    if (job == null || !monteur.equals(str(job, "monteurID")))
                        throw new Failure(3, "Auftrag " + rejected.get("stoerungID") + " ist dem Monteur nicht zugeordnet");
                    job.addProperty("status", Store.ABGELEHNT);
                    job.addProperty("ablehnungsText", rejected.get("text"));
                }
                out.add("abgelehnt", in.all("abgelehnteAuftraege").size());
                return;
            case "setStatusMeldungenRequest":
                for (Xml meldung : in.all("meldungen"))
                    Jobs.addMeldung(store, json(meldung), monteur);
                return;
            case "getAuftragsTermineRequest":
                for (Xml id : in.all("stoerungID")) {
                    JsonObject job = store.byUuid("auftraege", id.text);
                    if (job != null)
                        out.add(new Xml("auftragsTermin").add("stoerungID", id.text).add("planzeit", soapDate(str(job, "planzeit")))
                                .add("bisPlanzeit", soapDate(str(job, "bisPlanzeit"))));
                }
                return;
            case "setAuftragsTerminRequest": {
                Xml termin = in.child("auftragsTermin");
                JsonObject job = termin == null ? null : store.byUuid("auftraege", termin.get("stoerungID"));
                if (job == null)
                    throw new Failure(3, "Auftrag unbekannt");
                job.addProperty("planzeit", termin.get("planzeit"));
                job.addProperty("bisPlanzeit", termin.get("bisPlanzeit"));
                return;
            }
            case "setNotdienstAuftragRequest": {
                Xml sent = in.child("auftrag");
                JsonObject job = new JsonObject();
                job.addProperty("uuid", sent.get("stoerungID"));
                job.addProperty("wartbareEinheitID", sent.get("wartbareEinheitID"));
                job.addProperty("bezeichnung", sent.get("bezeichnung"));
                job.addProperty("beschreibung", sent.get("beschreibung"));
                job.addProperty("planzeit", sent.get("planzeit"));
                job.addProperty("bisPlanzeit", sent.get("bisPlanzeit"));
                job.addProperty("partnerUUID", sent.child("partner") == null ? null : sent.child("partner").get("id"));
                Jobs.create(store, job, monteur);
                out.add(auftrag("auftrag", job));
                return;
            }
            case "getLieferscheineRequest":
                for (JsonObject l : store.where("lieferscheine", "stoerungID", in.get("stoerungsID"))) {
                    Xml x = new Xml("lieferschein").add("lieferscheinID", str(l, "uuid")).add("lieferscheinNummer", str(l, "lieferscheinNummer"))
                            .add("belegDatum", str(l, "belegDatum")).add("bezeichnung", str(l, "bezeichnung")).add("kstKtr", str(l, "kstKtr"))
                            .add("projektAkte", str(l, "projektAkte")).add("stoerungsID", str(l, "stoerungID"))
                            .add("serviceAuftragsNummer", str(l, "serviceAuftragsNummer")).add("externeNummer", str(l, "externeNummer"))
                            .add("positionenAnzahl", array(l, "positionen").size());
                    JsonObject job = store.byUuid("auftraege", str(l, "stoerungID"));
                    JsonObject unit = job == null ? null : store.byUuid("wartbareEinheiten", str(job, "wartbareEinheitID"));
                    JsonObject partner = job == null ? null : store.byUuid("partner", str(job, "partnerUUID"));
                    if (unit != null)
                        x.add(new Xml("wartbareEinheit").add("bezeichnung", str(unit, "bezeichnung")));
                    if (partner != null)
                        x.add(new Xml("partner").add("name", str(partner, "name")));
                    out.add(x);
                }
                return;
            case "getLieferscheinPositionenRequest": {
                JsonObject l = store.byUuid("lieferscheine", in.get("lieferscheinID"));
                if (l == null)
                    throw new Failure(3, "Lieferschein unbekannt");
                for (JsonElement e : array(l, "positionen"))
                    out.add(position(e.getAsJsonObject()));
                return;
            }
            case "getStrukturRequest": {
                JsonObject unit = null;
                if (in.get("wartbareEinheitID") != null)
                    unit = store.byUuid("wartbareEinheiten", in.get("wartbareEinheitID"));
                else
                    for (JsonObject u : store.where("wartbareEinheiten", "partnerUUID", in.get("partnerID")))
                        if (str(u, "parentUUID") == null && unit == null)
                            unit = u;
                if (unit == null)
                    throw new Failure(3, "Keine Struktur vorhanden");
                out.add(einheit("struktur", unit, "true".equals(in.get("mitDetails")), "true".equals(in.get("mitChildren"))));
                return;
            }
            case "getGeschaeftsPartnerRequest":
                for (JsonElement e : store.list("partner"))
                    if (Store.matches(str(e.getAsJsonObject(), "name"), in.get("suchText")))
                        out.add(partner("geschaeftsPartner", e.getAsJsonObject()));
                return;
            case "getDMSEntryRequest":
                out.add(content("dmsEntry", in.get("entryID")));
                return;
            case "getInfoFeldInhaltRequest":
                out.add(content("infoFeldInhalt", in.get("feldInhaltID")));
                return;
            case "getKatalogDatenRequest":
            case "getKatalogDatenBlockRequest":
                return; // no offline catalog file is published: the answer holds no catalog
            case "addMobilWartbareEinheitRequest": {
                JsonObject body = new JsonObject();
                body.addProperty("bezeichnung", in.get("bezeichnung"));
                body.addProperty("typ", "Technische Einheit".equals(in.get("typ")) ? "TECHNISCHE_EINHEIT" : "OBJEKT");
                Object created = Units.postUnit(store, new String[]{"wartbareeinheiten", "parent", in.get("parentWartbareEinheitID")}, body);
                if (!(created instanceof JsonObject))
                    throw new Failure(3, "übergeordnete Einheit unbekannt");
                out.add(einheit("mobilWartbareEinheit", store.byUuid("wartbareEinheiten", str((JsonObject) created, "uuid")), true, false));
                return;
            }
            case "addMobilTeleKommunikationsWegRequest":
            case "updateMobilTeleKommunikationsWegRequest": {
                Xml sent = in.child("mobilTeleKommunikationsWeg");
                JsonObject body = new JsonObject();
                if (sent.get("id") != null)
                    body.addProperty("uuid", sent.get("id"));
                body.addProperty("value", sent.get("nummer"));
                body.addProperty("bemerkung", sent.get("bemerkung"));
                body.addProperty("typ", sent.attributes.get("typ"));
                body.addProperty("kategorie", sent.attributes.get("kategorie"));
                String[] path = action.startsWith("add") ? new String[]{"geschaeftspartner", "telekommunikationsweg", in.get("mobilPartnerId")}
                        : new String[]{"geschaeftspartner", "telekommunikationsweg"};
                Object channel = Units.postPartner(store, path, body);
                if (!(channel instanceof JsonObject))
                    throw new Failure(3, "Kontakt unbekannt");
                out.add(kanal((JsonObject) channel));
                return;
            }
            case "addMobilInfoFieldRequest":
            case "updateMobilInfoFieldRequest": {
                boolean update = action.startsWith("update");
                JsonObject body = new JsonObject();
                body.addProperty("inhalt", in.get("inhalt"));
                Xml dokument = in.child("dokument");
                if (dokument != null)
                    body.add("mobilServiceDokument", json(dokument));
                String[] path = update ? new String[]{"wartbareeinheiten", "infofield", "update", in.get("wartbareEinheitID"), in.get("feldID")}
                        : new String[]{"wartbareeinheiten", "infofield", in.get("wartbareEinheitID"), in.get("feldID")};
                Object info = Units.postUnit(store, path, body);
                if (!(info instanceof JsonObject))
                    throw new Failure(3, "Infofeld kann nicht gesetzt werden");
                out.add(infoFeld(update ? "updatedField" : "addedField", (JsonObject) info));
                return;
            }
            default:
                throw new Failure(99, "unbekannte Aktion " + action);
        }
    }

    private void setStatus(String jobId, String monteur, String from, String to) {
        JsonObject job = store.byUuid("auftraege", jobId);
        if (job != null && to.equals(str(job, "status")) && monteur.equals(str(job, "monteurID")))
            return; // acknowledged before (the earlier answer was lost)
        if (job == null || !from.equals(str(job, "status")) || !monteur.equals(str(job, "monteurID")))
            throw new Failure(3, "Auftrag " + jobId + " kann nicht quittiert werden");
        job.addProperty("status", to);
    }

    private Xml profil(JsonObject p) {
        Xml x = new Xml("profil").add("monteurID", str(p, "uuid"));
        for (String field : p.keySet()) {
            JsonElement v = p.get(field);
            if (v.isJsonPrimitive() && !field.equals("uuid") && !field.equals("deviceID") && !field.equals("regId"))
                x.add(field, v.getAsString());
        }
        String alle = str(p, "pruefschritteEinesAuftragsGleichzeitigErledigen");
        x.add("completeAllTestStepsAtTheSameTime", alle);
        x.add("objektausgabeAbhaengigVonFachbereich", str(p, "mobilausgabeAbhaengigVonFachbereich"));
        x.add("serviceauftragausgabeAbhaengigVonFachbereich", str(p, "mobilausgabeAbhaengigVonFachbereich"));
        for (JsonElement id : array(p, "checklistenVorlagenIDs"))
            x.add("checklistenVorlagenIDs", id.getAsString());
        Xml felder = new Xml("auftragsInfoFelder");
        for (JsonElement f : array(p, "auftragsInfoFelder")) {
            JsonObject feld = f.getAsJsonObject();
            Xml xf = new Xml("feld").attr("row", str(feld, "row")).attr("column", str(feld, "column"));
            xf.text = caption(str(feld, "value"));
            felder.add(xf);
        }
        if (!felder.children.isEmpty())
            x.add(felder);
        return x;
    }

    private static Xml fachbereich(JsonObject f) {
        return new Xml("fachbereiche").add("fachbereichID", str(f, "uuid")).add("bezeichnung", str(f, "bezeichnung"));
    }

    private static Xml checkliste(String name, JsonObject c) {
        Xml x = new Xml(name).add("bezeichnung", str(c, "bezeichnung"));
        for (JsonElement z : array(c, "zeilen")) {
            JsonObject zeile = z.getAsJsonObject();
            Xml xz = new Xml("zeilen").add("beschreibung", str(zeile, "beschreibung"));
            for (JsonElement a : array(zeile, "antwortMoeglichkeit")) {
                JsonObject antwort = a.getAsJsonObject();
                Xml xa = new Xml("antwortMoeglichkeit").add("bezeichnung", str(antwort, "bezeichnung")).add("antwortTyp", str(antwort, "antwortTyp"));
                for (JsonElement v : array(antwort, "comboboxInhalte"))
                    xa.add("comboboxInhalte", v.getAsString());
                xz.add(xa);
            }
            x.add(xz);
        }
        return x;
    }

    /** a job as the SOAP tasks read it (QueryJobsTask / ServiceDataMapper) */
    private Xml auftrag(String name, JsonObject job) {
        Xml x = new Xml(name).add("stoerungID", str(job, "uuid"));
        for (String field : new String[]{"auftragsNummer", "bezeichnung", "beschreibung", "bemerkung", "vertragsLeistung", "projektNummer",
                "mareonAuftragsNummer", "leistungsdatum", "externeNummer", "anruferName", "anruferFestnetznummer", "anruferMobilnummer",
                "fachbereichID", "prioritaetID", "einsatzstelle", "alphaNumericProjektNummer", "wartbareEinheitID"})
            x.add(field, str(job, field));
        for (String field : new String[]{"planzeit", "bisPlanzeit", "spaetesterAusfuehrZeitpunkt"})
            x.add(field, soapDate(str(job, field)));
        if (job.has("einsatzort"))
            x.add(einsatzort(job.getAsJsonObject("einsatzort")));
        JsonObject partner = store.byUuid("partner", str(job, "partnerUUID"));
        if (partner != null)
            x.add(partner("partner", partner));
        for (JsonElement p : array(job, "positionen"))
            x.add(position(p.getAsJsonObject()));
        for (JsonElement d : array(job, "dmsEntries")) {
            JsonObject dms = d.getAsJsonObject();
            x.add(new Xml("dmsEntries").add("id", str(dms, "uuid")).add("title", str(dms, "title")).add("bemerkung", str(dms, "bemerkung"))
                    .add("art", str(dms, "art")).add("contentType", str(dms, "contentType")));
        }
        for (JsonElement c : array(job, "checklisten")) {
            JsonObject full = store.byUuid("checklisten", str(c.getAsJsonObject(), "uuid"));
            x.add(checkliste("checklisten", full != null ? full : c.getAsJsonObject()));
        }
        for (JsonElement p : array(job, "projekte"))
            x.add(new Xml("projekte").add("nummer", str(p.getAsJsonObject(), "nummer")).add("bezeichnung", str(p.getAsJsonObject(), "bezeichnung")));
        for (JsonElement m : array(job, "begleitendeMonteure"))
            x.add(new Xml("begleitendeMonteure").add("mitarbeiterID", m.getAsString()));
        return x;
    }

    private static Xml preview(JsonObject p) {
        Xml x = new Xml("auftraege").add("stoerungID", str(p, "uuid"));
        for (String field : new String[]{"auftragsNummer", "beschreibung", "bemerkung", "nameMonteur", "vertragsLeistung", "prioritaetID",
                "fachbereichID", "alphaNumericProjektNummer", "kundenName", "bezeichnungWartbareEinheit"})
            x.add(field, str(p, field));
        for (String field : new String[]{"planzeit", "bisPlanzeit", "spaetesterAusfuehrZeitpunkt"})
            x.add(field, soapDate(str(p, field)));
        if (p.has("einsatzort"))
            x.add(einsatzort(p.getAsJsonObject("einsatzort")));
        for (JsonElement e : array(p, "projekte"))
            x.add(new Xml("projekte").add("nummer", str(e.getAsJsonObject(), "nummer")).add("bezeichnung", str(e.getAsJsonObject(), "bezeichnung")));
        return x;
    }

    private static Xml einsatzort(JsonObject o) {
        Xml x = new Xml("einsatzort");
        for (String field : new String[]{"name", "anschriftZusatz", "strasse", "ort", "festnetzNummer", "mobilNummer", "email"})
            x.add(field, str(o, field));
        if (o.has("standort")) {
            JsonObject s = o.getAsJsonObject("standort");
            x.add(new Xml("standort").add("latitude", str(s, "latitude")).add("longitude", str(s, "longitude")));
        }
        return x;
    }

    private static Xml position(JsonObject p) {
        return new Xml("positionen").add("positionID", str(p, "uuid")).add("katalogEintragID", str(p, "katalogEintragID"))
                .add("name", str(p, "name")).add("kurztext", str(p, "kurztext")).add("menge", str(p, "menge"))
                .add("masseinheitID", str(p, "masseinheitID")).add("preiseinheit", str(p, "preiseinheit")).add("einzelpreis", str(p, "einzelpreis"));
    }

    private static Xml partner(String name, JsonObject p) {
        Xml x = new Xml(name).add("id", str(p, "uuid")).add("name", str(p, "name")).add("gesperrt", str(p, "gesperrt"))
                .add("sperrBemerkung", str(p, "sperrBemerkung")).add("sperrDatum", str(p, "sperrDatum"));
        if (p.has("anschrift"))
            x.add(anschrift(p.getAsJsonObject("anschrift")));
        for (JsonElement k : array(p, "telekommunikationswege"))
            x.add(kanal(k.getAsJsonObject()).rename("telekommunikationswege"));
        return x;
    }

    private static Xml person(String name, JsonObject p) {
        Xml x = new Xml(name).add("id", str(p, "uuid")).add("anrede", str(p, "anrede")).add("name", str(p, "name"))
                .add("funktion", str(p, "funktion")).add("bemerkung", str(p, "bemerkung"));
        for (JsonElement k : array(p, "telekommunikationswege"))
            x.add(kanal(k.getAsJsonObject()).rename("telekommunikationswege"));
        return x;
    }

    private static Xml kanal(JsonObject k) {
        return new Xml("mobilTeleKommunikationsWeg").attr("typ", str(k, "typ")).attr("kategorie", str(k, "kategorie"))
                .add("id", str(k, "uuid")).add("nummer", str(k, "value")).add("bemerkung", str(k, "bemerkung"));
    }

    private static Xml anschrift(JsonObject a) {
        return new Xml("anschrift").add("zusatz", str(a, "zusatz")).add("strasse", str(a, "strasse")).add("ort", str(a, "ort"))
                .add("plz", str(a, "plz")).add("land", str(a, "land"));
    }

    private static Xml infoFeld(String name, JsonObject i) {
        return new Xml(name).attr("typ", infoTyp(str(i, "typ"))).add("feldID", str(i, "uuid")).add("bezeichnung", str(i, "bezeichnung"))
                .add("feldInhaltID", str(i, "feldInhaltUuid")).add("inhalt", str(i, "inhalt"));
    }

    /** a unit as SOAPStructureIntegrator reads it, with details and children when asked */
    private Xml einheit(String name, JsonObject u, boolean details, boolean children) {
        Xml x = new Xml(name).attr("typ", unitTyp(str(u, "typ"))).add("wartbareEinheitID", str(u, "uuid")).add("bezeichnung", str(u, "bezeichnung"));
        if (details) {
            if (u.has("anschrift"))
                x.add(anschrift(u.getAsJsonObject("anschrift")));
            if (u.has("kontaktPerson"))
                x.add(person("kontaktPerson", u.getAsJsonObject("kontaktPerson")));
            for (JsonElement p : array(u, "weiterKontaktPersonen"))
                x.add(person("weitereKontaktPersonen", p.getAsJsonObject()));
            if (u.has("mieter"))
                x.add(partner("mieter", u.getAsJsonObject("mieter")));
            if (u.has("mobilVertragsInfo")) {
                JsonObject v = u.getAsJsonObject("mobilVertragsInfo");
                Xml xv = new Xml("vertragsInfo").add("vertragsID", str(v, "uuid")).add("bezeichnung", str(v, "bezeichnung"))
                        .add("beschreibung", str(v, "beschreibung")).add("leistungsUmfangID", str(v, "leistungsUmfangID"))
                        .add("vertragsAbschluss", str(v, "vertragsAbschluss")).add("laufzeitBeginn", str(v, "laufzeitBeginn"))
                        .add("laufzeitEnde", str(v, "laufzeitEnde"));
                for (JsonElement i : array(v, "intervalle")) {
                    JsonObject iv = i.getAsJsonObject();
                    xv.add(new Xml("intervalle").add("intervallID", str(iv, "uuid")).add("bezeichnung", str(iv, "bezeichnung"))
                            .add("intervall", str(iv, "intervall")).add("naechsteWartung", str(iv, "naechsteWartung")));
                }
                x.add(xv);
            }
            for (JsonElement h : array(u, "historienEintraege")) {
                JsonObject he = h.getAsJsonObject();
                x.add(new Xml("historie").add("datum", str(he, "datum")).add("text", str(he, "text"))
                        .add("bemerkung", str(he, "bemerkung")).add("monteurName", str(he, "monteurName")));
            }
            for (JsonElement i : array(u, "infoFelder"))
                x.add(infoFeld("infoFelder", i.getAsJsonObject()));
        }
        if (children)
            for (JsonObject child : store.where("wartbareEinheiten", "parentUUID", str(u, "uuid")))
                x.add(einheit("wartbareEinheiten", child, details, true));
        return x;
    }

    private Xml content(String name, String uuid) {
        byte[] file = store.files.get(uuid);
        if (file == null)
            throw new Failure(3, "Dokument unbekannt");
        JsonObject doc = store.byUuid("dokumente", uuid);
        return new Xml(name).add("id", uuid).add("contentType", doc == null ? null : str(doc, "contentType"))
                .add("content", java.util.Base64.getEncoder().encodeToString(file));
    }

    private static String infoTyp(String rest) {
        switch (rest == null ? "" : rest) {
            case "DATUM": return "Datum";
            case "DECIMAL": return "Decimal";
            case "IMAGE": return "Image";
            case "DOKUMENT": return "Dokument";
            case "COMBOBOX": return "Combobox";
            default: return "Text";
        }
    }

    private static String unitTyp(String rest) {
        if ("STRUKTUR".equals(rest))
            return "Struktur";
        return "TECHNISCHE_EINHEIT".equals(rest) ? "Technische Einheit" : "Objekt";
    }

    /**
     * a job caption as the app's SOAP profile reader names it (its CustomCaption constants), from the
     * REST name kept in the data: KUNDENNAME -> Kundenname, EINSATZORT_ANSCHRIFT -> EinsatzortAnschrift;
     * KSTKTR stays
     */
    private static String caption(String rest) {
        return rest == null || "KSTKTR".equals(rest) ? rest : camel(rest);
    }

    /** OFFENE_AUFTRAEGE_UPDATED -> OffeneAuftraegeUpdated */
    private static String camel(String event) {
        StringBuilder sb = new StringBuilder();
        for (String part : event.toLowerCase(Locale.ROOT).split("_"))
            if (!part.isEmpty())
                sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        return sb.toString();
    }

    /** dates go to the app as yyyy-MM-dd'T'HH:mm:ss (an ISO offset or millis are cut off) */
    private static String soapDate(String iso) {
        return iso == null || iso.length() < 19 ? iso : iso.substring(0, 19);
    }

    private static JsonArray array(JsonObject o, String field) {
        return o != null && o.has(field) && o.get(field).isJsonArray() ? o.getAsJsonArray(field) : new JsonArray();
    }

    /** what the app sent, kept as JSON (repeated elements become arrays, attributes fields) */
    static JsonObject json(Xml x) {
        JsonObject o = new JsonObject();
        for (java.util.Map.Entry<String, String> a : x.attributes.entrySet())
            o.addProperty(a.getKey(), a.getValue());
        for (Xml c : x.children) {
            JsonElement value = c.children.isEmpty() && c.attributes.isEmpty() ? (c.text == null ? com.google.gson.JsonNull.INSTANCE
                    : new com.google.gson.JsonPrimitive(c.text)) : json(c);
            if (!o.has(c.name)) {
                o.add(c.name, value);
            } else {
                if (!o.get(c.name).isJsonArray()) {
                    JsonArray list = new JsonArray();
                    list.add(o.get(c.name));
                    o.add(c.name, list);
                }
                o.getAsJsonArray(c.name).add(value);
            }
        }
        if (x.text != null && x.children.isEmpty())
            o.addProperty("value", x.text);
        return o;
    }

    private static Element firstElement(Element parent, String localName) {
        if (parent == null)
            return null;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName())))
                return (Element) n;
        return null;
    }

    private static void fault(HttpExchange ex, String message) throws IOException {
        String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soapenv:Envelope xmlns:soapenv=\"" + ENV + "\"><soapenv:Body><soapenv:Fault>"
                + "<faultcode>soapenv:Client</faultcode><faultstring>" + Xml.escape(message) + "</faultstring></soapenv:Fault></soapenv:Body></soapenv:Envelope>";
        BackOfficeServer.send(ex, 500, "text/xml; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }
}
