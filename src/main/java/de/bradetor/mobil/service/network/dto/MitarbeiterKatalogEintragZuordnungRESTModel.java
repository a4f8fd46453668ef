/*
 * Holds one catalog entry record: an id, a unit, a catalog name, a short text, three Double
 * values, a time unit, a list of nested standard assignment models and a flag. Callers fill it
 * through chainable setters or JavaBean setters. It converts to and from JSON in two ways. Plain
 * Gson reflection uses the @SerializedName keys and the enum's own Adapter. The nested
 * SwaggerTypeAdapter streams the same ten keys explicitly. Both paths write the time unit as the
 * constant's string and turn an unrecognised string into null. equals, hashCode and toString all
 * cover the same ten fields.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * MitarbeiterKatalogEintragZuordnungRESTModel
 */
public class MitarbeiterKatalogEintragZuordnungRESTModel   {

    /**
     * Gets or Sets zeiteinheit
     */
    @JsonAdapter(ZeiteinheitEnum.Adapter.class)
    public enum ZeiteinheitEnum {

        /**
         * Each constant's string value is spelled exactly like the constant, and that string is
         * what goes into JSON.
         */
        NORMAL_STUNDEN("NORMAL_STUNDEN"),
        NORMAL_MINUTEN("NORMAL_MINUTEN"),
        INDUSTRIE_STUNDEN("INDUSTRIE_STUNDEN"),
        INDUSTRIE_MINUTEN("INDUSTRIE_MINUTEN");

        private String value;

        ZeiteinheitEnum(final String value) {
          this.value = value;
        }

        public String getValue() {
          return value;
        }

        @Override
        public String toString() {
          return String.valueOf(this.value);
        }

        /**
         * Scans every constant and returns the first whose value equals text exactly. Anything
         * else gives null rather than an exception: null text, a different case such as
         * "normal_stunden", or an unknown name.
         */
        public static ZeiteinheitEnum fromValue(String text) {
          for (ZeiteinheitEnum ze : ZeiteinheitEnum.values()) {
            if (String.valueOf(ze.value).equals(text)) {
              return ze;
            }
          }
          return null;
        }

        public static class Adapter extends TypeAdapter<ZeiteinheitEnum> {
          @Override
          public void write(final JsonWriter jsonWriter, final ZeiteinheitEnum enumeration) throws IOException {
            // Emits the constant's string value, for example "INDUSTRIE_MINUTEN", not an ordinal.
            jsonWriter.value(enumeration.getValue());
          }

          @Override
          public ZeiteinheitEnum read(final JsonReader jsonReader) throws IOException {
            // Reads the token as a string and resolves it with fromValue, so an unknown unit
            // parses to null instead of failing.
            String value = jsonReader.nextString();
            return ZeiteinheitEnum.fromValue(String.valueOf(value));
          }
        }
      }

    /**
     * Each JSON key equals its field name, and a null field means the value was never set or not
     * received.
     */
    @SerializedName("uuid")
    private String uuid = null;

    @SerializedName("masseinheit")
    private String masseinheit = null;

    @SerializedName("katalogName")
    private String katalogName = null;

    @SerializedName("kurztext")
    private String kurztext = null;

    @SerializedName("preiseinheit")
    private Double preiseinheit = null;

    @SerializedName("preis")
    private Double preis = null;

    @SerializedName("umrechnungsFaktor")
    private Double umrechnungsFaktor = null;

    @SerializedName("zeiteinheit")
    private ZeiteinheitEnum zeiteinheit = null;

    /**
     * Starts as an empty list, unlike the other fields. addZuordnungenItem depends on this,
     * because it appends without creating a list.
     */
    @SerializedName("zuordnungen")
    private List<MitarbeiterKatalogEintragStandardZuordnungRESTModel> zuordnungen = new ArrayList<>();

    @SerializedName("standardKatalogEintrag")
    private Boolean standardKatalogEintrag = null;

