/*
 * Describes a single change to an entity: the entity's uuid, a timestamp, what kind of entity
 * changed (TypEnum) and whether it was created, updated or deleted (AktionEnum). Each enum carries
 * its wire text and its own Gson adapter that maps to and from that text. The nested
 * SwaggerTypeAdapter handles the whole object, writing the enums through getValue and reading them
 * back through fromValue. The timestamp is a Joda DateTime passed to the adapter obtained through
 * getAdapter, so its JSON form follows that adapter. Null fields are left out on write, and
 * absent, null or unrecognized values end up null on read.
 */
package de.bradetor.mobil.service.network.dto;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.IOException;
import java.util.Objects;

import org.joda.time.DateTime;

public class PdsServiceAenderungRESTModel {
  
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("zeitstempel")
  private DateTime zeitstempel = null;

  /**
   * Typ der Änderung
   */
  @JsonAdapter(TypEnum.Adapter.class)
  public enum TypEnum {
    /**
     * The wire value of each constant matches its name here, but all lookups go through value, so
     * renaming a constant while keeping its string leaves the JSON unchanged.
     */
    LAGERORT("LAGERORT"),
    
    LAGERORTZUORDNUNG("LAGERORTZUORDNUNG"),
    
    LOHNARTPOSITION("LOHNARTPOSITION");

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
     * Searches the constants one by one and compares the stored text exactly and case-sensitively.
     * "LAGERORT" gives LAGERORT, while "lagerort" or an unknown type gives null instead of
     * throwing, so callers must handle a null result.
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
            // Reads the token as a string and maps it through fromValue, so an unrecognized string
            // becomes null rather than an error.
            Object value = jsonReader.nextString();
            return TypEnum.fromValue(String.valueOf(value));
        }
    }
  }


  @SerializedName("typ")
  private TypEnum typ = null;

  /**
   * Art der Änderung
   */
  @JsonAdapter(AktionEnum.Adapter.class)
  public enum AktionEnum {
    NEW("NEW"),
    
    UPDATE("UPDATE"),
    
    DELETE("DELETE");

    private String value;

    AktionEnum(String value) {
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
     * Same exact-match lookup as TypEnum.fromValue: "DELETE" maps to DELETE, while anything else,
     * including "delete", yields null.
     */
    public static AktionEnum fromValue(String text) {
      for (AktionEnum b : AktionEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    /**
     * Mirrors TypEnum.Adapter for the action values, writing and reading the bare wire string.
     */
    public static class Adapter extends TypeAdapter<AktionEnum> {
        @Override
        public void write(final JsonWriter jsonWriter, final AktionEnum enumeration) throws IOException {
            jsonWriter.value(enumeration.getValue());
        }

        @Override
        public AktionEnum read(final JsonReader jsonReader) throws IOException {
            Object value = jsonReader.nextString();
            return AktionEnum.fromValue(String.valueOf(value));
        }
    }
  }


  @SerializedName("aktion")
  private AktionEnum aktion = null;

  public PdsServiceAenderungRESTModel uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

   /**
   * Uuid der Entität, zu der die Anderung gehört; muss als Pflichtfeld gesetzt werden
   * @return uuid
  **/
  @Schema(required = true, description = "")
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public PdsServiceAenderungRESTModel zeitstempel(DateTime zeitstempel) {
    this.zeitstempel = zeitstempel;
    return this;
  }

   /**
   * Zeitstempel der Anderung; Muss als Pflichtfeld gesetzt werden
   * @return zeitstempel
  **/
  @Schema(required = true, description = "")
  public DateTime getZeitstempel() {
    return zeitstempel;
  }

  public void setZeitstempel(DateTime zeitstempel) {
    this.zeitstempel = zeitstempel;
  }

  public PdsServiceAenderungRESTModel typ(TypEnum typ) {
    this.typ = typ;
    return this;
  }

   /**
   * Typ der Änderung
   * @return typ
  **/
  @Schema(required = true, description = "")
  public TypEnum getTyp() {
    return typ;
  }

  public void setTyp(TypEnum typ) {
    this.typ = typ;
  }

  public PdsServiceAenderungRESTModel aktion(AktionEnum aktion) {
    this.aktion = aktion;
    return this;
  }

   /**
   * Art der Änderung
   * @return aktion
  **/
  @Schema(required = true, description = "")
  public AktionEnum getAktion() {
    return aktion;
  }

  public void setAktion(AktionEnum aktion) {
    this.aktion = aktion;
  }


  /**
   * Compares all four fields. The timestamp goes through Joda's DateTime.equals, which also
   * compares chronology and time zone, so the same instant expressed in two zones makes two
   * changes unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PdsServiceAenderungRESTModel pdsServiceAenderungRESTModel = (PdsServiceAenderungRESTModel) o;
    return Objects.equals(this.uuid, pdsServiceAenderungRESTModel.uuid) &&
        Objects.equals(this.zeitstempel, pdsServiceAenderungRESTModel.zeitstempel) &&
        Objects.equals(this.typ, pdsServiceAenderungRESTModel.typ) &&
        Objects.equals(this.aktion, pdsServiceAenderungRESTModel.aktion);
  }

  @Override
  public int hashCode() {
    return Objects.hash(uuid, zeitstempel, typ, aktion);
  }


  @Override
  public String toString() {
    // Enums print through their toString, which returns the wire value, so a line reads e.g. "
    // typ: LAGERORT".
    StringBuilder sb = new StringBuilder();
    sb.append("class PdsServiceAenderungRESTModel {\n");
    
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    zeitstempel: ").append(toIndentedString(zeitstempel)).append("\n");
    sb.append("    typ: ").append(toIndentedString(typ)).append("\n");
    sb.append("    aktion: ").append(toIndentedString(aktion)).append("\n");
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
 * Hand-written reader and writer for the whole change object; every field must be handled in both
 * write and read to survive a round trip.
 */
public static class SwaggerTypeAdapter extends de.bradetor.mobil.commons.network.swagger.TypeAdapter<PdsServiceAenderungRESTModel> {

    public SwaggerTypeAdapter(final com.google.gson.Gson gson) {
      super(gson);
    }

    @Override
    public void write(final JsonWriter out, final PdsServiceAenderungRESTModel value) throws IOException {
      out.beginObject();
      if (value.uuid != null) {
          out.name("uuid");
          out.value(value.uuid);
      }
      if (value.zeitstempel != null) {
          out.name("zeitstempel");
          // Uses the DateTime adapter obtained from the base class, so this class does not fix the
          // timestamp's format.
          getAdapter(DateTime.class).write(out, value.zeitstempel);
      }
      if (value.typ != null) {
          out.name("typ");
          // Writes the wire string directly instead of going through TypEnum.Adapter; the
          // resulting text is the same.
          out.value(value.typ.getValue());
      }
      if (value.aktion != null) {
          out.name("aktion");
          out.value(value.aktion.getValue());
      }
      out.endObject();
    }

    @Override
    public PdsServiceAenderungRESTModel read(final JsonReader in) throws IOException {
      PdsServiceAenderungRESTModel value = new PdsServiceAenderungRESTModel();
      // The fields marked as required are not checked, so a change without uuid or zeitstempel is
      // returned with those fields null.
      in.beginObject();
      while (in.hasNext()) {
        switch (in.nextName()) {
            case "uuid":
              if(in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                value.uuid = readString(in);
              }
              break;
            case "zeitstempel":
              if(in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                value.zeitstempel = getAdapter(DateTime.class).read(in);
              }
              break;
            case "typ":
              if(in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                // An unrecognized type string is consumed and mapped to null by fromValue, so the
                // change object is still returned but its typ is null.
                value.typ = TypEnum.fromValue(readString(in));
              }
              break;
            case "aktion":
              if(in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                value.aktion = AktionEnum.fromValue(readString(in));
              }
              break;
          default:
            // Unknown keys are skipped together with their values, so additional fields from the
            // server do not break reading.
            in.skipValue();
        }
      }
      in.endObject();
      return value;
    }
  }
}
