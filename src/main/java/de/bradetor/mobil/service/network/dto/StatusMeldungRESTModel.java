/*
 * Carries one status report (identifier, timestamp, free text, text id, location, employee and
 * driver ids, report type) and converts it to and from JSON. Values go in through the setters or
 * through the chainable same-named methods that return this, and come out through the getters.
 * equals, hashCode and toString all read the same eight fields. The nested TypEnum maps each
 * constant to an identical wire string and back. SwaggerTypeAdapter streams the object by hand: it
 * leaves out null fields when writing, ignores unknown keys when reading, and hands DateTime and
 * StandortRESTModel values to adapters obtained through getAdapter from its base class.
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

import org.joda.time.DateTime;

/**
 * 
 * Statusmeldung
 * 
 */
public class StatusMeldungRESTModel {
  /**
   * The getter's schema marks this field required, but no code here checks that, so a new or
   * partly read instance can hold null.
   */
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("zeitpunkt")
  private DateTime zeitpunkt = null;

  /**
   * 
   * Freitext
   * 
   */
  @SerializedName("text")
  private String text = null;

  /**
   * 
   * MobilTextID
   * 
   */
  @SerializedName("mobilTextID")
  private String mobilTextID = null;

  @SerializedName("standort")
  private StandortRESTModel standort = null;

  @SerializedName("mitarbeiterID")
  private String mitarbeiterID = null;

  @SerializedName("fahrerID")
  private String fahrerID = null;

  /**
   * 
   * Typ der Meldung
   * 
   */
  @JsonAdapter(TypEnum.Adapter.class)
  public enum TypEnum {
    
    ARBEITSBEGINN("ARBEITSBEGINN"),
    
    ARBEITSENDE("ARBEITSENDE"),
    
    AUFTRAGS_ANFAHRT("AUFTRAGS_ANFAHRT"),
    
    AUFTRAGS_BEGINN("AUFTRAGS_BEGINN"),
    
    AUFTRAGS_UNTERBRECHUNG("AUFTRAGS_UNTERBRECHUNG"),
    
    AUFTRAGS_WIEDERAUFNAHME("AUFTRAGS_WIEDERAUFNAHME"),
    
    AUFTRAGS_ENDE("AUFTRAGS_ENDE"),
    
    MONTEUR_MELDUNG("MONTEUR_MELDUNG");

    /**
     * Each constant's wire string is a literal passed in its declaration, so it is never null.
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
     * Does a linear scan over values() and compares with the constant's string on the left. A null
     * argument therefore matches nothing and returns null, and so does an unknown string, e.g.
     * "PAUSE" gives null rather than throwing.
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
     * Annotation-bound Gson adapter for the enum on its own: write emits getValue(), and read
     * takes the next string and maps it through fromValue, so unknown strings become null.
     */
    public static class Adapter extends TypeAdapter<TypEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final TypEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public TypEnum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        return TypEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Declared after the enum but still serialized under the key "typ". The hand-written adapter
   * below writes getValue() and reads through fromValue, so unknown strings end up as null here.
   */
  @SerializedName("typ")
  private TypEnum typ = null;

   /**
   * UUID des Status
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
   * Fluent variant of setUuid that returns this so calls can chain, e.g. new
   * StatusMeldungRESTModel().uuid(u).typ(TypEnum.ARBEITSBEGINN). The other fluent methods follow
   * the same pattern.
   */
  public StatusMeldungRESTModel uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

   /**
   * Zeitpunkt der Meldung
   * @return zeitpunkt
  **/
  @Schema(description = "", required = true)
  public DateTime getZeitpunkt() {
    return zeitpunkt;
  }

  public void setZeitpunkt(DateTime zeitpunkt) {
    this.zeitpunkt = zeitpunkt;
  }

  public StatusMeldungRESTModel zeitpunkt(DateTime zeitpunkt) {
    this.zeitpunkt = zeitpunkt;
    return this;
  }

   /**
   * Freitext
   * @return text
  **/
  @Schema(description = "")
  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public StatusMeldungRESTModel text(String text) {
    this.text = text;
    return this;
  }

