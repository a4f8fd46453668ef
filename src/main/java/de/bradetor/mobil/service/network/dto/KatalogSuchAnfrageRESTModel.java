/*
 * Holds a search request of three values, suchwort, the flag suchwortGescannt and an optional
 * uuid, and maps it to and from JSON. Values are set through chained fluent methods or setters.
 * The nested SwaggerTypeAdapter writes only non-null fields and reads keys in any order, skipping
 * unknown ones. equals, hashCode and toString cover all three fields.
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

public class KatalogSuchAnfrageRESTModel {
  
  @SerializedName("suchwort")
  private String suchwort = null;

  /**
   * A boxed Boolean has three states, true, false and null (unset); a null flag is left out of the
   * JSON on write.
   */
  @SerializedName("suchwortGescannt")
  private Boolean suchwortGescannt = null;

  @SerializedName("uuid")
  private String uuid = null;

  
  public KatalogSuchAnfrageRESTModel suchwort(String suchwort) {
    this.suchwort = suchwort;
    return this;
  }

  @Schema(description = "", required = true)
  public String getSuchwort() {
    return suchwort;
  }

  public void setSuchwort(String suchwort) {
    this.suchwort = suchwort;
  }

  
  /**
   * Assigns the field and returns this, so calls chain, for example new
   * KatalogSuchAnfrageRESTModel().suchwort(s).suchwortGescannt(true).
   */
  public KatalogSuchAnfrageRESTModel suchwortGescannt(Boolean suchwortGescannt) {
    this.suchwortGescannt = suchwortGescannt;
    return this;
  }

  /**
   * Returns the boxed value, which is null when the flag was never set; unboxing it into a
   * primitive boolean then throws NullPointerException.
   */
  @Schema(description = "", required = true)
  public Boolean isSuchwortGescannt() {
    return suchwortGescannt;
  }

  public void setSuchwortGescannt(Boolean suchwortGescannt) {
    this.suchwortGescannt = suchwortGescannt;
  }

  
  public KatalogSuchAnfrageRESTModel uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

  /**
   * Only suchwort and suchwortGescannt carry required = true; this flag is schema metadata, and no
   * code here checks it.
   */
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
    // An exact class match is required, so subclass instances never compare equal to this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    KatalogSuchAnfrageRESTModel katalogSuchAnfrageRESTModel = (KatalogSuchAnfrageRESTModel) o;
    return Objects.equals(this.suchwort, katalogSuchAnfrageRESTModel.suchwort) &&
        Objects.equals(this.suchwortGescannt, katalogSuchAnfrageRESTModel.suchwortGescannt) &&
        Objects.equals(this.uuid, katalogSuchAnfrageRESTModel.uuid);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, keeping the two consistent.
    return Objects.hash(suchwort, suchwortGescannt, uuid);
  }


  @Override
  public String toString() {
    
    // Lists each field on its own indented line; unset fields print as null.
    StringBuilder sb = new StringBuilder();
    sb.append("class KatalogSuchAnfrageRESTModel {\n");
    
    sb.append("    suchwort: ").append(toIndentedString(suchwort)).append("\n");
    sb.append("    suchwortGescannt: ").append(toIndentedString(suchwortGescannt)).append("\n");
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
    // For example "a\nb" becomes "a\n    b", keeping nested lines under their field.
    return o.toString().replace("\n", "\n    ");
  }
  /**
   * Gson adapter that streams the three fields directly rather than through reflection.
   */
  public static class SwaggerTypeAdapter extends TypeAdapter<KatalogSuchAnfrageRESTModel> {

    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(JsonWriter out, KatalogSuchAnfrageRESTModel value) throws IOException {
      
      out.beginObject();
      // Only non-null fields are written, always in the order suchwort, suchwortGescannt, uuid.
      if (value.suchwort != null) {

        out.name("suchwort");
        out.value(value.suchwort);

      }if (value.suchwortGescannt != null) {

        out.name("suchwortGescannt");
        out.value(value.suchwortGescannt);

      }if (value.uuid != null) {

        out.name("uuid");
        out.value(value.uuid);

      }
      out.endObject();
    }

    @Override
    public KatalogSuchAnfrageRESTModel read(JsonReader in) throws IOException {
      
      // Begins with all fields null; keys absent from the input leave their field unset.
      KatalogSuchAnfrageRESTModel instance = new KatalogSuchAnfrageRESTModel();
      in.beginObject();
      String dynamicprop = "";
      while (in.hasNext()) {
        dynamicprop = in.nextName();
        switch (dynamicprop) {
              case "suchwort":
                // A JSON null is consumed so reading can continue, and the field stays null.
                if (in.peek() == JsonToken.NULL) {
                  in.nextNull();
                  break;
                }
                instance.suchwort = readString(in);
                break;
              case "suchwortGescannt":
                if (in.peek() == JsonToken.NULL) {
                  in.nextNull();
                  break;
                }
                instance.suchwortGescannt = readBoolean(in);
                break;
              case "uuid":
                if (in.peek() == JsonToken.NULL) {
                  in.nextNull();
                  break;
                }
                instance.uuid = readString(in);
                break;
          default:
            // Unknown keys are skipped along with their whole value, nested content included.
            in.skipValue();
            break;
        }
      }
      // Consumes the closing brace so the caller's reader continues after this object.
      in.endObject();
      return instance;
    }
  }

}
