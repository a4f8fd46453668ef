/*
 * Holds a small record made of an identifier, a label and a sort index, and converts it to and
 * from JSON. Fields can be set through chaining methods or setters and read through getters;
 * equals, hashCode and toString cover all three fields. The nested SwaggerTypeAdapter writes only
 * the non-null fields and, when reading, fills a fresh instance key by key and skips keys it does
 * not know.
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

public class WartbareEinheitChildRESTModel {
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("bezeichnung")
  private String bezeichnung = null;

  /**
   * A boxed Integer, so an unset index stays null and can be told apart from 0. A null index is
   * left out when writing, while 0 is written as 0.
   */
  @SerializedName("sortIdx")
  private Integer sortIdx = null;

  public WartbareEinheitChildRESTModel uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

   /**
   * Eindeutige ID
   * @return uuid
  **/
  @Schema(description = "", required = true)
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public WartbareEinheitChildRESTModel bezeichnung(String bezeichnung) {
    this.bezeichnung = bezeichnung;
    return this;
  }

   /**
   * Bezeichnung
   * @return bezeichnung
  **/
  @Schema(description = "")
  public String getBezeichnung() {
    return bezeichnung;
  }

  public void setBezeichnung(String bezeichnung) {
    this.bezeichnung = bezeichnung;
  }

  /**
   * Returns this, so it can be chained after uuid(...) and bezeichnung(...) when building an
   * instance.
   */
  public WartbareEinheitChildRESTModel sortIdx(Integer sortIdx) {
    this.sortIdx = sortIdx;
    return this;
  }

   /**
   * Sortier-Index
   * @return sortIdx
  **/
  @Schema(description = "", required = true)
  public Integer getSortIdx() {
    return sortIdx;
  }

  public void setSortIdx(Integer sortIdx) {
    this.sortIdx = sortIdx;
  }


  /**
   * Requires exactly the same class. sortIdx is compared with Integer.equals, so two separate
   * Integer objects holding 200 are still equal even though they are not the same object.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    WartbareEinheitChildRESTModel wartbareEinheitChildRESTModel = (WartbareEinheitChildRESTModel) o;
    return Objects.equals(this.uuid, wartbareEinheitChildRESTModel.uuid) &&
        Objects.equals(this.bezeichnung, wartbareEinheitChildRESTModel.bezeichnung) &&
        Objects.equals(this.sortIdx, wartbareEinheitChildRESTModel.sortIdx);
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, so equal instances hash alike; changing any field
    // changes the hash.
    return Objects.hash(uuid, bezeichnung, sortIdx);
  }


  @Override
  public java.lang.String toString()  {
    java.lang.StringBuilder sb = new java.lang.StringBuilder();
    sb.append("class WartbareEinheitChildRESTModel {\n");
    
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    bezeichnung: ").append(toIndentedString(bezeichnung)).append("\n");
    sb.append("    sortIdx: ").append(toIndentedString(sortIdx)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Null prints as the text null; otherwise every line after the first is indented by four spaces.
   */
  private java.lang.String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }


    public static class SwaggerTypeAdapter extends TypeAdapter<WartbareEinheitChildRESTModel> {
      public SwaggerTypeAdapter(final Gson gson) {
        super(gson);
      }

      @Override
      public void write(final JsonWriter out, final WartbareEinheitChildRESTModel obj)
      throws IOException {
        // Only non-null fields are written, so an instance with nothing set becomes {}.
        out.beginObject();
        if (obj.uuid != null) {
          out.name("uuid");
          out.value(obj.uuid);
        }
        if (obj.bezeichnung != null) {
          out.name("bezeichnung");
          out.value(obj.bezeichnung);
        }
        // The Integer goes to JsonWriter's Number overload, so it is written as a JSON number,
        // e.g. 3, not as the string "3".
        if (obj.sortIdx != null) {
          out.name("sortIdx");
          out.value(obj.sortIdx);
        }
        out.endObject();
      }

      @Override
      public WartbareEinheitChildRESTModel read(final JsonReader in) throws IOException {
        // Starts with all fields null; any key missing from the JSON leaves its field null, and a
        // repeated key overwrites the earlier value.
        final WartbareEinheitChildRESTModel obj = new WartbareEinheitChildRESTModel();
        in.beginObject();
        while (in.hasNext()) {
          switch (in.nextName()) {
            case "uuid":
              if (in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                obj.uuid = readString(in);
              }
              break;
            case "bezeichnung":
              if (in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                obj.bezeichnung = readString(in);
              }
              break;
            case "sortIdx":
              if (in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                // readInteger comes from the base class, which decides which JSON tokens it
                // accepts as an integer.
                obj.sortIdx = readInteger(in);
              }
              break;
            default:
              // Keys this class does not know are skipped together with their entire value.
              in.skipValue();
          }
        }
        in.endObject();
        return obj;
      }
    }
}
