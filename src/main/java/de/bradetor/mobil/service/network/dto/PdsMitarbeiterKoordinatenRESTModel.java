/*
 * Holds an employee position as longitude, latitude and an optional accuracy value, and converts
 * it to and from JSON. Fields are set through fluent methods that return the same instance for
 * chaining, or through plain setters. equals, hashCode and toString all use the same three fields.
 * The nested SwaggerTypeAdapter streams the object by hand: it leaves out null fields on write,
 * and on read it leaves a field null when its key is missing or null.
 */
package de.bradetor.mobil.service.network.dto;

import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import de.bradetor.mobil.commons.network.swagger.TypeAdapter;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.IOException;
import java.util.Objects;

/**
 * Diese Klasse repräsentiert Koordinaten eines Mitarbeiters
 */
public class PdsMitarbeiterKoordinatenRESTModel {
  
  @SerializedName("longitude")
  private Double longitude = null;

  @SerializedName("latitude")
  private Double latitude = null;

  @SerializedName("genauigkeit")
  private Integer genauigkeit = null;

  /**
   * Fluent setter that returns this so calls can chain, e.g. new
   * PdsMitarbeiterKoordinatenRESTModel().longitude(8.5).latitude(50.1) builds a complete position
   * in one expression.
   */
  public PdsMitarbeiterKoordinatenRESTModel longitude(Double longitude) {
    this.longitude = longitude;
    return this;
  }

   /**
   * X-Koordinate (longitude); muss als Pflichtfeld gesetzt werden
   * @return longitude
  **/
  @Schema(required = true, description = "")
  public Double getLongitude() {
    return longitude;
  }

  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }

  public PdsMitarbeiterKoordinatenRESTModel latitude(Double latitude) {
    this.latitude = latitude;
    return this;
  }

   /**
   * Y-Koordinate (latitude); muss als Pflichtfeld gesetzt werden
   * @return latitude
  **/
  @Schema(required = true, description = "")
  public Double getLatitude() {
    return latitude;
  }

  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }

  public PdsMitarbeiterKoordinatenRESTModel genauigkeit(Integer genauigkeit) {
    this.genauigkeit = genauigkeit;
    return this;
  }

   /**
   * Genauigkeit der Positionsbestimmung (optional)
   * @return genauigkeit
  **/
  @Schema(description = "")
  public Integer getGenauigkeit() {
    return genauigkeit;
  }

  public void setGenauigkeit(Integer genauigkeit) {
    this.genauigkeit = genauigkeit;
  }


  /**
   * Uses getClass rather than instanceof, so a subclass instance never equals a base instance even
   * with equal fields; two instances with all three fields null are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PdsMitarbeiterKoordinatenRESTModel pdsMitarbeiterKoordinatenRESTModel = (PdsMitarbeiterKoordinatenRESTModel) o;
    return Objects.equals(this.longitude, pdsMitarbeiterKoordinatenRESTModel.longitude) &&
        Objects.equals(this.latitude, pdsMitarbeiterKoordinatenRESTModel.latitude) &&
        Objects.equals(this.genauigkeit, pdsMitarbeiterKoordinatenRESTModel.genauigkeit);
  }

  @Override
  public int hashCode() {
    // Built from the same fields as equals, so equal objects always share a hash code.
    return Objects.hash(longitude, latitude, genauigkeit);
  }


  @Override
  public String toString() {
    // Produces multi-line text; with only longitude 8.5 set the lines are the class header, "
    // longitude: 8.5", "    latitude: null", "    genauigkeit: null" and a closing brace.
    StringBuilder sb = new StringBuilder();
    sb.append("class PdsMitarbeiterKoordinatenRESTModel {\n");
    
    sb.append("    longitude: ").append(toIndentedString(longitude)).append("\n");
    sb.append("    latitude: ").append(toIndentedString(latitude)).append("\n");
    sb.append("    genauigkeit: ").append(toIndentedString(genauigkeit)).append("\n");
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
 * Receives the Gson instance and passes it to the base class. It reads and writes the fields
 * directly instead of by reflection, so a new field needs entries in both write and read to
 * survive a round trip.
 */
public static class SwaggerTypeAdapter extends TypeAdapter<PdsMitarbeiterKoordinatenRESTModel> {

    public SwaggerTypeAdapter(final com.google.gson.Gson gson) {
      super(gson);
    }

    @Override
    public void write(final JsonWriter out, final PdsMitarbeiterKoordinatenRESTModel value) throws IOException {
      // Each field is written only when non-null, so a model with only longitude 8.5 set becomes
      // {"longitude":8.5} and no null entries appear.
      out.beginObject();
      if (value.longitude != null) {
          out.name("longitude");
          out.value(value.longitude);
      }
      if (value.latitude != null) {
          out.name("latitude");
          out.value(value.latitude);
      }
      if (value.genauigkeit != null) {
          out.name("genauigkeit");
          out.value(value.genauigkeit);
      }
      out.endObject();
    }

    @Override
    public PdsMitarbeiterKoordinatenRESTModel read(final JsonReader in) throws IOException {
      PdsMitarbeiterKoordinatenRESTModel value = new PdsMitarbeiterKoordinatenRESTModel();
      // Keys may arrive in any order and are matched by name. The coordinates marked as required
      // are not checked, so they stay null when the JSON lacks them.
      in.beginObject();
      while (in.hasNext()) {
        switch (in.nextName()) {
            case "longitude":
              // A JSON null is consumed and the field left null, which makes an explicit null and
              // a missing key end in the same state.
              if(in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                value.longitude = readDouble(in);
              }
              break;
            case "latitude":
              if(in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                value.latitude = readDouble(in);
              }
              break;
            case "genauigkeit":
              if(in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                value.genauigkeit = readInteger(in);
              }
              break;
          default:
            // Unknown keys are skipped together with their whole value, e.g.
            // {"longitude":8.5,"extra":{"a":1}} yields longitude 8.5 and ignores extra.
            in.skipValue();
        }
      }
      in.endObject();
      return value;
    }
  }
}
