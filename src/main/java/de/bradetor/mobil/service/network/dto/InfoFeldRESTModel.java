/*
 * Holds one info field exchanged as JSON: two identifiers, a label, a content string, a type drawn
 * from TypEnum and an optional list of strings in comboBoxValues. Callers build it either with the
 * chainable methods, which return this, or with the plain setters, and read it back through the
 * getters. JSON conversion has two routes that use the same key names. Gson's reflective mapping
 * reads the @SerializedName names and converts the type through TypEnum.Adapter. The nested
 * SwaggerTypeAdapter writes and reads each key by hand, leaves out null fields and skips unknown
 * keys. equals, hashCode and toString all cover all six fields.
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
 * InfoFeldRESTModel
 */
public class InfoFeldRESTModel {
  /**
   * The getter's schema marks this as required, yet the field starts as null and no code in this
   * class rejects a null value; in that case the hand-written writer simply leaves the key out.
   */
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("bezeichnung")
  private String bezeichnung = null;

  @SerializedName("feldInhaltUuid")
  private String feldInhaltUuid = null;

  @SerializedName("inhalt")
  private String inhalt = null;

  /**
   * Gets or Sets typ
   */
  @JsonAdapter(TypEnum.Adapter.class)
  public enum TypEnum {
    /**
     * Each constant carries its wire string, which here matches its name. fromValue and both
     * writers use this string, never name(), so changing a string changes the JSON that is
     * produced and accepted.
     */
    TEXT("TEXT"),
    
    DATUM("DATUM"),
    
    DECIMAL("DECIMAL"),
    
    IMAGE("IMAGE"),
    
    DOKUMENT("DOKUMENT"),
    
