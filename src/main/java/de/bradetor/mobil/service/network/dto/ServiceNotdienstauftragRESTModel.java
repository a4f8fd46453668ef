/*
 * Holds one order record as nine nullable fields (seven strings and two Joda DateTime values) and
 * converts it to and from a JSON object. Values are set through fluent methods that return the
 * instance or through plain bean setters, and read through getters. equals, hashCode and toString
 * all cover the same nine fields. The nested SwaggerTypeAdapter writes only the non-null fields
 * and reads them back by key, leaving absent or null keys as null and skipping unknown keys. A
 * field added later must therefore be added to the fluent method, setter, getter, equals,
 * hashCode, toString, write and read alike.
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

import org.joda.time.DateTime;

/**
 * Notdienstauftrag für einen mobilen Service.
 */

public class ServiceNotdienstauftragRESTModel {
  /**
   * Each JSON key equals the field name; the SwaggerTypeAdapter below repeats these keys as string
   * literals, so renaming a key means changing the annotation and both adapter methods.
   */
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("wartbareeinheitID")
  private String wartbareeinheitID = null;

  /**
   * planzeit and bisPlanzeit are Joda DateTime values; their JSON text form is decided by whatever
   * DateTime adapter the Gson instance supplies, not by this class.
   */
  @SerializedName("planzeit")
  private DateTime planzeit = null;

  @SerializedName("bisPlanzeit")
  private DateTime bisPlanzeit = null;

  @SerializedName("partnerUuid")
  private String partnerUuid = null;

  @SerializedName("bezeichnung")
  private String bezeichnung = null;

  @SerializedName("bemerkung")
  private String bemerkung = null;

  @SerializedName("beschreibung")
  private String beschreibung = null;

  @SerializedName("auftragsnummer")
  private String auftragsnummer = null;

  /**
   * Assigns the value and returns this so calls can chain, e.g. new
   * ServiceNotdienstauftragRESTModel().uuid("a").planzeit(t) yields one object with both fields
   * set; the other fluent methods below work the same way.
   */
  public ServiceNotdienstauftragRESTModel uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

