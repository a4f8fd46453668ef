/*
 * Holds one interval record with a uuid, an interval string, a label and a Joda LocalDate in
 * naechsteWartung, and converts it to and from JSON. Values go in through the chainable methods or
 * the setters and come out through the getters. equals, hashCode and toString cover all four
 * fields. The nested SwaggerTypeAdapter writes only the fields that are not null and leaves the
 * date's JSON form to the LocalDate adapter that its base class supplies. When reading, it fills a
 * fresh instance key by key and skips names it does not know.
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

import org.joda.time.LocalDate;

/**
 * IntervallRESTModel
 */
public class IntervallRESTModel {
  /**
   * The getter's schema marks this as required, but it starts as null and nothing here checks it.
   */
  @SerializedName("uuid")
  private String uuid = null;

  /**
   * Kept as free text; this class neither parses nor checks its format.
   */
  @SerializedName("intervall")
  private String intervall = null;

  @SerializedName("bezeichnung")
  private String bezeichnung = null;

  /**
   * A LocalDate has no time of day and no zone. Its JSON text is not fixed here but comes from the
   * adapter that getAdapter returns.
   */
  @SerializedName("naechsteWartung")
  private LocalDate naechsteWartung = null;

  public IntervallRESTModel uuid(String uuid) {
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

  public IntervallRESTModel intervall(String intervall) {
    this.intervall = intervall;
    return this;
  }

   /**
   * Get intervall
   * @return intervall
  **/
  @Schema(description = "")
  public String getIntervall() {
    return intervall;
  }

  public void setIntervall(String intervall) {
    this.intervall = intervall;
  }

  public IntervallRESTModel bezeichnung(String bezeichnung) {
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

  public IntervallRESTModel naechsteWartung(LocalDate naechsteWartung) {
    this.naechsteWartung = naechsteWartung;
    return this;
  }

   /**
   * Get naechsteWartung
   * @return naechsteWartung
  **/
  @Schema(description = "")
  public LocalDate getNaechsteWartung() {
    return naechsteWartung;
  }

  public void setNaechsteWartung(LocalDate naechsteWartung) {
    this.naechsteWartung = naechsteWartung;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IntervallRESTModel intervallRESTModel = (IntervallRESTModel) o;
    // The date is compared with LocalDate.equals, so two separate objects holding the same
    // calendar day are equal.
    return Objects.equals(this.uuid, intervallRESTModel.uuid) &&
        Objects.equals(this.intervall, intervallRESTModel.intervall) &&
        Objects.equals(this.bezeichnung, intervallRESTModel.bezeichnung) &&
        Objects.equals(this.naechsteWartung, intervallRESTModel.naechsteWartung);
  }

  @Override
  public int hashCode() {
    return Objects.hash(uuid, intervall, bezeichnung, naechsteWartung);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class IntervallRESTModel {\n");
    
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    intervall: ").append(toIndentedString(intervall)).append("\n");
    sb.append("    bezeichnung: ").append(toIndentedString(bezeichnung)).append("\n");
    sb.append("    naechsteWartung: ").append(toIndentedString(naechsteWartung)).append("\n");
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
   * Hand-written converter. It receives the Gson instance in its constructor and uses it, through
   * the base class, to find the LocalDate adapter.
   */
  public static class SwaggerTypeAdapter extends TypeAdapter<IntervallRESTModel> {

    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(JsonWriter out, IntervallRESTModel value) throws IOException {
      // Null fields are left out rather than written as JSON null, so reading the result back
      // gives the same null values.
      out.beginObject();
      if (value.uuid != null) {
        out.name("uuid");
        out.value(value.uuid);
      }
      if (value.intervall != null) {
        out.name("intervall");
        out.value(value.intervall);
      }
      if (value.bezeichnung != null) {
        out.name("bezeichnung");
        out.value(value.bezeichnung);
      }
      if (value.naechsteWartung != null) {
        out.name("naechsteWartung");
        // Passes the date on instead of formatting it here, so the date format follows the Gson
        // setup given to the constructor.
        getAdapter(LocalDate.class).write(out, value.naechsteWartung);
      }
      out.endObject();
    }

    @Override
    public IntervallRESTModel read(JsonReader in) throws IOException {
      IntervallRESTModel result = new IntervallRESTModel();
      in.beginObject();
      // Keys may come in any order, and a repeated key overwrites the value read earlier.
      while(in.hasNext()) {
        String name = in.nextName();
        switch(name) {
          case "uuid":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.uuid = readString(in);
            }
            break;
          case "intervall":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.intervall = readString(in);
            }
            break;
          case "bezeichnung":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.bezeichnung = readString(in);
            }
            break;
          case "naechsteWartung":
            // Consumes the JSON null so the stream moves forward, and leaves naechsteWartung as
            // null.
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.naechsteWartung = getAdapter(LocalDate.class).read(in);
            }
            break;
          default:
            // Skips unknown keys together with their full value, so extra fields in the input are
            // ignored instead of causing a failure.
            in.skipValue();
            break;
        }
      }
      in.endObject();
      return result;
    }
  }
}
