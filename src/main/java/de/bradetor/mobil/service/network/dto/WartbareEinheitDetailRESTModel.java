/*
 * Models one detail record as a mutable JSON transfer object and converts it to and from JSON with
 * Gson. Each field can be set with a fluent method that returns the same instance or with a plain
 * setter, and each list field also has an add method that creates the list on first use. The
 * nested SwaggerTypeAdapter writes only the fields that are not null and reads fields by key name,
 * passing nested models and lists to element adapters from its base class. TypEnum maps the typ
 * field to and from its string form, both inside that adapter and through its own Gson adapter.
 * equals, hashCode and toString all cover the same fourteen fields.
 */
package de.bradetor.mobil.service.network.dto;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * All fields start as null, and nothing checks a value when it is assigned, so null means "not
 * set" and also "received as JSON null". The SerializedName values are the JSON keys for Gson's
 * reflective path, and SwaggerTypeAdapter spells out the same keys by hand. Renaming a key
 * therefore has to be done in both places.
 */
public class WartbareEinheitDetailRESTModel {

    /**
     * The schema on the getter marks this field as required, but nothing in this class rejects
     * null. An object read from JSON without a uuid key keeps null here.
     */
    @SerializedName("uuid")
    private String uuid = null;

    @SerializedName("bezeichnung")
    private String bezeichnung = null;

    @SerializedName("parentUUID")
    private String parentUUID = null;

    /**
     * This is a boxed Integer, so an absent value stays null and is left out on write instead of
     * becoming 0.
     */
    @SerializedName("sortIdx")
    private Integer sortIdx = null;

    @SerializedName("scancode")
    private String scancode = null;

    /**
     * List fields are held by reference. The fluent method and the setter store the caller's list
     * itself, and the getter returns it. Changes made on either side therefore show up in this
     * object and in its equals and hashCode.
     */
    @SerializedName("childs")
    private List<WartbareEinheitChildRESTModel> childs = null;

    @SerializedName("historienEintraege")
    private List<HistorieRESTModel> historienEintraege = null;

    @SerializedName("infoFelder")
    private List<InfoFeldRESTModel> infoFelder = null;

    @SerializedName("mobilVertragsInfo")
    private VertragsInfoRESTModel mobilVertragsInfo = null;

    @SerializedName("anschrift")
    private AnschriftRESTModel anschrift = null;

    @SerializedName("kontaktPerson")
    private PersonRESTModel kontaktPerson = null;

    @SerializedName("weiterKontaktPersonen")
    private List<PersonRESTModel> weiterKontaktPersonen = null;

    @SerializedName("mieter")
    private PartnerRESTModel mieter = null;

    /**
     * Gets or Sets typ
     */
    @JsonAdapter(TypEnum.Adapter.class)
    public enum TypEnum {

        /**
         * Each constant carries the exact string used in JSON. fromValue and both adapters go by
         * this string and not by the constant name, so changing the string changes the JSON while
         * the Java name stays the same.
         */
        STRUKTUR("STRUKTUR"),
        OBJEKT("OBJEKT"),
        TECHNISCHE_EINHEIT("TECHNISCHE_EINHEIT");

        private String value;

        TypEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Does a linear search over the constants and compares the string exactly, case included.
         * For example, "OBJEKT" yields OBJEKT, while "objekt", an unknown text or null yields null
         * instead of throwing. Callers get null for any value the enum does not know.
         */
        public static TypEnum fromValue(String text) {
            for (TypEnum b : TypEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        /**
         * Gson uses this adapter for TypEnum through the JsonAdapter annotation on the enum,
         * whenever a TypEnum goes through Gson's regular path. SwaggerTypeAdapter below does not
         * go through it and converts typ itself.
         */
        public static class Adapter extends TypeAdapter<TypEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final TypEnum enumeration) throws IOException {
                // Writes the constant's string as a JSON string, the same text that fromValue
                // accepts back.
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public TypEnum read(final JsonReader jsonReader) throws IOException {
                // An unknown string is turned into null by fromValue, so the enum value read is
                // null rather than an error.
                String value = String.valueOf(jsonReader.nextString());
                return TypEnum.fromValue(value);
            }
        }
    }

