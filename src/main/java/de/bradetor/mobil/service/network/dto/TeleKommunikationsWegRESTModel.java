/*
 * Carries one telecommunication channel between app and server as JSON and offers two ways to
 * convert it. Gson's reflective path uses the @SerializedName keys and, for the two enums, their
 * @JsonAdapter classes. SwaggerTypeAdapter writes and reads the same five keys by hand, leaving
 * out null fields and skipping unknown keys. Both paths turn enum text into a constant through
 * fromValue, so text that matches no constant ends up as a null field. equals, hashCode and
 * toString all cover the same five fields.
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
 * A telecommunication channel (phone, mail, ...) of a partner or person.
 */
public class TeleKommunikationsWegRESTModel {
  @SerializedName("uuid")
  private String uuid = null;

  /**
   * Null when the key is missing, when it holds JSON null, or when it holds text that none of the
   * five constants matches.
   */
  @SerializedName("typ")
  private TypEnum typ = null;

  @SerializedName("kategorie")
  private KategorieEnum kategorie = null;

  @SerializedName("value")
  private String value = null;

  @SerializedName("bemerkung")
  private String bemerkung = null;

  @Schema(description = "")
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  @Schema(description = "")
  public TypEnum getTyp() {
    return typ;
  }

  public void setTyp(TypEnum typ) {
    this.typ = typ;
  }

  @Schema(description = "")
  public KategorieEnum getKategorie() {
    return kategorie;
  }

  public void setKategorie(KategorieEnum kategorie) {
    this.kategorie = kategorie;
  }

  @Schema(description = "")
  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  @Schema(description = "")
  public String getBemerkung() {
    return bemerkung;
  }

  public void setBemerkung(String bemerkung) {
    this.bemerkung = bemerkung;
  }

  /**
   * Requires exactly the same class, so a subclass instance never equals one of this class. Fields
   * are then compared with Objects.equals, where two nulls count as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TeleKommunikationsWegRESTModel other = (TeleKommunikationsWegRESTModel) o;
    return Objects.equals(this.uuid, other.uuid) &&
        Objects.equals(this.typ, other.typ) &&
        Objects.equals(this.kategorie, other.kategorie) &&
        Objects.equals(this.value, other.value) &&
        Objects.equals(this.bemerkung, other.bemerkung);
  }

  /**
   * Hashes the same fields that equals compares, so equal objects hash alike. Changing a field of
   * an object already used as a HashMap key or held in a HashSet makes it unfindable there.
   */
  @Override
  public int hashCode() {
    return Objects.hash(uuid, typ, kategorie, value, bemerkung);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TeleKommunikationsWegRESTModel {\n");
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    typ: ").append(toIndentedString(typ)).append("\n");
    sb.append("    kategorie: ").append(toIndentedString(kategorie)).append("\n");
    sb.append("    value: ").append(toIndentedString(value)).append("\n");
    sb.append("    bemerkung: ").append(toIndentedString(bemerkung)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Shifts each line after the first by four spaces so a multi-line value stays inside the block,
   * e.g. "a\nb" becomes "a\n    b"; null yields the text "null" instead of throwing.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Gson uses Adapter wherever it meets this enum on its reflective path, so the JSON holds the
   * bare value text, e.g. "MOBIL".
   */
  @JsonAdapter(TypEnum.Adapter.class)
  public enum TypEnum {
    FESTNETZ("FESTNETZ"),
    MOBIL("MOBIL"),
    EMAIL("EMAIL"),
    FAX("FAX"),
    WEB("WEB");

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
      // Compares case-sensitively against each constant, so "mobil" yields null. A null text also
      // yields null, since equals(null) is false for every stored value.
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
        // nextString also accepts a JSON number and returns its digits, which match no constant
        // and so give null. A JSON null token is not accepted by nextString and makes it throw.
        String value = String.valueOf(jsonReader.nextString());
        return TypEnum.fromValue(value);
      }
    }
  }

  /**
   * Maps text the same way as TypEnum but has three constants; lower-case "privat", like any other
   * unmatched text, becomes null.
   */
  @JsonAdapter(KategorieEnum.Adapter.class)
  public enum KategorieEnum {
    PRIVAT("PRIVAT"),
    GESCHAEFTLICH("GESCHAEFTLICH"),
    SONSTIGE("SONSTIGE");

    private String value;

    KategorieEnum(String value) {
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
    public static KategorieEnum fromValue(String text) {
      for (KategorieEnum b : KategorieEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<KategorieEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final KategorieEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public KategorieEnum read(final JsonReader jsonReader) throws IOException {
        String value = String.valueOf(jsonReader.nextString());
        return KategorieEnum.fromValue(value);
      }
    }
  }

  /**
   * Converts by hand using the same JSON keys as the annotations. Its base class receives the Gson
   * instance and supplies readString, which is used below for every field.
   */
  public static class SwaggerTypeAdapter extends de.bradetor.mobil.commons.network.swagger.TypeAdapter<TeleKommunikationsWegRESTModel> {

    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(final JsonWriter out, final TeleKommunikationsWegRESTModel value) throws IOException {
      // Null fields are omitted.
      out.beginObject();
      // Each key is written only when its field is set, so a model with all fields null becomes
      // {}.
      if (value.uuid != null) {
        out.name("uuid");
        out.value(value.uuid);
      }
      if (value.typ != null) {
        out.name("typ");
        // Writes the bare value text, e.g. FESTNETZ, as TypEnum.Adapter does, so both conversion
        // paths produce the same JSON.
        out.value(value.typ.getValue());
      }
      if (value.kategorie != null) {
        out.name("kategorie");
        out.value(value.kategorie.getValue());
      }
      if (value.value != null) {
        out.name("value");
        out.value(value.value);
      }
      if (value.bemerkung != null) {
        out.name("bemerkung");
        out.value(value.bemerkung);
      }
      out.endObject();
    }

    @Override
    public TeleKommunikationsWegRESTModel read(final JsonReader in) throws IOException {
      // Starts with every field null. Keys absent from the input leave their field null, and a key
      // given twice keeps the value read last.
      final TeleKommunikationsWegRESTModel result = new TeleKommunikationsWegRESTModel();
      in.beginObject();
      while (in.hasNext()) {
        switch (in.nextName()) {
          case "uuid":
            // An explicit JSON null has to be consumed with nextNull, or the next nextName call
            // would find the reader still on the value. The field keeps its null.
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.uuid = readString(in);
            }
            break;
          case "typ":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.typ = TypEnum.fromValue(readString(in));
            }
            break;
          case "kategorie":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.kategorie = KategorieEnum.fromValue(readString(in));
            }
            break;
          case "value":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.value = readString(in);
            }
            break;
          case "bemerkung":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.bemerkung = readString(in);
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
