/*
 * Holds a project record as three strings (uuid, nummer, bezeichnung) that can be built by
 * chaining calls or setters and compared by value. Its SwaggerTypeAdapter turns the record into a
 * JSON object holding only the fields that are set. Reading walks the object key by key into a new
 * instance, leaving any field that is absent or null as null and skipping unknown keys.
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

public class ProjektRESTModel {
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("nummer")
  private String nummer = null;

  @SerializedName("bezeichnung")
  private String bezeichnung = null;

  /**
   * Each chaining method sets one field and returns the same instance, so the three calls can be
   * written in any order in a single expression.
   */
  public ProjektRESTModel uuid(String uuid) {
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

  public ProjektRESTModel nummer(String nummer) {
    this.nummer = nummer;
    return this;
  }

   /**
   * Get nummer
   * @return nummer
  **/
  @Schema(description = "")
  public String getNummer() {
    return nummer;
  }

  public void setNummer(String nummer) {
    this.nummer = nummer;
  }

  public ProjektRESTModel bezeichnung(String bezeichnung) {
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


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Matching only on the exact runtime class keeps equals symmetric; field values are compared
    // with Objects.equals, so two null nummer fields count as equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProjektRESTModel projekt = (ProjektRESTModel) o;
    return Objects.equals(this.uuid, projekt.uuid) &&
        Objects.equals(this.nummer, projekt.nummer) &&
        Objects.equals(this.bezeichnung, projekt.bezeichnung);
  }

  @Override
  public int hashCode() {
    return Objects.hash(uuid, nummer, bezeichnung);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The output takes the form "class ProjektRESTModel {", then one indented line per field, then
    // "}". A null field shows as null, so an empty instance prints three "…: null" lines.
    sb.append("class ProjektRESTModel {\n");

    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    nummer: ").append(toIndentedString(nummer)).append("\n");
    sb.append("    bezeichnung: ").append(toIndentedString(bezeichnung)).append("\n");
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
    // Only text after a line break is indented, so a one-line value is returned unchanged.
    return o.toString().replace("\n", "\n    ");
  }

  public static class SwaggerTypeAdapter extends TypeAdapter<ProjektRESTModel> {

    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(final JsonWriter out, final ProjektRESTModel value) throws IOException {
      out.beginObject();
      // Keys are written in field order and only when their value is set, so an instance with only
      // nummer set produces {"nummer":"…"}.
      if (value.uuid != null) {
        out.name("uuid");
        out.value(value.uuid);
      }
      if (value.nummer != null) {
        out.name("nummer");
        out.value(value.nummer);
      }
      if (value.bezeichnung != null) {
        out.name("bezeichnung");
        out.value(value.bezeichnung);
      }
      out.endObject();
    }

    @Override
    public ProjektRESTModel read(final JsonReader in) throws IOException {
      // The instance is created before parsing, and nothing checks which keys arrived, so the
      // required flag on uuid is not enforced here: an empty object {} gives an instance with all
      // three fields null.
      final ProjektRESTModel instance = new ProjektRESTModel();
      in.beginObject();
      while (in.hasNext()) {
        switch (in.nextName()) {
          case "uuid":
            if (in.peek() != JsonToken.NULL) {
              instance.uuid = readString(in);
            } else in.nextNull();
            break;
          case "nummer":
            if (in.peek() != JsonToken.NULL) {
              instance.nummer = readString(in);
            } else in.nextNull();
            break;
          case "bezeichnung":
            if (in.peek() != JsonToken.NULL) {
              instance.bezeichnung = readString(in);
            } else in.nextNull();
            break;
          default:
            // skipValue drops an unrecognised key's whole value, keeping the reader lined up for
            // the next hasNext check.
            in.skipValue();
        }
      }
      in.endObject();
      return instance;
    }

  }
}
