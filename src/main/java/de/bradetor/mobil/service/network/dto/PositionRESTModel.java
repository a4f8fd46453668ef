/*
 * Holds one position as fifteen nullable fields and converts it to and from JSON. Among them are
 * three BigDecimal amounts, an enum-typed wartungsTyp and a list of ServiceDMSEntryRESTModel
 * entries. The enum carries its own Gson adapter, which maps each constant to its string value.
 * The nested SwaggerTypeAdapter serializes the whole model: it writes only fields that are not
 * null, reads keys in any order, hands numbers and the entry list to adapters obtained from its
 * base class, and translates the enum with fromValue. equals, hashCode and toString cover all
 * fifteen fields in the same order.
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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Null in any field means unset. The two Boolean fields therefore have three states (true, false
 * and null), and callers must check for null before unboxing.
 */
public class PositionRESTModel {
    /**
     * Gets or Sets wartungsTyp
     */
    @JsonAdapter(WartungsTypEnum.Adapter.class)
    public enum WartungsTypEnum {
        /**
         * Each constant's wire string matches its name, but serialization uses the value field
         * rather than name(). Renaming a constant leaves the JSON unchanged only if its string
         * argument stays the same.
         */
        ANLAGE("ANLAGE"),

        BAUTEIL("BAUTEIL"),

        PRUEFSCHRITT("PRUEFSCHRITT"),

        POSITION("POSITION");

        /**
         * Text used in JSON for the constant; getValue, toString and both adapters rely on it.
         */
        private String value;

