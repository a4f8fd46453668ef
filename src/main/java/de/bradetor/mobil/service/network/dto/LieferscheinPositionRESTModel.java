/*
 * Carries one Lieferschein position as JSON between the app and a REST service. It has nine
 * nullable fields: identifiers and texts as String, and menge, preiseinheit and einzelpreis as
 * BigDecimal. Values go in through chainable methods or plain setters and come out through
 * getters. The nested SwaggerTypeAdapter writes and reads the JSON object key by key: null fields
 * are left out on writing, and absent or null keys leave fields null on reading. equals, hashCode
 * and toString all cover the same nine fields.
 */
package de.bradetor.mobil.service.network.dto;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import de.bradetor.mobil.commons.network.swagger.TypeAdapter;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Objects;

/**
 * Every field starts as null and nothing in the class rejects a null, so code reading an instance
 * must expect null in any field, even those whose getters are marked required.
 */
public class LieferscheinPositionRESTModel {
    /**
     * The adapter below spells out the same key strings itself instead of reading these
     * annotations, so a renamed key has to change here and in both write and read.
     */
    @SerializedName("uuid")
    private String uuid = null;

    @SerializedName("katalogEintragID")
    private String katalogEintragID = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("kurztext")
    private String kurztext = null;

    /**
     * BigDecimal keeps the exact decimal digits of the JSON number, including its scale, which
     * matters for equals below.
     */
    @SerializedName("menge")
    private BigDecimal menge = null;

    @SerializedName("masseinheitID")
    private String masseinheitID = null;

    @SerializedName("preiseinheit")
    private BigDecimal preiseinheit = null;

    @SerializedName("einzelpreis")
    private BigDecimal einzelpreis = null;

    @SerializedName("lagerOrtId")
    private String lagerOrtId = null;


    /**
     * Assigns the field and returns this, so calls chain, e.g. new
     * LieferscheinPositionRESTModel().uuid(u).menge(m); passing null clears the field.
     */
    public LieferscheinPositionRESTModel uuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    /**
     * Get uuid
     *
     * @return uuid
     */
    @Schema(required = true, description = "")
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public LieferscheinPositionRESTModel katalogEintragID(String katalogEintragID) {
        this.katalogEintragID = katalogEintragID;
        return this;
    }

    /**
     * Get katalogEintragID
     *
     * @return katalogEintragID
     */
    @Schema(description = "")
    public String getKatalogEintragID() {
        return katalogEintragID;
    }

    public void setKatalogEintragID(String katalogEintragID) {
        this.katalogEintragID = katalogEintragID;
    }

    public LieferscheinPositionRESTModel name(String name) {
        this.name = name;
        return this;
    }

    /**
     * Get name
     *
     * @return name
     */
    @Schema(description = "")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LieferscheinPositionRESTModel kurztext(String kurztext) {
        this.kurztext = kurztext;
        return this;
    }

    /**
     * Get kurztext
     *
     * @return kurztext
     */
    @Schema(description = "")
    public String getKurztext() {
        return kurztext;
    }

    public void setKurztext(String kurztext) {
        this.kurztext = kurztext;
    }

    public LieferscheinPositionRESTModel menge(BigDecimal menge) {
        this.menge = menge;
        return this;
    }

    /**
     * Get menge
     *
     * @return menge
     */
    @Schema(description = "")
    public BigDecimal getMenge() {
        return menge;
    }

    public void setMenge(BigDecimal menge) {
        this.menge = menge;
    }

    public LieferscheinPositionRESTModel masseinheitID(String masseinheitID) {
        this.masseinheitID = masseinheitID;
        return this;
    }

    /**
     * Get masseinheitID
     *
     * @return masseinheitID
     */
    @Schema(description = "")
    public String getMasseinheitID() {
        return masseinheitID;
    }

    public void setMasseinheitID(String masseinheitID) {
        this.masseinheitID = masseinheitID;
    }

    /**
     * Required appears only in the schema metadata; neither this method, the setter nor the
     * adapter looks at it, and a null is left out of the written JSON like any other field.
     */
    public LieferscheinPositionRESTModel preiseinheit(BigDecimal preiseinheit) {
        this.preiseinheit = preiseinheit;
        return this;
    }

    /**
     * Get preiseinheit
     *
     * @return preiseinheit
     */
    @Schema(required = true, description = "")
    public BigDecimal getPreiseinheit() {
        return preiseinheit;
    }

