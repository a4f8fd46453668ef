/*
 * Pairs a nested MitarbeiterMobilErrorTypeRESTModel errorType with a typ that is either FEHLER or
 * WARNUNG. Setters and chainable methods fill both fields, and equals, hashCode and toString work
 * on both. SwaggerTypeAdapter writes and reads the object by hand: it hands errorType to the
 * adapter that the inherited getAdapter returns for that class, and it maps typ through its wire
 * text. The nested TypEnum also has its own annotated Gson adapter.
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

public class BuchungsdatenFehlerRESTModel {

    /**
     * errorType is serialized by the other model's adapter, so the JSON shape of this field is
     * defined there and not here.
     */
    @SerializedName("errorType")
    private MitarbeiterMobilErrorTypeRESTModel errorType = null;
    /**
     * typ is marked required in the schema, yet read leaves it null when the key is missing or
     * holds text other than FEHLER or WARNUNG.
     */
    @SerializedName("typ")
    private TypEnum typ = null;

    /**
    * Get errorType
    * @return errorType
    **/
    @Schema(description = "")
    public MitarbeiterMobilErrorTypeRESTModel getErrorType() {
        return errorType;
    }
    public void setErrorType(MitarbeiterMobilErrorTypeRESTModel errorType) {
        this.errorType = errorType;
    }
    public BuchungsdatenFehlerRESTModel errorType(MitarbeiterMobilErrorTypeRESTModel errorType) {
        this.errorType = errorType;
        return this;
    }


    /**
    * Get typ
    * @return typ
    **/
    @Schema(required = true, description = "")
    public TypEnum getTyp() {
        return typ;
    }
    public void setTyp(TypEnum typ) {
        this.typ = typ;
    }
    public BuchungsdatenFehlerRESTModel typ(TypEnum typ) {
        this.typ = typ;
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        // Only an object of exactly this class can be equal. Equality then rests on errorType's
        // own equals and on the identity of the typ constant.
        if (o == null || getClass() != o.getClass())
            return false;

        BuchungsdatenFehlerRESTModel buchungsdatenFehlerRESTModel = (BuchungsdatenFehlerRESTModel) o;
        return Objects.equals(this.errorType, buchungsdatenFehlerRESTModel.errorType)
            && Objects.equals(this.typ, buchungsdatenFehlerRESTModel.typ);
    }

    @Override
    public int hashCode() {
        return Objects.hash(errorType, typ);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class BuchungsdatenFehlerRESTModel {\n");

        sb.append("    errorType: ").append(toIndentedString(errorType)).append("\n");
        sb.append("    typ: ").append(toIndentedString(typ)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * If errorType's toString spans several lines, each newline in it is followed by four spaces,
     * so those lines sit under the errorType key.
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

        FEHLER("FEHLER"),
        
        WARNUNG("WARNUNG");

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
       * A case-sensitive scan of both constants: "WARNUNG" gives WARNUNG, while "warnung" or null
       * gives null.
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
         * nextString requires a string or number token, so this adapter cannot take a JSON null.
         * Text that matches no constant maps to null.
         */
        @Override
        public TypEnum read(final JsonReader jsonReader) throws IOException {
          return TypEnum.fromValue(String.valueOf(jsonReader.nextString()));
        }
      }
    }
  
    public static class SwaggerTypeAdapter extends de.bradetor.mobil.commons.network.swagger.TypeAdapter<BuchungsdatenFehlerRESTModel> {

        public SwaggerTypeAdapter(Gson gson) {
            super(gson);
        }
    
        @Override
        public void write(JsonWriter jsonWriter, BuchungsdatenFehlerRESTModel value) throws IOException {
            jsonWriter.beginObject();

            // A null errorType or typ is left out entirely, so a model with both fields null
            // writes {}.
            if(value.errorType != null) {
                jsonWriter.name("errorType");
                getAdapter(MitarbeiterMobilErrorTypeRESTModel.class).write(jsonWriter,value.errorType);
            }
            if(value.typ != null) {
                jsonWriter.name("typ");
                jsonWriter.value(value.typ.getValue());
            }
            jsonWriter.endObject();
        }
    
        @Override
        public BuchungsdatenFehlerRESTModel read(JsonReader jsonReader) throws IOException {

            BuchungsdatenFehlerRESTModel value = new BuchungsdatenFehlerRESTModel();
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                switch (jsonReader.nextName()) {
                case "errorType":
                    if(jsonReader.peek() == JsonToken.NULL) {
                      jsonReader.nextNull();
                    } else {
                    // Reading is delegated to the nested model's adapter. That adapter must
                    // consume the whole errorType value so that this loop resumes at the next key.
                    value.errorType = getAdapter(MitarbeiterMobilErrorTypeRESTModel.class).read(jsonReader);
                    }
                  break;
                case "typ":
                    // The null token is consumed so the reader advances, and typ keeps its null
                    // default.
                    if(jsonReader.peek() == JsonToken.NULL) {
                      jsonReader.nextNull();
                    } else {
                      value.typ = TypEnum.fromValue(readString(jsonReader));
                    }
                  break;
                default:
                    // Unknown keys and their nested values are skipped, so extra server fields are
                    // ignored.
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return value;
        }
      

    }
}
