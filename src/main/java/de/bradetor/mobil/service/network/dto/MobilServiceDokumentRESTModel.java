/*
 * Carries one document record: uuid, name, contentType, the content as a String, an optional
 * betrag and datum, empfaenger, absender, bemerkung, an art chosen from ArtEnum and a
 * zumMailversandAusgewaehlt flag. Callers fill it with chainable or plain setters.
 * SwaggerTypeAdapter writes the non-null fields to a JSON object and reads them back in any order,
 * skipping unknown keys. art travels as the constant's text in both directions: write uses
 * getValue, and read maps the string back through ArtEnum.fromValue, which yields null for unknown
 * text. datum is handed to the LocalDate adapter that the base class provides.
 */
package de.bradetor.mobil.service.network.dto;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import de.bradetor.mobil.commons.network.swagger.TypeAdapter;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.IOException;
import java.util.Objects;

import org.joda.time.LocalDate;

public class MobilServiceDokumentRESTModel {
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("contentType")
  private String contentType = null;

  /**
   * Kept as a plain String; this class neither encodes nor decodes it.
   */
  @SerializedName("content")
  private String content = null;

  /**
   * A Double is written through JsonWriter.value(Number), and Gson's writer rejects NaN and
   * infinite values unless it is lenient, so such amounts fail at write time.
   */
  @SerializedName("betrag")
  private Double betrag = null;

  /**
   * A Joda-Time LocalDate, which is a date without time or zone. Its JSON form is decided by the
   * adapter that getAdapter(LocalDate.class) returns, not by this class.
   */
  @SerializedName("datum")
  private LocalDate datum = null;

  @SerializedName("empfaenger")
  private String empfaenger = null;

  @SerializedName("absender")
  private String absender = null;

  @SerializedName("bemerkung")
  private String bemerkung = null;

  /**
   * Gets or Sets art
   */
  @JsonAdapter(ArtEnum.Adapter.class)
  public enum ArtEnum {
    /**
     * Each constant's wire text equals its name, e.g. RECHNUNG carries "RECHNUNG". Lookups by text
     * are exact and case-sensitive, so "rechnung" finds nothing.
     */
    ANGEBOT("ANGEBOT"),
    
    ARBEITSZETTEL("ARBEITSZETTEL"),
    
    BILD("BILD"),
    
    CHECKLISTE("CHECKLISTE"),
    
    DOKUMENTATION("DOKUMENTATION"),
    
    GUTSCHRIFT("GUTSCHRIFT"),
    
    LIEFERSCHEIN("LIEFERSCHEIN"),
    
    RECHNUNG("RECHNUNG"),
    
    SCHRIFTVERKEHR("SCHRIFTVERKEHR"),
    
    SKIZZE("SKIZZE"),
    
    VERTRAG("VERTRAG"),
    
    QUALIFIKATION("QUALIFIKATION"),
    
    EINGANGSRECHNUNG("EINGANGSRECHNUNG"),
    
    AUSGANGSRECHNUNG("AUSGANGSRECHNUNG"),
    
    KONTOAUSZUG("KONTOAUSZUG");

    /**
     * The constant's JSON text, set only by the constructor.
     */
    private String value;

    ArtEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      // Returns the wire text, so toString and toIndentedString show e.g. BILD.
      return String.valueOf(value);
    }

    /**
     * Scans all 15 constants in declaration order and returns the first whose text equals the
     * argument. Unknown text and null both give null rather than an exception, since
     * String.equals(null) is false.
     */
    public static ArtEnum fromValue(String text) {
      for (ArtEnum b : ArtEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends com.google.gson.TypeAdapter<ArtEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final ArtEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public ArtEnum read(final JsonReader jsonReader) throws IOException {
        // Maps the string with fromValue, so unknown text becomes null rather than an error.
        String value = jsonReader.nextString();
        return ArtEnum.fromValue(String.valueOf(value));
      }
    }
  }  @SerializedName("art")
  private ArtEnum art = null;

  /**
   * Null by default like every other field here, so it is left out of the JSON until it is set.
   */
  @SerializedName("zumMailversandAusgewaehlt")
  private Boolean zumMailversandAusgewaehlt = null;

  public MobilServiceDokumentRESTModel uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