    /**
     * It stays null when the JSON value is missing, is null, or is not one of the three constant
     * strings.
     */
    @SerializedName("typ")
    private TypEnum typ = null;

    /**
     * Fluent form of the setter: it assigns the value and returns this same instance so calls can
     * chain, for example new WartbareEinheitDetailRESTModel().uuid(id).sortIdx(2).
     */
    public WartbareEinheitDetailRESTModel uuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    /**
     * Get uuid
     *
     * @return uuid
     **/
    @Schema(required = true, description = "")
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public WartbareEinheitDetailRESTModel bezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
        return this;
    }

    /**
     * Get bezeichnung
     *
     * @return bezeichnung
     **/
    @Schema(description = "")
    public String getBezeichnung() {
        return bezeichnung;
    }

    public void setBezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
    }

    public WartbareEinheitDetailRESTModel parentUUID(String parentUUID) {
        this.parentUUID = parentUUID;
        return this;
    }

    /**
     * Get parentUUID
     *
     * @return parentUUID
     **/
    @Schema(description = "")
    public String getParentUUID() {
        return parentUUID;
    }

    public void setParentUUID(String parentUUID) {
        this.parentUUID = parentUUID;
    }

    public WartbareEinheitDetailRESTModel sortIdx(Integer sortIdx) {
        this.sortIdx = sortIdx;
        return this;
    }

    /**
     * Get sortIdx
     *
     * @return sortIdx
     **/
    @Schema(description = "")
    public Integer getSortIdx() {
        return sortIdx;
    }

    public void setSortIdx(Integer sortIdx) {
        this.sortIdx = sortIdx;
    }

    public WartbareEinheitDetailRESTModel scancode(String scancode) {
        this.scancode = scancode;
        return this;
    }

    /**
     * Get scancode
     *
     * @return scancode
     **/
    @Schema(description = "")
    public String getScancode() {
        return scancode;
    }

    public void setScancode(String scancode) {
        this.scancode = scancode;
    }

    public WartbareEinheitDetailRESTModel childs(List<WartbareEinheitChildRESTModel> childs) {
        this.childs = childs;
        return this;
    }

    /**
     * Creates an ArrayList on first use and then appends, so two calls on a fresh object leave two
     * entries in call order. If a list was set before, the item is appended to that same list, so
     * a list given to childs or setChilds must accept additions.
     */
    public WartbareEinheitDetailRESTModel addChildsItem(WartbareEinheitChildRESTModel childsItem) {
        if (this.childs == null) {
            this.childs = new ArrayList<>();
        }
        this.childs.add(childsItem);
        return this;
    }

    /**
     * Get childs
     *
     * @return childs
     **/
    @Schema(description = "")
    public List<WartbareEinheitChildRESTModel> getChilds() {
        return childs;
    }

    public void setChilds(List<WartbareEinheitChildRESTModel> childs) {
        this.childs = childs;
    }

    public WartbareEinheitDetailRESTModel historienEintraege(List<HistorieRESTModel> historienEintraege) {
        this.historienEintraege = historienEintraege;
        return this;
    }

    /**
     * Uses the same lazy creation and append as addChildsItem, applied to the history list.
     */
    public WartbareEinheitDetailRESTModel addHistorienEintraegeItem(HistorieRESTModel historienEintraegeItem) {
        if (this.historienEintraege == null) {
            this.historienEintraege = new ArrayList<>();
        }
        this.historienEintraege.add(historienEintraegeItem);
        return this;
    }

    /**
     * Get historienEintraege
     *
     * @return historienEintraege
     **/
    @Schema(description = "")
    public List<HistorieRESTModel> getHistorienEintraege() {
        return historienEintraege;
    }

    public void setHistorienEintraege(List<HistorieRESTModel> historienEintraege) {
        this.historienEintraege = historienEintraege;
    }

    public WartbareEinheitDetailRESTModel infoFelder(List<InfoFeldRESTModel> infoFelder) {
        this.infoFelder = infoFelder;
        return this;
    }

    /**
     * Uses the same lazy creation and append as addChildsItem, applied to the info field list.
     */
    public WartbareEinheitDetailRESTModel addInfoFelderItem(InfoFeldRESTModel infoFelderItem) {
        if (this.infoFelder == null) {
            this.infoFelder = new ArrayList<>();
        }
        this.infoFelder.add(infoFelderItem);
        return this;
    }

    /**
     * Get infoFelder
     *
     * @return infoFelder
     **/
    @Schema(description = "")
    public List<InfoFeldRESTModel> getInfoFelder() {
        return infoFelder;
    }

    public void setInfoFelder(List<InfoFeldRESTModel> infoFelder) {
        this.infoFelder = infoFelder;
    }

    public WartbareEinheitDetailRESTModel mobilVertragsInfo(VertragsInfoRESTModel mobilVertragsInfo) {
        this.mobilVertragsInfo = mobilVertragsInfo;
        return this;
    }

    /**
     * Get mobilVertragsInfo
     *
     * @return mobilVertragsInfo
     **/
    @Schema(description = "")
    public VertragsInfoRESTModel getMobilVertragsInfo() {
        return mobilVertragsInfo;
    }

    public void setMobilVertragsInfo(VertragsInfoRESTModel mobilVertragsInfo) {
        this.mobilVertragsInfo = mobilVertragsInfo;
    }

    public WartbareEinheitDetailRESTModel anschrift(AnschriftRESTModel anschrift) {
        this.anschrift = anschrift;
        return this;
    }

    /**
     * Get anschrift
     *
     * @return anschrift
     **/
    @Schema(description = "")
    public AnschriftRESTModel getAnschrift() {
        return anschrift;
    }

    public void setAnschrift(AnschriftRESTModel anschrift) {
        this.anschrift = anschrift;
    }

    public WartbareEinheitDetailRESTModel kontaktPerson(PersonRESTModel kontaktPerson) {
        this.kontaktPerson = kontaktPerson;
        return this;
    }

    /**
     * Get kontaktPerson
     *
     * @return kontaktPerson
     **/
    @Schema(description = "")
    public PersonRESTModel getKontaktPerson() {
        return kontaktPerson;
    }

    public void setKontaktPerson(PersonRESTModel kontaktPerson) {
        this.kontaktPerson = kontaktPerson;
    }

    public WartbareEinheitDetailRESTModel weiterKontaktPersonen(List<PersonRESTModel> weiterKontaktPersonen) {
        this.weiterKontaktPersonen = weiterKontaktPersonen;
        return this;
    }

    /**
     * Uses the same lazy creation and append as addChildsItem. This list is separate from the
     * single kontaktPerson field.
     */
    public WartbareEinheitDetailRESTModel addWeiterKontaktPersonenItem(PersonRESTModel weiterKontaktPersonenItem) {
        if (this.weiterKontaktPersonen == null) {
            this.weiterKontaktPersonen = new ArrayList<>();
        }
        this.weiterKontaktPersonen.add(weiterKontaktPersonenItem);
        return this;
    }

    /**
     * Get weiterKontaktPersonen
     *
     * @return weiterKontaktPersonen
     **/
    @Schema(description = "")
    public List<PersonRESTModel> getWeiterKontaktPersonen() {
        return weiterKontaktPersonen;
    }

    public void setWeiterKontaktPersonen(List<PersonRESTModel> weiterKontaktPersonen) {
        this.weiterKontaktPersonen = weiterKontaktPersonen;
    }

    public WartbareEinheitDetailRESTModel mieter(PartnerRESTModel mieter) {
        this.mieter = mieter;
        return this;
    }

    /**
     * Get mieter
     *
     * @return mieter
     **/
    @Schema(description = "")
    public PartnerRESTModel getMieter() {
        return mieter;
    }

    public void setMieter(PartnerRESTModel mieter) {
        this.mieter = mieter;
    }

    public WartbareEinheitDetailRESTModel typ(TypEnum typ) {
        this.typ = typ;
        return this;
    }

    /**
     * Get typ
     *
     * @return typ
     **/
    @Schema(description = "")
    public TypEnum getTyp() {
        return typ;
    }

    public void setTyp(TypEnum typ) {
        this.typ = typ;
    }


    /**
     * Compares all fourteen fields with Objects.equals, so two nulls count as equal. Lists are
     * equal only with the same elements in the same order, and the nested models' own equals
     * decides for their parts. Comparing getClass() instead of using instanceof means an instance
     * of a subclass never equals an instance of this class.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        WartbareEinheitDetailRESTModel wartbareEinheitDetailRESTModel = (WartbareEinheitDetailRESTModel) o;
        return Objects.equals(this.uuid, wartbareEinheitDetailRESTModel.uuid) &&
                Objects.equals(this.bezeichnung, wartbareEinheitDetailRESTModel.bezeichnung) &&
                Objects.equals(this.parentUUID, wartbareEinheitDetailRESTModel.parentUUID) &&
                Objects.equals(this.sortIdx, wartbareEinheitDetailRESTModel.sortIdx) &&
                Objects.equals(this.scancode, wartbareEinheitDetailRESTModel.scancode) &&
                Objects.equals(this.childs, wartbareEinheitDetailRESTModel.childs) &&
                Objects.equals(this.historienEintraege, wartbareEinheitDetailRESTModel.historienEintraege) &&
                Objects.equals(this.infoFelder, wartbareEinheitDetailRESTModel.infoFelder) &&
                Objects.equals(this.mobilVertragsInfo, wartbareEinheitDetailRESTModel.mobilVertragsInfo) &&
                Objects.equals(this.anschrift, wartbareEinheitDetailRESTModel.anschrift) &&
                Objects.equals(this.kontaktPerson, wartbareEinheitDetailRESTModel.kontaktPerson) &&
                Objects.equals(this.weiterKontaktPersonen, wartbareEinheitDetailRESTModel.weiterKontaktPersonen) &&
                Objects.equals(this.mieter, wartbareEinheitDetailRESTModel.mieter) &&
                Objects.equals(this.typ, wartbareEinheitDetailRESTModel.typ);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal objects get equal hashes. Because
        // lists are held by reference, mutating one after the object is stored in a hash set or
        // map changes its hash.
        return Objects.hash(uuid, bezeichnung, parentUUID, sortIdx, scancode, childs, historienEintraege, infoFelder, mobilVertragsInfo, anschrift, kontaktPerson, weiterKontaktPersonen, mieter, typ);
    }


    /**
     * Builds a multi-line text with one line per field in declaration order. Nested values go
     * through toIndentedString, so their own multi-line output stays indented under the field
     * name.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class WartbareEinheitDetailRESTModel {\n");

        sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
        sb.append("    bezeichnung: ").append(toIndentedString(bezeichnung)).append("\n");
        sb.append("    parentUUID: ").append(toIndentedString(parentUUID)).append("\n");
        sb.append("    sortIdx: ").append(toIndentedString(sortIdx)).append("\n");
        sb.append("    scancode: ").append(toIndentedString(scancode)).append("\n");
        sb.append("    childs: ").append(toIndentedString(childs)).append("\n");
        sb.append("    historienEintraege: ").append(toIndentedString(historienEintraege)).append("\n");
        sb.append("    infoFelder: ").append(toIndentedString(infoFelder)).append("\n");
        sb.append("    mobilVertragsInfo: ").append(toIndentedString(mobilVertragsInfo)).append("\n");
        sb.append("    anschrift: ").append(toIndentedString(anschrift)).append("\n");
        sb.append("    kontaktPerson: ").append(toIndentedString(kontaktPerson)).append("\n");
        sb.append("    weiterKontaktPersonen: ").append(toIndentedString(weiterKontaktPersonen)).append("\n");
        sb.append("    mieter: ").append(toIndentedString(mieter)).append("\n");
        sb.append("    typ: ").append(toIndentedString(typ)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A null field prints as the word null instead of throwing.
        if (o == null) {
            return "null";
        }
        // Example: a nested value whose toString is "class X {\n    a: 1\n}" becomes "class X {\n
        // a: 1\n    }". Each of its inner lines moves four spaces right inside this object's
        // block.
        return o.toString().replace("\n", "\n    ");
    }

    /** swagger type adapter */
    public static class SwaggerTypeAdapter
            extends de.bradetor.mobil.commons.network.swagger.TypeAdapter<WartbareEinheitDetailRESTModel> {
        /**
         * Passes the Gson instance to the base adapter, which supplies getAdapter, getListAdapter,
         * readString and readInteger. This subclass declares no state of its own.
         */
        public SwaggerTypeAdapter(Gson gson) {
            super(gson);
        }

        /**
         * Emits one JSON object with the keys in field declaration order and leaves out every null
         * field, so a null field and a missing key give the same JSON. For example, an object with
         * only uuid set writes just {"uuid":…}. An empty list that is not null is still written
         * under its key.
         */
        @Override
        public void write(JsonWriter out, WartbareEinheitDetailRESTModel value) throws IOException {
            // check for "null" values and omit them
            out.beginObject();
            if (value.uuid != null) {
                out.name("uuid");
                out.value(value.uuid);
            }
            if (value.bezeichnung != null) {
                out.name("bezeichnung");
                out.value(value.bezeichnung);
            }
            if (value.parentUUID != null) {
                out.name("parentUUID");
                out.value(value.parentUUID);
            }
            if (value.sortIdx != null) {
                out.name("sortIdx");
                // Written as a JSON number, not as a string.
                out.value(value.sortIdx);
            }
            if (value.scancode != null) {
                out.name("scancode");
                out.value(value.scancode);
            }
            // Nested lists and models are written by adapters fetched from the base class for the
            // element type. Changing a field's element type therefore also requires changing the
            // class passed here and in read.
            if (value.childs != null) {
                out.name("childs");
                getListAdapter(WartbareEinheitChildRESTModel.class).write(out, value.childs);
            }
            if (value.historienEintraege != null) {
                out.name("historienEintraege");
                getListAdapter(HistorieRESTModel.class).write(out, value.historienEintraege);
            }
            if (value.infoFelder != null) {
                out.name("infoFelder");
                getListAdapter(InfoFeldRESTModel.class).write(out, value.infoFelder);
            }
            if (value.mobilVertragsInfo != null) {
                out.name("mobilVertragsInfo");
                getAdapter(VertragsInfoRESTModel.class).write(out, value.mobilVertragsInfo);
            }
            if (value.anschrift != null) {
                out.name("anschrift");
                getAdapter(AnschriftRESTModel.class).write(out, value.anschrift);
            }
            if (value.kontaktPerson != null) {
                out.name("kontaktPerson");
                getAdapter(PersonRESTModel.class).write(out, value.kontaktPerson);
            }
            if (value.weiterKontaktPersonen != null) {
                out.name("weiterKontaktPersonen");
                getListAdapter(PersonRESTModel.class).write(out, value.weiterKontaktPersonen);
            }
            if (value.mieter != null) {
                out.name("mieter");
                getAdapter(PartnerRESTModel.class).write(out, value.mieter);
            }
            // The enum's string is written directly instead of through TypEnum.Adapter. Both paths
            // produce the same text only as long as Adapter.write keeps writing getValue().
            if (value.typ != null) {
                out.name("typ");
                // enums are written by their string value
                out.value(value.typ.value);
            }
            out.endObject();
        }

        /**
         * Fills a fresh instance key by key, in whatever order the keys arrive. If a key appears
         * twice, the later value overwrites the earlier one. Keys that appear in no case keep
         * their field at the default null.
         */
        @Override
        public WartbareEinheitDetailRESTModel read(JsonReader in) throws IOException {
            WartbareEinheitDetailRESTModel instance = new WartbareEinheitDetailRESTModel();
            // JsonReader throws IllegalStateException if the current token is not the start of an
            // object, for example a top-level array or null.
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "uuid":
                        // Each case peeks first so a JSON null token is consumed here with
                        // nextNull and never reaches readString, readInteger or a nested adapter.
                        // The field then keeps its default null, and the loop moves on to the next
                        // key.
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        } else {
                            instance.uuid = readString(in);
                            break;
                        }

                    case "bezeichnung":
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        } else {
                            instance.bezeichnung = readString(in);
                            break;
                        }

                    case "parentUUID":
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        } else {
                            instance.parentUUID = readString(in);
                            break;
                        }

                    case "sortIdx":
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        } else {
                            // This is the only numeric field, so it goes through readInteger
                            // instead of readString.
                            instance.sortIdx = readInteger(in);
                            break;
                        }

                    case "scancode":
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        } else {
                            instance.scancode = readString(in);
                            break;
                        }

                    case "childs":
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        } else {
                            // The class passed to getListAdapter decides how each array entry is
                            // parsed. The loop continues with nextName right after this call, so
                            // the list adapter has to consume the whole array.
                            instance.childs = getListAdapter(WartbareEinheitChildRESTModel.class).read(in);
                            break;
                        }

                    case "historienEintraege":
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        } else {
                            instance.historienEintraege = getListAdapter(HistorieRESTModel.class).read(in);
                            break;
                        }

                    case "infoFelder":
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        } else {
                            instance.infoFelder = getListAdapter(InfoFeldRESTModel.class).read(in);
                            break;
                        }

                    case "mobilVertragsInfo":
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        } else {
                            // Nested objects are read by the adapter for their class in the same
                            // way, and it has to consume the whole object before the next key.
                            instance.mobilVertragsInfo = getAdapter(VertragsInfoRESTModel.class).read(in);
                            break;
                        }

                    case "anschrift":
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        } else {
                            instance.anschrift = getAdapter(AnschriftRESTModel.class).read(in);
                            break;
                        }

                    case "kontaktPerson":
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        } else {
                            instance.kontaktPerson = getAdapter(PersonRESTModel.class).read(in);
                            break;
                        }

                    case "weiterKontaktPersonen":
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        } else {
                            instance.weiterKontaktPersonen = getListAdapter(PersonRESTModel.class).read(in);
                            break;
                        }

                    case "mieter":
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        } else {
                            instance.mieter = getAdapter(PartnerRESTModel.class).read(in);
                            break;
                        }

                    case "typ":
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        } else {
                            // The text is read as a plain string and mapped here instead of
                            // through TypEnum.Adapter.
                            String value = readString(in);
                            // Unlike the other cases, this one goes through the setter. An unknown
                            // string makes fromValue return null, so typ becomes null, even over a
                            // value set by an earlier typ key, and reading carries on.
                            instance.setTyp(TypEnum.fromValue(value));
                            break;
                        }

                    default:
                        // skipValue consumes the whole value, including nested objects or arrays,
                        // so the next nextName call lands on a key. Extra keys therefore do not
                        // break parsing.
                        in.skipValue();
                        break;
                }
            }
            // Consumes the closing brace. Without it, the reader would stay inside this object for
            // whoever reads the next value.
            in.endObject();
            return instance;
        }

    }
}
