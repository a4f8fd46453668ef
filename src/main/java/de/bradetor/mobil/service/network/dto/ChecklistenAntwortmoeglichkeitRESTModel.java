/*
 * Gson data object for one answer option of a checklist row. It holds a uuid, a label, an answer
 * type and one input field per kind: boolean, number, text, combobox index with its entries, and
 * date. Two adapters take part. AntwortTypEnum.Adapter is a plain Gson TypeAdapter attached
 * through @JsonAdapter. SwaggerTypeAdapter reads and writes the whole object key by key and maps
 * the type itself with fromValue and getValue. Nothing here ties the filled input fields to
 * antwortTyp, so any mix of them is stored and sent as given.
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

import org.joda.time.LocalDate;

/**
 * One possible answer of a checklist row; the input field that matches antwortTyp holds the
 * technician's answer.
 */
public class ChecklistenAntwortmoeglichkeitRESTModel {
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("bezeichnung")
  private String bezeichnung = null;

  /**
   * The field is null both when the key is missing and when the JSON carries a type string that
   * fromValue does not recognize.
   */
  @SerializedName("antwortTyp")
  private AntwortTypEnum antwortTyp = null;

  @SerializedName("checkboxAntwort")
  private Boolean checkboxAntwort = null;

  /**
   * Because the number is a boxed Double, a missing number stays null and is not confused with
   * 0.0.
   */
  @SerializedName("nummernEingabe")
  private Double nummernEingabe = null;

  @SerializedName("textEingabe")
  private String textEingabe = null;

  @SerializedName("selektierterComboboxIndex")
  private Integer selektierterComboboxIndex = null;

  @SerializedName("comboboxInhalte")
  private List<String> comboboxInhalte = null;

  @SerializedName("datumEingabe")
  private LocalDate datumEingabe = null;

  @Schema(description = "")
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  @Schema(description = "")
  public String getBezeichnung() {
    return bezeichnung;
  }

  public void setBezeichnung(String bezeichnung) {
    this.bezeichnung = bezeichnung;
  }

  @Schema(description = "")
  public AntwortTypEnum getAntwortTyp() {
    return antwortTyp;
  }

  public void setAntwortTyp(AntwortTypEnum antwortTyp) {
    this.antwortTyp = antwortTyp;
  }

  @Schema(description = "")
  public Boolean getCheckboxAntwort() {
    return checkboxAntwort;
  }

  public void setCheckboxAntwort(Boolean checkboxAntwort) {
    this.checkboxAntwort = checkboxAntwort;
  }

  @Schema(description = "")
  public Double getNummernEingabe() {
    return nummernEingabe;
  }

  public void setNummernEingabe(Double nummernEingabe) {
    this.nummernEingabe = nummernEingabe;
  }

  @Schema(description = "")
  public String getTextEingabe() {
    return textEingabe;
  }

  public void setTextEingabe(String textEingabe) {
    this.textEingabe = textEingabe;
  }

  @Schema(description = "")
  public Integer getSelektierterComboboxIndex() {
    return selektierterComboboxIndex;
  }

  public void setSelektierterComboboxIndex(Integer selektierterComboboxIndex) {
    this.selektierterComboboxIndex = selektierterComboboxIndex;
  }

  /**
   * The list is created on first use and the item is appended. The method returns this, so two
   * chained calls on a fresh object leave a two-element list.
   */
  public ChecklistenAntwortmoeglichkeitRESTModel addComboboxInhalteItem(String comboboxInhalteItem) {
    if (this.comboboxInhalte == null) {
      this.comboboxInhalte = new ArrayList<String>();
    }
    this.comboboxInhalte.add(comboboxInhalteItem);
    return this;
  }

  @Schema(description = "")
  public List<String> getComboboxInhalte() {
    return comboboxInhalte;
  }

  public void setComboboxInhalte(List<String> comboboxInhalte) {
    this.comboboxInhalte = comboboxInhalte;
  }

  @Schema(description = "")
  public LocalDate getDatumEingabe() {
    return datumEingabe;
  }

  public void setDatumEingabe(LocalDate datumEingabe) {
    this.datumEingabe = datumEingabe;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The check uses getClass rather than instanceof, so a subclass instance never equals a plain
    // answer option.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ChecklistenAntwortmoeglichkeitRESTModel other = (ChecklistenAntwortmoeglichkeitRESTModel) o;
    // nummernEingabe is compared with Double.equals, so two NaN values count as equal while 0.0
    // and -0.0 do not. comboboxInhalte compares its strings pairwise in order.
    return Objects.equals(this.uuid, other.uuid) &&
        Objects.equals(this.bezeichnung, other.bezeichnung) &&
        Objects.equals(this.antwortTyp, other.antwortTyp) &&
        Objects.equals(this.checkboxAntwort, other.checkboxAntwort) &&
        Objects.equals(this.nummernEingabe, other.nummernEingabe) &&
        Objects.equals(this.textEingabe, other.textEingabe) &&
        Objects.equals(this.selektierterComboboxIndex, other.selektierterComboboxIndex) &&
        Objects.equals(this.comboboxInhalte, other.comboboxInhalte) &&
        Objects.equals(this.datumEingabe, other.datumEingabe);
  }

