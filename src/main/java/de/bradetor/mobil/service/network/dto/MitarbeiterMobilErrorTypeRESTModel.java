/*
 * Carries an error as an Integer code, a text and an optional list of strings. It offers chainable
 * setters, JavaBean accessors, value-based equals and hashCode, and an indented toString. Its
 * nested SwaggerTypeAdapter streams the three keys to and from JSON, leaving out null fields on
 * write and skipping unknown keys on read.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * MitarbeiterMobilErrorTypeRESTModel
 */
public class MitarbeiterMobilErrorTypeRESTModel   {

    @SerializedName("code")
    private Integer code = null;

    @SerializedName("text")
    private String text = null;

    /**
     * Null by default. The list is only created by addPayloadItem or supplied through payload or
     * setPayload.
     */
    @SerializedName("payload")
    private List<String> payload = null;

  public MitarbeiterMobilErrorTypeRESTModel code(Integer code) {
    this.code = code;
    return this;
  }

  /**
   * Get code
   * @return code
   **/
  @Schema(description = "")
  public Integer getCode() {
    return code;
  }

  public void setCode(Integer code) {
    this.code = code;
  }

  public MitarbeiterMobilErrorTypeRESTModel text(String text) {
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

  public MitarbeiterMobilErrorTypeRESTModel payload(List<String> payload) {
    this.payload = payload;
    return this;
  }

  public MitarbeiterMobilErrorTypeRESTModel addPayloadItem(String payloadItem) {
    // Creates the list on the first append. For example, addPayloadItem("x") on a new model yields
    // ["x"] instead of throwing.
    if (this.payload == null) {
      this.payload = new ArrayList<>();
    }
    this.payload.add(payloadItem);
    return this;
  }

  /**
   * Get payload
   * @return payload
   **/
  @Schema(description = "")
  public List<String> getPayload() {
    return payload;
  }

  public void setPayload(List<String> payload) {
    this.payload = payload;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MitarbeiterMobilErrorTypeRESTModel mitarbeiterMobilErrorTypeRESTModel = (MitarbeiterMobilErrorTypeRESTModel) o;
    // Compares code, text and payload with Objects.equals. A null payload differs from an empty
    // one.
    return Objects.equals(this.code, mitarbeiterMobilErrorTypeRESTModel.code) &&
        Objects.equals(this.text, mitarbeiterMobilErrorTypeRESTModel.text) &&
        Objects.equals(this.payload, mitarbeiterMobilErrorTypeRESTModel.payload);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares.
    return Objects.hash(code, text, payload);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class MitarbeiterMobilErrorTypeRESTModel {\n");
    
    sb.append("    code: ").append(toIndentedString(code)).append("\n");
    sb.append("    text: ").append(toIndentedString(text)).append("\n");
    sb.append("    payload: ").append(toIndentedString(payload)).append("\n");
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
    // Indents every line after the first by four spaces, so a multi-line value nests under its
    // field name.
    return o.toString().replace("\n", "\n    ");
  }
  
  /**
   * Streaming adapter on the project's base TypeAdapter. readInteger, readString and
   * getListAdapter are inherited from that base.
   */
  public static class SwaggerTypeAdapter extends TypeAdapter<MitarbeiterMobilErrorTypeRESTModel> {
    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(JsonWriter out, MitarbeiterMobilErrorTypeRESTModel value) throws IOException {
      // Writes only non-null fields. A null payload omits the key, while an empty list writes
      // "payload": [].
      out.beginObject();
      if (value.code != null) {
        out.name("code");
        out.value(value.code);
      }
      if (value.text != null) {
        out.name("text");
        out.value(value.text);
      }
      if (value.payload != null) {
        out.name("payload");
        getListAdapter(String.class).write(out, value.payload);
      }
      out.endObject();
    }

    @Override
    public MitarbeiterMobilErrorTypeRESTModel read(JsonReader in) throws IOException {
      MitarbeiterMobilErrorTypeRESTModel model = new MitarbeiterMobilErrorTypeRESTModel();
      in.beginObject();
      while (in.hasNext()) {
        switch (in.nextName()) {
          case "code":
            // A JSON null is consumed with nextNull so the reader advances, and the field stays
            // null.
            if (in.peek() == JsonToken.NULL) in.nextNull();
            else {
              model.code = readInteger(in);
            }
            break;
          case "text":
            if (in.peek() == JsonToken.NULL) in.nextNull();
            else {
              model.text = readString(in);
            }
            break;
          case "payload":
            if (in.peek() == JsonToken.NULL) in.nextNull();
            else {
              // Reads a JSON array through the inherited list adapter for String. A missing key or
              // JSON null leaves payload null.
              model.payload = getListAdapter(String.class).read(in);
            }
            break;
          default:
            // Skips unknown keys with their whole value, so extra fields do not break parsing.
            in.skipValue();
            break;
        }
      }
      in.endObject();
      return model;
    }
  }

  
}