  /**
   * Chainable setter that returns this, e.g. new
   * MitarbeiterKatalogEintragZuordnungRESTModel().uuid("a").preis(2.0).
   */
  public MitarbeiterKatalogEintragZuordnungRESTModel uuid(String uuid) {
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

  public MitarbeiterKatalogEintragZuordnungRESTModel masseinheit(String masseinheit) {
    this.masseinheit = masseinheit;
    return this;
  }

  /**
   * Get masseinheit
   * @return masseinheit
   **/
  @Schema(description = "")
  public String getMasseinheit() {
    return masseinheit;
  }

  public void setMasseinheit(String masseinheit) {
    this.masseinheit = masseinheit;
  }

  public MitarbeiterKatalogEintragZuordnungRESTModel katalogName(String katalogName) {
    this.katalogName = katalogName;
    return this;
  }

  /**
   * Get katalogName
   * @return katalogName
   **/
  @Schema(required = true, description = "")
  public String getKatalogName() {
    return katalogName;
  }

  public void setKatalogName(String katalogName) {
    this.katalogName = katalogName;
  }

  public MitarbeiterKatalogEintragZuordnungRESTModel kurztext(String kurztext) {
    this.kurztext = kurztext;
    return this;
  }

  /**
   * Get kurztext
   * @return kurztext
   **/
  @Schema(required = true, description = "")
  public String getKurztext() {
    return kurztext;
  }

  public void setKurztext(String kurztext) {
    this.kurztext = kurztext;
  }

  public MitarbeiterKatalogEintragZuordnungRESTModel preiseinheit(Double preiseinheit) {
    this.preiseinheit = preiseinheit;
    return this;
  }

  /**
   * Get preiseinheit
   * @return preiseinheit
   **/
  @Schema(description = "")
  public Double getPreiseinheit() {
    return preiseinheit;
  }

  public void setPreiseinheit(Double preiseinheit) {
    this.preiseinheit = preiseinheit;
  }

  public MitarbeiterKatalogEintragZuordnungRESTModel preis(Double preis) {
    this.preis = preis;
    return this;
  }

  /**
   * Get preis
   * @return preis
   **/
  @Schema(description = "")
  public Double getPreis() {
    return preis;
  }

  public void setPreis(Double preis) {
    this.preis = preis;
  }

  public MitarbeiterKatalogEintragZuordnungRESTModel umrechnungsFaktor(Double umrechnungsFaktor) {
    this.umrechnungsFaktor = umrechnungsFaktor;
    return this;
  }

  /**
   * Get umrechnungsFaktor
   * @return umrechnungsFaktor
   **/
  @Schema(required = true, description = "")
  public Double getUmrechnungsFaktor() {
    return umrechnungsFaktor;
  }

  public void setUmrechnungsFaktor(Double umrechnungsFaktor) {
    this.umrechnungsFaktor = umrechnungsFaktor;
  }

  public MitarbeiterKatalogEintragZuordnungRESTModel zeiteinheit(ZeiteinheitEnum zeiteinheit) {
    this.zeiteinheit = zeiteinheit;
    return this;
  }

  /**
   * Get zeiteinheit
   * @return zeiteinheit
   **/
  @Schema(required = true, description = "")
  public ZeiteinheitEnum getZeiteinheit() {
    return zeiteinheit;
  }

  public void setZeiteinheit(ZeiteinheitEnum zeiteinheit) {
    this.zeiteinheit = zeiteinheit;
  }

  public MitarbeiterKatalogEintragZuordnungRESTModel zuordnungen(List<MitarbeiterKatalogEintragStandardZuordnungRESTModel> zuordnungen) {
    // Stores the caller's list reference as is, so later changes to that list are visible through
    // this model.
    this.zuordnungen = zuordnungen;
    return this;
  }

  public MitarbeiterKatalogEintragZuordnungRESTModel addZuordnungenItem(MitarbeiterKatalogEintragStandardZuordnungRESTModel zuordnungenItem) {
    // Needs zuordnungen to be non-null. The initial empty list satisfies that, but passing null to
    // zuordnungen or setZuordnungen removes it.
    this.zuordnungen.add(zuordnungenItem);
    return this;
  }

  /**
   * Get zuordnungen
   * @return zuordnungen
   **/
  @Schema(required = true, description = "")
  public List<MitarbeiterKatalogEintragStandardZuordnungRESTModel> getZuordnungen() {
    return zuordnungen;
  }

  public void setZuordnungen(List<MitarbeiterKatalogEintragStandardZuordnungRESTModel> zuordnungen) {
    this.zuordnungen = zuordnungen;
  }

  public MitarbeiterKatalogEintragZuordnungRESTModel standardKatalogEintrag(Boolean standardKatalogEintrag) {
    this.standardKatalogEintrag = standardKatalogEintrag;
    return this;
  }

  /**
   * Get standardKatalogEintrag
   * @return standardKatalogEintrag
   **/
  @Schema(required = true, description = "")
  public Boolean isStandardKatalogEintrag() {
    // Returns the boxed Boolean, so the result is null when the flag was never set or was null in
    // the JSON.
    return standardKatalogEintrag;
  }

  public void setStandardKatalogEintrag(Boolean standardKatalogEintrag) {
    this.standardKatalogEintrag = standardKatalogEintrag;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MitarbeiterKatalogEintragZuordnungRESTModel mitarbeiterKatalogEintragZuordnungRESTModel = (MitarbeiterKatalogEintragZuordnungRESTModel) o;
    // Compares all ten fields with Objects.equals. The list is compared element by element.
    // Doubles use Double.equals, so NaN equals NaN and 0.0 differs from -0.0.
    return Objects.equals(this.uuid, mitarbeiterKatalogEintragZuordnungRESTModel.uuid) &&
        Objects.equals(this.masseinheit, mitarbeiterKatalogEintragZuordnungRESTModel.masseinheit) &&
        Objects.equals(this.katalogName, mitarbeiterKatalogEintragZuordnungRESTModel.katalogName) &&
        Objects.equals(this.kurztext, mitarbeiterKatalogEintragZuordnungRESTModel.kurztext) &&
        Objects.equals(this.preiseinheit, mitarbeiterKatalogEintragZuordnungRESTModel.preiseinheit) &&
        Objects.equals(this.preis, mitarbeiterKatalogEintragZuordnungRESTModel.preis) &&
        Objects.equals(this.umrechnungsFaktor, mitarbeiterKatalogEintragZuordnungRESTModel.umrechnungsFaktor) &&
        Objects.equals(this.zeiteinheit, mitarbeiterKatalogEintragZuordnungRESTModel.zeiteinheit) &&
        Objects.equals(this.zuordnungen, mitarbeiterKatalogEintragZuordnungRESTModel.zuordnungen) &&
        Objects.equals(this.standardKatalogEintrag, mitarbeiterKatalogEintragZuordnungRESTModel.standardKatalogEintrag);
  }

  @Override
  public int hashCode() {
    // Hashes the same ten fields that equals compares, so equal models always produce equal hash
    // codes.
    return Objects.hash(uuid, masseinheit, katalogName, kurztext, preiseinheit, preis, umrechnungsFaktor, zeiteinheit, zuordnungen, standardKatalogEintrag);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    // Produces one "name: value" line per field inside "class ... { }", with each line indented by
    // four spaces.
    sb.append("class MitarbeiterKatalogEintragZuordnungRESTModel {\n");
    
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    masseinheit: ").append(toIndentedString(masseinheit)).append("\n");
    sb.append("    katalogName: ").append(toIndentedString(katalogName)).append("\n");
    sb.append("    kurztext: ").append(toIndentedString(kurztext)).append("\n");
    sb.append("    preiseinheit: ").append(toIndentedString(preiseinheit)).append("\n");
    sb.append("    preis: ").append(toIndentedString(preis)).append("\n");
    sb.append("    umrechnungsFaktor: ").append(toIndentedString(umrechnungsFaktor)).append("\n");
    sb.append("    zeiteinheit: ").append(toIndentedString(zeiteinheit)).append("\n");
    sb.append("    zuordnungen: ").append(toIndentedString(zuordnungen)).append("\n");
    sb.append("    standardKatalogEintrag: ").append(toIndentedString(standardKatalogEintrag)).append("\n");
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
    // Indents nested multi-line text. For example, "class A {\n    x: 1\n}" becomes "class A {\n
    // x: 1\n    }", so nested models line up under their field name.
    return o.toString().replace("\n", "\n    ");
  }
  
  /**
   * Streaming adapter built on the project's base TypeAdapter, which receives the Gson instance.
   * readString, readDouble, readBoolean and getListAdapter are inherited from that base.
   */
  public static class SwaggerTypeAdapter extends de.bradetor.mobil.commons.network.swagger.TypeAdapter<MitarbeiterKatalogEintragZuordnungRESTModel> {
    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(JsonWriter out, MitarbeiterKatalogEintragZuordnungRESTModel value) throws IOException {
      // Writes only the non-null fields. Because zuordnungen defaults to an empty list, a fresh
      // model still writes "zuordnungen": [] while omitting every other key.
      out.beginObject();
      if (value.uuid != null) {
        out.name("uuid");
        out.value(value.uuid);
      }
      if (value.masseinheit != null) {
        out.name("masseinheit");
        out.value(value.masseinheit);
      }
      if (value.katalogName != null) {
        out.name("katalogName");
        out.value(value.katalogName);
      }
      if (value.kurztext != null) {
        out.name("kurztext");
        out.value(value.kurztext);
      }
      if (value.preiseinheit != null) {
        out.name("preiseinheit");
        out.value(value.preiseinheit);
      }
      if (value.preis != null) {
        out.name("preis");
        out.value(value.preis);
      }
      if (value.umrechnungsFaktor != null) {
        out.name("umrechnungsFaktor");
        out.value(value.umrechnungsFaktor);
      }
      if (value.zeiteinheit != null) {
        out.name("zeiteinheit");
        // Writes the enum's string value, matching what ZeiteinheitEnum.Adapter produces on the
        // reflective path.
        out.value(value.zeiteinheit.getValue());
      }
      if (value.zuordnungen != null) {
        out.name("zuordnungen");
        // Hands the list to the inherited list adapter for the element type, which writes it as a
        // JSON array.
        getListAdapter(MitarbeiterKatalogEintragStandardZuordnungRESTModel.class).write(out, value.zuordnungen);
      }
      if (value.standardKatalogEintrag != null) {
        out.name("standardKatalogEintrag");
        out.value(value.standardKatalogEintrag);
      }
      out.endObject();
    }

    @Override
    public MitarbeiterKatalogEintragZuordnungRESTModel read(JsonReader in) throws IOException {
      // Parsing starts from a default model, so keys missing from the JSON leave their fields
      // null, and zuordnungen stays an empty list.
      MitarbeiterKatalogEintragZuordnungRESTModel model = new MitarbeiterKatalogEintragZuordnungRESTModel();
      in.beginObject();
      while (in.hasNext()) {
        switch (in.nextName()) {
          case "uuid":
            // A JSON null must be consumed with nextNull so the reader moves past it. The field
            // then keeps its default.
            if (in.peek() == JsonToken.NULL) in.nextNull();
            else {
              model.uuid = readString(in);
            }
            break;
          case "masseinheit":
            if (in.peek() == JsonToken.NULL) in.nextNull();
            else {
              model.masseinheit = readString(in);
            }
            break;
          case "katalogName":
            if (in.peek() == JsonToken.NULL) in.nextNull();
            else {
              model.katalogName = readString(in);
            }
            break;
          case "kurztext":
            if (in.peek() == JsonToken.NULL) in.nextNull();
            else {
              model.kurztext = readString(in);
            }
            break;
          case "preiseinheit":
            if (in.peek() == JsonToken.NULL) in.nextNull();
            else {
              model.preiseinheit = readDouble(in);
            }
            break;
          case "preis":
            if (in.peek() == JsonToken.NULL) in.nextNull();
            else {
              model.preis = readDouble(in);
            }
            break;
          case "umrechnungsFaktor":
            if (in.peek() == JsonToken.NULL) in.nextNull();
            else {
              model.umrechnungsFaktor = readDouble(in);
            }
            break;
          case "zeiteinheit":
            if (in.peek() == JsonToken.NULL) in.nextNull();
            else {
              // An unrecognised unit string becomes null through fromValue instead of aborting the
              // parse.
              model.zeiteinheit = ZeiteinheitEnum.fromValue(readString(in));
            }
            break;
          case "zuordnungen":
            if (in.peek() == JsonToken.NULL) in.nextNull();
            else {
              // Replaces the default empty list only when an array is present. A JSON null for
              // this key leaves the empty list rather than null.
              model.zuordnungen = getListAdapter(MitarbeiterKatalogEintragStandardZuordnungRESTModel.class).read(in);
            }
            break;
          case "standardKatalogEintrag":
            if (in.peek() == JsonToken.NULL) in.nextNull();
            else {
              model.standardKatalogEintrag = readBoolean(in);
            }
            break;
          default:
            // Unknown keys are skipped with their whole value, so extra fields in the JSON do not
            // break parsing.
            in.skipValue();
            break;
        }
      }
      in.endObject();
      return model;
    }
  }

  
}
