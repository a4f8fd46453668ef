// Part of the replacement back-office server (stubs/server): maintainable units (wartbare
// Einheiten), business partners and their contact channels, as the app reads and changes them.
// Units form a tree through "parentUUID"; each belongs to a partner through "partnerUUID". A
// partner's tree hangs from its root (no parent; in the data a STRUKTUR without a name) above its
// objects, as the app reads a structure: the partner's structure is that root with its subtree.
package backoffice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static backoffice.Store.str;

final class Units {

    private Units() {
    }

    static JsonArray childs(Store store, JsonObject unit) {
        JsonArray childs = new JsonArray();
        for (JsonObject child : store.where("wartbareEinheiten", "parentUUID", str(unit, "uuid"))) {
            JsonObject c = new JsonObject();
            c.addProperty("uuid", str(child, "uuid"));
            c.addProperty("bezeichnung", str(child, "bezeichnung"));
            if (child.has("sortIdx"))
                c.add("sortIdx", child.get("sortIdx"));
            childs.add(c);
        }
        return childs;
    }

    /** WartbareEinheitReducedRESTModel */
    static JsonObject reduced(Store store, JsonObject unit) {
        JsonObject r = new JsonObject();
        for (String field : new String[]{"uuid", "bezeichnung", "parentUUID", "sortIdx", "scancode"})
            if (unit.has(field))
                r.add(field, unit.get(field));
        r.add("childs", childs(store, unit));
        return r;
    }

    /** WartbareEinheitDetailRESTModel */
    static JsonObject detail(Store store, JsonObject unit) {
        JsonObject d = unit.deepCopy();
        d.remove("partnerUUID");
        d.add("childs", childs(store, unit));
        return d;
    }

    static Object postUnit(Store store, String[] p, JsonObject body) {
        switch (p[1]) {
            case "parent": {
                JsonObject parent = store.byUuid("wartbareEinheiten", p[2]);
                if (parent == null)
                    return null;
                JsonObject unit = new JsonObject();
                unit.addProperty("uuid", Store.newUuid());
                unit.addProperty("bezeichnung", str(body, "bezeichnung"));
                unit.addProperty("typ", str(body, "typ"));
                unit.addProperty("parentUUID", p[2]);
                unit.addProperty("partnerUUID", str(parent, "partnerUUID"));
                unit.addProperty("sortIdx", childs(store, parent).size());
                store.list("wartbareEinheiten").add(unit);
                return detail(store, unit);
            }
            case "scancode": {
                JsonObject unit = store.byUuid("wartbareEinheiten", str(body, "uuid"));
                if (unit == null)
                    return null;
                unit.addProperty("scancode", str(body, "scancode"));
                return detail(store, unit);
            }
            case "infofield": {
                boolean update = "update".equals(p[2]);
                JsonObject unit = store.byUuid("wartbareEinheiten", p[update ? 3 : 2]);
                JsonObject definition = store.byUuid("infofelddefinitionen", p[update ? 4 : 3]);
                if (unit == null || definition == null)
                    return null;
                return setInfo(store, unit, definition, body, update);
            }
        }
        return null;
    }

    private static Object setInfo(Store store, JsonObject unit, JsonObject definition, JsonObject body, boolean update) {
        if (!unit.has("infoFelder"))
            unit.add("infoFelder", new JsonArray());
        JsonObject info = null;
        for (JsonElement e : unit.getAsJsonArray("infoFelder"))
            if (str(definition, "uuid").equals(str(e.getAsJsonObject(), "uuid")))
                info = e.getAsJsonObject();
        if (update && info == null || !update && info != null)
            return 409;
        if (info == null) {
            info = new JsonObject();
            info.addProperty("uuid", str(definition, "uuid"));
            info.addProperty("bezeichnung", str(definition, "bezeichnung"));
            info.addProperty("typ", str(definition, "typ"));
            info.addProperty("feldInhaltUuid", Store.newUuid());
            unit.getAsJsonArray("infoFelder").add(info);
        }
        info.addProperty("inhalt", str(body, "inhalt"));
        if (body.has("mobilServiceDokument") && body.get("mobilServiceDokument").isJsonObject()) {
            JsonObject doc = body.getAsJsonObject("mobilServiceDokument").deepCopy();
            String contentId = str(info, "feldInhaltUuid");
            if (doc.has("content"))
                store.files.put(contentId, java.util.Base64.getMimeDecoder().decode(str(doc, "content")));
            doc.remove("content");
            doc.addProperty("uuid", contentId);
            JsonObject old = store.byUuid("dokumente", contentId);
            if (old != null)
                store.list("dokumente").remove(old);
            store.list("dokumente").add(doc);
        }
        return info;
    }

