/*
 * Holds a priority record as three strings (uuid, bezeichnung, farbe) and converts it to and from
 * JSON. Callers fill it through the chaining methods or the setters. The nested SwaggerTypeAdapter
 * writes only the fields that are not null and reads the three known keys back into a fresh
 * instance. equals, hashCode and toString all use the same three fields, so two instances read
 * from the same JSON compare equal.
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

public class PrioritaetRESTModel {
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("bezeichnung")
  private String bezeichnung = null;

  @SerializedName("farbe")
  private String farbe = null;

  /**
   * Returns this so calls can be chained, as in new PrioritaetRESTModel().uuid(a).bezeichnung(b);
   * the matching setter changes the same field but returns nothing.
   */
  public PrioritaetRESTModel uuid(String uuid) {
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

  public PrioritaetRESTModel bezeichnung(String bezeichnung) {
    this.bezeichnung = bezeichnung;
    return this;
  }

   /**
   * Get bezeichnung
   * @return bezeichnung
  **/
  @Schema(description = "", required = true)
  public String getBezeichnung() {
    return bezeichnung;
  }

  public void setBezeichnung(String bezeichnung) {
    this.bezeichnung = bezeichnung;
  }

  public PrioritaetRESTModel farbe(String farbe) {
    this.farbe = farbe;
    return this;
  }

   /**
   * Get farbe
   * @return farbe
  **/
  @Schema(description = "")
  public String getFarbe() {
    return farbe;
  }

  public void setFarbe(String farbe) {
    this.farbe = farbe;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass is compared instead of using instanceof, so an instance of a subclass never equals
    // a plain PrioritaetRESTModel, even when all three fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PrioritaetRESTModel prioritaet = (PrioritaetRESTModel) o;
    return Objects.equals(this.uuid, prioritaet.uuid) &&
        Objects.equals(this.bezeichnung, prioritaet.bezeichnung) &&
        Objects.equals(this.farbe, prioritaet.farbe);
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, so equal instances always hash alike; null fields are
    // accepted.
    return Objects.hash(uuid, bezeichnung, farbe);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PrioritaetRESTModel {\n");

    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    bezeichnung: ").append(toIndentedString(bezeichnung)).append("\n");
    sb.append("    farbe: ").append(toIndentedString(farbe)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the word null instead of throwing. Otherwise every line break gets
    // four spaces after it, so a value "a\nb" prints as "a" and then "    b", keeping it indented
    // under the field name.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  public static class SwaggerTypeAdapter extends TypeAdapter<PrioritaetRESTModel> {

    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(final JsonWriter out, final PrioritaetRESTModel value) throws IOException {
      out.beginObject();
      // Null fields are left out of the output rather than written as JSON null, so an instance
      // with only uuid set becomes {"uuid":"…"}.
      if (value.uuid != null) {
        out.name("uuid");
        out.value(value.uuid);
      }
      if (value.bezeichnung != null) {
        out.name("bezeichnung");
        out.value(value.bezeichnung);
      }
      if (value.farbe != null) {
        out.name("farbe");
        out.value(value.farbe);
      }
      out.endObject();
    }

    @Override
    public PrioritaetRESTModel read(final JsonReader in) throws IOException {
      final PrioritaetRESTModel instance = new PrioritaetRESTModel();
      in.beginObject();
      while (in.hasNext()) {
        switch (in.nextName()) {
          case "uuid":
            // An explicit JSON null still has to be consumed with nextNull, or the reader stays on
            // the value and the next nextName call fails. Either way the field keeps its default
            // null, so a missing key and a null key read the same.
            if (in.peek() != JsonToken.NULL) {
              instance.uuid = readString(in);
            } else in.nextNull();
            break;
          case "bezeichnung":
            if (in.peek() != JsonToken.NULL) {
              instance.bezeichnung = readString(in);
            } else in.nextNull();
            break;
          case "farbe":
            if (in.peek() != JsonToken.NULL) {
              instance.farbe = readString(in);
            } else in.nextNull();
            break;
          default:
            // Any other key is skipped along with its whole value, even a nested one, so extra
            // fields in the payload don't stop the parse.
            in.skipValue();
        }
      }
      in.endObject();
      return instance;
    }

  }
}