   /**
   * MobilTextID
   * @return mobilTextID
  **/
  @Schema(description = "")
  public String getMobilTextID() {
    return mobilTextID;
  }

  public void setMobilTextID(String mobilTextID) {
    this.mobilTextID = mobilTextID;
  }

  public StatusMeldungRESTModel mobilTextID(String mobilTextID) {
    this.mobilTextID = mobilTextID;
    return this;
  }

   /**
   * Get standort
   * @return standort
  **/
  @Schema(description = "")
  public StandortRESTModel getStandort() {
    return standort;
  }

  public void setStandort(StandortRESTModel standort) {
    this.standort = standort;
  }

  public StatusMeldungRESTModel standort(StandortRESTModel standort) {
    this.standort = standort;
    return this;
  }

   /**
   * Get mitarbeiterID
   * @return mitarbeiterID
  **/
  @Schema(description = "")
  public String getMitarbeiterID() {
    return mitarbeiterID;
  }

  public void setMitarbeiterID(String mitarbeiterID) {
    this.mitarbeiterID = mitarbeiterID;
  }

  public StatusMeldungRESTModel mitarbeiterID(String mitarbeiterID) {
    this.mitarbeiterID = mitarbeiterID;
    return this;
  }

   /**
   * Get fahrerID
   * @return fahrerID
  **/
  @Schema(description = "")
  public String getFahrerID() {
    return fahrerID;
  }

  public void setFahrerID(String fahrerID) {
    this.fahrerID = fahrerID;
  }

  public StatusMeldungRESTModel fahrerID(String fahrerID) {
    this.fahrerID = fahrerID;
    return this;
  }

   /**
   * Typ der Meldung
   * @return typ
  **/
  @Schema(description = "")
  public TypEnum getTyp() {
    return typ;
  }

  public void setTyp(TypEnum typ) {
    this.typ = typ;
  }

