/*
 * Holds a record made of a typ from a fixed set of three codes, an anzahl count and a uuid, and
 * converts it to and from JSON. TypEnum maps each constant to the string sent on the wire. Both
 * its own Adapter and the nested SwaggerTypeAdapter go through getValue and fromValue, so an
 * unknown typ string reads back as null rather than raising an error. Null fields are left out
 * when writing and stay null when absent or JSON null on reading.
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
import java.util.Objects;

/**
 * Enthält weitere Änderungsinformationen.
 **/
public class PdsServiceWeitereAenderungInfoRESTModel {
    
    /**
     * Typ der zusätzlichen Änderungsinformation.
     */
    @JsonAdapter(TypEnum.Adapter.class)
    public enum TypEnum {
        /**
         * Each constant's wire value equals its name, but reading matches on value, not valueOf,
         * so a new constant must carry its exact wire string.
         */
        LAGERORT("LAGERORT"), LAGERORTZUORDNUNG("LAGERORTZUORDNUNG"), LOHNARTPOSITION("LOHNARTPOSITION");
        
        /**
         * Set once by the constructor and not changed afterwards.
         */
        private String value;

        TypEnum(String value) {
            this.value = value;
        }
        public String getValue() {
            return value;
        }
        @Override
        public String toString() {
            // Returns the wire value, so the model's toString shows e.g. typ: LAGERORT.
            return String.valueOf(value);
        }
        /**
         * Linear search over the three constants by exact, case-sensitive match; it returns null
         * for an unknown string or a null input, e.g. "lagerort" gives null.
         */
        public static TypEnum fromValue(String text) {
            for (TypEnum b : TypEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }
        public static class Adapter extends TypeAdapter<TypEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final TypEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }
            @Override
            public TypEnum read(final JsonReader jsonReader) throws IOException {
                // Reads a JSON string and maps it through fromValue, so an unknown code becomes
                // null.
                return TypEnum.fromValue(String.valueOf(jsonReader.nextString()));
            }
        }
        
    }
    
    /**
     * After reading, typ is null both when the key was absent and when its string matched no
     * constant, so the two cases cannot be told apart.
     */
    @SerializedName("typ")
    private TypEnum typ = null;
    
    /**
     * A Long, so a missing count stays null instead of becoming 0.
     */
    @SerializedName("anzahl")
    private Long anzahl = null;
    
    @SerializedName("uuid")
    private String uuid = null;

    /**
     * Typ der zusätzlichen Änderungsinformation.
     **/
    public PdsServiceWeitereAenderungInfoRESTModel typ(TypEnum typ) {
        this.typ = typ;
        return this;
    }


    /**
     * typ is required in the schema only; read does not check it and can leave typ null.
     */
    @Schema(description = "", required = true)
    public TypEnum getTyp() {
        return typ;
    }
    public void setTyp(TypEnum typ) {
        this.typ = typ;
    }

    public PdsServiceWeitereAenderungInfoRESTModel anzahl(Long anzahl) {
        this.anzahl = anzahl;
        return this;
    }


    @Schema(description = "")
    public Long getAnzahl() {
        return anzahl;
    }
    public void setAnzahl(Long anzahl) {
        this.anzahl = anzahl;
    }

    public PdsServiceWeitereAenderungInfoRESTModel uuid(String uuid) {
        this.uuid = uuid;
        return this;
    }


    @Schema(description = "")
    public String getUuid() {
        return uuid;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PdsServiceWeitereAenderungInfoRESTModel pdsServiceWeitereAenderungInfoRESTModel = (PdsServiceWeitereAenderungInfoRESTModel) o;
        // Compares all three fields null-safely; a null typ equals only another null typ.
        return Objects.equals(typ, pdsServiceWeitereAenderungInfoRESTModel.typ)
                        && Objects.equals(anzahl, pdsServiceWeitereAenderungInfoRESTModel.anzahl)
                        && Objects.equals(uuid, pdsServiceWeitereAenderungInfoRESTModel.uuid);
    }


    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects share a hash code.
        return Objects.hash(typ, anzahl, uuid);
    }



    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PdsServiceWeitereAenderungInfoRESTModel {\n");
            
        sb.append("    typ: ").append(toIndentedString(typ)).append("\n");
        sb.append("    anzahl: ").append(toIndentedString(anzahl)).append("\n");
        sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * except the first line.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
    
    public static class SwaggerTypeAdapter extends de.bradetor.mobil.commons.network.swagger.TypeAdapter<de.bradetor.mobil.service.network.dto.PdsServiceWeitereAenderungInfoRESTModel> {
        
        public SwaggerTypeAdapter(final Gson gson) {
            super(gson);
        }
        
        @Override
        public void write(JsonWriter out, de.bradetor.mobil.service.network.dto.PdsServiceWeitereAenderungInfoRESTModel value) throws IOException {
            de.bradetor.mobil.service.network.dto.PdsServiceWeitereAenderungInfoRESTModel instance;
            instance = value;
            out.beginObject();
            if (instance.typ != null) {
                out.name("typ");
                
                // Writes the constant's value string, which is the form fromValue accepts when the
                // object is read back.
                out.value(instance.typ.getValue());
                
            }
            if (instance.anzahl != null) {
                out.name("anzahl");
                
                // The Long goes through JsonWriter's Number overload and is written as a JSON
                // number.
                out.value(instance.anzahl);
                
            }
            if (instance.uuid != null) {
                out.name("uuid");
                
                out.value(instance.uuid);
                
            }
            out.endObject();
        }




        @Override
        public de.bradetor.mobil.service.network.dto.PdsServiceWeitereAenderungInfoRESTModel read(JsonReader in) throws IOException {
            de.bradetor.mobil.service.network.dto.PdsServiceWeitereAenderungInfoRESTModel instance = new de.bradetor.mobil.service.network.dto.PdsServiceWeitereAenderungInfoRESTModel();
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "typ":if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    } else {
                        // The base-class readString result goes through fromValue, so an
                        // unrecognised code leaves typ null without an error.
                        instance.typ = PdsServiceWeitereAenderungInfoRESTModel.TypEnum.fromValue(readString(in));
                    }
                    break;
                    case "anzahl":if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    } else {
                        // readLong is the base-class helper, so which JSON forms it accepts for
                        // the count is defined there.
                        instance.anzahl = readLong(in);
                    }
                    break;
                    case "uuid":if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    } else {
                        instance.uuid = readString(in);
                    }
                    break;
                    default:
                        // skipValue discards the whole value of an unknown key, so extra fields do
                        // not stop parsing.
                        in.skipValue();
                    break;
                }
            }
            // Closing the object leaves the reader just after it, ready for whatever encloses it.
            in.endObject();
            return instance;
        }
    }
}