  @Override
  public int hashCode() {
    // It hashes the same nine fields that equals compares, so equal options hash alike.
    return Objects.hash(uuid, bezeichnung, antwortTyp, checkboxAntwort, nummernEingabe, textEingabe, selektierterComboboxIndex, comboboxInhalte, datumEingabe);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ChecklistenAntwortmoeglichkeitRESTModel {\n");
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    bezeichnung: ").append(toIndentedString(bezeichnung)).append("\n");
    // The enum prints through its own toString, so this line shows the value string, such as
    // CHECKBOX.
    sb.append("    antwortTyp: ").append(toIndentedString(antwortTyp)).append("\n");
    sb.append("    checkboxAntwort: ").append(toIndentedString(checkboxAntwort)).append("\n");
    sb.append("    nummernEingabe: ").append(toIndentedString(nummernEingabe)).append("\n");
    sb.append("    textEingabe: ").append(toIndentedString(textEingabe)).append("\n");
    sb.append("    selektierterComboboxIndex: ").append(toIndentedString(selektierterComboboxIndex)).append("\n");
    sb.append("    comboboxInhalte: ").append(toIndentedString(comboboxInhalte)).append("\n");
    sb.append("    datumEingabe: ").append(toIndentedString(datumEingabe)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Nested multi-line output, such as the combobox list, gets each following line indented by
    // four spaces.
    return o.toString().replace("\n", "\n    ");
  }

  @JsonAdapter(AntwortTypEnum.Adapter.class)
  public enum AntwortTypEnum {
    CHECKBOX("CHECKBOX"),
    COMBOBOX("COMBOBOX"),
    TEXT("TEXT"),
    NUMBER("NUMBER"),
    DATE("DATE");

    /**
     * This is the JSON spelling of each constant. fromValue and getValue go by this string, not by
     * name().
     */
    private String value;

    AntwortTypEnum(String value) {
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
    public static AntwortTypEnum fromValue(String text) {
      // The loop scans the five constants with a case-sensitive equals. "DATE" yields DATE, but
      // "date", an unknown type or a null text yields null and not an exception.
      for (AntwortTypEnum b : AntwortTypEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<AntwortTypEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final AntwortTypEnum enumeration) throws IOException {
        // The JSON string comes from getValue, so NUMBER is written as "NUMBER".
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public AntwortTypEnum read(final JsonReader jsonReader) throws IOException {
        // The token is read as a string and mapped through fromValue, so an unrecognized string
        // becomes null.
        String value = String.valueOf(jsonReader.nextString());
        return AntwortTypEnum.fromValue(value);
      }
    }
  }

  /**
   * This class is named with its full package because this file imports Gson's own TypeAdapter for
   * the enum adapter.
   */
  public static class SwaggerTypeAdapter extends de.bradetor.mobil.commons.network.swagger.TypeAdapter<ChecklistenAntwortmoeglichkeitRESTModel> {

    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(final JsonWriter out, final ChecklistenAntwortmoeglichkeitRESTModel value) throws IOException {
      // Null fields are omitted.
      out.beginObject();
      if (value.uuid != null) {
        out.name("uuid");
        out.value(value.uuid);
      }
      if (value.bezeichnung != null) {
        out.name("bezeichnung");
        out.value(value.bezeichnung);
      }
      if (value.antwortTyp != null) {
        out.name("antwortTyp");
        // The type is written as its value string directly, not through AntwortTypEnum.Adapter.
        out.value(value.antwortTyp.getValue());
      }
      if (value.checkboxAntwort != null) {
        out.name("checkboxAntwort");
        out.value(value.checkboxAntwort);
      }
      if (value.nummernEingabe != null) {
        out.name("nummernEingabe");
        // JsonWriter refuses NaN and infinite numbers unless it is lenient, so such a value throws
        // here.
        out.value(value.nummernEingabe);
      }
      if (value.textEingabe != null) {
        out.name("textEingabe");
        out.value(value.textEingabe);
      }
      if (value.selektierterComboboxIndex != null) {
        out.name("selektierterComboboxIndex");
        out.value(value.selektierterComboboxIndex);
      }
      if (value.comboboxInhalte != null) {
        out.name("comboboxInhalte");
        // The entries are delegated to the base class's list adapter for String, in list order.
        getListAdapter(String.class).write(out, value.comboboxInhalte);
      }
      if (value.datumEingabe != null) {
        out.name("datumEingabe");
        // The date's JSON form is whatever the adapter returned by the base class's getAdapter for
        // LocalDate produces.
        getAdapter(LocalDate.class).write(out, value.datumEingabe);
      }
      out.endObject();
    }

    @Override
    public ChecklistenAntwortmoeglichkeitRESTModel read(final JsonReader in) throws IOException {
      // Every field starts null, and keys absent from the JSON leave it that way. A repeated
      // non-null key overwrites the earlier value.
      final ChecklistenAntwortmoeglichkeitRESTModel result = new ChecklistenAntwortmoeglichkeitRESTModel();
      in.beginObject();
      while (in.hasNext()) {
        switch (in.nextName()) {
          case "uuid":
            // Peeking first lets an explicit JSON null be consumed and leave the field null,
            // rather than reaching readString.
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
          case "antwortTyp":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              // An unrecognized type string is consumed and stored as null, so writing the object
              // again leaves antwortTyp out entirely.
              result.antwortTyp = AntwortTypEnum.fromValue(readString(in));
            }
            break;
          case "checkboxAntwort":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.checkboxAntwort = readBoolean(in);
            }
            break;
          case "nummernEingabe":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.nummernEingabe = readDouble(in);
            }
            break;
          case "textEingabe":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.textEingabe = readString(in);
            }
            break;
          case "selektierterComboboxIndex":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.selektierterComboboxIndex = readInteger(in);
            }
            break;
          case "comboboxInhalte":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              // A JSON null for the list leaves the field null, which differs from an empty array,
              // read here as an empty list.
              result.comboboxInhalte = getListAdapter(String.class).read(in);
            }
            break;
          case "datumEingabe":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              // The date is parsed by the same base-class adapter that write uses, so the read and
              // write formats match.
              result.datumEingabe = getAdapter(LocalDate.class).read(in);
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