    public void setPreiseinheit(BigDecimal preiseinheit) {
        this.preiseinheit = preiseinheit;
    }

    public LieferscheinPositionRESTModel einzelpreis(BigDecimal einzelpreis) {
        this.einzelpreis = einzelpreis;
        return this;
    }

    /**
     * Get einzelpreis
     *
     * @return einzelpreis
     */
    @Schema(description = "")
    public BigDecimal getEinzelpreis() {
        return einzelpreis;
    }

    public void setEinzelpreis(BigDecimal einzelpreis) {
        this.einzelpreis = einzelpreis;
    }

    public LieferscheinPositionRESTModel lagerOrtId(String lagerOrtId) {
        this.lagerOrtId = lagerOrtId;
        return this;
    }

    /**
     * Get lagerOrtId
     *
     * @return lagerOrtId
     */
    @Schema(description = "")
    public String getLagerOrtId() {
        return lagerOrtId;
    }

    public void setLagerOrtId(String lagerOrtId) {
        this.lagerOrtId = lagerOrtId;
    }


    /**
     * Value equality over all nine fields via Objects.equals, which counts two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass instead of using instanceof means a subclass instance is never equal
        // to an instance of this class, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LieferscheinPositionRESTModel lieferscheinPositionRESTModel = (LieferscheinPositionRESTModel) o;
        // BigDecimal.equals compares scale as well, so a menge of 1.0 and one of 1.00 make two
        // otherwise identical positions unequal.
        return Objects.equals(this.uuid, lieferscheinPositionRESTModel.uuid) &&
            Objects.equals(this.katalogEintragID, lieferscheinPositionRESTModel.katalogEintragID) &&
            Objects.equals(this.name, lieferscheinPositionRESTModel.name) &&
            Objects.equals(this.kurztext, lieferscheinPositionRESTModel.kurztext) &&
            Objects.equals(this.menge, lieferscheinPositionRESTModel.menge) &&
            Objects.equals(this.masseinheitID, lieferscheinPositionRESTModel.masseinheitID) &&
            Objects.equals(this.preiseinheit, lieferscheinPositionRESTModel.preiseinheit) &&
            Objects.equals(this.einzelpreis, lieferscheinPositionRESTModel.einzelpreis) &&
            Objects.equals(this.lagerOrtId, lieferscheinPositionRESTModel.lagerOrtId);
    }

    /**
     * Hashes exactly the fields equals compares, so equal objects share a hash code; changing a
     * field while the object is a HashMap key or HashSet element strands it under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(uuid, katalogEintragID, name, kurztext, menge, masseinheitID, preiseinheit, einzelpreis, lagerOrtId);
    }


    /**
     * Builds a multi-line debug text with one 'name: value' line per field in declaration order,
     * closed by a brace.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class LieferscheinPositionRESTModel {\n");

        sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
        sb.append("    katalogEintragID: ").append(toIndentedString(katalogEintragID)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    kurztext: ").append(toIndentedString(kurztext)).append("\n");
        sb.append("    menge: ").append(toIndentedString(menge)).append("\n");
        sb.append("    masseinheitID: ").append(toIndentedString(masseinheitID)).append("\n");
        sb.append("    preiseinheit: ").append(toIndentedString(preiseinheit)).append("\n");
        sb.append("    einzelpreis: ").append(toIndentedString(einzelpreis)).append("\n");
        sb.append("    lagerOrtId: ").append(toIndentedString(lagerOrtId)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Indents every line after the first, e.g. 'a\nb' becomes 'a\n    b', so a multi-line
        // value stays under its label; a null prints as the word null above.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Hand-written Gson adapter; the Gson instance goes to the TypeAdapter base, whose getAdapter
     * and readString helpers the methods below use.
     */
    public static class SwaggerTypeAdapter extends TypeAdapter<LieferscheinPositionRESTModel> {
        public SwaggerTypeAdapter(Gson gson) {
            super(gson);
        }

