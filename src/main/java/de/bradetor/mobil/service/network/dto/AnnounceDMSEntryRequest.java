/*
 * Carries a file transfer uuid, a document holder uuid and a nested ServiceDMSEntryRESTModel as
 * one request body, and converts it to and from JSON. Values are set through setters or through
 * chainable methods that return the same instance. SwaggerTypeAdapter writes only the non-null
 * members and reads members by name in any order, handing dmsEntry to the adapter that getAdapter
 * supplies for ServiceDMSEntryRESTModel. equals, hashCode and toString cover the same three
 * fields.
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

public class AnnounceDMSEntryRequest {
  
  @SerializedName("filetransferUuid")
  private String filetransferUuid = null;

  @SerializedName("documentHolderUuid")
  private String documentHolderUuid = null;

  @SerializedName("dmsEntry")
  private ServiceDMSEntryRESTModel dmsEntry = null;

  /**
   * The required flag here and on documentHolderUuid is schema metadata only; read still returns a
   * model with these fields null when the keys are absent.
   */
  @Schema(required = true, description = "")
  public String getFiletransferUuid() {
    return filetransferUuid;
  }

  public void setFiletransferUuid(String filetransferUuid) {
    this.filetransferUuid = filetransferUuid;
  }

  public AnnounceDMSEntryRequest filetransferUuid(String filetransferUuid) {
    this.filetransferUuid = filetransferUuid;
    return this;
  }

  @Schema(required = true, description = "")
  public String getDocumentHolderUuid() {
    return documentHolderUuid;
  }

  public void setDocumentHolderUuid(String documentHolderUuid) {
    this.documentHolderUuid = documentHolderUuid;
  }

  public AnnounceDMSEntryRequest documentHolderUuid(String documentHolderUuid) {
    this.documentHolderUuid = documentHolderUuid;
    return this;
  }

  /**
   * dmsEntry carries no required flag, so null is an expected value; the writer then omits the key
   * altogether.
   */
  @Schema(description = "")
  public ServiceDMSEntryRESTModel getDmsEntry() {
    return dmsEntry;
  }

  public void setDmsEntry(ServiceDMSEntryRESTModel dmsEntry) {
    this.dmsEntry = dmsEntry;
  }

  /**
   * Returns this, so e.g. new
   * AnnounceDMSEntryRequest().filetransferUuid("f").documentHolderUuid("d") builds the request in
   * one expression.
   */
  public AnnounceDMSEntryRequest dmsEntry(ServiceDMSEntryRESTModel dmsEntry) {
    this.dmsEntry = dmsEntry;
    return this;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The getClass check makes equality symmetric: an instance never equals an object of a
    // subclass or any other type.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AnnounceDMSEntryRequest announceDMSEntryRequest = (AnnounceDMSEntryRequest) o;
    // Field-by-field comparison; the nested dmsEntry is compared through its own equals, and
    // Objects.equals treats two nulls as equal.
    return Objects.equals(this.filetransferUuid, announceDMSEntryRequest.filetransferUuid) &&
        Objects.equals(this.documentHolderUuid, announceDMSEntryRequest.documentHolderUuid) &&
        Objects.equals(this.dmsEntry, announceDMSEntryRequest.dmsEntry);
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, so two equal requests always produce the same hash.
    return Objects.hash(filetransferUuid, documentHolderUuid, dmsEntry);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AnnounceDMSEntryRequest {\n");
    
    sb.append("    filetransferUuid: ").append(toIndentedString(filetransferUuid)).append("\n");
    sb.append("    documentHolderUuid: ").append(toIndentedString(documentHolderUuid)).append("\n");
    sb.append("    dmsEntry: ").append(toIndentedString(dmsEntry)).append("\n");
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
    // The nested dmsEntry's multi-line toString has each of its line breaks followed by four
    // spaces, so its lines sit indented under "dmsEntry:".
    return o.toString().replace("\n", "\n    ");
  }

  public static class SwaggerTypeAdapter extends TypeAdapter<AnnounceDMSEntryRequest> {
    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(final JsonWriter jsonWriter, final AnnounceDMSEntryRequest instance) throws IOException
    {
      jsonWriter.beginObject();
      // Each member is guarded by a null check, so an empty model serialises to {} rather than to
      // an object full of JSON nulls.
      if(instance.filetransferUuid != null)
      {
        jsonWriter.name("filetransferUuid");
        jsonWriter.value(instance.filetransferUuid);
      }
      if(instance.documentHolderUuid != null)
      {
        jsonWriter.name("documentHolderUuid");
        jsonWriter.value(instance.documentHolderUuid);
      }
      if(instance.dmsEntry != null)
      {
        jsonWriter.name("dmsEntry");
        // The name is written first, and the nested adapter then writes the value that belongs to
        // it.
        getAdapter(ServiceDMSEntryRESTModel.class).write(jsonWriter, instance.dmsEntry);
      }
      jsonWriter.endObject();
    }

    @Override
    public AnnounceDMSEntryRequest read(JsonReader reader) throws IOException
    {
      AnnounceDMSEntryRequest model = new AnnounceDMSEntryRequest();
      reader.beginObject();
      // Loops until the object's members run out; the order of keys in the input does not matter.
      while (reader.hasNext()) {

        String name = reader.nextName();
        switch (name){
          case "filetransferUuid":
            // When the value is JSON null, nextNull consumes it so the reader advances; otherwise
            // the string is read through the inherited readString.
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
            } else {
              model.filetransferUuid = readString(reader);
            }
            break;
          case "documentHolderUuid":
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
            } else {
              model.documentHolderUuid = readString(reader);
            }
            break;
          case "dmsEntry":
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
            } else {
              // Delegates the nested object to the ServiceDMSEntryRESTModel adapter, which must
              // consume exactly that value for the loop to stay on the next name.
              model.dmsEntry = getAdapter(ServiceDMSEntryRESTModel.class).read(reader);
            }
            break;
          default:
            // An unrecognised key has its value, including any nested structure, skipped, so extra
            // server fields do not stop parsing.
            reader.skipValue();
            break;
        }
      }
      reader.endObject();
      return model;
    }
  }
}