    COMBOBOX("COMBOBOX");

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
     * Does a linear scan with an exact, case-sensitive match. For example, "DATUM" gives DATUM,
     * while "datum", an unknown word or null gives null instead of an exception, so the caller
     * ends up with a null typ.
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
        String value =  String.valueOf(jsonReader.nextString());
        return TypEnum.fromValue(value);
      }
    }
  }

  @SerializedName("typ")
  private TypEnum typ = null;

  /**
   * Stays null until it is set or an item is added. Null and empty are handled differently on
   * output: a null list is left out, while an empty list is written as [].
   */
  @SerializedName("comboBoxValues")
  private List<String> comboBoxValues = null;

  public InfoFeldRESTModel uuid(String uuid) {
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

  public InfoFeldRESTModel bezeichnung(String bezeichnung) {
    this.bezeichnung = bezeichnung;
    return this;
  }

   /**
   * Get bezeichnung
   * @return bezeichnung
  **/
  @Schema(description = "")
  public String getBezeichnung() {
    return bezeichnung;
  }

  public void setBezeichnung(String bezeichnung) {
    this.bezeichnung = bezeichnung;
  }

  public InfoFeldRESTModel feldInhaltUuid(String feldInhaltUuid) {
    this.feldInhaltUuid = feldInhaltUuid;
    return this;
  }

   /**
   * Get feldInhaltUuid
   * @return feldInhaltUuid
  **/
  @Schema(description = "")
  public String getFeldInhaltUuid() {
    return feldInhaltUuid;
  }

  public void setFeldInhaltUuid(String feldInhaltUuid) {
    this.feldInhaltUuid = feldInhaltUuid;
  }

  public InfoFeldRESTModel inhalt(String inhalt) {
    this.inhalt = inhalt;
    return this;
  }

   /**
   * Get inhalt
   * @return inhalt
  **/
  @Schema(description = "")
  public String getInhalt() {
    return inhalt;
  }

  public void setInhalt(String inhalt) {
    this.inhalt = inhalt;
  }

  public InfoFeldRESTModel typ(TypEnum typ) {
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

  public InfoFeldRESTModel comboBoxValues(List<String> comboBoxValues) {
    this.comboBoxValues = comboBoxValues;
    return this;
  }

  /**
   * Creates the ArrayList on the first add, so a model built by chaining does not need the list
   * set in advance. If a list was passed in through comboBoxValues or setComboBoxValues, the item
   * goes into that same list object, which the caller can see.
   */
  public InfoFeldRESTModel addComboBoxValuesItem(String comboBoxValuesItem) {
    if (this.comboBoxValues == null) {
      this.comboBoxValues = new ArrayList<String>();
    }
    this.comboBoxValues.add(comboBoxValuesItem);
    return this;
  }

   /**
   * Get comboBoxValues
   * @return comboBoxValues
  **/
  @Schema(description = "")
  public List<String> getComboBoxValues() {
    // Returns the field itself, so any change made through the returned list also changes this
    // model.
    return comboBoxValues;
  }

  public void setComboBoxValues(List<String> comboBoxValues) {
    this.comboBoxValues = comboBoxValues;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass instead of instanceof, so an instance of a subclass never equals an instance
    // of this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InfoFeldRESTModel infoFeldRESTModel = (InfoFeldRESTModel) o;
    // The list comparison uses List.equals, so order counts: ["A","B"] is not equal to ["B","A"].
    return Objects.equals(this.uuid, infoFeldRESTModel.uuid) &&
        Objects.equals(this.bezeichnung, infoFeldRESTModel.bezeichnung) &&
        Objects.equals(this.feldInhaltUuid, infoFeldRESTModel.feldInhaltUuid) &&
        Objects.equals(this.inhalt, infoFeldRESTModel.inhalt) &&
        Objects.equals(this.typ, infoFeldRESTModel.typ) &&
        Objects.equals(this.comboBoxValues, infoFeldRESTModel.comboBoxValues);
  }

  @Override
  public int hashCode() {
    return Objects.hash(uuid, bezeichnung, feldInhaltUuid, inhalt, typ, comboBoxValues);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class InfoFeldRESTModel {\n");
    
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    bezeichnung: ").append(toIndentedString(bezeichnung)).append("\n");
    sb.append("    feldInhaltUuid: ").append(toIndentedString(feldInhaltUuid)).append("\n");
    sb.append("    inhalt: ").append(toIndentedString(inhalt)).append("\n");
    sb.append("    typ: ").append(toIndentedString(typ)).append("\n");
    sb.append("    comboBoxValues: ").append(toIndentedString(comboBoxValues)).append("\n");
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
    // Adds four spaces after every line break, so a multi-line nested toString lines up under its
    // field label in the output built above.
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Hand-written converter that passes the Gson instance to its base class. That base class
   * supplies the readString and getListAdapter helpers used below.
   */
  public static class SwaggerTypeAdapter extends de.bradetor.mobil.commons.network.swagger.TypeAdapter<InfoFeldRESTModel> {

    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(JsonWriter out, InfoFeldRESTModel value) throws IOException {
      // Keys are written in a fixed order, and a null field is left out rather than written as
      // JSON null. A reader therefore cannot tell an explicit null from a missing key.
      out.beginObject();
      if (value.uuid != null) {
        out.name("uuid");
        out.value(value.uuid);
      }
      if (value.bezeichnung != null) {
        out.name("bezeichnung");
        out.value(value.bezeichnung);
      }
      if (value.feldInhaltUuid != null) {
        out.name("feldInhaltUuid");
        out.value(value.feldInhaltUuid);
      }
      if (value.inhalt != null) {
        out.name("inhalt");
        out.value(value.inhalt);
      }
      if (value.typ != null) {
        out.name("typ");
        // Writes the enum's wire string directly instead of going through TypEnum.Adapter; both
        // produce the same text.
        out.value(value.typ.getValue());
      }
      if (value.comboBoxValues != null) {
        out.name("comboBoxValues");
        getListAdapter(String.class).write(out, value.comboBoxValues);
      }
      out.endObject();
    }

    @Override
    public InfoFeldRESTModel read(JsonReader in) throws IOException {
      InfoFeldRESTModel result = new InfoFeldRESTModel();
      in.beginObject();
      // Accepts keys in any order. If a key appears twice, the later value overwrites the earlier
      // one.
      while(in.hasNext()) {
        String name = in.nextName();
        switch(name) {
          case "uuid":
            // The explicit JSON null must be consumed so the reader moves on to the next name; the
            // field keeps its default of null.
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.uuid = readString(in);
            }
            break;
          case "bezeichnung":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.bezeichnung = readString(in);
            }
            break;
          case "feldInhaltUuid":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.feldInhaltUuid = readString(in);
            }
            break;
          case "inhalt":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.inhalt = readString(in);
            }
            break;
          case "typ":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              String __s = readString(in);
              // An unrecognised string such as "UNBEKANNT" makes typ null without raising an
              // error.
              result.typ = TypEnum.fromValue(__s);
            }
            break;
          case "comboBoxValues":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.comboBoxValues = getListAdapter(String.class).read(in);
            }
            break;
          default:
            // Skips an unknown key together with its whole value, including nested objects or
            // arrays, so extra fields in the input do not stop parsing.
            in.skipValue();
            break;
        }
      }
      in.endObject();
      return result;
    }
  }
}