        /**
         * The model argument must not be null, since its fields are read directly; keys are
         * written in field declaration order.
         */
        @Override
        public void write(JsonWriter jsonWriter, LieferscheinPositionRESTModel lieferscheinPositionRESTModel) throws IOException {
            jsonWriter.beginObject();
            // Each field is written only when non-null, so a null becomes a missing key, not a
            // JSON null; read restores it as null because absent keys are never touched.
            if (lieferscheinPositionRESTModel.uuid != null) {
                jsonWriter.name("uuid");
                jsonWriter.value(lieferscheinPositionRESTModel.uuid);
            }
            if (lieferscheinPositionRESTModel.katalogEintragID != null) {
                jsonWriter.name("katalogEintragID");
                jsonWriter.value(lieferscheinPositionRESTModel.katalogEintragID);
            }
            if (lieferscheinPositionRESTModel.name != null) {
                jsonWriter.name("name");
                jsonWriter.value(lieferscheinPositionRESTModel.name);
            }
            if (lieferscheinPositionRESTModel.kurztext != null) {
                jsonWriter.name("kurztext");
                jsonWriter.value(lieferscheinPositionRESTModel.kurztext);
            }
            // Amounts go through the adapter looked up for BigDecimal instead of jsonWriter.value,
            // so that adapter decides their number form; read uses the same lookup.
            if (lieferscheinPositionRESTModel.menge != null) {
                jsonWriter.name("menge");
                getAdapter(BigDecimal.class).write(jsonWriter, lieferscheinPositionRESTModel.menge);
            }
            if (lieferscheinPositionRESTModel.masseinheitID != null) {
                jsonWriter.name("masseinheitID");
                jsonWriter.value(lieferscheinPositionRESTModel.masseinheitID);
            }
            if (lieferscheinPositionRESTModel.preiseinheit != null) {
                jsonWriter.name("preiseinheit");
                getAdapter(BigDecimal.class).write(jsonWriter, lieferscheinPositionRESTModel.preiseinheit);
            }
            if (lieferscheinPositionRESTModel.einzelpreis != null) {
                jsonWriter.name("einzelpreis");
                getAdapter(BigDecimal.class).write(jsonWriter, lieferscheinPositionRESTModel.einzelpreis);
            }
            if (lieferscheinPositionRESTModel.lagerOrtId != null) {
                jsonWriter.name("lagerOrtId");
                jsonWriter.value(lieferscheinPositionRESTModel.lagerOrtId);
            }
            // Closes the object; an all-null model still yields {}.
            jsonWriter.endObject();
        }

        @Override
        public LieferscheinPositionRESTModel read(JsonReader jsonReader) throws IOException {
            LieferscheinPositionRESTModel lieferscheinPositionRESTModel = new LieferscheinPositionRESTModel();
            // The next token must open an object; JsonReader throws on, for example, a JSON null
            // or an array here, so a null model has to be handled before this adapter is reached.
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                switch (name) {
                    case "uuid":
                        // An explicit null is consumed and the field keeps its current value. On a
                        // fresh instance that is null, but with a duplicate key, e.g. name 'A'
                        // then name null, the result keeps 'A'. A second non-null value overwrites
                        // the first.
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            lieferscheinPositionRESTModel.uuid = readString(jsonReader);
                        }
                        break;
                    case "katalogEintragID":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            lieferscheinPositionRESTModel.katalogEintragID = readString(jsonReader);
                        }
                        break;
                    case "name":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            lieferscheinPositionRESTModel.name = readString(jsonReader);
                        }
                        break;
                    case "kurztext":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            lieferscheinPositionRESTModel.kurztext = readString(jsonReader);
                        }
                        break;
                    case "menge":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            lieferscheinPositionRESTModel.menge = getAdapter(BigDecimal.class).read(jsonReader);
                        }
                        break;
                    case "masseinheitID":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            lieferscheinPositionRESTModel.masseinheitID = readString(jsonReader);
                        }
                        break;
                    case "preiseinheit":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            lieferscheinPositionRESTModel.preiseinheit = getAdapter(BigDecimal.class).read(jsonReader);
                        }
                        break;
                    case "einzelpreis":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            lieferscheinPositionRESTModel.einzelpreis = getAdapter(BigDecimal.class).read(jsonReader);
                        }
                        break;
                    case "lagerOrtId":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            lieferscheinPositionRESTModel.lagerOrtId = readString(jsonReader);
                        }
                        break;
                    // Unknown keys have their whole value skipped, nested objects included, so
                    // extra fields sent by the server do not stop parsing.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            // Consumes the closing brace, leaving the reader after this object for the caller.
            jsonReader.endObject();
            return lieferscheinPositionRESTModel;
        }
    }
}