  public StatusMeldungRESTModel typ(TypEnum typ) {
    this.typ = typ;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Compares exact runtime classes, so an instance of a subclass never equals an instance of
    // this class, even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    StatusMeldungRESTModel statusMeldungRESTModel = (StatusMeldungRESTModel) o;
    return Objects.equals(this.uuid, statusMeldungRESTModel.uuid) &&
        Objects.equals(this.zeitpunkt, statusMeldungRESTModel.zeitpunkt) &&
        Objects.equals(this.text, statusMeldungRESTModel.text) &&
        Objects.equals(this.mobilTextID, statusMeldungRESTModel.mobilTextID) &&
        Objects.equals(this.standort, statusMeldungRESTModel.standort) &&
        Objects.equals(this.mitarbeiterID, statusMeldungRESTModel.mitarbeiterID) &&
        Objects.equals(this.fahrerID, statusMeldungRESTModel.fahrerID) &&
        Objects.equals(this.typ, statusMeldungRESTModel.typ);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares. A new field must be added to both, or equal
    // objects could hash differently.
    return Objects.hash(uuid, zeitpunkt, text, mobilTextID, standort, mitarbeiterID, fahrerID, typ);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Debug form only: one field per line with four-space indentation, e.g. "class
    // StatusMeldungRESTModel {\n    uuid: null\n ... }".
    sb.append("class StatusMeldungRESTModel {\n");
    
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    zeitpunkt: ").append(toIndentedString(zeitpunkt)).append("\n");
    sb.append("    text: ").append(toIndentedString(text)).append("\n");
    sb.append("    mobilTextID: ").append(toIndentedString(mobilTextID)).append("\n");
    sb.append("    standort: ").append(toIndentedString(standort)).append("\n");
    sb.append("    mitarbeiterID: ").append(toIndentedString(mitarbeiterID)).append("\n");
    sb.append("    fahrerID: ").append(toIndentedString(fahrerID)).append("\n");
    sb.append("    typ: ").append(toIndentedString(typ)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Indents every line after the first by four spaces, so a nested multi-line toString such as
    // the location's stays aligned under its field. For example, "a\nb" becomes "a\n    b".
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Manual streaming adapter. It writes only non-null fields, and its reader accepts keys in any
   * order.
   */
  public static class SwaggerTypeAdapter
      extends de.bradetor.mobil.commons.network.swagger.TypeAdapter<StatusMeldungRESTModel> {
    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(JsonWriter out, StatusMeldungRESTModel value) throws IOException {
              // Emits a JSON object even when every field is null, so an empty model is written as
              // {}.
              out.beginObject();
      // Each field is written only when non-null, so a null value is left out of the output
      // instead of being written as JSON null.
      if (value.uuid != null) {
        out.name("uuid");
        out.value(value.uuid);
      }
      if (value.zeitpunkt != null) {
        out.name("zeitpunkt");
        // Delegates nested types to the adapter returned by getAdapter, so their JSON form is
        // decided there, not in this class.
        getAdapter(DateTime.class).write(out, value.zeitpunkt);
      }
      if (value.text != null) {
        out.name("text");
        out.value(value.text);
      }
      if (value.mobilTextID != null) {
        out.name("mobilTextID");
        out.value(value.mobilTextID);
      }
      if (value.standort != null) {
        out.name("standort");
        getAdapter(StandortRESTModel.class).write(out, value.standort);
      }
      if (value.mitarbeiterID != null) {
        out.name("mitarbeiterID");
        out.value(value.mitarbeiterID);
      }
      if (value.fahrerID != null) {
        out.name("fahrerID");
        out.value(value.fahrerID);
      }
      if (value.typ != null) {
        out.name("typ");
        // Writes the enum's wire string directly, for example "AUFTRAGS_ENDE".
        out.value(value.typ.getValue());
      }
      out.endObject();
    }

    @Override
    public StatusMeldungRESTModel read(JsonReader in) throws IOException {
        // Starts with every field null, so any key missing from the input leaves its field null.
        StatusMeldungRESTModel instance = new StatusMeldungRESTModel();
      in.beginObject();
      while (in.hasNext()) {
        // Dispatches on each key as it arrives, so key order does not matter. If a key appears
        // twice, the later value overwrites the earlier one.
        switch (in.nextName()) {
          case "uuid":
            // A JSON null must still be consumed with nextNull to advance the reader, and the
            // field keeps its null default.
            if(in.peek() == JsonToken.NULL){
                in.nextNull();
            }else{
                instance.uuid = readString(in);
            }
            break;
          case "zeitpunkt":
            if(in.peek() == JsonToken.NULL){
                in.nextNull();
            }else{
                instance.zeitpunkt = getAdapter(DateTime.class).read(in);
            }
            break;
          case "text":
            if(in.peek() == JsonToken.NULL){
                in.nextNull();
            }else{
                instance.text = readString(in);
            }
            break;
          case "mobilTextID":
            if(in.peek() == JsonToken.NULL){
                in.nextNull();
            }else{
                instance.mobilTextID = readString(in);
            }
            break;
          case "standort":
            if(in.peek() == JsonToken.NULL){
                in.nextNull();
            }else{
                instance.standort = getAdapter(StandortRESTModel.class).read(in);
            }
            break;
          case "mitarbeiterID":
            if(in.peek() == JsonToken.NULL){
                in.nextNull();
            }else{
                instance.mitarbeiterID = readString(in);
            }
            break;
          case "fahrerID":
            if(in.peek() == JsonToken.NULL){
                in.nextNull();
            }else{
                instance.fahrerID = readString(in);
            }
            break;
          case "typ":
            if(in.peek() == JsonToken.NULL){
                in.nextNull();
            }else{
                String value = readString(in);
                // fromValue returns null for unrecognized text, so an unknown type string yields a
                // null typ instead of an error.
                instance.typ = TypEnum.fromValue(value);
            }
            break;
          default:
            // Skips the whole value of an unrecognized key, including nested objects or arrays, so
            // extra server fields do not break parsing.
            in.skipValue();
            break;
        }
      }
      // Consumes the closing brace so the reader is positioned correctly for whatever follows this
      // object.
      in.endObject();
      return instance;
    }
    
  }
}
