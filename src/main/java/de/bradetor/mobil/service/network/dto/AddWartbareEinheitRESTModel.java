/*
 * Describes a unit to be added, with a type drawn from a fixed set of three constants and a label
 * string, and converts it to and from JSON. TypEnum maps each constant to its wire string, and
 * fromValue maps a string back to a constant. The enum carries its own Gson adapter for when Gson
 * serializes a TypEnum directly. SwaggerTypeAdapter handles the whole model, and writes and reads
 * typ through getValue and fromValue itself. equals, hashCode and toString cover both fields.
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

public class AddWartbareEinheitRESTModel {
  
  /**
   * This annotation makes Gson use TypEnum.Adapter wherever it serializes a TypEnum value on its
   * own; the model's SwaggerTypeAdapter does not go through it.
   */
  @JsonAdapter(TypEnum.Adapter.class)
  public enum TypEnum {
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
     * Linear search over the constants with a case-sensitive match, so "OBJEKT" yields OBJEKT,
     * while "objekt" or any unknown text yields null instead of throwing.
     */
    public static TypEnum fromValue(String text) {
      for (TypEnum b : TypEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
    
    public static class Adapter extends TypeAdapter<AddWartbareEinheitRESTModel.TypEnum> {
        @Override
        public void write(final JsonWriter jsonWriter, final AddWartbareEinheitRESTModel.TypEnum enumeration) throws IOException {
          jsonWriter.value(enumeration.getValue());
        }

        @Override
        public AddWartbareEinheitRESTModel.TypEnum read(final JsonReader jsonReader) throws IOException {
          // An unknown string comes back as null through fromValue, not as an exception.
          return AddWartbareEinheitRESTModel.TypEnum.fromValue(String.valueOf(jsonReader.nextString()));
        }
      }
  }

  @SerializedName("typ")
  private TypEnum typ = null;

  @SerializedName("bezeichnung")
  private String bezeichnung = null;

  /**
   * Marked required in the schema only; read does not reject input without typ.
   */
  @Schema(required = true, description = "")
  public TypEnum getTyp() {
    return typ;
  }

  public void setTyp(TypEnum typ) {
    this.typ = typ;
  }

  public AddWartbareEinheitRESTModel typ(TypEnum typ) {
    this.typ = typ;
    return this;
  }

  @Schema(required = true, description = "")
  public String getBezeichnung() {
    return bezeichnung;
  }

  public void setBezeichnung(String bezeichnung) {
    this.bezeichnung = bezeichnung;
  }

  public AddWartbareEinheitRESTModel bezeichnung(String bezeichnung) {
    this.bezeichnung = bezeichnung;
    return this;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AddWartbareEinheitRESTModel addWartbareEinheit = (AddWartbareEinheitRESTModel) o;
    // Enum constants are singletons, so Objects.equals on typ amounts to a reference comparison.
    return Objects.equals(this.typ, addWartbareEinheit.typ) &&
        Objects.equals(this.bezeichnung, addWartbareEinheit.bezeichnung);
  }

  @Override
  public int hashCode() {
    return Objects.hash(typ, bezeichnung);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AddWartbareEinheitRESTModel {\n");
    
    sb.append("    typ: ").append(toIndentedString(typ)).append("\n");
    sb.append("    bezeichnung: ").append(toIndentedString(bezeichnung)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Named in full because the simple name TypeAdapter in this file refers to Gson's class, which
   * is imported for the enum adapter.
   */
  public static class SwaggerTypeAdapter
      extends de.bradetor.mobil.commons.network.swagger.TypeAdapter<AddWartbareEinheitRESTModel> {
    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(final JsonWriter jsonWriter, final AddWartbareEinheitRESTModel instance) throws IOException
    {
      jsonWriter.beginObject();
      if(instance.typ != null)
      {
          jsonWriter.name("typ");
          // Writes the constant's wire string from getValue, which for these three constants
          // equals its name.
          jsonWriter.value(instance.typ.getValue());
      }
      if(instance.bezeichnung != null)
      {
        jsonWriter.name("bezeichnung");
        jsonWriter.value(instance.bezeichnung);
      }
      jsonWriter.endObject();
    }

    @Override
    public AddWartbareEinheitRESTModel read(JsonReader reader) throws IOException
    {
      AddWartbareEinheitRESTModel model = new AddWartbareEinheitRESTModel();
      reader.beginObject();
      // Keys may come in any order; a missing key or an explicit null leaves its field null, and a
      // repeated key keeps the last value.
      while (reader.hasNext()) {

        String name = reader.nextName();
        switch (name){
          case "typ":
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
            } else {
                  // An unrecognised typ string ends up as null, the same as a missing key, so a
                  // caller cannot tell the two cases apart.
                  model.typ = AddWartbareEinheitRESTModel.TypEnum.fromValue(readString(reader));
            }
            break;
          case "bezeichnung":
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
            } else {
              model.bezeichnung = readString(reader);
            }
            break;
          default:
            // Skips the full value of an unknown key so the next nextName call starts at a member
            // name.
            reader.skipValue();
            break;
        }
      }
      reader.endObject();
      return model;
    }
  }
}
