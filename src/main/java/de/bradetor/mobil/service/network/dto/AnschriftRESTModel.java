/*
 * Holds an address-like record with a uuid and five text parts, and converts it to and from JSON.
 * Each field has a getter, a setter and a chainable method that returns this. SwaggerTypeAdapter
 * writes only the non-null fields in a fixed order and reads fields by name in any order, leaving
 * missing or JSON-null fields null. All six fields take part in equals, hashCode and toString, so
 * any two instances that differ in one of them are unequal.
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

public class AnschriftRESTModel {
  
  /**
   * Only uuid is marked required in the schema; the other five fields are optional and often null.
   */
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("zusatz")
  private String zusatz = null;

  @SerializedName("strasse")
  private String strasse = null;

  @SerializedName("land")
  private String land = null;

  /**
   * Kept as text rather than a number, so a value such as "01234" keeps its leading zero through
   * reading, writing and comparing.
   */
  @SerializedName("plz")
  private String plz = null;

  @SerializedName("ort")
  private String ort = null;

  @Schema(required = true, description = "")
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  /**
   * Chainable setter; e.g. new AnschriftRESTModel().uuid("u").ort("o") leaves zusatz, strasse,
   * land and plz null.
   */
  public AnschriftRESTModel uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

  @Schema(description = "")
  public String getZusatz() {
    return zusatz;
  }

  public void setZusatz(String zusatz) {
    this.zusatz = zusatz;
  }

  public AnschriftRESTModel zusatz(String zusatz) {
    this.zusatz = zusatz;
    return this;
  }

  @Schema(description = "")
  public String getStrasse() {
    return strasse;
  }

  public void setStrasse(String strasse) {
    this.strasse = strasse;
  }

  public AnschriftRESTModel strasse(String strasse) {
    this.strasse = strasse;
    return this;
  }

  @Schema(description = "")
  public String getLand() {
    return land;
  }

  public void setLand(String land) {
    this.land = land;
  }

  public AnschriftRESTModel land(String land) {
    this.land = land;
    return this;
  }

  @Schema(description = "")
  public String getPlz() {
    return plz;
  }

  public void setPlz(String plz) {
    this.plz = plz;
  }

  public AnschriftRESTModel plz(String plz) {
    this.plz = plz;
    return this;
  }

  @Schema(description = "")
  public String getOrt() {
    return ort;
  }

  public void setOrt(String ort) {
    this.ort = ort;
  }

  public AnschriftRESTModel ort(String ort) {
    this.ort = ort;
    return this;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass is compared so that instances of subclasses never count as equal, even when all six
    // fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AnschriftRESTModel anschrift = (AnschriftRESTModel) o;
    // Short-circuits on the first differing field; Objects.equals treats two nulls as equal, so
    // two models with only uuid set compare by uuid alone.
    return Objects.equals(this.uuid, anschrift.uuid) &&
        Objects.equals(this.zusatz, anschrift.zusatz) &&
        Objects.equals(this.strasse, anschrift.strasse) &&
        Objects.equals(this.land, anschrift.land) &&
        Objects.equals(this.plz, anschrift.plz) &&
        Objects.equals(this.ort, anschrift.ort);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields in the same order as equals, keeping equal models' hash codes
    // equal.
    return Objects.hash(uuid, zusatz, strasse, land, plz, ort);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AnschriftRESTModel {\n");
    
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    zusatz: ").append(toIndentedString(zusatz)).append("\n");
    sb.append("    strasse: ").append(toIndentedString(strasse)).append("\n");
    sb.append("    land: ").append(toIndentedString(land)).append("\n");
    sb.append("    plz: ").append(toIndentedString(plz)).append("\n");
    sb.append("    ort: ").append(toIndentedString(ort)).append("\n");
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
    // Plain strings rarely contain line breaks, so this mostly returns the value unchanged; a
    // value "a\nb" would print as "a" followed by "    b".
    return o.toString().replace("\n", "\n    ");
  }

  public static class SwaggerTypeAdapter extends TypeAdapter<AnschriftRESTModel> {
    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(final JsonWriter jsonWriter, final AnschriftRESTModel instance) throws IOException
    {
      // Fields go out in a fixed order, uuid first, each only when non-null; a model with just
      // uuid and ort set writes exactly those two members.
      jsonWriter.beginObject();
      if(instance.uuid != null)
      {
        jsonWriter.name("uuid");
        jsonWriter.value(instance.uuid);
      }
      if(instance.zusatz != null)
      {
        jsonWriter.name("zusatz");
        jsonWriter.value(instance.zusatz);
      }
      if(instance.strasse != null)
      {
        jsonWriter.name("strasse");
        jsonWriter.value(instance.strasse);
      }
      if(instance.land != null)
      {
        jsonWriter.name("land");
        jsonWriter.value(instance.land);
      }
      if(instance.plz != null)
      {
        jsonWriter.name("plz");
        jsonWriter.value(instance.plz);
      }
      if(instance.ort != null)
      {
        jsonWriter.name("ort");
        jsonWriter.value(instance.ort);
      }
      jsonWriter.endObject();
    }

    @Override
    public AnschriftRESTModel read(JsonReader reader) throws IOException
    {
      AnschriftRESTModel model = new AnschriftRESTModel();
      reader.beginObject();
      // Reads member by member until the object ends; key order in the input does not matter, and
      // a repeated key keeps its last value.
      while (reader.hasNext()) {

        String name = reader.nextName();
        switch (name){
          case "uuid":
            // Every field follows the same pattern: JSON null is consumed by nextNull and the
            // field stays null, and any other value goes through the inherited readString.
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
            } else {
              model.uuid = readString(reader);
            }
            break;
          case "zusatz":
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
            } else {
              model.zusatz = readString(reader);
            }
            break;
          case "strasse":
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
            } else {
              model.strasse = readString(reader);
            }
            break;
          case "land":
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
            } else {
              model.land = readString(reader);
            }
            break;
          case "plz":
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
            } else {
              model.plz = readString(reader);
            }
            break;
          case "ort":
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
            } else {
              model.ort = readString(reader);
            }
            break;
          default:
            // Skipping the full value of any unknown key keeps the reader positioned on the next
            // member name.
            reader.skipValue();
            break;
        }
      }
      // Closes the object opened by beginObject; the model returned may have any of its six fields
      // null, uuid included.
      reader.endObject();
      return model;
    }
  }
}