        WartungsTypEnum(String value) {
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
         * Searches the constants one by one with exact, case-sensitive String.equals. Unmatched
         * text, such as "bauteil" in lower case or null, returns null instead of throwing as
         * valueOf would.
         */
        public static WartungsTypEnum fromValue(String text) {
            for (WartungsTypEnum b : WartungsTypEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        static public class Adapter extends TypeAdapter<WartungsTypEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final WartungsTypEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public WartungsTypEnum read(final JsonReader jsonReader) throws IOException {
                // nextString also accepts a JSON number and returns its text, which matches no
                // constant and so yields null. A JSON null token makes nextString throw.
                String value = jsonReader.nextString();
                return WartungsTypEnum.fromValue(String.valueOf(value));
            }
        }
    }

    @SerializedName("uuid")
    private String uuid = null;

    @SerializedName("tempUuid")
    private String tempUuid = null;

    @SerializedName("katalogEintragID")
    private String katalogEintragID = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("kurztext")
    private String kurztext = null;

    @SerializedName("menge")
    private BigDecimal menge = null;

    @SerializedName("masseinheitID")
    private String masseinheitID = null;

    /**
     * The schema annotation on its getter marks this field required. Reading JSON without the key
     * still succeeds and leaves it null.
     */
    @SerializedName("preiseinheit")
    private BigDecimal preiseinheit = null;

    @SerializedName("einzelpreis")
    private BigDecimal einzelpreis = null;

    @SerializedName("lagerOrtID")
    private String lagerOrtID = null;

    /**
     * Read through fromValue, so an unrecognized string from JSON ends up as null here. The key is
     * then left out when the model is written again.
     */
    @SerializedName("wartungsTyp")
    private WartungsTypEnum wartungsTyp = null;

    @SerializedName("pruefschrittErledigt")
    private Boolean pruefschrittErledigt = null;

    @SerializedName("pruefschrittBemerkung")
    private String pruefschrittBemerkung = null;

    /**
     * Null until it is assigned or until the first addDmsEntriesItem call. getDmsEntries returns
     * this list itself, so changes made through it alter this model.
     */
    @SerializedName("dmsEntries")
    private List<ServiceDMSEntryRESTModel> dmsEntries = null;

    @SerializedName("bedarf")
    private Boolean bedarf = null;

    /**
     * Chainable setter returning this instance. For example, new
     * PositionRESTModel().name(n).menge(BigDecimal.ONE) fills two fields on one object.
     */
    public PositionRESTModel uuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    /**
     * The unique identifier for the service position.
     *
     * @return uuid
     **/
    @Schema(description = "")
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public PositionRESTModel tempUuid(String tempUuid) {
        this.tempUuid = tempUuid;
        return this;
    }

    /**
     * Get tempUuid
     *
     * @return tempUuid
     **/
    @Schema(description = "")
    public String getTempUuid() {
        return tempUuid;
    }

    public void setTempUuid(String tempUuid) {
        this.tempUuid = tempUuid;
    }

    public PositionRESTModel katalogEintragID(String katalogEintragID) {
        this.katalogEintragID = katalogEintragID;
        return this;
    }

    /**
     * Get katalogEintragID
     *
     * @return katalogEintragID
     **/
    @Schema(description = "")
    public String getKatalogEintragID() {
        return katalogEintragID;
    }

    public void setKatalogEintragID(String katalogEintragID) {
        this.katalogEintragID = katalogEintragID;
    }

    public PositionRESTModel name(String name) {
        this.name = name;
        return this;
    }

    /**
     * Get name
     *
     * @return name
     **/
    @Schema(description = "")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PositionRESTModel kurztext(String kurztext) {
        this.kurztext = kurztext;
        return this;
    }

    /**
     * Get kurztext
     *
     * @return kurztext
     **/
    @Schema(description = "")
    public String getKurztext() {
        return kurztext;
    }

    public void setKurztext(String kurztext) {
        this.kurztext = kurztext;
    }

    public PositionRESTModel menge(BigDecimal menge) {
        this.menge = menge;
        return this;
    }

    /**
     * Get menge
     *
     * @return menge
     **/
    @Schema(description = "")
    public BigDecimal getMenge() {
        return menge;
    }

    public void setMenge(BigDecimal menge) {
        this.menge = menge;
    }

    public PositionRESTModel masseinheitID(String masseinheitID) {
        this.masseinheitID = masseinheitID;
        return this;
    }

    /**
     * Get masseinheitID
     *
     * @return masseinheitID
     **/
    @Schema(description = "")
    public String getMasseinheitID() {
        return masseinheitID;
    }

    public void setMasseinheitID(String masseinheitID) {
        this.masseinheitID = masseinheitID;
    }

    public PositionRESTModel preiseinheit(BigDecimal preiseinheit) {
        this.preiseinheit = preiseinheit;
        return this;
    }

    /**
     * Get preiseinheit
     *
     * @return preiseinheit
     **/
    @Schema(description = "", required = true)
    public BigDecimal getPreiseinheit() {
        return preiseinheit;
    }

    public void setPreiseinheit(BigDecimal preiseinheit) {
        this.preiseinheit = preiseinheit;
    }

    public PositionRESTModel einzelpreis(BigDecimal einzelpreis) {
        this.einzelpreis = einzelpreis;
        return this;
    }

    /**
     * Get einzelpreis
     *
     * @return einzelpreis
     **/
    @Schema(description = "")
    public BigDecimal getEinzelpreis() {
        return einzelpreis;
    }

    public void setEinzelpreis(BigDecimal einzelpreis) {
        this.einzelpreis = einzelpreis;
    }

    public PositionRESTModel lagerOrtID(String lagerOrtID) {
        this.lagerOrtID = lagerOrtID;
        return this;
    }

    /**
     * Get lagerOrtID
     *
     * @return lagerOrtID
     **/
    @Schema(description = "")
    public String getLagerOrtID() {
        return lagerOrtID;
    }

    public void setLagerOrtID(String lagerOrtID) {
        this.lagerOrtID = lagerOrtID;
    }

    public PositionRESTModel wartungsTyp(WartungsTypEnum wartungsTyp) {
        this.wartungsTyp = wartungsTyp;
        return this;
    }

    /**
     * Get wartungsTyp
     *
     * @return wartungsTyp
     **/
    @Schema(description = "")
    public WartungsTypEnum getWartungsTyp() {
        return wartungsTyp;
    }

    public void setWartungsTyp(WartungsTypEnum wartungsTyp) {
        this.wartungsTyp = wartungsTyp;
    }

    public PositionRESTModel pruefschrittErledigt(Boolean pruefschrittErledigt) {
        this.pruefschrittErledigt = pruefschrittErledigt;
        return this;
    }

    /**
     * Set if the check step associated with the position is done
     *
     * @return pruefschrittErledigt
     **/
    @Schema(description = "")
    public Boolean isPruefschrittErledigt() {
        // Returns the boxed value, which may be null. Unboxing it into a boolean without a check
        // throws NullPointerException.
        return pruefschrittErledigt;
    }

    public void setPruefschrittErledigt(Boolean pruefschrittErledigt) {
        this.pruefschrittErledigt = pruefschrittErledigt;
    }

    public PositionRESTModel pruefschrittBemerkung(String pruefschrittBemerkung) {
        this.pruefschrittBemerkung = pruefschrittBemerkung;
        return this;
    }

    /**
     * Get pruefschrittBemerkung
     *
     * @return pruefschrittBemerkung
     **/
    @Schema(description = "")
    public String getPruefschrittBemerkung() {
        return pruefschrittBemerkung;
    }

    public void setPruefschrittBemerkung(String pruefschrittBemerkung) {
        this.pruefschrittBemerkung = pruefschrittBemerkung;
    }

    public PositionRESTModel dmsEntries(List<ServiceDMSEntryRESTModel> dmsEntries) {
        this.dmsEntries = dmsEntries;
        return this;
    }

    /**
     * Creates an ArrayList on the first call and then appends. A list installed earlier through
     * setDmsEntries or dmsEntries receives the item directly, because only the reference was
     * stored.
     */
    public PositionRESTModel addDmsEntriesItem(ServiceDMSEntryRESTModel dmsEntriesItem) {
        if (this.dmsEntries == null) {
            this.dmsEntries = new ArrayList<>();
        }
        this.dmsEntries.add(dmsEntriesItem);
        return this;
    }

    /**
     * Get dmsEntries
     *
     * @return dmsEntries
     **/
    @Schema(description = "")
    public List<ServiceDMSEntryRESTModel> getDmsEntries() {
        return dmsEntries;
    }

    public void setDmsEntries(List<ServiceDMSEntryRESTModel> dmsEntries) {
        this.dmsEntries = dmsEntries;
    }

    public PositionRESTModel bedarf(Boolean bedarf) {
        this.bedarf = bedarf;
        return this;
    }

    /**
     * Get bedarf
     *
     * @return bedarf
     **/
    @Schema(description = "")
    public Boolean isBedarf() {
        return bedarf;
    }

    public void setBedarf(Boolean bedarf) {
        this.bedarf = bedarf;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison: an instance of a subclass never equals a PositionRESTModel.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PositionRESTModel positionRESTModel = (PositionRESTModel) o;
        // Fields compare with Objects.equals, so null matches null. For the BigDecimal fields,
        // scale matters: menge 1.0 against 1.00 makes the positions unequal, even though compareTo
        // would return 0.
        return Objects.equals(this.uuid, positionRESTModel.uuid) &&
                Objects.equals(this.tempUuid, positionRESTModel.tempUuid) &&
                Objects.equals(this.katalogEintragID, positionRESTModel.katalogEintragID) &&
                Objects.equals(this.name, positionRESTModel.name) &&
                Objects.equals(this.kurztext, positionRESTModel.kurztext) &&
                Objects.equals(this.menge, positionRESTModel.menge) &&
                Objects.equals(this.masseinheitID, positionRESTModel.masseinheitID) &&
                Objects.equals(this.preiseinheit, positionRESTModel.preiseinheit) &&
                Objects.equals(this.einzelpreis, positionRESTModel.einzelpreis) &&
                Objects.equals(this.lagerOrtID, positionRESTModel.lagerOrtID) &&
                Objects.equals(this.wartungsTyp, positionRESTModel.wartungsTyp) &&
                Objects.equals(this.pruefschrittErledigt, positionRESTModel.pruefschrittErledigt) &&
                Objects.equals(this.pruefschrittBemerkung, positionRESTModel.pruefschrittBemerkung) &&
                Objects.equals(this.dmsEntries, positionRESTModel.dmsEntries) &&
                Objects.equals(this.bedarf, positionRESTModel.bedarf);
    }

    @Override
    public int hashCode() {
        // Uses the same fifteen fields as equals, so equal instances get equal hashes. BigDecimal
        // values that differ only in scale may hash differently, which matches how equals treats
        // them.
        return Objects.hash(uuid, tempUuid, katalogEintragID, name, kurztext, menge, masseinheitID, preiseinheit, einzelpreis, lagerOrtID, wartungsTyp, pruefschrittErledigt, pruefschrittBemerkung, dmsEntries, bedarf);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Builds a multi-line dump with one indented line per field and prints unset fields as
        // null.
        sb.append("class PositionRESTModel {\n");

        sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
        sb.append("    tempUuid: ").append(toIndentedString(tempUuid)).append("\n");
        sb.append("    katalogEintragID: ").append(toIndentedString(katalogEintragID)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    kurztext: ").append(toIndentedString(kurztext)).append("\n");
        sb.append("    menge: ").append(toIndentedString(menge)).append("\n");
        sb.append("    masseinheitID: ").append(toIndentedString(masseinheitID)).append("\n");
        sb.append("    preiseinheit: ").append(toIndentedString(preiseinheit)).append("\n");
        sb.append("    einzelpreis: ").append(toIndentedString(einzelpreis)).append("\n");
        sb.append("    lagerOrtID: ").append(toIndentedString(lagerOrtID)).append("\n");
        // The enum prints through its toString, which gives its wire string, such as ANLAGE.
        sb.append("    wartungsTyp: ").append(toIndentedString(wartungsTyp)).append("\n");
        sb.append("    pruefschrittErledigt: ").append(toIndentedString(pruefschrittErledigt)).append("\n");
        sb.append("    pruefschrittBemerkung: ").append(toIndentedString(pruefschrittBemerkung)).append("\n");
        sb.append("    dmsEntries: ").append(toIndentedString(dmsEntries)).append("\n");
        sb.append("    bedarf: ").append(toIndentedString(bedarf)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        // Shifts every line after the first right by four spaces so nested output lines up:
        // "[a\nb]" becomes "[a\n    b]".
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * The base class is written fully qualified because the simple name TypeAdapter already refers
     * to Gson's class, which is imported for the enum adapter.
     */
    static public class SwaggerTypeAdapter extends de.bradetor.mobil.commons.network.swagger.TypeAdapter<PositionRESTModel> {
        public SwaggerTypeAdapter(final Gson gson) {
            super(gson);
        }

        @Override
        public void write(final JsonWriter jsonWriter, final PositionRESTModel positionRESTModel) throws IOException {
            // Writes keys in field-declaration order and leaves out every null field. An unset
            // model becomes {}, and JSON null is never written for these keys.
            jsonWriter.beginObject();
            if (positionRESTModel.uuid != null) {
                jsonWriter.name("uuid");
                jsonWriter.value(positionRESTModel.uuid);
            }
            if (positionRESTModel.tempUuid != null) {
                jsonWriter.name("tempUuid");
                jsonWriter.value(positionRESTModel.tempUuid);
            }
            if (positionRESTModel.katalogEintragID != null) {
                jsonWriter.name("katalogEintragID");
                jsonWriter.value(positionRESTModel.katalogEintragID);
            }
            if (positionRESTModel.name != null) {
                jsonWriter.name("name");
                jsonWriter.value(positionRESTModel.name);
            }
            if (positionRESTModel.kurztext != null) {
                jsonWriter.name("kurztext");
                jsonWriter.value(positionRESTModel.kurztext);
            }
            if (positionRESTModel.menge != null) {
                jsonWriter.name("menge");
                // BigDecimal values go through the adapter the base class supplies for that type
                // rather than jsonWriter.value, so the number formatting is decided there.
                getAdapter(java.math.BigDecimal.class).write(jsonWriter, positionRESTModel.menge);
            }
            if (positionRESTModel.masseinheitID != null) {
                jsonWriter.name("masseinheitID");
                jsonWriter.value(positionRESTModel.masseinheitID);
            }
            if (positionRESTModel.preiseinheit != null) {
                jsonWriter.name("preiseinheit");
                getAdapter(java.math.BigDecimal.class).write(jsonWriter, positionRESTModel.preiseinheit);
            }
            if (positionRESTModel.einzelpreis != null) {
                jsonWriter.name("einzelpreis");
                getAdapter(java.math.BigDecimal.class).write(jsonWriter, positionRESTModel.einzelpreis);
            }
            if (positionRESTModel.lagerOrtID != null) {
                jsonWriter.name("lagerOrtID");
                jsonWriter.value(positionRESTModel.lagerOrtID);
            }
            // The null check keeps the key out of the output and guards the access to
            // wartungsTyp.value.
            if (positionRESTModel.wartungsTyp != null) {
                jsonWriter.name("wartungsTyp");
                // Writes the enum's value string directly, the same text its own Adapter produces.
                jsonWriter.value(positionRESTModel.wartungsTyp.value);
            }
            if (positionRESTModel.pruefschrittErledigt != null) {
                jsonWriter.name("pruefschrittErledigt");
                // jsonWriter.value(Boolean) writes true or false here, since the check above has
                // already excluded null.
                jsonWriter.value(positionRESTModel.pruefschrittErledigt);
            }
            if (positionRESTModel.pruefschrittBemerkung != null) {
                jsonWriter.name("pruefschrittBemerkung");
                jsonWriter.value(positionRESTModel.pruefschrittBemerkung);
            }
            if (positionRESTModel.dmsEntries != null) {
                jsonWriter.name("dmsEntries");
                // The entry list is written as one JSON array through the base class's list
                // adapter for ServiceDMSEntryRESTModel.
                getListAdapter(de.bradetor.mobil.service.network.dto.ServiceDMSEntryRESTModel.class).write(jsonWriter, positionRESTModel.dmsEntries);
            }
            if (positionRESTModel.bedarf != null) {
                jsonWriter.name("bedarf");
                jsonWriter.value(positionRESTModel.bedarf);
            }
            jsonWriter.endObject();
        }

        @Override
        public PositionRESTModel read(final JsonReader jsonReader) throws IOException {
            // Starts from a fresh instance with every field null, so keys absent from the input
            // stay null.
            final PositionRESTModel instance = new PositionRESTModel();
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                // Keys are matched by exact, case-sensitive name. A repeated key overwrites the
                // earlier value, because each case simply assigns.
                final String name = jsonReader.nextName();
                switch (name) {
                    case "uuid":
                        // A JSON null has to be consumed with nextNull so the reader advances past
                        // it before the next nextName call. The field keeps its null default.
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            instance.uuid = readString(jsonReader);
                        }
                        break;
                    case "tempUuid":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            instance.tempUuid = readString(jsonReader);
                        }
                        break;
                    case "katalogEintragID":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            instance.katalogEintragID = readString(jsonReader);
                        }
                        break;
                    case "name":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            instance.name = readString(jsonReader);
                        }
                        break;
                    case "kurztext":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            instance.kurztext = readString(jsonReader);
                        }
                        break;
                    case "menge":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            // Parsed by the base class's BigDecimal adapter, the counterpart of
                            // the one used for writing.
                            instance.menge = getAdapter(java.math.BigDecimal.class).read(jsonReader);
                        }
                        break;
                    case "masseinheitID":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            instance.masseinheitID = readString(jsonReader);
                        }
                        break;
                    case "preiseinheit":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            instance.preiseinheit = getAdapter(java.math.BigDecimal.class).read(jsonReader);
                        }
                        break;
                    case "einzelpreis":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            instance.einzelpreis = getAdapter(java.math.BigDecimal.class).read(jsonReader);
                        }
                        break;
                    case "lagerOrtID":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            instance.lagerOrtID = readString(jsonReader);
                        }
                        break;
                    case "wartungsTyp":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            // readString yields the text and fromValue maps it to a constant. Text
                            // that matches no constant, such as "anlage" in lower case, stores
                            // null rather than failing.
                            instance.wartungsTyp = WartungsTypEnum.fromValue(readString(jsonReader));
                        }
                        break;
                    case "pruefschrittErledigt":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            // Booleans are read with the base class's readBoolean helper,
                            // mirroring jsonWriter.value on the write side.
                            instance.pruefschrittErledigt = readBoolean(jsonReader);
                        }
                        break;
                    case "pruefschrittBemerkung":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            instance.pruefschrittBemerkung = readString(jsonReader);
                        }
                        break;
                    case "dmsEntries":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            // The array is read as a whole by the same list adapter that writes
                            // it, replacing any list the instance held.
                            instance.dmsEntries = getListAdapter(de.bradetor.mobil.service.network.dto.ServiceDMSEntryRESTModel.class).read(jsonReader);
                        }
                        break;
                    case "bedarf":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            instance.bedarf = readBoolean(jsonReader);
                        }
                        break;
                    default:
                        // Unknown keys are skipped together with their whole value, including
                        // nested objects or arrays, so extra keys in the input do not stop
                        // parsing.
                        jsonReader.skipValue();
                        break;
                }
            }
            // Consumes the closing brace, leaving the reader just past this object for the caller.
            jsonReader.endObject();
            return instance;
        }
    }
}
