/*
 * Holds one record: a uuid, a LocalDate datum, three text fields and a list of
 * ServiceDMSEntryRESTModel entries, and converts it to and from JSON. Fields are filled through
 * chainable setters, plain setters, addDmsEntriesItem or the nested SwaggerTypeAdapter. The
 * adapter handles the strings itself and hands the date and the list to adapters obtained from its
 * TypeAdapter base. equals, hashCode and toString cover all six fields, so they also depend on the
 * list elements' own equals, hashCode and toString.
 */
package de.bradetor.mobil.service.network.dto;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import de.bradetor.mobil.commons.network.swagger.TypeAdapter;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.LocalDate;

/**
 * HistorieRESTModel
 */

public class HistorieRESTModel {
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("datum")
  private LocalDate datum = null;

  @SerializedName("text")
  private String text = null;

  @SerializedName("bemerkung")
  private String bemerkung = null;

  @SerializedName("monteurName")
  private String monteurName = null;

  /**
   * Stays null until it is set or until the first addDmsEntriesItem call. Null is not the same as
   * an empty list: equals tells them apart, and write emits the key only for a non-null list.
   */
  @SerializedName("dmsEntries")
  private List<ServiceDMSEntryRESTModel> dmsEntries = null;

  public HistorieRESTModel uuid(String uuid) {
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

  public HistorieRESTModel datum(LocalDate datum) {
    this.datum = datum;
    return this;
  }

   /**
   * Get datum
   * @return datum
  **/
  @Schema(required = true, description = "")
  public LocalDate getDatum() {
    return datum;
  }

  public void setDatum(LocalDate datum) {
    this.datum = datum;
  }

  public HistorieRESTModel text(String text) {
    this.text = text;
    return this;
  }

   /**
   * Get text
   * @return text
  **/
  @Schema(description = "")
  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public HistorieRESTModel bemerkung(String bemerkung) {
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

  public HistorieRESTModel monteurName(String monteurName) {
    this.monteurName = monteurName;
    return this;
  }

   /**
   * Get monteurName
   * @return monteurName
  **/
  @Schema(description = "")
  public String getMonteurName() {
    return monteurName;
  }

  public void setMonteurName(String monteurName) {
    this.monteurName = monteurName;
  }

  /**
   * Stores the caller's list itself, not a copy, so later changes to that list show up in this
   * object, in equals and hashCode, and in what write emits. setDmsEntries behaves the same way.
   */
  public HistorieRESTModel dmsEntries(List<ServiceDMSEntryRESTModel> dmsEntries) {
    this.dmsEntries = dmsEntries;
    return this;
  }

  /**
   * Creates an ArrayList on first use, then appends to it. If the list was set from outside, the
   * item goes into the caller's list, and an unmodifiable list makes add throw.
   */
  public HistorieRESTModel addDmsEntriesItem(ServiceDMSEntryRESTModel dmsEntriesItem) {
    if (this.dmsEntries == null) {
      this.dmsEntries = new ArrayList<>();
    }
    this.dmsEntries.add(dmsEntriesItem);
    return this;
  }

   /**
   * Get dmsEntries
   * @return dmsEntries
  **/
  @Schema(description = "")
  public List<ServiceDMSEntryRESTModel> getDmsEntries() {
    return dmsEntries;
  }

  public void setDmsEntries(List<ServiceDMSEntryRESTModel> dmsEntries) {
    this.dmsEntries = dmsEntries;
  }


  /**
   * Uses getClass, so subclasses never equal this class. dmsEntries is compared with List.equals,
   * which is order-sensitive: the same entries in a different order are not equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    HistorieRESTModel historieRESTModel = (HistorieRESTModel) o;
    return Objects.equals(this.uuid, historieRESTModel.uuid) &&
        Objects.equals(this.datum, historieRESTModel.datum) &&
        Objects.equals(this.text, historieRESTModel.text) &&
        Objects.equals(this.bemerkung, historieRESTModel.bemerkung) &&
        Objects.equals(this.monteurName, historieRESTModel.monteurName) &&
        Objects.equals(this.dmsEntries, historieRESTModel.dmsEntries);
  }

  @Override
  public int hashCode() {
    return Objects.hash(uuid, datum, text, bemerkung, monteurName, dmsEntries);
  }


  /**
   * Prints every field, including nulls. The list also goes through toIndentedString, so a value
   * like "[x\ny]" prints as "[x\n    y]" under its label.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class HistorieRESTModel {\n");
    
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    
    sb.append("    datum: ").append(toIndentedString(datum)).append("\n");
    
    sb.append("    text: ").append(toIndentedString(text)).append("\n");
    
    sb.append("    bemerkung: ").append(toIndentedString(bemerkung)).append("\n");
    
    sb.append("    monteurName: ").append(toIndentedString(monteurName)).append("\n");
    
    sb.append("    dmsEntries: ").append(toIndentedString(dmsEntries)).append("\n");
    
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Strings go through the inherited readString and JsonWriter.value. datum and dmsEntries are
   * handed to adapters from getAdapter and getListAdapter, so their JSON form is decided there,
   * not in this class.
   */
  public static class SwaggerTypeAdapter extends TypeAdapter<HistorieRESTModel> {
    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }
    @Override
    public void write(JsonWriter out, HistorieRESTModel obj) throws IOException {
      out.beginObject();
      // add `uuid` to the JSON string
      if (obj.getUuid() != null) {
        out.name("uuid");
        out.value(obj.getUuid());
      }
      // add `datum` to the JSON string
      if (obj.getDatum() != null) {
        out.name("datum");
        // For a date to round-trip, read below must use the same LocalDate adapter that writes it
        // here.
        getAdapter(LocalDate.class).write(out, obj.getDatum());
      }
      // add `text` to the JSON string
      if (obj.getText() != null) {
        out.name("text");
        out.value(obj.getText());
      }
      // add `bemerkung` to the JSON string
      if (obj.getBemerkung() != null) {
        out.name("bemerkung");
        out.value(obj.getBemerkung());
      }
      // add `monteurName` to the JSON string
      if (obj.getMonteurName() != null) {
        out.name("monteurName");
        out.value(obj.getMonteurName());
      }
      // add `dmsEntries` to the JSON string
      if (obj.getDmsEntries() != null) {
        // A non-null but empty list still writes the dmsEntries key; only a null list is left out.
        out.name("dmsEntries");
        getListAdapter(ServiceDMSEntryRESTModel.class).write(out, obj.getDmsEntries());
      }
      out.endObject();
    }

    @Override
    public HistorieRESTModel read(JsonReader in) throws IOException {
      HistorieRESTModel instance = new HistorieRESTModel();
      in.beginObject();
      while (in.hasNext()) {
        String name = in.nextName();
        switch (name) {
          case "uuid":
            if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
              instance.setUuid(readString(in));
            } else {
              in.nextNull();
            }
            break;
          case "datum":
            // peek is checked before delegating, so the LocalDate adapter only sees non-null
            // tokens; a JSON null is consumed by nextNull instead.
            if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
              instance.setDatum(getAdapter(LocalDate.class).read(in));
            } else {
              in.nextNull();
            }
            break;
          case "text":
            if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
              instance.setText(readString(in));
            } else {
              in.nextNull();
            }
            break;
          case "bemerkung":
            if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
              instance.setBemerkung(readString(in));
            } else {
              in.nextNull();
            }
            break;
          case "monteurName":
            if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
              instance.setMonteurName(readString(in));
            } else {
              in.nextNull();
            }
            break;
          case "dmsEntries":
            if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
              // A second dmsEntries key replaces the first list rather than adding to it.
              instance.setDmsEntries(getListAdapter(ServiceDMSEntryRESTModel.class).read(in));
            } else {
              in.nextNull();
            }
            break;
          default:
            // Key matching is case-sensitive, so for example "Datum" does not match the "datum"
            // case and is skipped whole without error.
            in.skipValue();
            break;
        }
      }
      in.endObject();
      return instance;
    }
  }
}
