/*
 * Holds a push event made of an id and an event type drawn from a fixed set of eleven names, and
 * converts it to and from JSON. The type is the nested TypEnum, where each constant carries its
 * JSON string. Plain Gson uses the enum's own Adapter through the JsonAdapter annotation.
 * SwaggerTypeAdapter writes and reads the type string directly, so both paths exchange the same
 * text. On either path, a type string that matches no constant is read as a null typ rather than
 * raising an error.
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

public class PushEventRESTModel {
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("typ")
  private TypEnum typ = null;

  public PushEventRESTModel uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

   /**
   * Get uuid
   * @return uuid
  **/
  @Schema(description = "", required = true)
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  /**
   * The typ field is typed as TypEnum, so only the eleven listed constants or null can be stored
   * here.
   */
  public PushEventRESTModel typ(TypEnum typ) {
    this.typ = typ;
    return this;
  }

   /**
   * Get typ
   * @return typ
  **/
  @Schema(description = "", required = true)
  public TypEnum getTyp() {
    return typ;
  }

  public void setTyp(TypEnum typ) {
    this.typ = typ;
  }




  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PushEventRESTModel pushEvent = (PushEventRESTModel) o;
    return Objects.equals(this.uuid, pushEvent.uuid) &&
        Objects.equals(this.typ, pushEvent.typ);
  }

  @Override
  public int hashCode() {
    // The enum's own identity-based hashCode is used for typ, which matches equals, because each
    // constant exists only once.
    return Objects.hash(uuid, typ);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PushEventRESTModel {\n");

    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    typ: ").append(toIndentedString(typ)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Gets or Sets typ
   */
  @JsonAdapter(TypEnum.Adapter.class)
  public enum TypEnum {
    OFFENE_AUFTRAEGE_UPDATED("OFFENE_AUFTRAEGE_UPDATED"),
    MASSEINHEITEN_OR_MOBIL_TEXTE_OR_BELEG_TEXTE_UPDATED("MASSEINHEITEN_OR_MOBIL_TEXTE_OR_BELEG_TEXTE_UPDATED"),
    STAMMDATEN_UPDATED("STAMMDATEN_UPDATED"),
    PROFIL_UPDATED("PROFIL_UPDATED"),
    TERMIN_UPDATED("TERMIN_UPDATED"),
    MITARBEITER_UPDATED("MITARBEITER_UPDATED"),
    PRIORITAET_STAMMDATEN_UPDATED("PRIORITAET_STAMMDATEN_UPDATED"),
    FACHBEREICH_STAMMDATEN_UPDATED("FACHBEREICH_STAMMDATEN_UPDATED"),
    INFOFELDER_UPDATED("INFOFELDER_UPDATED"),
    DOCUMENT_UPDATED("DOCUMENT_UPDATED"),
    CHECKLISTE_UPDATED("CHECKLISTE_UPDATED");

    /**
     * Holds the exact string sent over JSON; each constant's string is spelled the same as the
     * constant's name.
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
     * Does a linear scan over all eleven constants with an exact, case-sensitive match.
     * "PROFIL_UPDATED" returns PROFIL_UPDATED, while "profil_updated" or null returns null instead
     * of throwing.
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
     * Used by Gson whenever a TypEnum is handled outside SwaggerTypeAdapter; it writes and reads
     * the bare string rather than the constant name through reflection.
     */
    public static class Adapter extends TypeAdapter<TypEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final TypEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public TypEnum read(final JsonReader jsonReader) throws IOException {
        // nextString expects a string token, so this adapter reads only string values. The text
        // then goes through fromValue, so an unknown name becomes null.
        String value = String.valueOf(jsonReader.nextString());
        return TypEnum.fromValue(value);
      }
    }
  }

  /**
   * The base class is written with its full name because the simple name TypeAdapter already
   * refers to Gson's class imported for the enum adapter.
   */
  public static class SwaggerTypeAdapter extends de.bradetor.mobil.commons.network.swagger.TypeAdapter<PushEventRESTModel> {

    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(final JsonWriter out, final PushEventRESTModel value) throws IOException {
      out.beginObject();
      if (value.uuid != null) {
        out.name("uuid");
        out.value(value.uuid);
      }
      if (value.typ != null) {
        out.name("typ");
        // The enum's value string is written directly, so output matches TypEnum.Adapter, for
        // example "typ":"TERMIN_UPDATED".
        out.value(value.typ.value);
      }
      out.endObject();
    }

    @Override
    public PushEventRESTModel read(final JsonReader in) throws IOException {
      final PushEventRESTModel instance = new PushEventRESTModel();
      in.beginObject();
      while (in.hasNext()) {
        switch (in.nextName()) {
          case "uuid":
            if (in.peek() != JsonToken.NULL) {
              instance.uuid = readString(in);
            } else in.nextNull();
            break;
          case "typ":
            if (in.peek() != JsonToken.NULL) {
              // Reads the string through the base class and maps it with fromValue, so an
              // unrecognised event type leaves typ null while uuid and the rest of the object
              // still parse.
              instance.typ = TypEnum.fromValue(readString(in));
            } else in.nextNull();
            break;
          default:
            in.skipValue();
        }
      }
      in.endObject();
      return instance;
    }

  }
}
