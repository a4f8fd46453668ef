/*
 * Holds an info field's uuid, its text content and a nested MobilServiceDokumentRESTModel, and
 * converts that data to and from JSON. Fields can be set through plain setters or through fluent
 * methods that return the same instance for chaining. The nested SwaggerTypeAdapter writes only
 * the non-null fields and reads fields by name in any order, handing the nested document to the
 * adapter that getAdapter supplies for that type. equals, hashCode and toString all cover the same
 * three fields.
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

public class AddInfoFeldRESTModel {
  
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("inhalt")
  private String inhalt = null;

  @SerializedName("mobilServiceDokument")
  private MobilServiceDokumentRESTModel mobilServiceDokument = null;

  /**
   * required = true only documents the schema; neither the setters nor the adapter's read check
   * it, so uuid is still null after reading a JSON object that lacks the key.
   */
  @Schema(required = true, description = "")
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  /**
   * Returns this so calls chain, e.g. new AddInfoFeldRESTModel().uuid("a").inhalt("b") sets both
   * fields on one instance.
   */
  public AddInfoFeldRESTModel uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

  @Schema(description = "")
  public String getInhalt() {
    return inhalt;
  }

  public void setInhalt(String inhalt) {
    this.inhalt = inhalt;
  }

  public AddInfoFeldRESTModel inhalt(String inhalt) {
    this.inhalt = inhalt;
    return this;
  }

  @Schema(description = "")
  public MobilServiceDokumentRESTModel getMobilServiceDokument() {
    return mobilServiceDokument;
  }

  public void setMobilServiceDokument(MobilServiceDokumentRESTModel mobilServiceDokument) {
    this.mobilServiceDokument = mobilServiceDokument;
  }

  public AddInfoFeldRESTModel mobilServiceDokument(MobilServiceDokumentRESTModel mobilServiceDokument) {
    this.mobilServiceDokument = mobilServiceDokument;
    return this;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass() instead of using instanceof means an instance of a subclass is never
    // equal to a plain instance, even when all fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AddInfoFeldRESTModel addInfoFeld = (AddInfoFeldRESTModel) o;
    return Objects.equals(this.uuid, addInfoFeld.uuid) &&
        Objects.equals(this.inhalt, addInfoFeld.inhalt) &&
        Objects.equals(this.mobilServiceDokument, addInfoFeld.mobilServiceDokument);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal objects get equal hash codes; the nested
    // document contributes through its own hashCode.
    return Objects.hash(uuid, inhalt, mobilServiceDokument);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AddInfoFeldRESTModel {\n");
    
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    inhalt: ").append(toIndentedString(inhalt)).append("\n");
    sb.append("    mobilServiceDokument: ").append(toIndentedString(mobilServiceDokument)).append("\n");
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
    // Shifts every line after the first by four spaces, so a nested model's multi-line toString
    // lines up under its field label; "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

  public static class SwaggerTypeAdapter extends TypeAdapter<AddInfoFeldRESTModel> {
    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(final JsonWriter jsonWriter, final AddInfoFeldRESTModel instance) throws IOException
    {
      jsonWriter.beginObject();
      // A null field is left out of the output rather than written as JSON null, so a model with
      // only uuid set becomes {"uuid":...}.
      if(instance.uuid != null)
      {
        jsonWriter.name("uuid");
        jsonWriter.value(instance.uuid);
      }
      if(instance.inhalt != null)
      {
        jsonWriter.name("inhalt");
        jsonWriter.value(instance.inhalt);
      }
      if(instance.mobilServiceDokument != null)
      {
        jsonWriter.name("mobilServiceDokument");
        // The name has to be written before the nested adapter runs, because that adapter writes
        // the value belonging to the name that is still pending.
        getAdapter(MobilServiceDokumentRESTModel.class).write(jsonWriter, instance.mobilServiceDokument);
      }
      jsonWriter.endObject();
    }

    @Override
    public AddInfoFeldRESTModel read(JsonReader reader) throws IOException
    {
      AddInfoFeldRESTModel model = new AddInfoFeldRESTModel();
      reader.beginObject();
      // Consumes name/value pairs in whatever order they arrive; a repeated key overwrites the
      // earlier value, and keys that never appear leave their fields null.
      while (reader.hasNext()) {

        String name = reader.nextName();
        switch (name){
          case "uuid":
            // An explicit JSON null must still be consumed with nextNull so the reader moves on to
            // the next name; the field keeps its null.
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
            } else {
              model.uuid = readString(reader);
            }
            break;
          case "inhalt":
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
            } else {
              model.inhalt = readString(reader);
            }
            break;
          case "mobilServiceDokument":
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
            } else {
              model.mobilServiceDokument = getAdapter(MobilServiceDokumentRESTModel.class).read(reader);
            }
            break;
          default:
            // An unknown key's whole value is skipped, including any nested object or array, which
            // keeps the loop aligned on the next name.
            reader.skipValue();
            break;
        }
      }
      // Reached once hasNext reports no more members, closing the object that beginObject opened.
      reader.endObject();
      return model;
    }
  }
}
