/*
 * Holds three string fields and offers chained setters, plain getters and setters, value equality
 * over all three fields and a multi-line toString. Its nested SwaggerTypeAdapter turns an instance
 * into a JSON object and back field by field. On write it leaves out null fields, and on read it
 * ignores unrecognised keys. A null field therefore survives a round trip as null.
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

public class MasseinheitRESTModel {

  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("kurzBezeichnung")
  private String kurzBezeichnung = null;

  @SerializedName("langBezeichnung")
  private String langBezeichnung = null;

  /**
   * Returns this so that calls can be strung together, for example new
   * MasseinheitRESTModel().uuid("a").kurzBezeichnung("b").langBezeichnung("c").
   */
  public MasseinheitRESTModel uuid(String uuid) {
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

  public MasseinheitRESTModel kurzBezeichnung(String kurzBezeichnung) {
    this.kurzBezeichnung = kurzBezeichnung;
    return this;
  }

  /**
   * Get kurzBezeichnung
   *
   * @return kurzBezeichnung
  */
  @Schema(description = "", required = true)
  public String getKurzBezeichnung() {
    return kurzBezeichnung;
  }

  public void setKurzBezeichnung(String kurzBezeichnung) {
    this.kurzBezeichnung = kurzBezeichnung;
  }

  public MasseinheitRESTModel langBezeichnung(String langBezeichnung) {
    this.langBezeichnung = langBezeichnung;
    return this;
  }

  /**
   * Get langBezeichnung
   *
   * @return langBezeichnung
  */
  @Schema(description = "", required = true)
  public String getLangBezeichnung() {
    return langBezeichnung;
  }

  public void setLangBezeichnung(String langBezeichnung) {
    this.langBezeichnung = langBezeichnung;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Uses exact class comparison, so an instance of a subclass never equals an instance of this
    // class, even with identical field values.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MasseinheitRESTModel masseinheitRESTModel = (MasseinheitRESTModel) o;
    return Objects.equals(this.uuid, masseinheitRESTModel.uuid)
        && Objects.equals(this.kurzBezeichnung, masseinheitRESTModel.kurzBezeichnung)
        && Objects.equals(this.langBezeichnung, masseinheitRESTModel.langBezeichnung);
  }

  @Override
  public int hashCode() {
    return Objects.hash(uuid, kurzBezeichnung, langBezeichnung);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MasseinheitRESTModel {\n");

    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    kurzBezeichnung: ").append(toIndentedString(kurzBezeichnung)).append("\n");
    sb.append("    langBezeichnung: ").append(toIndentedString(langBezeichnung)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Every field here is a String, so the indentation only matters when a value contains a line
   * break: "a\nb" prints as "a\n    b".
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Field-by-field converter used instead of Gson's reflection; a new field has to be added to
   * both write and read.
   */
  public static class SwaggerTypeAdapter
      extends de.bradetor.mobil.commons.network.swagger.TypeAdapter<MasseinheitRESTModel> {
    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(JsonWriter jsonWriter, MasseinheitRESTModel value) throws IOException {
      jsonWriter.beginObject();
      if (value.uuid != null) {
        jsonWriter.name("uuid");
        jsonWriter.value(value.uuid);
      }
      if (value.kurzBezeichnung != null) {
        jsonWriter.name("kurzBezeichnung");
        jsonWriter.value(value.kurzBezeichnung);
      }
      if (value.langBezeichnung != null) {
        jsonWriter.name("langBezeichnung");
        jsonWriter.value(value.langBezeichnung);
      }
      jsonWriter.endObject();
    }

    @Override
    public MasseinheitRESTModel read(JsonReader reader) throws IOException {
      MasseinheitRESTModel instance = new MasseinheitRESTModel();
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
          case "kurzBezeichnung":
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
            } else {
              instance.kurzBezeichnung = readString(reader);
            }
            break;
          case "langBezeichnung":
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
            } else {
              instance.langBezeichnung = readString(reader);
            }
            break;
          // Skips the entire value of any unrecognised key, nested or not, so that parsing
          // continues with the next name.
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
