/*
 * Carries one text entry between app and server as JSON: its id, its text, a TypEnum kind and a
 * flag that may be null. Gson's reflective path uses the @SerializedName keys and TypEnum.Adapter.
 * SwaggerTypeAdapter writes and reads the same four keys by hand, leaving out null fields and
 * skipping unknown keys. On both paths, typ text that matches none of the five constants becomes
 * null.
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
 * A text module for jobs; typ says where it is offered, unless it is usable independent of a
 * job.
 */
public class TextRESTModel {
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("text")
  private String text = null;

  @SerializedName("typ")
  private TypEnum typ = null;

  /**
   * A boxed Boolean with three states: true, false, or null when the key is missing or holds JSON
   * null.
   */
  @SerializedName("isAuftragsunabhaengigVerwendbar")
  private Boolean isAuftragsunabhaengigVerwendbar = null;

  @Schema(description = "")
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  @Schema(description = "")
  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  @Schema(description = "")
  public TypEnum getTyp() {
    return typ;
  }

  public void setTyp(TypEnum typ) {
    this.typ = typ;
  }

  @Schema(description = "")
  public Boolean isIsAuftragsunabhaengigVerwendbar() {
    return isAuftragsunabhaengigVerwendbar;
  }

  public void setIsAuftragsunabhaengigVerwendbar(Boolean isAuftragsunabhaengigVerwendbar) {
    this.isAuftragsunabhaengigVerwendbar = isAuftragsunabhaengigVerwendbar;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TextRESTModel other = (TextRESTModel) o;
    // Exact class match first, then a null-tolerant comparison of all four fields, the flag
    // included.
    return Objects.equals(this.uuid, other.uuid) &&
        Objects.equals(this.text, other.text) &&
        Objects.equals(this.typ, other.typ) &&
        Objects.equals(this.isAuftragsunabhaengigVerwendbar, other.isAuftragsunabhaengigVerwendbar);
  }

  @Override
  public int hashCode() {
    // Uses the same four fields as equals, which keeps hashing consistent with equality.
    return Objects.hash(uuid, text, typ, isAuftragsunabhaengigVerwendbar);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TextRESTModel {\n");
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    text: ").append(toIndentedString(text)).append("\n");
    sb.append("    typ: ").append(toIndentedString(typ)).append("\n");
    sb.append("    isAuftragsunabhaengigVerwendbar: ").append(toIndentedString(isAuftragsunabhaengigVerwendbar)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Indents the continuation lines of multi-line values such as a long text by four spaces; null
   * becomes "null".
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @JsonAdapter(TypEnum.Adapter.class)
  public enum TypEnum {
    ARBEITEN("ARBEITEN"),
    MELDUNG("MELDUNG"),
    AUFTRAGSNOTIZ("AUFTRAGSNOTIZ"),
    STOERUNG("STOERUNG"),
    PRUEFBEMERKUNG("PRUEFBEMERKUNG");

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
     * Text matching no constant gives null.
     */
    public static TypEnum fromValue(String text) {
      // Exact, case-sensitive match on the value text; "Meldung" or a null text gives null.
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
        String value = String.valueOf(jsonReader.nextString());
        return TypEnum.fromValue(value);
      }
    }
  }

  /**
   * Converts by hand with the same keys as the annotations; readString and readBoolean come from
   * the project base class.
   */
  public static class SwaggerTypeAdapter extends de.bradetor.mobil.commons.network.swagger.TypeAdapter<TextRESTModel> {

    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(final JsonWriter out, final TextRESTModel value) throws IOException {
      // Null fields are omitted.
      out.beginObject();
      if (value.uuid != null) {
        out.name("uuid");
        out.value(value.uuid);
      }
      if (value.text != null) {
        out.name("text");
        out.value(value.text);
      }
      if (value.typ != null) {
        out.name("typ");
        out.value(value.typ.getValue());
      }
      if (value.isAuftragsunabhaengigVerwendbar != null) {
        out.name("isAuftragsunabhaengigVerwendbar");
        // Written as a JSON true or false literal, not as a string.
        out.value(value.isAuftragsunabhaengigVerwendbar);
      }
      out.endObject();
    }

    @Override
    public TextRESTModel read(final JsonReader in) throws IOException {
      final TextRESTModel result = new TextRESTModel();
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
          case "text":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.text = readString(in);
            }
            break;
          case "typ":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.typ = TypEnum.fromValue(readString(in));
            }
            break;
          case "isAuftragsunabhaengigVerwendbar":
            // Consumes the null token so the loop can go on to the next name; the flag stays null.
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              // Read through the base class's readBoolean rather than as text, unlike the other
              // fields.
              result.isAuftragsunabhaengigVerwendbar = readBoolean(in);
            }
            break;
          default:
            // Unknown keys are skipped so that additional server fields are tolerated.
            in.skipValue();
            break;
        }
      }
      in.endObject();
      return result;
    }
  }
}
