/*
 * Holds a partner record: its uuid, the anrede and name strings, a list of
 * TeleKommunikationsWegRESTModel entries, an AnschriftRESTModel, and a gesperrt flag with its
 * sperrBemerkung and sperrDatum. It converts that record to and from JSON. Fluent methods and
 * setters store the given values by reference; addTelekommunikationswegeItem is the only method
 * that creates a collection itself. The nested SwaggerTypeAdapter writes each non-null field in
 * declaration order and reads keys in any order. It delegates the list, the address and the date
 * to adapters obtained from its base class, and reads the flag through readBoolean. equals,
 * hashCode and toString all span the same eight fields.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.LocalDate;

public class PartnerRESTModel {
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("anrede")
  private String anrede = null;

  @SerializedName("name")
  private String name = null;

  /**
   * Stays null until it is set or until the first addTelekommunikationswegeItem call; equals
   * compares it element by element, so order matters.
   */
  @SerializedName("telekommunikationswege")
  private List<TeleKommunikationsWegRESTModel> telekommunikationswege = null;

  @SerializedName("anschrift")
  private AnschriftRESTModel anschrift = null;

  /**
   * Boxed, so three states exist: true, false and not sent; unboxing a null result of isGesperrt
   * into a boolean throws NullPointerException.
   */
  @SerializedName("gesperrt")
  private Boolean gesperrt = null;

  @SerializedName("sperrBemerkung")
  private String sperrBemerkung = null;

  /**
   * No code here ties sperrDatum or sperrBemerkung to gesperrt; each one is set, written and read
   * on its own.
   */
  @SerializedName("sperrDatum")
  private LocalDate sperrDatum = null;

  public PartnerRESTModel uuid(String uuid) {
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

  public PartnerRESTModel anrede(String anrede) {
    this.anrede = anrede;
    return this;
  }

   /**
   * Get anrede
   * @return anrede
  **/
  @Schema(description = "")
  public String getAnrede() {
    return anrede;
  }

  public void setAnrede(String anrede) {
    this.anrede = anrede;
  }

  public PartnerRESTModel name(String name) {
    this.name = name;
    return this;
  }

   /**
   * Get name
   * @return name
  **/
  @Schema(description = "")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public PartnerRESTModel telekommunikationswege(List<TeleKommunikationsWegRESTModel> telekommunikationswege) {
    this.telekommunikationswege = telekommunikationswege;
    return this;
  }

  /**
   * Lazily creates an ArrayList on the first call; after that, items go into whatever list object
   * is stored, including one passed in by a caller, so a list that does not support add makes this
   * throw.
   */
  public PartnerRESTModel addTelekommunikationswegeItem(TeleKommunikationsWegRESTModel telekommunikationswegeItem) {
    if (this.telekommunikationswege == null) {
      this.telekommunikationswege = new ArrayList<TeleKommunikationsWegRESTModel>();
    }
    this.telekommunikationswege.add(telekommunikationswegeItem);
    return this;
  }

   /**
   * Get telekommunikationswege
   * @return telekommunikationswege
  **/
  @Schema(description = "")
  public List<TeleKommunikationsWegRESTModel> getTelekommunikationswege() {
    return telekommunikationswege;
  }

  /**
   * Keeps the caller's list object itself, so later changes made through either reference show up
   * both in this model and in the JSON it writes.
   */
  public void setTelekommunikationswege(List<TeleKommunikationsWegRESTModel> telekommunikationswege) {
    this.telekommunikationswege = telekommunikationswege;
  }

  public PartnerRESTModel anschrift(AnschriftRESTModel anschrift) {
    this.anschrift = anschrift;
    return this;
  }

   /**
   * Get anschrift
   * @return anschrift
  **/
  @Schema(description = "")
  public AnschriftRESTModel getAnschrift() {
    return anschrift;
  }

  public void setAnschrift(AnschriftRESTModel anschrift) {
    this.anschrift = anschrift;
  }

  public PartnerRESTModel gesperrt(Boolean gesperrt) {
    this.gesperrt = gesperrt;
    return this;
  }

   /**
   * Get gesperrt
   * @return gesperrt
  **/
  @Schema(description = "")
  public Boolean isGesperrt() {
    return gesperrt;
  }

  public void setGesperrt(Boolean gesperrt) {
    this.gesperrt = gesperrt;
  }

  public PartnerRESTModel sperrBemerkung(String sperrBemerkung) {
    this.sperrBemerkung = sperrBemerkung;
    return this;
  }

   /**
   * Get sperrBemerkung
   * @return sperrBemerkung
  **/
  @Schema(description = "")
  public String getSperrBemerkung() {
    return sperrBemerkung;
  }

  public void setSperrBemerkung(String sperrBemerkung) {
    this.sperrBemerkung = sperrBemerkung;
  }

  public PartnerRESTModel sperrDatum(LocalDate sperrDatum) {
    this.sperrDatum = sperrDatum;
    return this;
  }

   /**
   * Get sperrDatum
   * @return sperrDatum
  **/
  @Schema(description = "")
  public LocalDate getSperrDatum() {
    return sperrDatum;
  }

  public void setSperrDatum(LocalDate sperrDatum) {
    this.sperrDatum = sperrDatum;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PartnerRESTModel partner = (PartnerRESTModel) o;
    // anschrift and each list element are compared through their own equals, so equality reaches
    // down into the address and every communication entry.
    return Objects.equals(this.uuid, partner.uuid) &&
        Objects.equals(this.anrede, partner.anrede) &&
        Objects.equals(this.name, partner.name) &&
        Objects.equals(this.telekommunikationswege, partner.telekommunikationswege) &&
        Objects.equals(this.anschrift, partner.anschrift) &&
        Objects.equals(this.gesperrt, partner.gesperrt) &&
        Objects.equals(this.sperrBemerkung, partner.sperrBemerkung) &&
        Objects.equals(this.sperrDatum, partner.sperrDatum);
  }

  @Override
  public int hashCode() {
    // Hashes the same eight fields as equals, including the whole list, so the cost grows with the
    // number of communication entries.
    return Objects.hash(uuid, anrede, name, telekommunikationswege, anschrift, gesperrt, sperrBemerkung, sperrDatum);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PartnerRESTModel {\n");
    
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    anrede: ").append(toIndentedString(anrede)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    // The list prints through its own toString, and toIndentedString then shifts any line break
    // inside the element text by four spaces.
    sb.append("    telekommunikationswege: ").append(toIndentedString(telekommunikationswege)).append("\n");
    sb.append("    anschrift: ").append(toIndentedString(anschrift)).append("\n");
    sb.append("    gesperrt: ").append(toIndentedString(gesperrt)).append("\n");
    sb.append("    sperrBemerkung: ").append(toIndentedString(sperrBemerkung)).append("\n");
    sb.append("    sperrDatum: ").append(toIndentedString(sperrDatum)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }
  
  public static class SwaggerTypeAdapter extends TypeAdapter<PartnerRESTModel> {
    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }
    
    @Override
    public void write(JsonWriter jsonWriter, PartnerRESTModel srv) throws IOException {
      jsonWriter.beginObject();
      if (srv.uuid != null) {
        jsonWriter.name("uuid");
        jsonWriter.value(srv.uuid);
      }
      if (srv.anrede != null) {
        jsonWriter.name("anrede");
        jsonWriter.value(srv.anrede);
      }
      if (srv.name != null) {
        jsonWriter.name("name");
        jsonWriter.value(srv.name);
      }
      if (srv.telekommunikationswege != null) {
        jsonWriter.name("telekommunikationswege");
        // An empty list is still written, since the check is for null only; the list's JSON form
        // is left to the adapter from getListAdapter.
        getListAdapter(TeleKommunikationsWegRESTModel.class).write(jsonWriter, srv.telekommunikationswege);
      }
      if (srv.anschrift != null) {
        jsonWriter.name("anschrift");
        getAdapter(AnschriftRESTModel.class).write(jsonWriter, srv.anschrift);
      }
      if (srv.gesperrt != null) {
        jsonWriter.name("gesperrt");
        // Uses the Boolean overload of value; a null never reaches it because of the check above.
        jsonWriter.value(srv.gesperrt);
      }
      if (srv.sperrBemerkung != null) {
        jsonWriter.name("sperrBemerkung");
        jsonWriter.value(srv.sperrBemerkung);
      }
      if (srv.sperrDatum != null) {
        jsonWriter.name("sperrDatum");
        getAdapter(LocalDate.class).write(jsonWriter, srv.sperrDatum);
      }
      jsonWriter.endObject();
    }

    @Override
    public PartnerRESTModel read(JsonReader jsonReader) throws IOException {
      // A fresh instance starts with all eight fields null, so any key absent from the JSON stays
      // null.
      PartnerRESTModel result = new PartnerRESTModel();
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        // Keys may come in any order; a repeated key overwrites the value set by its earlier
        // occurrence.
        String _name = jsonReader.nextName();
        switch (_name) {
        case "uuid":
          if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
          } else {
            result.uuid = readString(jsonReader);
          }
          break;
        case "anrede":
          if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
          } else {
            result.anrede = readString(jsonReader);
          }
          break;
        case "name":
          if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
          } else {
            result.name = readString(jsonReader);
          }
          break;
        case "telekommunikationswege":
          if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
          } else {
            // The list read here replaces the field as a whole; nothing is merged with a list set
            // by an earlier duplicate key.
            result.telekommunikationswege = getListAdapter(TeleKommunikationsWegRESTModel.class).read(jsonReader);
          }
          break;
        case "anschrift":
          if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
          } else {
            result.anschrift = getAdapter(AnschriftRESTModel.class).read(jsonReader);
          }
          break;
        case "gesperrt":
          if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
          } else {
            // A JSON null was handled by the branch above, so the flag stays null rather than
            // turning into false.
            result.gesperrt = readBoolean(jsonReader);
          }
          break;
        case "sperrBemerkung":
          if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
          } else {
            result.sperrBemerkung = readString(jsonReader);
          }
          break;
        case "sperrDatum":
          if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
          } else {
            result.sperrDatum = getAdapter(LocalDate.class).read(jsonReader);
          }
          break;
        default:
          // Unknown keys are skipped with their whole value, so additional fields in the body do
          // not break the read.
          jsonReader.skipValue();
          break;
        }
      }
      jsonReader.endObject();
      // Nothing checks which keys were present, so the result may lack uuid or any other field;
      // callers must handle null for all eight.
      return result;
    }
  }
}
