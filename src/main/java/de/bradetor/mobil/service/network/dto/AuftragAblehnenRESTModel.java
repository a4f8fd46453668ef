/*
 * Describes one order rejection as an identifier with a text, and converts it to and from JSON
 * through its nested SwaggerTypeAdapter. The adapter writes a key only when its value is non-null
 * and reads both keys as strings, skipping any other keys. As a result the schema's required marks
 * on uuid and text are not checked here. equals and hashCode both use the pair of fields.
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
 * Instances of this class make up the rejection list of AuftraegeAblehnenRESTModel, which reads
 * and writes them through the list adapter for this class.
 */
public class AuftragAblehnenRESTModel {
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("text")
  private String text = null;

  public AuftragAblehnenRESTModel uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

  /**
   * Get uuid
   * @return uuid
   **/
  @Schema(required = true, description = "")
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public AuftragAblehnenRESTModel text(String text) {
    this.text = text;
    return this;
  }

  /**
   * Get text
   * @return text
   **/
  @Schema(required = true, description = "")
  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }


  /**
   * Two rejections are equal only when both uuid and text match, with null matching null.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AuftragAblehnenRESTModel auftragAblehnen = (AuftragAblehnenRESTModel) o;
    return Objects.equals(this.uuid, auftragAblehnen.uuid) &&
        Objects.equals(this.text, auftragAblehnen.text);
  }

  @Override
  public int hashCode() {
    return Objects.hash(uuid, text);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AuftragAblehnenRESTModel {\n");

    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    text: ").append(toIndentedString(text)).append("\n");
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
    // A text holding a line break prints its second line as four spaces followed by the rest,
    // which keeps it inside the object's block.
    return o.toString().replace("\n", "\n    ");
  }


  public static class SwaggerTypeAdapter extends TypeAdapter<AuftragAblehnenRESTModel>  {
    public SwaggerTypeAdapter(Gson gson) {
        super(gson);
    }

    @Override
    public void write(JsonWriter out, AuftragAblehnenRESTModel value) throws IOException {
      // Writes an object with at most two string keys; a null uuid or text is left out rather than
      // written as JSON null, so reading it back yields the same null.
      out.beginObject();
      if (value.uuid != null) {
        out.name("uuid");
        out.value(value.uuid);
      }
      if (value.text != null) {
        out.name("text");
        out.value(value.text);
      }
      out.endObject();
    }

    @Override
    public AuftragAblehnenRESTModel read(JsonReader in) throws IOException {
      AuftragAblehnenRESTModel result = new AuftragAblehnenRESTModel();
      in.beginObject();
      while (in.hasNext()) {
        switch (in.nextName()) {
          case "uuid":
          // JSON null is consumed explicitly so the reader moves past it; the field keeps its
          // default null.
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          } else {
            result.uuid = readString(in);
          }
          break;
          case "text":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          } else {
            result.text = readString(in);
          }
          break;
          // Any other key is skipped with its value, so extra input fields are ignored.
          default:
            in.skipValue();
            break;
          }
      }
      in.endObject();
      return result;
    }
  }

}