    static Object postPartner(Store store, String[] p, JsonObject body) {
        if ("list".equals(p[1])) {
            JsonArray result = new JsonArray();
            for (JsonElement e : store.list("partner"))
                if (Store.matches(str(e.getAsJsonObject(), "name"), str(body, "suchText")))
                    result.add(e);
            return result;
        }
        // telekommunikationsweg[/{partnerId} | /mieter/{personId} | /kontaktPerson/{personId}]
        if (p.length == 2) {
            JsonObject channel = findByUuid(store.root, str(body, "uuid"));
            if (channel == null)
                return null;
            for (Map.Entry<String, JsonElement> field : body.entrySet())
                channel.add(field.getKey(), field.getValue());
            return channel;
        }
        JsonObject holder = findByUuid(store.root, p[p.length - 1]);
        if (holder == null)
            return null;
        if (!holder.has("telekommunikationswege"))
            holder.add("telekommunikationswege", new JsonArray());
        JsonObject channel = body.deepCopy();
        channel.addProperty("uuid", Store.newUuid());
        holder.getAsJsonArray("telekommunikationswege").add(channel);
        return channel;
    }

    /** ObjekteGeschaeftspartnerSearchResultRESTModel list for a search text and kind */
    static JsonArray search(Store store, JsonObject request) {
        String text = str(request, "suchText");
        String kind = str(request, "suchTyp") == null ? "ALL" : str(request, "suchTyp");
        JsonArray result = new JsonArray();
        for (JsonElement e : store.list("partner")) {
            JsonObject partner = e.getAsJsonObject();
            boolean partnerHit = ("ALL".equals(kind) || "GESCHAEFTSPARTNER".equals(kind)) && Store.matches(str(partner, "name"), text);
            JsonArray objekte = new JsonArray();
            if (!"GESCHAEFTSPARTNER".equals(kind))
                for (JsonObject unit : store.where("wartbareEinheiten", "partnerUUID", str(partner, "uuid")))
                    if (("ALL".equals(kind) || kind.equals(str(unit, "typ"))) && Store.matches(str(unit, "bezeichnung"), text))
                        objekte.add(reduced(store, unit));
            if (partnerHit || objekte.size() > 0) {
                JsonObject hit = new JsonObject();
                hit.addProperty("uuid", Store.newUuid());
                hit.add("geschaeftspartner", partner);
                hit.add("objekte", objekte);
                result.add(hit);
            }
        }
        return result;
    }

    static JsonObject findByUuid(JsonElement root, String uuid) {
        if (uuid == null)
            return null;
        if (root.isJsonObject()) {
            JsonObject o = root.getAsJsonObject();
            if (uuid.equals(str(o, "uuid")))
                return o;
            for (Map.Entry<String, JsonElement> field : o.entrySet()) {
                JsonObject hit = findByUuid(field.getValue(), uuid);
                if (hit != null)
                    return hit;
            }
        } else if (root.isJsonArray()) {
            for (JsonElement e : root.getAsJsonArray()) {
                JsonObject hit = findByUuid(e, uuid);
                if (hit != null)
                    return hit;
            }
        }
        return null;
    }
}
