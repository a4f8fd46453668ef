/*
 * Holds a search string together with a search type that chooses among ALL, GESCHAEFTSPARTNER and
 * OBJEKT, and converts both to and from JSON. The nested SuchTypEnum maps each constant to an
 * identical wire string, and its fromValue yields null for any string it does not recognize. The
 * model's fields are set through setters or chainable methods that return this, and equals,
 * hashCode and toString use both fields. SwaggerTypeAdapter writes only non-null fields, reads
 * keys in any order, skips unknown ones and maps the type string back through fromValue.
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

/**
 * 
 * Filter für die Suche nach Objekte und Gerschäftspartner
 * 
 */
public class SuchObjekteGeschaeftspartnerRESTModel {
  /**
   * Marked required by the getter's schema, though nothing here checks it, so it can be null after
   * construction or reading.
   */
  @SerializedName("suchText")
  private String suchText = null;

  /**
   * 
   * mobiler Suchtyp
   * 
   */
  @JsonAdapter(SuchTypEnum.Adapter.class)
  public enum SuchTypEnum {
    
    ALL("ALL"),
    
    GESCHAEFTSPARTNER("GESCHAEFTSPARTNER"),
    
    OBJEKT("OBJEKT");

    /**
     * Wire string for the constant. Each constructor call passes a literal, so it is never null.
     */
    private String value;

    SuchTypEnum(String value) {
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
     * Scans the constants in declaration order and compares with the constant's string on the
     * left. A null argument or unknown text such as "KUNDE" therefore returns null instead of
     * throwing.
     */
    public static SuchTypEnum fromValue(String text) {
      for (SuchTypEnum b : SuchTypEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    /**
     * Annotation-bound Gson adapter for the enum alone: write emits getValue(), and read reads a
     * string and maps it through fromValue.
     */
    public static class Adapter extends com.google.gson.TypeAdapter<SuchTypEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final SuchTypEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public SuchTypEnum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        return SuchTypEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Also marked required by its getter's schema. A value missing or unrecognized in the input
   * leaves it null.
   */
  @SerializedName("suchTyp")
  private SuchTypEnum suchTyp = null;

   /**
   * 
   * Suchtext
   * 
   * @return suchText
  **/
  @Schema(description = "", required = true)
  public String getSuchText() {
    return suchText;
  }

  public void setSuchText(String suchText) {
    this.suchText = suchText;
  }

  public SuchObjekteGeschaeftspartnerRESTModel suchText(String suchText) {
    this.suchText = suchText;
    return this;
  }

   /**
   * 
   * mobiler Suchtyp
   * 
   * @return suchTyp
  **/
  @Schema(description = "", required = true)
  public SuchTypEnum getSuchTyp() {
    return suchTyp;
  }

  public void setSuchTyp(SuchTypEnum suchTyp) {
    this.suchTyp = suchTyp;
  }

  /**
   * Fluent setter returning this, e.g. new
   * SuchObjekteGeschaeftspartnerRESTModel().suchText("x").suchTyp(SuchTypEnum.ALL).
   */
  public SuchObjekteGeschaeftspartnerRESTModel suchTyp(SuchTypEnum suchTyp) {
    this.suchTyp = suchTyp;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Uses exact class comparison, so subclass instances never compare equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SuchObjekteGeschaeftspartnerRESTModel suchObjekteGeschaeftspartnerRESTModel = (SuchObjekteGeschaeftspartnerRESTModel) o;
    return Objects.equals(this.suchText, suchObjekteGeschaeftspartnerRESTModel.suchText) &&
        Objects.equals(this.suchTyp, suchObjekteGeschaeftspartnerRESTModel.suchTyp);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields equals compares, and both must change together if a field is
    // added.
    return Objects.hash(suchText, suchTyp);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SuchObjekteGeschaeftspartnerRESTModel {\n");
    
    sb.append("    suchText: ").append(toIndentedString(suchText)).append("\n");
    sb.append("    suchTyp: ").append(toIndentedString(suchTyp)).append("\n");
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
    // Indents every line after the first by four spaces, e.g. "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

  public static class SwaggerTypeAdapter extends TypeAdapter<SuchObjekteGeschaeftspartnerRESTModel> {
    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(JsonWriter out, SuchObjekteGeschaeftspartnerRESTModel value) throws IOException {
              out.beginObject();
      // Null fields are omitted entirely, so a model with neither field set is written as {}.
      if (value.suchText != null) {
        out.name("suchText");
        out.value(value.suchText);
      }
      if (value.suchTyp != null) {
        out.name("suchTyp");
        // Writes the enum's wire string, for example "OBJEKT".
        out.value(value.suchTyp.getValue());
      }
      out.endObject();
    }

    @Override
    public SuchObjekteGeschaeftspartnerRESTModel read(JsonReader in) throws IOException {
        SuchObjekteGeschaeftspartnerRESTModel instance = new SuchObjekteGeschaeftspartnerRESTModel();
      in.beginObject();
      while (in.hasNext()) {
        // Keys are handled in arrival order. A repeated key overwrites the earlier value, and
        // unknown keys fall to the default branch.
        switch (in.nextName()) {
          case "suchText":
            if(in.peek() == JsonToken.NULL){
                in.nextNull();
            }else{
                instance.suchText = readString(in);
            }
            break;
          case "suchTyp":
            // The explicit JSON null is consumed to keep the reader in step, and the field stays
            // null.
            if(in.peek() == JsonToken.NULL){
                in.nextNull();
            }else{
                String value = readString(in);
                // An unrecognized type string produces a null suchTyp rather than an error.
                instance.suchTyp = SuchTypEnum.fromValue(value);
            }
            break;
          default:
            // Skips the full value of any unknown key, including nested structures.
            in.skipValue();
            break;
        }
      }
      in.endObject();
      return instance;
    }
    
  }
}