   /**
   * Get uuid
   * @return uuid
  **/
  @Schema(required = true, description = "")
  public String getUuid() {
    // uuid, name, contentType, content and art are marked required in the schema, yet nothing in
    // this class checks them; write simply omits whichever one is null.
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public MobilServiceDokumentRESTModel name(String name) {
    this.name = name;
    return this;
  }

   /**
   * Get name
   * @return name
  **/
  @Schema(required = true, description = "")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public MobilServiceDokumentRESTModel contentType(String contentType) {
    this.contentType = contentType;
    return this;
  }

   /**
   * Get contentType
   * @return contentType
  **/
  @Schema(required = true, description = "")
  public String getContentType() {
    return contentType;
  }

  public void setContentType(String contentType) {
    this.contentType = contentType;
  }

  public MobilServiceDokumentRESTModel content(String content) {
    this.content = content;
    return this;
  }

   /**
   * Get content
   * @return content
  **/
  @Schema(required = true, description = "")
  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public MobilServiceDokumentRESTModel betrag(Double betrag) {
    this.betrag = betrag;
    return this;
  }

   /**
   * Get betrag
   * @return betrag
  **/
  @Schema(description = "")
  public Double getBetrag() {
    return betrag;
  }

  public void setBetrag(Double betrag) {
    this.betrag = betrag;
  }

  public MobilServiceDokumentRESTModel datum(LocalDate datum) {
    this.datum = datum;
    return this;
  }

   /**
   * Get datum
   * @return datum
  **/
  @Schema(description = "")
  public LocalDate getDatum() {
    return datum;
  }

  public void setDatum(LocalDate datum) {
    this.datum = datum;
  }

  public MobilServiceDokumentRESTModel empfaenger(String empfaenger) {
    this.empfaenger = empfaenger;
    return this;
  }

   /**
   * Get empfaenger
   * @return empfaenger
  **/
  @Schema(description = "")
  public String getEmpfaenger() {
    return empfaenger;
  }

  public void setEmpfaenger(String empfaenger) {
    this.empfaenger = empfaenger;
  }

  public MobilServiceDokumentRESTModel absender(String absender) {
    this.absender = absender;
    return this;
  }

   /**
   * Get absender
   * @return absender
  **/
  @Schema(description = "")
  public String getAbsender() {
    return absender;
  }

  public void setAbsender(String absender) {
    this.absender = absender;
  }

  public MobilServiceDokumentRESTModel bemerkung(String bemerkung) {
    this.bemerkung = bemerkung;
    return this;
  }

   /**
   * Get bemerkung
   * @return bemerkung
  **/
  @Schema(description = "")
  public String getBemerkung() {
    return bemerkung;
  }

  public void setBemerkung(String bemerkung) {
    this.bemerkung = bemerkung;
  }

  /**
   * Also accepts null, which clears the kind; write then emits no "art" key.
   */
  public MobilServiceDokumentRESTModel art(ArtEnum art) {
    this.art = art;
    return this;
  }

   /**
   * Get art
   * @return art
  **/
  @Schema(required = true, description = "")
  public ArtEnum getArt() {
    return art;
  }

  public void setArt(ArtEnum art) {
    this.art = art;
  }

  public MobilServiceDokumentRESTModel zumMailversandAusgewaehlt(Boolean zumMailversandAusgewaehlt) {
    this.zumMailversandAusgewaehlt = zumMailversandAusgewaehlt;
    return this;
  }

   /**
   * Get zumMailversandAusgewaehlt
   * @return zumMailversandAusgewaehlt
  **/
  @Schema(description = "")
  public Boolean isZumMailversandAusgewaehlt() {
    return zumMailversandAusgewaehlt;
  }

  public void setZumMailversandAusgewaehlt(Boolean zumMailversandAusgewaehlt) {
    this.zumMailversandAusgewaehlt = zumMailversandAusgewaehlt;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass means a subclass instance never equals an instance of this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MobilServiceDokumentRESTModel mobilServiceDokumentRESTModel = (MobilServiceDokumentRESTModel) o;
    // Compares all eleven fields, including the full content string, with Objects.equals, so two
    // null fields count as equal. For betrag this uses Double.equals, under which 0.0 and -0.0
    // differ while NaN equals NaN. hashCode covers the same eleven fields.
    return Objects.equals(this.uuid, mobilServiceDokumentRESTModel.uuid) &&
        Objects.equals(this.name, mobilServiceDokumentRESTModel.name) &&
        Objects.equals(this.contentType, mobilServiceDokumentRESTModel.contentType) &&
        Objects.equals(this.content, mobilServiceDokumentRESTModel.content) &&
        Objects.equals(this.betrag, mobilServiceDokumentRESTModel.betrag) &&
        Objects.equals(this.datum, mobilServiceDokumentRESTModel.datum) &&
        Objects.equals(this.empfaenger, mobilServiceDokumentRESTModel.empfaenger) &&
        Objects.equals(this.absender, mobilServiceDokumentRESTModel.absender) &&
        Objects.equals(this.bemerkung, mobilServiceDokumentRESTModel.bemerkung) &&
        Objects.equals(this.art, mobilServiceDokumentRESTModel.art) &&
        Objects.equals(this.zumMailversandAusgewaehlt, mobilServiceDokumentRESTModel.zumMailversandAusgewaehlt);
  }

  @Override
  public int hashCode() {
    return Objects.hash(uuid, name, contentType, content, betrag, datum, empfaenger, absender, bemerkung, art, zumMailversandAusgewaehlt);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class MobilServiceDokumentRESTModel {\n");

    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    contentType: ").append(toIndentedString(contentType)).append("\n");
    // The whole content string is included, so a large content makes the toString output just as
    // large.
    sb.append("    content: ").append(toIndentedString(content)).append("\n");
    sb.append("    betrag: ").append(toIndentedString(betrag)).append("\n");
    sb.append("    datum: ").append(toIndentedString(datum)).append("\n");
    sb.append("    empfaenger: ").append(toIndentedString(empfaenger)).append("\n");
    sb.append("    absender: ").append(toIndentedString(absender)).append("\n");
    sb.append("    bemerkung: ").append(toIndentedString(bemerkung)).append("\n");
    sb.append("    art: ").append(toIndentedString(art)).append("\n");
    sb.append("    zumMailversandAusgewaehlt: ").append(toIndentedString(zumMailversandAusgewaehlt)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // For example, a bemerkung of "x\ny" prints as "x\n    y", keeping its second line indented
    // under the field name.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Maps the model to and from JSON by hand. The Gson instance goes to the base TypeAdapter, whose
   * helpers readString, readDouble, readBoolean and getAdapter are called below.
   */
  public static class SwaggerTypeAdapter extends TypeAdapter<MobilServiceDokumentRESTModel> {
    public SwaggerTypeAdapter(final Gson gson) {
      super(gson);
    }

    @Override
    public void write(final JsonWriter out, final MobilServiceDokumentRESTModel value) throws IOException {
      // Fields are written in declaration order and only when non-null, so a null field leaves no
      // key rather than a JSON null.
      out.beginObject();
      if (value.uuid != null) {
        out.name("uuid");
        out.value(value.uuid);
      }
      if (value.name != null) {
        out.name("name");
        out.value(value.name);
      }
      if (value.contentType != null) {
        out.name("contentType");
        out.value(value.contentType);
      }
      if (value.content != null) {
        out.name("content");
        out.value(value.content);
      }
      if (value.betrag != null) {
        out.name("betrag");
        out.value(value.betrag);
      }
      if (value.datum != null) {
        out.name("datum");
        // Delegates to whatever adapter the base class returns for LocalDate, so the date's JSON
        // shape is set there.
        getAdapter(LocalDate.class).write(out, value.datum);
      }
      if (value.empfaenger != null) {
        out.name("empfaenger");
        out.value(value.empfaenger);
      }
      if (value.absender != null) {
        out.name("absender");
        out.value(value.absender);
      }
      if (value.bemerkung != null) {
        out.name("bemerkung");
        out.value(value.bemerkung);
      }
      if (value.art != null) {
        out.name("art");
        // Writes the constant's text directly, e.g. KONTOAUSZUG produces "art":"KONTOAUSZUG", the
        // same output ArtEnum.Adapter.write gives.
        out.value(value.art.getValue());
      }
      if (value.zumMailversandAusgewaehlt != null) {
        out.name("zumMailversandAusgewaehlt");
        out.value(value.zumMailversandAusgewaehlt);
      }
      out.endObject();
    }

    @Override
    public MobilServiceDokumentRESTModel read(final JsonReader in) throws IOException {
      // Each call builds a new instance; keys that are absent or hold JSON null leave their field
      // null, since every field here defaults to null.
      final MobilServiceDokumentRESTModel value = new MobilServiceDokumentRESTModel();
      in.beginObject();
      while (in.hasNext()) {
        // Keys can come in any order, and a repeated key overwrites the earlier value.
        switch (in.nextName()) {
          case "uuid":
            // A JSON null is consumed with nextNull so the reader moves on to the next name; the
            // field keeps its null default.
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              value.uuid = readString(in);
            }
            break;
          case "name":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              value.name = readString(in);
            }
            break;
          case "contentType":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              value.contentType = readString(in);
            }
            break;
          case "content":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              value.content = readString(in);
            }
            break;
          case "betrag":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              value.betrag = readDouble(in);
            }
            break;
          case "datum":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              // Uses the same getAdapter(LocalDate.class) lookup as write, so reading and writing
              // go through one adapter.
              value.datum =  getAdapter(LocalDate.class).read(in);
            }
            break;
          case "empfaenger":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              value.empfaenger = readString(in);
            }
            break;
          case "absender":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              value.absender = readString(in);
            }
            break;
          case "bemerkung":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              value.bemerkung = readString(in);
            }
            break;
          case "art":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              // String.valueOf turns a null result into the text "null", which matches no
              // constant, so fromValue returns null. An unknown kind such as "FOTO" likewise
              // leaves art null without raising an error.
              value.art = ArtEnum.fromValue(String.valueOf(readString(in)));
            }
            break;
          case "zumMailversandAusgewaehlt":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              value.zumMailversandAusgewaehlt = readBoolean(in);
            }
            break;
          // skipValue drops unknown keys of any shape, including nested objects and arrays,
          // keeping the loop on the next name.
          default:
            /* Consume and ignore unknown values */
            in.skipValue();
            break;
        }
      }
      // Closes the object opened by beginObject; this runs only once hasNext reports no further
      // names.
      in.endObject();
      return value;
    }
  }
}
