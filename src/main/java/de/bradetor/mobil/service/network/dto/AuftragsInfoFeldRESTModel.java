/*
 * Pairs a field kind, picked from a fixed set of enum constants, with an integer row and column.
 * The three fields are filled through plain setters or through chainable methods that return this,
 * and equals, hashCode and toString all work on the same three fields. There are two JSON paths.
 * The nested ValueEnum carries its own Gson adapter through the annotation. SwaggerTypeAdapter
 * reads and writes the whole object by hand, leaving out null fields on output and skipping
 * unknown names on input.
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

public class AuftragsInfoFeldRESTModel {

    /**
     * Every field starts as null, meaning unset. The hand-written adapter writes nothing for a
     * null field, so on the wire an unset field and an absent key look the same.
     */
    @SerializedName("value")
    private ValueEnum value = null;
    @SerializedName("row")
    private Integer row = null;
    @SerializedName("column")
    private Integer column = null;

    /**
    * Get value
    * @return value
    **/
    @Schema(description = "")
    public ValueEnum getValue() {
        return value;
    }
    public void setValue(ValueEnum value) {
        this.value = value;
    }
    public AuftragsInfoFeldRESTModel value(ValueEnum value) {
        this.value = value;
        return this;
    }


    /**
    * Get row
    * @return row
    **/
    @Schema(description = "")
    public Integer getRow() {
        return row;
    }
    public void setRow(Integer row) {
        this.row = row;
    }
    public AuftragsInfoFeldRESTModel row(Integer row) {
        this.row = row;
        return this;
    }


    /**
    * Get column
    * @return column
    **/
    @Schema(description = "")
    public Integer getColumn() {
        return column;
    }
    public void setColumn(Integer column) {
        this.column = column;
    }
    public AuftragsInfoFeldRESTModel column(Integer column) {
        this.column = column;
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        // The check compares getClass instead of using instanceof. An instance of a subclass is
        // therefore never equal to an instance of this class, even when all three fields match.
        if (o == null || getClass() != o.getClass())
            return false;

        AuftragsInfoFeldRESTModel auftragsInfoFeldRESTModel = (AuftragsInfoFeldRESTModel) o;
        return Objects.equals(this.value, auftragsInfoFeldRESTModel.value)
            && Objects.equals(this.row, auftragsInfoFeldRESTModel.row)
            && Objects.equals(this.column, auftragsInfoFeldRESTModel.column);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, row, column);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AuftragsInfoFeldRESTModel {\n");

        sb.append("    value: ").append(toIndentedString(value)).append("\n");
        sb.append("    row: ").append(toIndentedString(row)).append("\n");
        sb.append("    column: ").append(toIndentedString(column)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Null prints as the text null. Every line after the first is shifted four spaces right, so a
     * multi-line value lines up under its key: "a\nb" becomes "a\n    b".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Gets or Sets value
     */
    @JsonAdapter(ValueEnum.Adapter.class)
    public static enum ValueEnum {

        AUFTRAGSSTATUS("AUFTRAGSSTATUS"),
        
        BEZEICHNUNG("BEZEICHNUNG"),
        
        EINSATZORT("EINSATZORT"),
        
        EINSATZORT_ANSCHRIFT("EINSATZORT_ANSCHRIFT"),
        
        VORGANGSNUMMER("VORGANGSNUMMER"),
        
        PROJEKTAKTE("PROJEKTAKTE"),
        
        KSTKTR("KSTKTR"),
        
        PLANDATUM_VON("PLANDATUM_VON"),
        
        PLANDATUM_BIS("PLANDATUM_BIS"),
        
        PLANZEIT_VON("PLANZEIT_VON"),
        
        PLANZEIT_BIS("PLANZEIT_BIS"),
        
        KUNDENNAME("KUNDENNAME"),
        
        BEZEICHNUNG_OBJEKT("BEZEICHNUNG_OBJEKT"),
        
        VERTRAGSLEISTUNG("VERTRAGSLEISTUNG"),
        
        STOERUNGSBESCHREIBUNG("STOERUNGSBESCHREIBUNG"),
        
        BEMERKUNG("BEMERKUNG"),
        
        OBJEKTPFAD("OBJEKTPFAD"),
        
        KALK_ZEIT("KALK_ZEIT");

      private String value;

      ValueEnum(String value) {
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
       * Scans all constants in order and compares wire texts with case-sensitive equals. It
       * returns null rather than throwing when nothing matches, so "KSTKTR" gives KSTKTR but
       * "kstktr" gives null. A null text also gives null, because String.equals against null is
       * false.
       */
      public static ValueEnum fromValue(String text) {
        for (ValueEnum b : ValueEnum.values()) {
          if (String.valueOf(b.value).equals(text)) {
            return b;
          }
        }
        return null;
      }

      public static class Adapter extends TypeAdapter<ValueEnum> {

        @Override
        public void write(final JsonWriter jsonWriter, final ValueEnum enumeration) throws IOException {
          jsonWriter.value(enumeration.getValue());
        }

        /**
         * nextString accepts a string or number token and throws on a JSON null, so this adapter
         * expects a value to be present. The text then goes through fromValue, so unmatched text
         * turns into null.
         */
        @Override
        public ValueEnum read(final JsonReader jsonReader) throws IOException {
          return ValueEnum.fromValue(String.valueOf(jsonReader.nextString()));
        }
      }
    }
  
    public static class SwaggerTypeAdapter extends de.bradetor.mobil.commons.network.swagger.TypeAdapter<AuftragsInfoFeldRESTModel> {

        public SwaggerTypeAdapter(Gson gson) {
            super(gson);
        }
    
        /**
         * Only non-null fields are written, so a model with just row set produces {"row":3}. The
         * enum goes out as its getValue text.
         */
        @Override
        public void write(JsonWriter jsonWriter, AuftragsInfoFeldRESTModel value) throws IOException {
            jsonWriter.beginObject();
  
            if(value.value != null) {
                jsonWriter.name("value");
                jsonWriter.value(value.value.getValue());
            }
            if(value.row != null) {
                jsonWriter.name("row");
                jsonWriter.value(value.row);
            }
            if(value.column != null) {
                jsonWriter.name("column");
                jsonWriter.value(value.column);
            }
            jsonWriter.endObject();
        }
    
        @Override
        public AuftragsInfoFeldRESTModel read(JsonReader jsonReader) throws IOException {

            AuftragsInfoFeldRESTModel value = new AuftragsInfoFeldRESTModel();
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                switch (jsonReader.nextName()) {
                case "value":
                    // An explicit JSON null still has to be consumed with nextNull to move the
                    // reader past it. The field itself is left unchanged.
                    if(jsonReader.peek() == JsonToken.NULL) {
                      jsonReader.nextNull();
                    } else {
                      // The text is mapped through fromValue, so an unknown field kind is stored
                      // as null instead of failing the whole read.
                      value.value = ValueEnum.fromValue(readString(jsonReader));
                    }
                  break;
                case "row":
                    // Because a null leaves the field unchanged, duplicate keys such as
                    // {"row":3,"row":null} keep row at 3, while {"row":3,"row":5} ends with 5.
                    if(jsonReader.peek() == JsonToken.NULL) {
                      jsonReader.nextNull();
                    } else {
                    value.row = readInteger(jsonReader);
                    }
                  break;
                case "column":
                    if(jsonReader.peek() == JsonToken.NULL) {
                      jsonReader.nextNull();
                    } else {
                    value.column = readInteger(jsonReader);
                    }
                  break;
                // skipValue also skips nested objects and arrays, so extra keys sent by the server
                // do not break parsing.
                default:
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return value;
        }
      

    }
}
