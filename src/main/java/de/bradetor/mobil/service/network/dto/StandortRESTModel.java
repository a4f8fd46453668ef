/*
 * Holds a geographic position as nullable longitude and latitude (Double) plus an optional integer
 * accuracy, and converts it to and from a JSON object. Values are set fluently or through bean
 * setters. equals, hashCode and toString cover all three fields. The nested SwaggerTypeAdapter
 * writes only non-null fields and reads keys in any order, leaving absent or JSON-null keys as
 * null and skipping unknown keys.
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
 * Ein Standort wird angegeben wie bei GPS üblich, als Längengrad, Breitengrad. Optional wird die
 * Genauigkeit angegeben.
 */

public class StandortRESTModel {
  /**
   * Boxed types let "not set" be null, distinct from 0.0; e.g. a position with only latitude 52.5
   * is written as {"latitude":52.5}.
   */
  @SerializedName("longitude")
  private Double longitude = null;

  @SerializedName("latitude")
  private Double latitude = null;

  @SerializedName("genauigkeit")
  private Integer genauigkeit = null;

  /**
   * Stores the value as given and returns this for chaining; no range check is made on either
   * coordinate.
   */
  public StandortRESTModel longitude(Double longitude) {
    this.longitude = longitude;
    return this;
  }

   /**
   * Get longitude
   * @return longitude
  **/
  @Schema(description = "")
  public Double getLongitude() {
    return longitude;
  }

  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }

  public StandortRESTModel latitude(Double latitude) {
    this.latitude = latitude;
    return this;
  }

   /**
   * Get latitude
   * @return latitude
  **/
  @Schema(description = "")
  public Double getLatitude() {
    return latitude;
  }

  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }

  public StandortRESTModel genauigkeit(Integer genauigkeit) {
    this.genauigkeit = genauigkeit;
    return this;
  }

   /**
   * Get genauigkeit
   * @return genauigkeit
  **/
  @Schema(description = "")
  public Integer getGenauigkeit() {
    return genauigkeit;
  }

  public void setGenauigkeit(Integer genauigkeit) {
    this.genauigkeit = genauigkeit;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    StandortRESTModel standortRESTModel = (StandortRESTModel) o;
    // Objects.equals on Double uses Double.equals, so NaN equals NaN while 0.0 and -0.0 differ.
    return Objects.equals(this.longitude, standortRESTModel.longitude) &&
        Objects.equals(this.latitude, standortRESTModel.latitude) &&
        Objects.equals(this.genauigkeit, standortRESTModel.genauigkeit);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields equals compares, keeping equal positions at equal hash codes.
    return Objects.hash(longitude, latitude, genauigkeit);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class StandortRESTModel {\n");
    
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
    // Null check lets unset fields print as the word null; non-null values have any newlines
    // indented by four spaces.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  
  public static class SwaggerTypeAdapter extends TypeAdapter<StandortRESTModel> {
    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }
    @Override
    public void write(JsonWriter out, StandortRESTModel value) throws IOException {
      // Each field is written only when non-null, so unset values are omitted rather than written
      // as JSON null.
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
    public StandortRESTModel read(JsonReader in) throws IOException {
      StandortRESTModel answer = new StandortRESTModel();
      in.beginObject();
      // Key order in the input is free and a repeated key overwrites the earlier value; keys never
      // seen leave their fields null.
      while (in.hasNext()) {
        String name = in.nextName();
        switch (name) {
        case "latitude":
          // nextNull consumes an explicit JSON null so the reader can advance to the next name;
          // the field stays null.
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          } else {
            answer.latitude = readDouble(in);
          }
          break;
        case "longitude":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          } else {
            answer.longitude = readDouble(in);
          }
          break;
        case "genauigkeit":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          } else {
            // Accuracy is parsed through the inherited readInteger helper, the coordinates through
            // readDouble.
            answer.genauigkeit = readInteger(in);
          }
          break;
          default:
            // Skips the value of any unknown key, nested structures included, so extra fields do
            // not break parsing.
            in.skipValue();
            break;
        }
      }
      // Consumes the closing brace so the reader is positioned for the next value in the enclosing
      // document.
      in.endObject();
      return answer;
    }
  }
}
