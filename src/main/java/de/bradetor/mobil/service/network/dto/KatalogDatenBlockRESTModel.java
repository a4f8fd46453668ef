/*
 * Holds one catalogue data block with a catalog id, an Integer block number, a content string and
 * a uuid, and converts it to and from JSON. It is built through the chainable methods or the
 * setters and read through the getters. equals, hashCode and toString cover all four fields. The
 * nested SwaggerTypeAdapter writes only the fields that are not null. When reading, it fills a
 * fresh instance by key name, using the base class's readString and readInteger helpers, and skips
 * any other keys.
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
 * KatalogDatenBlockRESTModel
 */
public class KatalogDatenBlockRESTModel {
  @SerializedName("catalogID")
  private String catalogID = null;

  /**
   * A boxed Integer, so "not set" (null) can be told apart from 0. The writer leaves out a null
   * value but writes 0 as the number 0.
   */
  @SerializedName("blockNumber")
  private Integer blockNumber = null;

  @SerializedName("content")
  private String content = null;

  @SerializedName("uuid")
  private String uuid = null;

  public KatalogDatenBlockRESTModel catalogID(String catalogID) {
    this.catalogID = catalogID;
    return this;
  }

   /**
   * Get catalogID
   * @return catalogID
  **/
  @Schema(description = "")
  public String getCatalogID() {
    return catalogID;
  }

  public void setCatalogID(String catalogID) {
    this.catalogID = catalogID;
  }

  public KatalogDatenBlockRESTModel blockNumber(Integer blockNumber) {
    this.blockNumber = blockNumber;
    return this;
  }

   /**
   * Get blockNumber
   * @return blockNumber
  **/
  @Schema(description = "")
  public Integer getBlockNumber() {
    return blockNumber;
  }

  public void setBlockNumber(Integer blockNumber) {
    this.blockNumber = blockNumber;
  }

  public KatalogDatenBlockRESTModel content(String content) {
    this.content = content;
    return this;
  }

   /**
   * Get content
   * @return content
  **/
  @Schema(description = "")
  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public KatalogDatenBlockRESTModel uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

   /**
   * Get uuid
   * @return uuid
  **/
  @Schema(description = "")
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    KatalogDatenBlockRESTModel katalogDatenBlockRESTModel = (KatalogDatenBlockRESTModel) o;
    // Objects.equals compares the Integer by value, not by reference, so two separate Integer
    // objects holding 1000 count as equal.
    return Objects.equals(this.catalogID, katalogDatenBlockRESTModel.catalogID) &&
        Objects.equals(this.blockNumber, katalogDatenBlockRESTModel.blockNumber) &&
        Objects.equals(this.content, katalogDatenBlockRESTModel.content) &&
        Objects.equals(this.uuid, katalogDatenBlockRESTModel.uuid);
  }

  @Override
  public int hashCode() {
    return Objects.hash(catalogID, blockNumber, content, uuid);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class KatalogDatenBlockRESTModel {\n");
    
    sb.append("    catalogID: ").append(toIndentedString(catalogID)).append("\n");
    sb.append("    blockNumber: ").append(toIndentedString(blockNumber)).append("\n");
    sb.append("    content: ").append(toIndentedString(content)).append("\n");
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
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
   * Hand-written converter that passes the Gson instance to its base class, which supplies
   * readString and readInteger.
   */
  public static class SwaggerTypeAdapter extends TypeAdapter<KatalogDatenBlockRESTModel> {

    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(JsonWriter out, KatalogDatenBlockRESTModel value) throws IOException {
      // Keys are written in a fixed order, and a null field is left out rather than written as
      // JSON null.
      out.beginObject();
      if (value.catalogID != null) {
        out.name("catalogID");
        out.value(value.catalogID);
      }
      if (value.blockNumber != null) {
        out.name("blockNumber");
        // The boxed Integer goes to JsonWriter.value(Number), so a block number of 7 is written as
        // the bare number 7, not as the string "7".
        out.value(value.blockNumber);
      }
      if (value.content != null) {
        out.name("content");
        out.value(value.content);
      }
      if (value.uuid != null) {
        out.name("uuid");
        out.value(value.uuid);
      }
      out.endObject();
    }

    @Override
    public KatalogDatenBlockRESTModel read(JsonReader in) throws IOException {
      KatalogDatenBlockRESTModel result = new KatalogDatenBlockRESTModel();
      // JsonReader.beginObject throws an IllegalStateException if the next token is not an object,
      // so the input must be a JSON object.
      in.beginObject();
      // Keys may come in any order, and a repeated key overwrites the value read earlier.
      while(in.hasNext()) {
        String name = in.nextName();
        switch(name) {
          case "catalogID":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.catalogID = readString(in);
            }
            break;
          case "blockNumber":
            // An explicit JSON null is consumed and blockNumber stays null rather than becoming 0.
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.blockNumber = readInteger(in);
            }
            break;
          case "content":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.content = readString(in);
            }
            break;
          case "uuid":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.uuid = readString(in);
            }
            break;
          default:
            // Skips any unknown key together with its full value, so extra fields do not stop the
            // object from being read.
            in.skipValue();
            break;
        }
      }
      in.endObject();
      return result;
    }
  }
}
