/*
 * Holds six values, uuid, catalogId, the lengths ungepackedLength and packedlength, and
 * blockLength and blockCount, and maps them to and from JSON. Callers fill an instance through
 * chained fluent setters or plain setters. The nested SwaggerTypeAdapter streams it with Gson's
 * JsonWriter and JsonReader: it writes only non-null fields, and it reads key by key while
 * skipping unknown keys. equals, hashCode and toString all cover the same six fields, so instances
 * holding the same values compare and hash alike.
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

public class KatalogDatenRESTModel {
  
  /**
   * Each field starts as null, meaning unset. The adapter then leaves the key out on write, and
   * read leaves the field null when the key is absent or holds JSON null.
   */
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("ungepackedLength")
  private Long ungepackedLength = null;

  @SerializedName("packedlength")
  private Long packedlength = null;

  @SerializedName("blockLength")
  private Integer blockLength = null;

  @SerializedName("blockCount")
  private Integer blockCount = null;

  @SerializedName("catalogId")
  private String catalogId = null;

  
  /**
   * Fluent setter: it assigns the field and returns this so calls chain, for example new
   * KatalogDatenRESTModel().uuid(a).catalogId(b). The other five fields follow the same pattern.
   */
  public KatalogDatenRESTModel uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

  /**
   * required = true is schema metadata only; no setter and neither adapter method checks it, so
   * this getter can still return null.
   */
  @Schema(description = "", required = true)
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  
  public KatalogDatenRESTModel ungepackedLength(Long ungepackedLength) {
    this.ungepackedLength = ungepackedLength;
    return this;
  }

  @Schema(description = "", required = true)
  public Long getUngepackedLength() {
    return ungepackedLength;
  }

  public void setUngepackedLength(Long ungepackedLength) {
    this.ungepackedLength = ungepackedLength;
  }

  
  public KatalogDatenRESTModel packedlength(Long packedlength) {
    this.packedlength = packedlength;
    return this;
  }

  @Schema(description = "", required = true)
  public Long getPackedlength() {
    return packedlength;
  }

  public void setPackedlength(Long packedlength) {
    this.packedlength = packedlength;
  }

  
  public KatalogDatenRESTModel blockLength(Integer blockLength) {
    this.blockLength = blockLength;
    return this;
  }

  @Schema(description = "", required = true)
  public Integer getBlockLength() {
    return blockLength;
  }

  public void setBlockLength(Integer blockLength) {
    this.blockLength = blockLength;
  }

  
  public KatalogDatenRESTModel blockCount(Integer blockCount) {
    this.blockCount = blockCount;
    return this;
  }

  @Schema(description = "", required = true)
  public Integer getBlockCount() {
    return blockCount;
  }

  public void setBlockCount(Integer blockCount) {
    this.blockCount = blockCount;
  }

  
  public KatalogDatenRESTModel catalogId(String catalogId) {
    this.catalogId = catalogId;
    return this;
  }

  @Schema(description = "", required = true)
  public String getCatalogId() {
    return catalogId;
  }

  public void setCatalogId(String catalogId) {
    this.catalogId = catalogId;
  }

  

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass() rather than using instanceof keeps equals symmetric, because an
    // instance of a subclass never equals an instance of this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    KatalogDatenRESTModel katalogDatenRESTModel = (KatalogDatenRESTModel) o;
    // Objects.equals treats two nulls as equal, so two fresh instances with no fields set compare
    // equal.
    return Objects.equals(this.uuid, katalogDatenRESTModel.uuid) &&
        Objects.equals(this.ungepackedLength, katalogDatenRESTModel.ungepackedLength) &&
        Objects.equals(this.packedlength, katalogDatenRESTModel.packedlength) &&
        Objects.equals(this.blockLength, katalogDatenRESTModel.blockLength) &&
        Objects.equals(this.blockCount, katalogDatenRESTModel.blockCount) &&
        Objects.equals(this.catalogId, katalogDatenRESTModel.catalogId);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal instances give equal hash codes, as
    // HashMap and HashSet require.
    return Objects.hash(uuid, ungepackedLength, packedlength, blockLength, blockCount, catalogId);
  }


  @Override
  public String toString() {
    
    // Builds a multi-line dump with one field per line, each indented by four spaces; unset fields
    // show as null.
    StringBuilder sb = new StringBuilder();
    sb.append("class KatalogDatenRESTModel {\n");
    
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    ungepackedLength: ").append(toIndentedString(ungepackedLength)).append("\n");
    sb.append("    packedlength: ").append(toIndentedString(packedlength)).append("\n");
    sb.append("    blockLength: ").append(toIndentedString(blockLength)).append("\n");
    sb.append("    blockCount: ").append(toIndentedString(blockCount)).append("\n");
    sb.append("    catalogId: ").append(toIndentedString(catalogId)).append("\n");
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
    // Indents every continuation line so a multi-line value lines up under its field, for example
    // "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }
  /**
   * Gson adapter that streams the model key by key instead of using reflection. As a nested class
   * it reads and writes the private fields directly.
   */
  public static class SwaggerTypeAdapter extends TypeAdapter<KatalogDatenRESTModel> {

    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(JsonWriter out, KatalogDatenRESTModel value) throws IOException {
      
      out.beginObject();
      // Each key is written only when its field is non-null, so an unset field is absent from the
      // JSON rather than written as null. Keys always appear in this fixed order.
      if (value.uuid != null) {

        out.name("uuid");
        out.value(value.uuid);

      }if (value.ungepackedLength != null) {

        out.name("ungepackedLength");
        out.value(value.ungepackedLength);

      }if (value.packedlength != null) {

        out.name("packedlength");
        out.value(value.packedlength);

      }if (value.blockLength != null) {

        out.name("blockLength");
        out.value(value.blockLength);

      }if (value.blockCount != null) {

        out.name("blockCount");
        out.value(value.blockCount);

      }if (value.catalogId != null) {

        out.name("catalogId");
        out.value(value.catalogId);

      }
      out.endObject();
    }

    @Override
    public KatalogDatenRESTModel read(JsonReader in) throws IOException {
      
      // Starts from an instance with every field null and fills in only the keys that are present.
      KatalogDatenRESTModel instance = new KatalogDatenRESTModel();
      // Throws if the next token does not start an object. Inside the object, keys may arrive in
      // any order.
      in.beginObject();
      String dynamicprop = "";
      while (in.hasNext()) {
        dynamicprop = in.nextName();
        switch (dynamicprop) {
              case "uuid":
                // A JSON null is consumed with nextNull so the reader moves past it, and the field
                // stays null. The break inside the if leaves the switch, not the loop.
                if (in.peek() == JsonToken.NULL) {
                  in.nextNull();
                  break;
                }
                // If a key appears twice, the later value overwrites the earlier one.
                instance.uuid = readString(in);
                break;
              case "ungepackedLength":
                if (in.peek() == JsonToken.NULL) {
                  in.nextNull();
                  break;
                }
                instance.ungepackedLength = readLong(in);
                break;
              case "packedlength":
                if (in.peek() == JsonToken.NULL) {
                  in.nextNull();
                  break;
                }
                instance.packedlength = readLong(in);
                break;
              case "blockLength":
                if (in.peek() == JsonToken.NULL) {
                  in.nextNull();
                  break;
                }
                instance.blockLength = readInteger(in);
                break;
              case "blockCount":
                if (in.peek() == JsonToken.NULL) {
                  in.nextNull();
                  break;
                }
                instance.blockCount = readInteger(in);
                break;
              case "catalogId":
                if (in.peek() == JsonToken.NULL) {
                  in.nextNull();
                  break;
                }
                instance.catalogId = readString(in);
                break;
          default:
            // Unknown keys are skipped together with their whole value, nested objects included,
            // so extra fields in the input do not break parsing.
            in.skipValue();
            break;
        }
      }
      // Consumes the closing brace so the caller's reader is positioned after this object.
      in.endObject();
      return instance;
    }
  }

}
