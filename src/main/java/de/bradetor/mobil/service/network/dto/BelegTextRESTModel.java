/*
 * Holds a uuid, the texts vorText and schlussText, and a typ drawn from three fixed enum
 * constants. The fields are set through setters or chainable methods, and equals, hashCode and
 * toString all work on the same four fields. The nested TypEnum has its own Gson adapter attached
 * by annotation. SwaggerTypeAdapter writes and reads the whole object field by field, leaving out
 * null fields on write and ignoring unknown keys on read.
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

public class BelegTextRESTModel {

    /**
     * uuid is marked required in the schema, but nothing here enforces it. A read without a uuid
     * key leaves it null.
     */
    @SerializedName("uuid")
    private String uuid = null;
    @SerializedName("vorText")
    private String vorText = null;
    @SerializedName("schlussText")
    private String schlussText = null;
    @SerializedName("typ")
    private TypEnum typ = null;

    /**
    * Get uuid
    * @return uuid
    **/
    @Schema(required = true, description = "")
    public String getUuid() {
        return uuid;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    public BelegTextRESTModel uuid(String uuid) {
        this.uuid = uuid;
        return this;
    }


    /**
    * Get vorText
    * @return vorText
    **/
    @Schema(description = "")
    public String getVorText() {
        return vorText;
    }
    public void setVorText(String vorText) {
        this.vorText = vorText;
    }
    public BelegTextRESTModel vorText(String vorText) {
        this.vorText = vorText;
        return this;
    }


    /**
    * Get schlussText
    * @return schlussText
    **/
    @Schema(description = "")
    public String getSchlussText() {
        return schlussText;
    }
    public void setSchlussText(String schlussText) {
        this.schlussText = schlussText;
    }
    public BelegTextRESTModel schlussText(String schlussText) {
        this.schlussText = schlussText;
        return this;
    }


    /**
    * Get typ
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
     * A call such as typ(TypEnum.BARRECHNUNG) stores the constant and returns this, so further
     * chained setters can follow in the same expression.
     */
    public BelegTextRESTModel typ(TypEnum typ) {
        this.typ = typ;
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        // Comparing getClass means that only an object of exactly this class can be equal. After
        // that check, all four fields must match, and two nulls count as equal.
        if (o == null || getClass() != o.getClass())
            return false;

        BelegTextRESTModel belegTextRESTModel = (BelegTextRESTModel) o;
        return Objects.equals(this.uuid, belegTextRESTModel.uuid)
            && Objects.equals(this.vorText, belegTextRESTModel.vorText)
            && Objects.equals(this.schlussText, belegTextRESTModel.schlussText)
            && Objects.equals(this.typ, belegTextRESTModel.typ);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects get equal hash codes.
        // The enum field adds Object's identity hash, which is stable within one run but can
        // differ between runs.
        return Objects.hash(uuid, vorText, schlussText, typ);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class BelegTextRESTModel {\n");

        sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
        sb.append("    vorText: ").append(toIndentedString(vorText)).append("\n");
        sb.append("    schlussText: ").append(toIndentedString(schlussText)).append("\n");
        sb.append("    typ: ").append(toIndentedString(typ)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Null prints as the text null. Every newline inside a multi-line vorText or schlussText is
     * followed by four spaces, so the text stays indented inside the printed block.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Gets or Sets typ
     */
    @JsonAdapter(TypEnum.Adapter.class)
    public static enum TypEnum {

        ARBEITSZETTEL("ARBEITSZETTEL"),
        
        BARRECHNUNG("BARRECHNUNG"),
        
        LASTSCHRIFT("LASTSCHRIFT");

      /**
       * This is the JSON text of the constant. fromValue and both adapters use this string, not
       * name(). The two agree only because each constant is constructed with its own name.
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
        return String.valueOf(value);
      }

      /**
       * Checks the three constants in turn with case-sensitive equals. "BARRECHNUNG" matches, but
       * "barrechnung" and null both return null instead of throwing.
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

        /**
         * Reads the token with nextString, which throws on a JSON null, and maps the text through
         * fromValue.
         */
        @Override
        public TypEnum read(final JsonReader jsonReader) throws IOException {
          return TypEnum.fromValue(String.valueOf(jsonReader.nextString()));
        }
      }
    }
  
    public static class SwaggerTypeAdapter extends de.bradetor.mobil.commons.network.swagger.TypeAdapter<BelegTextRESTModel> {

        public SwaggerTypeAdapter(Gson gson) {
            super(gson);
        }
    
        @Override
        public void write(JsonWriter jsonWriter, BelegTextRESTModel value) throws IOException {
            jsonWriter.beginObject();
  
            if(value.uuid != null) {
                jsonWriter.name("uuid");
                jsonWriter.value(value.uuid);
            }
            if(value.vorText != null) {
                jsonWriter.name("vorText");
                jsonWriter.value(value.vorText);
            }
            if(value.schlussText != null) {
                jsonWriter.name("schlussText");
                jsonWriter.value(value.schlussText);
            }
            // typ is written directly as its getValue text rather than through TypEnum.Adapter.
            // Both paths produce the same plain string.
            if(value.typ != null) {
                jsonWriter.name("typ");
                jsonWriter.value(value.typ.getValue());
            }
            jsonWriter.endObject();
        }
    
        @Override
        public BelegTextRESTModel read(JsonReader jsonReader) throws IOException {

            BelegTextRESTModel value = new BelegTextRESTModel();
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                switch (jsonReader.nextName()) {
                case "uuid":
                    // An explicit null is consumed and leaves the field at its default null. With
                    // duplicate keys, the last non-null value wins.
                    if(jsonReader.peek() == JsonToken.NULL) {
                      jsonReader.nextNull();
                    } else {
                    value.uuid = readString(jsonReader);
                    }
                  break;
                case "vorText":
                    if(jsonReader.peek() == JsonToken.NULL) {
                      jsonReader.nextNull();
                    } else {
                    value.vorText = readString(jsonReader);
                    }
                  break;
                case "schlussText":
                    if(jsonReader.peek() == JsonToken.NULL) {
                      jsonReader.nextNull();
                    } else {
                    value.schlussText = readString(jsonReader);
                    }
                  break;
                case "typ":
                    if(jsonReader.peek() == JsonToken.NULL) {
                      jsonReader.nextNull();
                    } else {
                      // Text that matches no constant becomes null through fromValue rather than
                      // failing the read.
                      value.typ = TypEnum.fromValue(readString(jsonReader));
                    }
                  break;
                default:
                    // skipValue drops the unknown key together with any nested value it carries.
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return value;
        }
      

    }
}
