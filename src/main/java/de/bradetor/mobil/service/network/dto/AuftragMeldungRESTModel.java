/*
 * Models a message attached to an order, combining an identifier, an optional error type and a
 * category from the nested TypEnum, and converts it to and from JSON. TypEnum maps each constant
 * to its wire string and back, and fromValue returns null for any string it doesn't know. Its own
 * Adapter is named in the enum's @JsonAdapter annotation for when Gson handles TypEnum values by
 * themselves. The class's SwaggerTypeAdapter instead writes the enum's string directly and
 * resolves it through fromValue when reading, so both paths use the same strings.
 */
package de.bradetor.mobil.service.network.dto;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.IOException;
import java.util.Objects;

public class AuftragMeldungRESTModel {
  @SerializedName("uuid")
  private String uuid = null;

  /**
   * Optional in the schema; the SwaggerTypeAdapter hands it to the adapter the base class returns
   * for MobilErrorTypeRESTModel.
   */
  @SerializedName("errorType")
  private MobilErrorTypeRESTModel errorType = null;

  /**
   * Gets or Sets typ
   */
  @JsonAdapter(TypEnum.Adapter.class)
  public enum TypEnum {
    /**
     * Each wire string equals its constant's name, but reading and writing go through value, so
     * renaming a constant keeps its JSON form only if its string stays the same.
     */
    STORNO("STORNO"),
    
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
     * Linear search over all constants comparing against the stored string. Matching is
     * case-sensitive, so "storno", an unknown value such as "INFO", or null all return null
     * instead of throwing the way valueOf would.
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
     * Emits the constant's string and maps a read string back through fromValue.
     */
    public static class Adapter extends com.google.gson.TypeAdapter<TypEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final TypEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public TypEnum read(final JsonReader jsonReader) throws IOException {
        // An unknown string yields null rather than an exception, so a value outside the three
        // constants reads as null.
        String value = String.valueOf(jsonReader.nextString());
        return TypEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Null when the key is absent, when it is JSON null, or when the input holds a string that
   * fromValue doesn't recognise.
   */
  @SerializedName("typ")
  private TypEnum typ = null;

  public AuftragMeldungRESTModel uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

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

  public AuftragMeldungRESTModel errorType(MobilErrorTypeRESTModel errorType) {
    this.errorType = errorType;
    return this;
  }

  /**
   * Get errorType
   * @return errorType
   **/
  @Schema(description = "")
  public MobilErrorTypeRESTModel getErrorType() {
    return errorType;
  }

  public void setErrorType(MobilErrorTypeRESTModel errorType) {
    this.errorType = errorType;
  }

  public AuftragMeldungRESTModel typ(TypEnum typ) {
    this.typ = typ;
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
   * Enum constants compare by identity, so typ must be the same constant; errorType relies on
   * MobilErrorTypeRESTModel's own equals.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AuftragMeldungRESTModel auftragMeldung = (AuftragMeldungRESTModel) o;
    return Objects.equals(this.uuid, auftragMeldung.uuid) &&
        Objects.equals(this.errorType, auftragMeldung.errorType) &&
        Objects.equals(this.typ, auftragMeldung.typ);
  }

  @Override
  public int hashCode() {
    return Objects.hash(uuid, errorType, typ);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AuftragMeldungRESTModel {\n");

    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    errorType: ").append(toIndentedString(errorType)).append("\n");
    // Prints the wire string, such as FEHLER, because TypEnum.toString returns value rather than
    // the constant's name.
    sb.append("    typ: ").append(toIndentedString(typ)).append("\n");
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
   * This base class and the enum adapter's superclass are both named TypeAdapter, so each is
   * written with its package.
   */
  public static class SwaggerTypeAdapter extends de.bradetor.mobil.commons.network.swagger.TypeAdapter<AuftragMeldungRESTModel>  {
    public SwaggerTypeAdapter(Gson gson) {
        super(gson);
    }

    @Override
    public void write(JsonWriter out, AuftragMeldungRESTModel value) throws IOException {
      out.beginObject();
      if (value.uuid != null) {
        out.name("uuid");
        out.value(value.uuid);
      }
      if (value.errorType != null) {
        out.name("errorType");
        getAdapter(MobilErrorTypeRESTModel.class).write(out, value.errorType);
      }
      if (value.typ != null) {
        out.name("typ");
        // Writes the enum's string directly instead of going through TypEnum.Adapter; both produce
        // the same string for every constant.
        out.value(value.typ.value);
      }
      out.endObject();
    }

    @Override
    public AuftragMeldungRESTModel read(JsonReader in) throws IOException {
      AuftragMeldungRESTModel result = new AuftragMeldungRESTModel();
      in.beginObject();
      while (in.hasNext()) {
        switch (in.nextName()) {
          case "uuid":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          } else {
            result.uuid = readString(in);
          }
          break;
          case "errorType":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          } else {
              // Delegates to the adapter the base class supplies for the error type, which has to
              // consume the whole nested value before the loop reads the next name.
              result.errorType = getAdapter(MobilErrorTypeRESTModel.class).read(in);
          }
          break;
          case "typ":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          } else {
            // An unrecognised string is still consumed but maps to null, so typ stays null instead
            // of failing the whole message.
            String value = readString(in);
            result.typ = TypEnum.fromValue(value);
          }
          break;
          // Unknown keys are skipped together with their value, so extra fields don't stop
          // parsing.
          default:
            in.skipValue();
            break;
          }
      }
      in.endObject();
      return result;
    }
  }

}
