/*
 * Holds the data of one position as JSON-mapped fields: two strings, two nullable flags, a numeric
 * factor, a time unit and two lists of nested assignment objects. Callers fill it either with
 * chained methods that return the same instance or with plain setters, and read it back through
 * getters. The nested SwaggerTypeAdapter converts it to and from JSON by hand. It writes only
 * non-null fields and reads keys by name into a fresh instance. The enum carries its own Gson
 * adapter, which Gson uses when it serializes the enum through reflection; equals, hashCode and
 * toString all cover the same eight fields.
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

public class LohnartPositionRESTModel {

  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("lohnartBezeichnung")
  private String lohnartBezeichnung = null;

  /**
   * Boxed so it has three states: true, false, or null for unset; a null value is left out of the
   * JSON entirely when written.
   */
  @SerializedName("menge")
  private Boolean menge = null;

  @SerializedName("betrag")
  private Boolean betrag = null;

  /**
   * The only scalar field whose getter's Schema annotation is not marked required; null means no
   * factor and is omitted on write.
   */
  @SerializedName("faktor")
  private Double faktor = null;

  /**
   * Gets or Sets zeiteinheit
   */
  @JsonAdapter(ZeiteinheitEnum.Adapter.class)
  public enum ZeiteinheitEnum {
    /**
     * Each constant's wire string is spelled the same as its constant name, but lookups in
     * fromValue compare against this stored string, not against name().
     */
    NORMAL_STUNDEN("NORMAL_STUNDEN"),

    NORMAL_MINUTEN("NORMAL_MINUTEN"),

    INDUSTRIE_STUNDEN("INDUSTRIE_STUNDEN"),

    INDUSTRIE_MINUTEN("INDUSTRIE_MINUTEN");

    private String value;

    ZeiteinheitEnum(String value) {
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
     * Linear scan with exact, case-sensitive matching; unknown text and null both fall through to
     * return null instead of throwing, so "normal_stunden" yields null.
     */
    public static ZeiteinheitEnum fromValue(String text) {
      for (ZeiteinheitEnum b : ZeiteinheitEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<ZeiteinheitEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final ZeiteinheitEnum enumeration)
          throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public ZeiteinheitEnum read(final JsonReader jsonReader) throws IOException {
        // An unrecognised string becomes null through fromValue, so the enclosing field ends up
        // unset instead of the read failing.
        String value = jsonReader.nextString();
        return ZeiteinheitEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("zeiteinheit")
  private ZeiteinheitEnum zeiteinheit = null;

  /**
   * Starts as an empty list so that addZuordnungItem works on a freshly constructed instance
   * without a setter call first.
   */
  @SerializedName("zuordnung")
  private List<MitarbeiterKatalogEintragZuordnungRESTModel> zuordnung = new ArrayList<>();

  @SerializedName("mitarbeiterOhneKatalogZuordnung")
  private List<MitarbeiterKatalogEintragStandardZuordnungRESTModel> mitarbeiterOhneKatalogZuordnung =
      new ArrayList<>();

  public LohnartPositionRESTModel uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

  /**
   * Get uuid
   *
   * @return uuid
  */
  @Schema(description = "", required = true)
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public LohnartPositionRESTModel lohnartBezeichnung(String lohnartBezeichnung) {
    this.lohnartBezeichnung = lohnartBezeichnung;
    return this;
  }

  /**
   * Get lohnartBezeichnung
   *
   * @return lohnartBezeichnung
  */
  @Schema(description = "", required = true)
  public String getLohnartBezeichnung() {
    return lohnartBezeichnung;
  }

  public void setLohnartBezeichnung(String lohnartBezeichnung) {
    this.lohnartBezeichnung = lohnartBezeichnung;
  }

  public LohnartPositionRESTModel menge(Boolean menge) {
    this.menge = menge;
    return this;
  }

  /**
   * Get menge
   *
   * @return menge
  */
  @Schema(description = "", required = true)
  public Boolean isMenge() {
    return menge;
  }

  public void setMenge(Boolean menge) {
    this.menge = menge;
  }

  public LohnartPositionRESTModel betrag(Boolean betrag) {
    this.betrag = betrag;
    return this;
  }

  /**
   * Get betrag
   *
   * @return betrag
  */
  @Schema(description = "", required = true)
  public Boolean isBetrag() {
    return betrag;
  }

  public void setBetrag(Boolean betrag) {
    this.betrag = betrag;
  }

  public LohnartPositionRESTModel faktor(Double faktor) {
    this.faktor = faktor;
    return this;
  }

  /**
   * Get faktor
   *
   * @return faktor
  */
  @Schema(description = "")
  public Double getFaktor() {
    return faktor;
  }

  public void setFaktor(Double faktor) {
    this.faktor = faktor;
  }

  public LohnartPositionRESTModel zeiteinheit(ZeiteinheitEnum zeiteinheit) {
    this.zeiteinheit = zeiteinheit;
    return this;
  }

  /**
   * Get zeiteinheit
   *
   * @return zeiteinheit
  */
  @Schema(description = "", required = true)
  public ZeiteinheitEnum getZeiteinheit() {
    return zeiteinheit;
  }

  public void setZeiteinheit(ZeiteinheitEnum zeiteinheit) {
    this.zeiteinheit = zeiteinheit;
  }

  /**
   * Stores the caller's list reference without copying, so later changes the caller makes to that
   * list show up in this object and in its JSON.
   */
  public LohnartPositionRESTModel zuordnung(
      List<MitarbeiterKatalogEintragZuordnungRESTModel> zuordnung) {
    this.zuordnung = zuordnung;
    return this;
  }

  /**
   * Appends to whatever list is currently held; that list must be non-null and mutable, so after
   * zuordnung(null) or an immutable list has been set, this call throws.
   */
  public LohnartPositionRESTModel addZuordnungItem(
      MitarbeiterKatalogEintragZuordnungRESTModel zuordnungItem) {
    this.zuordnung.add(zuordnungItem);
    return this;
  }

  /**
   * Get zuordnung
   *
   * @return zuordnung
  */
  @Schema(description = "", required = true)
  public List<MitarbeiterKatalogEintragZuordnungRESTModel> getZuordnung() {
    return zuordnung;
  }

  public void setZuordnung(List<MitarbeiterKatalogEintragZuordnungRESTModel> zuordnung) {
    this.zuordnung = zuordnung;
  }

  public LohnartPositionRESTModel mitarbeiterOhneKatalogZuordnung(
      List<MitarbeiterKatalogEintragStandardZuordnungRESTModel> mitarbeiterOhneKatalogZuordnung) {
    this.mitarbeiterOhneKatalogZuordnung = mitarbeiterOhneKatalogZuordnung;
    return this;
  }

  /**
   * The same rule applies as for addZuordnungItem: the held list must be non-null and mutable when
   * this is called.
   */
  public LohnartPositionRESTModel addMitarbeiterOhneKatalogZuordnungItem(
      MitarbeiterKatalogEintragStandardZuordnungRESTModel mitarbeiterOhneKatalogZuordnungItem) {
    this.mitarbeiterOhneKatalogZuordnung.add(mitarbeiterOhneKatalogZuordnungItem);
    return this;
  }

  /**
   * Get mitarbeiterOhneKatalogZuordnung
   *
   * @return mitarbeiterOhneKatalogZuordnung
  */
  @Schema(description = "", required = true)
  public List<MitarbeiterKatalogEintragStandardZuordnungRESTModel>
      getMitarbeiterOhneKatalogZuordnung() {
    return mitarbeiterOhneKatalogZuordnung;
  }

  public void setMitarbeiterOhneKatalogZuordnung(
      List<MitarbeiterKatalogEintragStandardZuordnungRESTModel> mitarbeiterOhneKatalogZuordnung) {
    this.mitarbeiterOhneKatalogZuordnung = mitarbeiterOhneKatalogZuordnung;
  }

  /**
   * getClass comparison means an instance of a subclass is never equal to this class; the list
   * fields compare element by element and in order.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LohnartPositionRESTModel lohnartPositionRESTModel = (LohnartPositionRESTModel) o;
    return Objects.equals(this.uuid, lohnartPositionRESTModel.uuid)
        && Objects.equals(this.lohnartBezeichnung, lohnartPositionRESTModel.lohnartBezeichnung)
        && Objects.equals(this.menge, lohnartPositionRESTModel.menge)
        && Objects.equals(this.betrag, lohnartPositionRESTModel.betrag)
        && Objects.equals(this.faktor, lohnartPositionRESTModel.faktor)
        && Objects.equals(this.zeiteinheit, lohnartPositionRESTModel.zeiteinheit)
        && Objects.equals(this.zuordnung, lohnartPositionRESTModel.zuordnung)
        && Objects.equals(
            this.mitarbeiterOhneKatalogZuordnung,
            lohnartPositionRESTModel.mitarbeiterOhneKatalogZuordnung);
  }

  /**
   * Hashes the same eight fields that equals compares, so equal instances always produce equal
   * hash codes.
   */
  @Override
  public int hashCode() {
    return Objects.hash(
        uuid, lohnartBezeichnung, menge, betrag, faktor, zeiteinheit, zuordnung,
        mitarbeiterOhneKatalogZuordnung);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class LohnartPositionRESTModel {\n");

    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    lohnartBezeichnung: ")
        .append(toIndentedString(lohnartBezeichnung))
        .append("\n");
    sb.append("    menge: ").append(toIndentedString(menge)).append("\n");
    sb.append("    betrag: ").append(toIndentedString(betrag)).append("\n");
    sb.append("    faktor: ").append(toIndentedString(faktor)).append("\n");
    sb.append("    zeiteinheit: ").append(toIndentedString(zeiteinheit)).append("\n");
    sb.append("    zuordnung: ").append(toIndentedString(zuordnung)).append("\n");
    sb.append("    mitarbeiterOhneKatalogZuordnung: ")
        .append(toIndentedString(mitarbeiterOhneKatalogZuordnung))
        .append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Shifts nested multi-line text right so that it lines up under its field label: a list whose
   * element prints as "class X {\n    uuid: a\n}" gets each line after the first indented four
   * more spaces.
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Gson-facing converter that lists each field by hand. Field names and value types are coded
   * here, so a field added to the class must also be added to both write and read.
   */
  public static class SwaggerTypeAdapter
      extends de.bradetor.mobil.commons.network.swagger.TypeAdapter<LohnartPositionRESTModel> {
    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    /**
     * A null field is skipped completely, not written as JSON null; an empty list is still written
     * as [] because only null is skipped.
     */
    @Override
    public void write(JsonWriter jsonWriter, LohnartPositionRESTModel value) throws IOException {
      jsonWriter.beginObject();
      if (value.uuid != null) {
        jsonWriter.name("uuid");
        jsonWriter.value(value.uuid);
      }
      if (value.lohnartBezeichnung != null) {
        jsonWriter.name("lohnartBezeichnung");
        jsonWriter.value(value.lohnartBezeichnung);
      }
      if (value.menge != null) {
        jsonWriter.name("menge");
        jsonWriter.value(value.menge);
      }
      if (value.betrag != null) {
        jsonWriter.name("betrag");
        jsonWriter.value(value.betrag);
      }
      if (value.faktor != null) {
        jsonWriter.name("faktor");
        jsonWriter.value(value.faktor);
      }
      if (value.zeiteinheit != null) {
        jsonWriter.name("zeiteinheit");
        // Writes the enum's stored string directly, so the enum's own Adapter is not involved on
        // this path.
        jsonWriter.value(value.zeiteinheit.value);
      }
      if (value.zuordnung != null) {
        jsonWriter.name("zuordnung");
        getListAdapter(MitarbeiterKatalogEintragZuordnungRESTModel.class)
            .write(jsonWriter, value.zuordnung);
      }
      if (value.mitarbeiterOhneKatalogZuordnung != null) {
        jsonWriter.name("mitarbeiterOhneKatalogZuordnung");
        getListAdapter(MitarbeiterKatalogEintragStandardZuordnungRESTModel.class)
            .write(jsonWriter, value.mitarbeiterOhneKatalogZuordnung);
      }
      jsonWriter.endObject();
    }

    /**
     * Builds a new instance first, so any key missing from the JSON keeps its default: null for
     * the scalars and an empty list for both list fields.
     */
    @Override
    public LohnartPositionRESTModel read(JsonReader reader) throws IOException {
      LohnartPositionRESTModel instance = new LohnartPositionRESTModel();
      reader.beginObject();
      while (reader.hasNext()) {
        String name = reader.nextName();
        // A key that appears twice is simply processed twice, and the later value overwrites the
        // earlier one.
        switch (name) {
          case "uuid":
            // An explicit JSON null has to be consumed with nextNull before the loop can advance
            // to the next name; the field keeps its default.
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
            } else {
              instance.uuid = readString(reader);
            }
            break;
          case "lohnartBezeichnung":
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
            } else {
              instance.lohnartBezeichnung = readString(reader);
            }
            break;
          case "menge":
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
            } else {
              instance.menge = readBoolean(reader);
            }
            break;
          case "betrag":
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
            } else {
              instance.betrag = readBoolean(reader);
            }
            break;
          case "faktor":
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
            } else {
              instance.faktor = readDouble(reader);
            }
            break;
          case "zeiteinheit":
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
            } else {
              // An unknown time-unit string becomes null here, so the field reads as absent
              // instead of raising an error.
              instance.zeiteinheit = ZeiteinheitEnum.fromValue(readString(reader));
            }
            break;
          case "zuordnung":
            if (reader.peek() == JsonToken.NULL) {
              // For list fields an explicit null leaves the default empty list in place, so
              // {"zuordnung":null} reads back as an empty list, not as null.
              reader.nextNull();
            } else {
              instance.zuordnung =
                  getListAdapter(MitarbeiterKatalogEintragZuordnungRESTModel.class).read(reader);
            }
            break;
          case "mitarbeiterOhneKatalogZuordnung":
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
            } else {
              instance.mitarbeiterOhneKatalogZuordnung =
                  getListAdapter(MitarbeiterKatalogEintragStandardZuordnungRESTModel.class)
                      .read(reader);
            }
            break;
          // Skips the whole value of an unrecognised key, including nested objects or arrays, so
          // extra keys of any shape are ignored.
          default:
            reader.skipValue();
            break;
        }
      }
      reader.endObject();
      return instance;
    }
  }
}
