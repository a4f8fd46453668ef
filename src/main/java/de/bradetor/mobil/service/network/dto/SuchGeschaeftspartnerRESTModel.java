/*
 * Wraps a single search string for transport as JSON and offers getter, setter and a chainable
 * method that returns this. equals, hashCode and toString all use that one field.
 * SwaggerTypeAdapter writes the string only when it is non-null and, when reading, takes it from
 * the "suchText" key, turns an explicit JSON null into a null field and skips every other key.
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
import java.util.Objects;

/**
 * 
 * Filter für die Suche nach Geschäftspartner
 * 
 */
public class SuchGeschaeftspartnerRESTModel {
  /**
   * The getter's schema marks this field required, but nothing here enforces it, so an instance
   * read from {} holds null.
   */
  @SerializedName("suchText")
  private String suchText = null;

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

  /**
   * Fluent setter that returns this, allowing new SuchGeschaeftspartnerRESTModel().suchText("x").
   */
  public SuchGeschaeftspartnerRESTModel suchText(String suchText) {
    this.suchText = suchText;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Exact class comparison means subclass instances are never equal to this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SuchGeschaeftspartnerRESTModel suchGeschaeftspartnerRESTModel = (SuchGeschaeftspartnerRESTModel) o;
    return Objects.equals(this.suchText, suchGeschaeftspartnerRESTModel.suchText);
  }

  @Override
  public int hashCode() {
    return Objects.hash(suchText);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SuchGeschaeftspartnerRESTModel {\n");
    
    sb.append("    suchText: ").append(toIndentedString(suchText)).append("\n");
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
    // Adds four spaces after each line break, e.g. "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

  public static class SwaggerTypeAdapter extends TypeAdapter<SuchGeschaeftspartnerRESTModel> {
    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(JsonWriter out, SuchGeschaeftspartnerRESTModel value) throws IOException {
              out.beginObject();
      // A null search text is omitted, so the written object is then {}.
      if (value.suchText != null) {
        out.name("suchText");
        out.value(value.suchText);
      }
      out.endObject();
    }

    @Override
    public SuchGeschaeftspartnerRESTModel read(JsonReader in) throws IOException {
        SuchGeschaeftspartnerRESTModel instance = new SuchGeschaeftspartnerRESTModel();
      in.beginObject();
      while (in.hasNext()) {
        // Only "suchText" is read. Any other key has its value skipped, and if "suchText" repeats,
        // the last value wins.
        switch (in.nextName()) {
          case "suchText":
            // The null token must be consumed explicitly to advance the reader, and the field
            // stays null.
            if(in.peek() == JsonToken.NULL){
                in.nextNull();
            }else{
                instance.suchText = readString(in);
            }
            break;
          default:
            in.skipValue();
            break;
        }
      }
      in.endObject();
      return instance;
    }
    
  }
}