   /**
   * Get uuid
   * @return uuid
  **/
  @Schema(required = true, description = "")
  public String getUuid() {
    // required = true in the schema is metadata only: neither the setters nor the adapter reject
    // null, so a payload without a uuid key reads back with uuid null.
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public ServiceNotdienstauftragRESTModel wartbareeinheitID(String wartbareeinheitID) {
    this.wartbareeinheitID = wartbareeinheitID;
    return this;
  }

   /**
   * Get wartbareeinheitID
   * @return wartbareeinheitID
  **/
  @Schema(description = "")
  public String getWartbareeinheitID() {
    return wartbareeinheitID;
  }

  public void setWartbareeinheitID(String wartbareeinheitID) {
    this.wartbareeinheitID = wartbareeinheitID;
  }

  public ServiceNotdienstauftragRESTModel planzeit(DateTime planzeit) {
    this.planzeit = planzeit;
    return this;
  }

   /**
   * Get planzeit
   * @return planzeit
  **/
  @Schema(required = true, description = "")
  public DateTime getPlanzeit() {
    // Like uuid, planzeit is marked required in the schema but may still be null after reading.
    return planzeit;
  }

  public void setPlanzeit(DateTime planzeit) {
    this.planzeit = planzeit;
  }

  public ServiceNotdienstauftragRESTModel bisPlanzeit(DateTime bisPlanzeit) {
    this.bisPlanzeit = bisPlanzeit;
    return this;
  }

   /**
   * Get bisPlanzeit
   * @return bisPlanzeit
  **/
  @Schema(description = "")
  public DateTime getBisPlanzeit() {
    return bisPlanzeit;
  }

  public void setBisPlanzeit(DateTime bisPlanzeit) {
    this.bisPlanzeit = bisPlanzeit;
  }

  public ServiceNotdienstauftragRESTModel partnerUuid(String partnerUuid) {
    this.partnerUuid = partnerUuid;
    return this;
  }

   /**
   * Get partnerUuid
   * @return partnerUuid
  **/
  @Schema(description = "")
  public String getPartnerUuid() {
    return partnerUuid;
  }

  public void setPartnerUuid(String partnerUuid) {
    this.partnerUuid = partnerUuid;
  }

  public ServiceNotdienstauftragRESTModel bezeichnung(String bezeichnung) {
    this.bezeichnung = bezeichnung;
    return this;
  }

   /**
   * Get bezeichnung
   * @return bezeichnung
  **/
  @Schema(description = "")
  public String getBezeichnung() {
    return bezeichnung;
  }

  public void setBezeichnung(String bezeichnung) {
    this.bezeichnung = bezeichnung;
  }

  public ServiceNotdienstauftragRESTModel bemerkung(String bemerkung) {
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

  public ServiceNotdienstauftragRESTModel beschreibung(String beschreibung) {
    this.beschreibung = beschreibung;
    return this;
  }

   /**
   * Get beschreibung
   * @return beschreibung
  **/
  @Schema(description = "")
  public String getBeschreibung() {
    return beschreibung;
  }

  public void setBeschreibung(String beschreibung) {
    this.beschreibung = beschreibung;
  }

  public ServiceNotdienstauftragRESTModel auftragsnummer(String auftragsnummer) {
    this.auftragsnummer = auftragsnummer;
    return this;
  }

   /**
   * Get auftragsnummer
   * @return auftragsnummer
  **/
  @Schema(description = "")
  public String getAuftragsnummer() {
    return auftragsnummer;
  }

  public void setAuftragsnummer(String auftragsnummer) {
    this.auftragsnummer = auftragsnummer;
  }


  /**
   * Compares all nine fields with Objects.equals, so two null fields match; the getClass test
   * makes a subclass instance never equal a base instance. DateTime.equals also compares the
   * chronology, so the same instant in two time zones counts as different.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ServiceNotdienstauftragRESTModel serviceNotdienstauftragRESTModel = (ServiceNotdienstauftragRESTModel) o;
    return Objects.equals(this.uuid, serviceNotdienstauftragRESTModel.uuid) &&
        Objects.equals(this.wartbareeinheitID, serviceNotdienstauftragRESTModel.wartbareeinheitID) &&
        Objects.equals(this.planzeit, serviceNotdienstauftragRESTModel.planzeit) &&
        Objects.equals(this.bisPlanzeit, serviceNotdienstauftragRESTModel.bisPlanzeit) &&
        Objects.equals(this.partnerUuid, serviceNotdienstauftragRESTModel.partnerUuid) &&
        Objects.equals(this.bezeichnung, serviceNotdienstauftragRESTModel.bezeichnung) &&
        Objects.equals(this.bemerkung, serviceNotdienstauftragRESTModel.bemerkung) &&
        Objects.equals(this.beschreibung, serviceNotdienstauftragRESTModel.beschreibung) &&
        Objects.equals(this.auftragsnummer, serviceNotdienstauftragRESTModel.auftragsnummer);
  }

  /**
   * Hashes exactly the fields equals compares, keeping equal objects at equal hash codes for use
   * in sets and map keys.
   */
  @Override
  public int hashCode() {
    return Objects.hash(uuid, wartbareeinheitID, planzeit, bisPlanzeit, partnerUuid, bezeichnung, bemerkung, beschreibung, auftragsnummer);
  }

  @Override
  public String toString() {
    // Builds a multi-line debug text with one indented line per field, printing unset fields as
    // null.
    StringBuilder sb = new StringBuilder();
    sb.append("class ServiceNotdienstauftragRESTModel {\n");
    
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    wartbareeinheitID: ").append(toIndentedString(wartbareeinheitID)).append("\n");
    sb.append("    planzeit: ").append(toIndentedString(planzeit)).append("\n");
    sb.append("    bisPlanzeit: ").append(toIndentedString(bisPlanzeit)).append("\n");
    sb.append("    partnerUuid: ").append(toIndentedString(partnerUuid)).append("\n");
    sb.append("    bezeichnung: ").append(toIndentedString(bezeichnung)).append("\n");
    sb.append("    bemerkung: ").append(toIndentedString(bemerkung)).append("\n");
    sb.append("    beschreibung: ").append(toIndentedString(beschreibung)).append("\n");
    sb.append("    auftragsnummer: ").append(toIndentedString(auftragsnummer)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null check lets unset fields print as the word null instead of throwing on toString.
    if (o == null) {
      return "null";
    }
    // Indents continuation lines of a multi-line value, e.g. "a\nb" becomes "a\n    b", so they
    // line up under the four-space field indent.
    return o.toString().replace("\n", "\n    ");
  }

  
  public static class SwaggerTypeAdapter extends TypeAdapter<ServiceNotdienstauftragRESTModel> {
    /**
     * Passes the Gson instance to the base class, whose getAdapter the DateTime fields rely on for
     * both writing and reading.
     */
    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }
    @Override
    public void write(JsonWriter out, ServiceNotdienstauftragRESTModel value) throws IOException {
      // A field is written only when non-null, so unset fields are left out of the object entirely
      // rather than emitted as JSON null; keys come out in declaration order.
      out.beginObject();
      if (value.uuid != null) {
        out.name("uuid");
        out.value(value.uuid);
      }
      if (value.wartbareeinheitID != null) {
        out.name("wartbareeinheitID");
        out.value(value.wartbareeinheitID);
      }
      if (value.planzeit != null) {
        out.name("planzeit");
        // Delegates to the DateTime adapter obtained from the base class so the date format
        // matches the rest of the Gson configuration.
        getAdapter(DateTime.class).write(out, value.planzeit);
      }
      if (value.bisPlanzeit != null) {
        out.name("bisPlanzeit");
        getAdapter(DateTime.class).write(out, value.bisPlanzeit);
      }
      if (value.partnerUuid != null) {
        out.name("partnerUuid");
        out.value(value.partnerUuid);
      }
      if (value.bezeichnung != null) {
        out.name("bezeichnung");
        out.value(value.bezeichnung);
      }
      if (value.bemerkung != null) {
        out.name("bemerkung");
        out.value(value.bemerkung);
      }
      if (value.beschreibung != null) {
        out.name("beschreibung");
        out.value(value.beschreibung);
      }
      if (value.auftragsnummer != null) {
        out.name("auftragsnummer");
        out.value(value.auftragsnummer);
      }
      out.endObject();
    }

    @Override
    public ServiceNotdienstauftragRESTModel read(JsonReader in) throws IOException {
      // Starts from an all-null instance, so any key absent from the input leaves its field null.
      ServiceNotdienstauftragRESTModel answer = new ServiceNotdienstauftragRESTModel();
      in.beginObject();
      // Reads name/value pairs until the object closes; key order in the input does not matter,
      // and a repeated key overwrites the earlier value.
      while (in.hasNext()) {
        String name = in.nextName();
        switch (name) {
        case "wartbareeinheitID":
          // An explicit JSON null must be consumed with nextNull, otherwise the reader would still
          // sit on the value and the following nextName call would fail; the field stays null, the
          // same as an absent key.
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          } else {
            answer.wartbareeinheitID = readString(in);
          }
          break;
        case "bemerkung":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          } else {
            answer.bemerkung = readString(in);
          }
          break;
        case "uuid":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          } else {
            answer.uuid = readString(in);
          }
          break;
        case "beschreibung":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          } else {
            answer.beschreibung = readString(in);
          }
          break;
        case "partnerUuid":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          } else {
            answer.partnerUuid = readString(in);
          }
          break;
        case "bisPlanzeit":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          } else {
            answer.bisPlanzeit = getAdapter(DateTime.class).read(in);
          }
          break;
        case "bezeichnung":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          } else {
            answer.bezeichnung = readString(in);
          }
          break;
        case "auftragsnummer":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          } else {
            answer.auftragsnummer = readString(in);
          }
          break;
        case "planzeit":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          } else {
            // Same delegation as in write, so a DateTime written by this adapter parses back
            // through the same Gson configuration.
            answer.planzeit = getAdapter(DateTime.class).read(in);
          }
          break;
          default:
            // Discards the value of any unknown key, including nested objects or arrays, so extra
            // fields in the payload do not stop parsing.
            in.skipValue();
            break;
        }
      }
      // Consumes the closing brace so the reader is left positioned for whatever follows, such as
      // the next element of an enclosing array.
      in.endObject();
      return answer;
    }
  }
}
