/*
 * Holds one process status: an identifier, a label and a category limited to the constants of
 * KategorieEnum. The enum maps between its constants and their JSON strings, either through its
 * own Gson adapter or through fromValue. The nested SwaggerTypeAdapter streams the whole object,
 * writing only the non-null fields and filling a fresh instance when reading. A category string
 * the enum does not know is read as null.
 */
package de.bradetor.mobil.service.network.dto;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import de.bradetor.mobil.commons.network.swagger.TypeAdapter;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.IOException;
import java.util.Objects;

public class VorgangsStatusRESTModel {
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("bezeichnung")
  private String bezeichnung = null;

  /**
   * Kategorie des Vorgangsstatus
   */
  @JsonAdapter(KategorieEnum.Adapter.class)
  public enum KategorieEnum {

    /**
     * Each constant carries a JSON string equal to its own name; fromValue and both adapters match
     * on this string, not on name().
     */
    OFFEN("OFFEN"),
    
    TEILERLEDIGT("TEILERLEDIGT");

    private String value;

    KategorieEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Linear scan that compares the text exactly, case included, against each constant's value.
     * Text that matches no constant, for example lowercase offen, or null yields null instead of
     * throwing.
     */
    public static KategorieEnum fromValue(String text) {
      for (KategorieEnum b : KategorieEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
    public static class Adapter extends com.google.gson.TypeAdapter<KategorieEnum> {

      @Override
      public void write(final JsonWriter jsonWriter, final KategorieEnum enumeration) throws IOException {

        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public KategorieEnum read(final JsonReader jsonReader) throws IOException {
        // nextString also returns a number token as text; any string that is not a known value
        // becomes null.
        Object value = jsonReader.nextString();
        return KategorieEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("kategorie")
  private KategorieEnum kategorie = null;

  public VorgangsStatusRESTModel uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

   /**
   * Eindeutige Identifikation des Status
   * @return uuid
  **/
  @Schema(description = "", required = true)
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public VorgangsStatusRESTModel bezeichnung(String bezeichnung) {
    this.bezeichnung = bezeichnung;
    return this;
  }

   /**
   * Bezeichnung des Status
   * @return bezeichnung
  **/
  @Schema(description = "")
  public String getBezeichnung() {
    return bezeichnung;
  }

  public void setBezeichnung(String bezeichnung) {
    this.bezeichnung = bezeichnung;
  }

  public VorgangsStatusRESTModel kategorie(KategorieEnum kategorie) {
    this.kategorie = kategorie;
    return this;
  }

   /**
   * Kategorie des Vorgangsstatus
   * @return kategorie
  **/
  @Schema(description = "")
  public KategorieEnum getKategorie() {
    return kategorie;
  }

  public void setKategorie(KategorieEnum kategorie) {
    this.kategorie = kategorie;
  }


  /**
   * Requires exactly the same class, then compares uuid, bezeichnung and kategorie null-safely;
   * enum constants compare by identity.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VorgangsStatusRESTModel vorgangsStatusRESTModel = (VorgangsStatusRESTModel) o;
    return Objects.equals(this.uuid, vorgangsStatusRESTModel.uuid) &&
        Objects.equals(this.bezeichnung, vorgangsStatusRESTModel.bezeichnung) &&
        Objects.equals(this.kategorie, vorgangsStatusRESTModel.kategorie);
  }

  @Override
  public int hashCode() {
    return Objects.hash(uuid, bezeichnung, kategorie);
  }


  @Override
  public java.lang.String toString()  {
    java.lang.StringBuilder sb = new java.lang.StringBuilder();
    sb.append("class VorgangsStatusRESTModel {\n");
    
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    bezeichnung: ").append(toIndentedString(bezeichnung)).append("\n");
    sb.append("    kategorie: ").append(toIndentedString(kategorie)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Null prints as the text null; any other value has each line after the first indented by four
   * spaces.
   */
  private java.lang.String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }


    public static class SwaggerTypeAdapter extends TypeAdapter<VorgangsStatusRESTModel> {
      public SwaggerTypeAdapter(final Gson gson) {
        super(gson);
      }

      @Override
      public void write(final JsonWriter out, final VorgangsStatusRESTModel obj)
      throws IOException {
        out.beginObject();
        if (obj.uuid != null) {
          out.name("uuid");
          out.value(obj.uuid);
        }
        if (obj.bezeichnung != null) {
          out.name("bezeichnung");
          out.value(obj.bezeichnung);
        }
        // The category is written as its value string directly, not through KategorieEnum.Adapter.
        // A null category, including one that was unknown when read, is left out, so such a value
        // does not survive a read-then-write round trip.
        if (obj.kategorie != null) {
          out.name("kategorie");
          out.value(obj.kategorie.getValue());
        }
        out.endObject();
      }

      @Override
      public VorgangsStatusRESTModel read(final JsonReader in) throws IOException {
        // Fields whose keys are missing from the JSON keep their null default, and a repeated key
        // overwrites the earlier value.
        final VorgangsStatusRESTModel obj = new VorgangsStatusRESTModel();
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
            case "kategorie":
              if (in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                // The string goes through fromValue, so an unrecognised category leaves kategorie
                // null, just like an explicit JSON null.
                obj.kategorie = KategorieEnum.fromValue(readString(in));
              }
              break;
            // Unknown keys are skipped together with their entire value.
            default:
              in.skipValue();
          }
        }
        in.endObject();
        return obj;
      }
    }
}
