/*
 * Holds one catalog entry as six values, uuid, katalogName, kurztext, masseinheit, preiseinheit
 * and preis, and maps them to and from JSON. Values are set through chained fluent methods or
 * plain setters and read back through getters. The nested SwaggerTypeAdapter writes only the
 * fields that are set, and reads whatever subset of keys arrives, in any order, ignoring keys it
 * does not know. equals, hashCode and toString each cover all six fields.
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

public class KatalogEintragRESTModel {
  
  /**
   * Every field defaults to null, meaning unset. The adapter omits null fields when writing and
   * leaves a field null when its key is missing or holds JSON null.
   */
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("masseinheit")
  private String masseinheit = null;

  @SerializedName("katalogName")
  private String katalogName = null;

  @SerializedName("kurztext")
  private String kurztext = null;

  /**
   * Both price values are boxed Doubles, so an unset value (null) stays distinct from 0.0.
   */
  @SerializedName("preiseinheit")
  private Double preiseinheit = null;

  @SerializedName("preis")
  private Double preis = null;

  
  public KatalogEintragRESTModel uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

  @Schema(description = "", required = true)
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  
  /**
   * Assigns the field and returns this so setters chain; each field has one such method.
   */
  public KatalogEintragRESTModel masseinheit(String masseinheit) {
    this.masseinheit = masseinheit;
    return this;
  }

   /**
   * Get masseinheit
   * @return masseinheit
  **/
  @Schema(description = "")
  public String getMasseinheit() {
    return masseinheit;
  }

  public void setMasseinheit(String masseinheit) {
    this.masseinheit = masseinheit;
  }

  
  public KatalogEintragRESTModel katalogName(String katalogName) {
    this.katalogName = katalogName;
    return this;
  }

  /**
   * required = true only marks the schema, as do the flags on uuid and kurztext. The getters for
   * masseinheit, preiseinheit and preis lack the flag, but no code here treats the two groups
   * differently.
   */
  @Schema(description = "", required = true)
  public String getKatalogName() {
    return katalogName;
  }

  public void setKatalogName(String katalogName) {
    this.katalogName = katalogName;
  }

  
  public KatalogEintragRESTModel kurztext(String kurztext) {
    this.kurztext = kurztext;
    return this;
  }

  @Schema(description = "", required = true)
  public String getKurztext() {
    return kurztext;
  }

  public void setKurztext(String kurztext) {
    this.kurztext = kurztext;
  }

  
  public KatalogEintragRESTModel preiseinheit(Double preiseinheit) {
    this.preiseinheit = preiseinheit;
    return this;
  }

   /**
   * Get preiseinheit
   * @return preiseinheit
  **/
  @Schema(description = "")
  public Double getPreiseinheit() {
    return preiseinheit;
  }

  public void setPreiseinheit(Double preiseinheit) {
    this.preiseinheit = preiseinheit;
  }

  
  public KatalogEintragRESTModel preis(Double preis) {
    this.preis = preis;
    return this;
  }

  @Schema(description = "")
  public Double getPreis() {
    return preis;
  }

  public void setPreis(Double preis) {
    this.preis = preis;
  }

  

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Because getClass() must match exactly, a subclass instance never equals an instance of this
    // class, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    KatalogEintragRESTModel katalogEintragRESTModel = (KatalogEintragRESTModel) o;
    // Objects.equals on the Double fields uses Double.equals, so NaN equals NaN while 0.0 and -0.0
    // differ; two nulls also count as equal.
    return Objects.equals(this.uuid, katalogEintragRESTModel.uuid) &&
        Objects.equals(this.masseinheit, katalogEintragRESTModel.masseinheit) &&
        Objects.equals(this.katalogName, katalogEintragRESTModel.katalogName) &&
        Objects.equals(this.kurztext, katalogEintragRESTModel.kurztext) &&
        Objects.equals(this.preiseinheit, katalogEintragRESTModel.preiseinheit) &&
        Objects.equals(this.preis, katalogEintragRESTModel.preis);
  }

  @Override
  public int hashCode() {
    // Uses the same six fields as equals, so equal instances hash alike.
    return Objects.hash(uuid, masseinheit, katalogName, kurztext, preiseinheit, preis);
  }


  @Override
  public String toString() {
    
    // Produces a multi-line form with one indented line per field; null fields print as null.
    StringBuilder sb = new StringBuilder();
    sb.append("class KatalogEintragRESTModel {\n");
    
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    masseinheit: ").append(toIndentedString(masseinheit)).append("\n");
    sb.append("    katalogName: ").append(toIndentedString(katalogName)).append("\n");
    sb.append("    kurztext: ").append(toIndentedString(kurztext)).append("\n");
    sb.append("    preiseinheit: ").append(toIndentedString(preiseinheit)).append("\n");
    sb.append("    preis: ").append(toIndentedString(preis)).append("\n");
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
    // Shifts later lines of a multi-line value four spaces to the right, for example "x\ny"
    // becomes "x\n    y".
    return o.toString().replace("\n", "\n    ");
  }
  /**
   * Streaming Gson adapter for the entry; it accesses the private fields directly because it is
   * nested in the model.
   */
  public static class SwaggerTypeAdapter extends TypeAdapter<KatalogEintragRESTModel> {

    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(JsonWriter out, KatalogEintragRESTModel value) throws IOException {
      
      out.beginObject();
      // Null fields are skipped entirely, so the output object holds only the keys that are set,
      // in this order.
      if (value.uuid != null) {

        out.name("uuid");
        out.value(value.uuid);

      }if (value.masseinheit != null) {

        out.name("masseinheit");
        out.value(value.masseinheit);

      }if (value.katalogName != null) {

        out.name("katalogName");
        out.value(value.katalogName);

      }if (value.kurztext != null) {

        out.name("kurztext");
        out.value(value.kurztext);

      }if (value.preiseinheit != null) {

        out.name("preiseinheit");
        out.value(value.preiseinheit);

      }if (value.preis != null) {

        out.name("preis");
        out.value(value.preis);

      }
      out.endObject();
    }

    @Override
    public KatalogEintragRESTModel read(JsonReader in) throws IOException {
      
      KatalogEintragRESTModel instance = new KatalogEintragRESTModel();
      in.beginObject();
      String dynamicprop = "";
      while (in.hasNext()) {
        dynamicprop = in.nextName();
        switch (dynamicprop) {
              case "uuid":
                // Consumes a JSON null with nextNull so the stream advances, and the field keeps
                // its null. The break exits the switch and the loop continues with the next key.
                if (in.peek() == JsonToken.NULL) {
                  in.nextNull();
                  break;
                }
                instance.uuid = readString(in);
                break;
              case "masseinheit":
                if (in.peek() == JsonToken.NULL) {
                  in.nextNull();
                  break;
                }
                instance.masseinheit = readString(in);
                break;
              case "katalogName":
                if (in.peek() == JsonToken.NULL) {
                  in.nextNull();
                  break;
                }
                instance.katalogName = readString(in);
                break;
              case "kurztext":
                if (in.peek() == JsonToken.NULL) {
                  in.nextNull();
                  break;
                }
                instance.kurztext = readString(in);
                break;
              case "preiseinheit":
                if (in.peek() == JsonToken.NULL) {
                  in.nextNull();
                  break;
                }
                // A repeated key overwrites the value read earlier.
                instance.preiseinheit = readDouble(in);
                break;
              case "preis":
                if (in.peek() == JsonToken.NULL) {
                  in.nextNull();
                  break;
                }
                instance.preis = readDouble(in);
                break;
          default:
            // Any key without a case is skipped together with its full value, so new fields added
            // to the JSON do not break reading. A renamed key also lands here and is lost.
            in.skipValue();
            break;
        }
      }
      // Consumes the closing brace so the enclosing reader continues after this object.
      in.endObject();
      return instance;
    }
  }

}
