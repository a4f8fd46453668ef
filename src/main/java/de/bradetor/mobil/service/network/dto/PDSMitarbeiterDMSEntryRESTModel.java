/*
 * Holds a record made of its own uuid, the filetransferUuid and dmsUUID identifier strings, a
 * filename, a LocalDate datum and a bemerkung string, and converts it to and from JSON. Values go
 * in through chainable methods that set a field and return this, or through plain setters; none of
 * them checks or copies its argument. The nested SwaggerTypeAdapter writes the six fields in
 * declaration order and reads them in any order, omitting or skipping nulls in both directions.
 * The date is the one field not handled as a plain string: both directions pass it to the adapter
 * that getAdapter returns for LocalDate.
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

import org.joda.time.LocalDate;

public class PDSMitarbeiterDMSEntryRESTModel {
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("filetransferUuid")
  private String filetransferUuid = null;

  /**
   * The JSON key is case-sensitive and spelled dmsUUID, unlike filetransferUuid; the
   * SerializedName, the name written in write and the case label in read must all use the same
   * spelling, or the value is silently dropped as an unknown key.
   */
  @SerializedName("dmsUUID")
  private String dmsUUID = null;

  /**
   * Flagged required in the schema, like uuid, but write drops it when null and read accepts a
   * body without it, so callers cannot rely on it being set.
   */
  @SerializedName("filename")
  private String filename = null;

  /**
   * Joda-Time LocalDate, a date without time of day or zone; its JSON text form is decided by
   * whichever adapter getAdapter supplies, not by this class.
   */
  @SerializedName("datum")
  private LocalDate datum = null;

  @SerializedName("bemerkung")
  private String bemerkung = null;

  public PDSMitarbeiterDMSEntryRESTModel uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

   /**
   * Get uuid
   * @return uuid
  **/
  @Schema(required = true, description = "")
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public PDSMitarbeiterDMSEntryRESTModel filetransferUuid(String filetransferUuid) {
    this.filetransferUuid = filetransferUuid;
    return this;
  }

   /**
   * Get filetransferUuid
   * @return filetransferUuid
  **/
  @Schema(description = "")
  public String getFiletransferUuid() {
    return filetransferUuid;
  }

  public void setFiletransferUuid(String filetransferUuid) {
    this.filetransferUuid = filetransferUuid;
  }

  public PDSMitarbeiterDMSEntryRESTModel dmsUUID(String dmsUUID) {
    this.dmsUUID = dmsUUID;
    return this;
  }

   /**
   * Get dmsUUID
   * @return dmsUUID
  **/
  @Schema(description = "")
  public String getDmsUUID() {
    return dmsUUID;
  }

  public void setDmsUUID(String dmsUUID) {
    this.dmsUUID = dmsUUID;
  }

  public PDSMitarbeiterDMSEntryRESTModel filename(String filename) {
    this.filename = filename;
    return this;
  }

   /**
   * Get filename
   * @return filename
  **/
  @Schema(required = true, description = "")
  public String getFilename() {
    return filename;
  }

  public void setFilename(String filename) {
    this.filename = filename;
  }

  public PDSMitarbeiterDMSEntryRESTModel datum(LocalDate datum) {
    this.datum = datum;
    return this;
  }

   /**
   * Get datum
   * @return datum
  **/
  @Schema(description = "")
  public LocalDate getDatum() {
    return datum;
  }

  public void setDatum(LocalDate datum) {
    this.datum = datum;
  }

  public PDSMitarbeiterDMSEntryRESTModel bemerkung(String bemerkung) {
    this.bemerkung = bemerkung;
    return this;
  }

   /**
   * Get bemerkung
   * @return bemerkung
  **/
  @Schema(description = "")
  public String getBemerkung() {
    return bemerkung;
  }

  public void setBemerkung(String bemerkung) {
    this.bemerkung = bemerkung;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PDSMitarbeiterDMSEntryRESTModel pdsMitarbeiterDMSEntry = (PDSMitarbeiterDMSEntryRESTModel) o;
    // Objects.equals treats two nulls as equal, so two entries that both lack a datum can still
    // match; datum itself is compared by LocalDate's own equals, which matches on the calendar
    // date.
    return Objects.equals(this.uuid, pdsMitarbeiterDMSEntry.uuid) &&
        Objects.equals(this.filetransferUuid, pdsMitarbeiterDMSEntry.filetransferUuid) &&
        Objects.equals(this.dmsUUID, pdsMitarbeiterDMSEntry.dmsUUID) &&
        Objects.equals(this.filename, pdsMitarbeiterDMSEntry.filename) &&
        Objects.equals(this.datum, pdsMitarbeiterDMSEntry.datum) &&
        Objects.equals(this.bemerkung, pdsMitarbeiterDMSEntry.bemerkung);
  }

  @Override
  public int hashCode() {
    // Built from the same six fields as equals, so equal entries give equal hash codes; changing a
    // field after the entry has been put into a HashSet or used as a HashMap key leaves it in the
    // wrong bucket.
    return Objects.hash(uuid, filetransferUuid, dmsUUID, filename, datum, bemerkung);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PDSMitarbeiterDMSEntryRESTModel {\n");
    
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    filetransferUuid: ").append(toIndentedString(filetransferUuid)).append("\n");
    sb.append("    dmsUUID: ").append(toIndentedString(dmsUUID)).append("\n");
    sb.append("    filename: ").append(toIndentedString(filename)).append("\n");
    // The date prints through LocalDate's own toString, which need not match the text the JSON
    // adapter writes for it.
    sb.append("    datum: ").append(toIndentedString(datum)).append("\n");
    sb.append("    bemerkung: ").append(toIndentedString(bemerkung)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field becomes the text "null", so a missing value still gets its own line instead of
    // raising an exception from o.toString().
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
  
  public static class SwaggerTypeAdapter extends TypeAdapter<PDSMitarbeiterDMSEntryRESTModel> {
    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }
    
    @Override
    public void write(JsonWriter jsonWriter, PDSMitarbeiterDMSEntryRESTModel srv) throws IOException {
      jsonWriter.beginObject();
      if (srv.uuid != null) {
        jsonWriter.name("uuid");
        jsonWriter.value(srv.uuid);
      }
      if (srv.filetransferUuid != null) {
        jsonWriter.name("filetransferUuid");
        jsonWriter.value(srv.filetransferUuid);
      }
      if (srv.dmsUUID != null) {
        jsonWriter.name("dmsUUID");
        jsonWriter.value(srv.dmsUUID);
      }
      if (srv.filename != null) {
        jsonWriter.name("filename");
        jsonWriter.value(srv.filename);
      }
      if (srv.datum != null) {
        jsonWriter.name("datum");
        // The date goes through the LocalDate adapter, because JsonWriter has no value overload
        // that accepts a LocalDate.
        getAdapter(LocalDate.class).write(jsonWriter, srv.datum);
      }
      if (srv.bemerkung != null) {
        jsonWriter.name("bemerkung");
        jsonWriter.value(srv.bemerkung);
      }
      jsonWriter.endObject();
    }

    @Override
    public PDSMitarbeiterDMSEntryRESTModel read(JsonReader jsonReader) throws IOException {
      // A fresh instance starts with every field null, so keys missing from the JSON simply stay
      // null.
      PDSMitarbeiterDMSEntryRESTModel result = new PDSMitarbeiterDMSEntryRESTModel();
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        switch (_name) {
        case "uuid":
          // Peeking first means a JSON null is consumed with nextNull and leaves the field null,
          // so only non-null tokens ever reach readString.
          if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
          } else {
            result.uuid = readString(jsonReader);
          }
          break;
        case "filetransferUuid":
          if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
          } else {
            result.filetransferUuid = readString(jsonReader);
          }
          break;
        case "dmsUUID":
          if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
          } else {
            result.dmsUUID = readString(jsonReader);
          }
          break;
        case "filename":
          if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
          } else {
            result.filename = readString(jsonReader);
          }
          break;
        case "datum":
          if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
          } else {
            result.datum = getAdapter(LocalDate.class).read(jsonReader);
          }
          break;
        case "bemerkung":
          if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
          } else {
            result.bemerkung = readString(jsonReader);
          }
          break;
        default:
          // Unknown keys are skipped with their entire value, so extra fields in the body do not
          // stop the rest from being read.
          jsonReader.skipValue();
          break;
        }
      }
      // Closes the object once hasNext reports no further members, leaving the caller's reader
      // positioned right after it.
      jsonReader.endObject();
      return result;
    }
  }
}
