/*
 * Carries the uuid and scancode of one maintainable unit as JSON. SwaggerTypeAdapter writes only
 * the fields that are set and reads the two keys back, skipping any others. With only uuid set,
 * the JSON has no scancode key at all rather than a scancode: null entry.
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
 * Change of a maintainable unit sent to the server; only the set fields are written.
 */
public class UpdateWartbareEinheitRestModel {
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("scancode")
  private String scancode = null;

  @Schema(description = "")
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  @Schema(description = "")
  public String getScancode() {
    return scancode;
  }

  public void setScancode(String scancode) {
    this.scancode = scancode;
  }

  /**
   * Exact class match, then both fields compared with Objects.equals, so two instances with both
   * fields null are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UpdateWartbareEinheitRestModel other = (UpdateWartbareEinheitRestModel) o;
    return Objects.equals(this.uuid, other.uuid) &&
        Objects.equals(this.scancode, other.scancode);
  }

  @Override
  public int hashCode() {
    return Objects.hash(uuid, scancode);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class UpdateWartbareEinheitRestModel {\n");
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    scancode: ").append(toIndentedString(scancode)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Indents continuation lines by four spaces; null becomes the text "null".
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Here TypeAdapter is the imported project base class, not Gson's, so readString and the
   * Gson-taking constructor come from it.
   */
  public static class SwaggerTypeAdapter extends TypeAdapter<UpdateWartbareEinheitRestModel> {

    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(final JsonWriter out, final UpdateWartbareEinheitRestModel value) throws IOException {
      // Null fields are omitted.
      out.beginObject();
      // Example: uuid "u1" and scancode null are written as {"uuid":"u1"}.
      if (value.uuid != null) {
        out.name("uuid");
        out.value(value.uuid);
      }
      if (value.scancode != null) {
        out.name("scancode");
        out.value(value.scancode);
      }
      out.endObject();
    }

    @Override
    public UpdateWartbareEinheitRestModel read(final JsonReader in) throws IOException {
      final UpdateWartbareEinheitRestModel result = new UpdateWartbareEinheitRestModel();
      in.beginObject();
      while (in.hasNext()) {
        switch (in.nextName()) {
          case "uuid":
            // The JSON null is consumed so the reader can move on to the next key, and the field
            // stays null.
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.uuid = readString(in);
            }
            break;
          case "scancode":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.scancode = readString(in);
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
