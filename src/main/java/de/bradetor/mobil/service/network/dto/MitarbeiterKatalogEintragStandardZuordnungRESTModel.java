/*
 * Pairs a string identifier with a nullable flag, and supports chained and plain setters, value
 * equality over both fields and a readable toString. The nested SwaggerTypeAdapter converts an
 * instance to and from a JSON object. On write it drops null fields, and on read it skips unknown
 * keys. LohnartPositionRESTModel reads and writes lists of this type through the list adapter
 * obtained from its own adapter.
 */
package de.bradetor.mobil.service.network.dto;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.IOException;
import java.util.Objects;

public class MitarbeiterKatalogEintragStandardZuordnungRESTModel {

  @SerializedName("uuid")
  private String uuid = null;

  /**
   * Boxed so it has three states: true, false, or null for unset; null is omitted when written.
   */
  @SerializedName("standard")
  private Boolean standard = null;

  public MitarbeiterKatalogEintragStandardZuordnungRESTModel uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

  /**
   * Get uuid
   *
   * @return uuid
  */
  @Schema(description = "", required = true)
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public MitarbeiterKatalogEintragStandardZuordnungRESTModel standard(Boolean standard) {
    this.standard = standard;
    return this;
  }

  /**
   * Get standard
   *
   * @return standard
  */
  @Schema(description = "", required = true)
  public Boolean isStandard() {
    return standard;
  }

  public void setStandard(Boolean standard) {
    this.standard = standard;
  }

  /**
   * Exact class comparison means subclass instances are never equal to this class; both fields are
   * compared null-safely with Objects.equals.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MitarbeiterKatalogEintragStandardZuordnungRESTModel
        mitarbeiterKatalogEintragStandardZuordnungRESTModel =
            (MitarbeiterKatalogEintragStandardZuordnungRESTModel) o;
    return Objects.equals(this.uuid, mitarbeiterKatalogEintragStandardZuordnungRESTModel.uuid)
        && Objects.equals(
            this.standard, mitarbeiterKatalogEintragStandardZuordnungRESTModel.standard);
  }

  @Override
  public int hashCode() {
    return Objects.hash(uuid, standard);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MitarbeiterKatalogEintragStandardZuordnungRESTModel {\n");

    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    standard: ").append(toIndentedString(standard)).append("\n");
    sb.append("}");
    return sb.toString();
    }

  /**
   * A Boolean's text never contains a line break, so only a uuid containing line breaks is
   * affected by the extra indentation.
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
  }
  return o.toString().replace("\n", "\n    ");
  }

  public static class SwaggerTypeAdapter
      extends de.bradetor.mobil.commons.network.swagger.TypeAdapter<
        MitarbeiterKatalogEintragStandardZuordnungRESTModel> {
    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    /**
     * Fields that are null are not written at all, so an instance with both fields unset becomes
     * the empty object {}.
     */
    @Override
    public void write(
        JsonWriter jsonWriter, MitarbeiterKatalogEintragStandardZuordnungRESTModel value)
        throws IOException {
      jsonWriter.beginObject();
      if (value.uuid != null) {
        jsonWriter.name("uuid");
        jsonWriter.value(value.uuid);
      }
      if (value.standard != null) {
        jsonWriter.name("standard");
        jsonWriter.value(value.standard);
      }
      jsonWriter.endObject();
    }

    /**
     * A fresh instance means missing keys stay null; {"uuid":"x","standard":null} reads as uuid
     * "x" with standard left null, and for a repeated key the later value wins.
     */
    @Override
    public MitarbeiterKatalogEintragStandardZuordnungRESTModel read(JsonReader reader)
        throws IOException {
      MitarbeiterKatalogEintragStandardZuordnungRESTModel instance =
          new MitarbeiterKatalogEintragStandardZuordnungRESTModel();
      reader.beginObject();
      while (reader.hasNext()) {
        String name = reader.nextName();
        switch (name) {
          case "uuid":
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
            } else {
              instance.uuid = readString(reader);
            }
            break;
          case "standard":
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
            } else {
              instance.standard = readBoolean(reader);
            }
            break;
          // Unknown keys are skipped together with their whole value, so extra fields in the input
          // do not stop parsing.
          default:
            reader.skipValue();
            break;
        }
      }
      reader.endObject();
      return instance;
    }
  }
}
