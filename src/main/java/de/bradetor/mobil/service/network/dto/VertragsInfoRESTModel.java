/*
 * Holds one contract record as a plain mutable object and converts it to and from JSON. Each
 * property can be set through a chaining method that returns the instance or through a void
 * setter, and read through a getter; Gson maps the fields by the names given in @SerializedName.
 * The nested SwaggerTypeAdapter streams the object directly: write emits only the non-null
 * properties, and read fills a fresh instance key by key. Dates and the interval list are handed
 * to adapters obtained from the base class, so their JSON form is decided there. equals, hashCode
 * and toString all cover the same eight fields.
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

public class VertragsInfoRESTModel {
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("bezeichnung")
  private String bezeichnung = null;

  @SerializedName("beschreibung")
  private String beschreibung = null;

  @SerializedName("leistungsUmfangID")
  private String leistungsUmfangID = null;

  /**
   * Joda LocalDate holds a calendar date with no time of day or zone. In SwaggerTypeAdapter all
   * three date fields go through the LocalDate adapter from the base class, so the date text
   * format is fixed there.
   */
  @SerializedName("vertragsAbschluss")
  private LocalDate vertragsAbschluss = null;

  @SerializedName("laufzeitBeginn")
  private LocalDate laufzeitBeginn = null;

  @SerializedName("laufzeitEnde")
  private LocalDate laufzeitEnde = null;

  /**
   * Null and an empty list are treated differently: a null list is left out of the written JSON,
   * while an empty list is still written under intervalle.
   */
  @SerializedName("intervalle")
  private List<IntervallRESTModel> intervalle = null;

  /**
   * Chaining setter that assigns and returns this, so calls can be strung together, e.g. new
   * VertragsInfoRESTModel().uuid(u).bezeichnung(b).
   */
  public VertragsInfoRESTModel uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

   /**
   * Eindeutige Identifikation des Vertrags.
   * @return uuid
  **/
  @Schema(description = "", required = true)
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public VertragsInfoRESTModel bezeichnung(String bezeichnung) {
    this.bezeichnung = bezeichnung;
    return this;
  }

   /**
   * Vertragsbezeichnung
   * @return bezeichnung
  **/
  @Schema(description = "")
  public String getBezeichnung() {
    return bezeichnung;
  }

  public void setBezeichnung(String bezeichnung) {
    this.bezeichnung = bezeichnung;
  }

  public VertragsInfoRESTModel beschreibung(String beschreibung) {
    this.beschreibung = beschreibung;
    return this;
  }

   /**
   * Vertragsbeschreibung
   * @return beschreibung
  **/
  @Schema(description = "")
  public String getBeschreibung() {
    return beschreibung;
  }

  public void setBeschreibung(String beschreibung) {
    this.beschreibung = beschreibung;
  }

  public VertragsInfoRESTModel leistungsUmfangID(String leistungsUmfangID) {
    this.leistungsUmfangID = leistungsUmfangID;
    return this;
  }

   /**
   * Leistungsumfang des Vertrages
   * @return leistungsUmfangID
  **/
  @Schema(description = "")
  public String getLeistungsUmfangID() {
    return leistungsUmfangID;
  }

  public void setLeistungsUmfangID(String leistungsUmfangID) {
    this.leistungsUmfangID = leistungsUmfangID;
  }

  public VertragsInfoRESTModel vertragsAbschluss(LocalDate vertragsAbschluss) {
    this.vertragsAbschluss = vertragsAbschluss;
    return this;
  }

   /**
   * Datum des Vertragsabschlusses
   * @return vertragsAbschluss
  **/
  @Schema(description = "")
  public LocalDate getVertragsAbschluss() {
    return vertragsAbschluss;
  }

  public void setVertragsAbschluss(LocalDate vertragsAbschluss) {
    this.vertragsAbschluss = vertragsAbschluss;
  }

  public VertragsInfoRESTModel laufzeitBeginn(LocalDate laufzeitBeginn) {
    this.laufzeitBeginn = laufzeitBeginn;
    return this;
  }

   /**
   * Beginn der Vertragslaufzeit
   * @return laufzeitBeginn
  **/
  @Schema(description = "")
  public LocalDate getLaufzeitBeginn() {
    return laufzeitBeginn;
  }

  public void setLaufzeitBeginn(LocalDate laufzeitBeginn) {
    this.laufzeitBeginn = laufzeitBeginn;
  }

  public VertragsInfoRESTModel laufzeitEnde(LocalDate laufzeitEnde) {
    this.laufzeitEnde = laufzeitEnde;
    return this;
  }

   /**
   * Ende der Vertragslaufzeit
   * @return laufzeitEnde
  **/
  @Schema(description = "")
  public LocalDate getLaufzeitEnde() {
    return laufzeitEnde;
  }

  public void setLaufzeitEnde(LocalDate laufzeitEnde) {
    this.laufzeitEnde = laufzeitEnde;
  }

  public VertragsInfoRESTModel intervalle(List<IntervallRESTModel> intervalle) {
    this.intervalle = intervalle;
    return this;
  }

  /**
   * Creates an ArrayList on the first call when no list is held, then appends; repeated or
   * duplicate items are simply added again. If a list was set earlier through intervalle or
   * setIntervalle, the item is added to that same list object.
   */
  public VertragsInfoRESTModel addIntervalleItem(IntervallRESTModel intervalleItem) {
    if (this.intervalle == null) {
      this.intervalle = new ArrayList<IntervallRESTModel>();
    }
    this.intervalle.add(intervalleItem);
    return this;
  }

   /**
   * Liste der Intervalle des Vertrages
   * @return intervalle
  **/
  @Schema(description = "")
  public List<IntervallRESTModel> getIntervalle() {
    // Returns the held list itself, so changes the caller makes to it show up in this object.
    return intervalle;
  }

  public void setIntervalle(List<IntervallRESTModel> intervalle) {
    this.intervalle = intervalle;
  }


  /**
   * Requires exactly the same class, so an instance of a subclass is never equal to this one.
   * Fields are then compared pairwise with Objects.equals, where two nulls count as equal; the
   * interval lists are equal only with the same size, order and equal elements.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VertragsInfoRESTModel vertragsInfoRESTModel = (VertragsInfoRESTModel) o;
    return Objects.equals(this.uuid, vertragsInfoRESTModel.uuid) &&
        Objects.equals(this.bezeichnung, vertragsInfoRESTModel.bezeichnung) &&
        Objects.equals(this.beschreibung, vertragsInfoRESTModel.beschreibung) &&
        Objects.equals(this.leistungsUmfangID, vertragsInfoRESTModel.leistungsUmfangID) &&
        Objects.equals(this.vertragsAbschluss, vertragsInfoRESTModel.vertragsAbschluss) &&
        Objects.equals(this.laufzeitBeginn, vertragsInfoRESTModel.laufzeitBeginn) &&
        Objects.equals(this.laufzeitEnde, vertragsInfoRESTModel.laufzeitEnde) &&
        Objects.equals(this.intervalle, vertragsInfoRESTModel.intervalle);
  }

  /**
   * Hashes the same eight fields that equals compares, so equal objects get equal hashes. Every
   * field is mutable and the hash changes with it, so an instance should not be changed while it
   * is a key in a hash-based collection.
   */
  @Override
  public int hashCode() {
    return Objects.hash(uuid, bezeichnung, beschreibung, leistungsUmfangID, vertragsAbschluss, laufzeitBeginn, laufzeitEnde, intervalle);
  }


  @Override
  public java.lang.String toString()  {
    java.lang.StringBuilder sb = new java.lang.StringBuilder();
    sb.append("class VertragsInfoRESTModel {\n");
    
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    bezeichnung: ").append(toIndentedString(bezeichnung)).append("\n");
    sb.append("    beschreibung: ").append(toIndentedString(beschreibung)).append("\n");
    sb.append("    leistungsUmfangID: ").append(toIndentedString(leistungsUmfangID)).append("\n");
    sb.append("    vertragsAbschluss: ").append(toIndentedString(vertragsAbschluss)).append("\n");
    sb.append("    laufzeitBeginn: ").append(toIndentedString(laufzeitBeginn)).append("\n");
    sb.append("    laufzeitEnde: ").append(toIndentedString(laufzeitEnde)).append("\n");
    sb.append("    intervalle: ").append(toIndentedString(intervalle)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Renders null as the text null and otherwise indents every line after the first by four spaces;
   * a value whose toString is a\nb becomes a, a line break, four spaces, then b.
   */
  private java.lang.String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }


    /**
     * Streaming adapter that reads and writes the private fields directly, bypassing the getters
     * and setters. The Gson instance goes to the base class, which supplies getAdapter,
     * getListAdapter and readString.
     */
    public static class SwaggerTypeAdapter extends TypeAdapter<VertragsInfoRESTModel> {
      public SwaggerTypeAdapter(final Gson gson) {
        super(gson);
      }

      /**
       * A property is written only when it is non-null, so a null field produces no key at all
       * rather than a JSON null; an object with every field null is written as {}. Keys appear in
       * declaration order.
       */
      @Override
      public void write(final JsonWriter out, final VertragsInfoRESTModel obj)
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
        if (obj.beschreibung != null) {
          out.name("beschreibung");
          out.value(obj.beschreibung);
        }
        if (obj.leistungsUmfangID != null) {
          out.name("leistungsUmfangID");
          out.value(obj.leistungsUmfangID);
        }
        if (obj.vertragsAbschluss != null) {
          out.name("vertragsAbschluss");
          getAdapter(LocalDate.class).write(out, obj.vertragsAbschluss);
        }
        if (obj.laufzeitBeginn != null) {
          out.name("laufzeitBeginn");
          getAdapter(LocalDate.class).write(out, obj.laufzeitBeginn);
        }
        if (obj.laufzeitEnde != null) {
          out.name("laufzeitEnde");
          getAdapter(LocalDate.class).write(out, obj.laufzeitEnde);
        }
        // The whole list, an empty one included, is passed to the list adapter obtained for
        // IntervallRESTModel.
        if (obj.intervalle != null) {
          out.name("intervalle");
          getListAdapter(IntervallRESTModel.class).write(out, obj.intervalle);
        }
        out.endObject();
      }

      @Override
      public VertragsInfoRESTModel read(final JsonReader in) throws IOException {
        // Starts from a new instance whose fields are all null, so any key absent from the JSON,
        // uuid included, stays null.
        final VertragsInfoRESTModel obj = new VertragsInfoRESTModel();
        in.beginObject();
        // Keys may arrive in any order. If a key appears twice, the later value overwrites the
        // earlier one.
        while (in.hasNext()) {
          switch (in.nextName()) {
            case "uuid":
              // An explicit JSON null is consumed with nextNull so the reader moves past it, and
              // the field keeps its null default.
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
            case "beschreibung":
              if (in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                obj.beschreibung = readString(in);
              }
              break;
            case "leistungsUmfangID":
              if (in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                obj.leistungsUmfangID = readString(in);
              }
              break;
            case "vertragsAbschluss":
              if (in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                obj.vertragsAbschluss = getAdapter(LocalDate.class).read(in);
              }
              break;
            case "laufzeitBeginn":
              if (in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                obj.laufzeitBeginn = getAdapter(LocalDate.class).read(in);
              }
              break;
            case "laufzeitEnde":
              if (in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                obj.laufzeitEnde = getAdapter(LocalDate.class).read(in);
              }
              break;
            case "intervalle":
              if (in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                obj.intervalle = getListAdapter(IntervallRESTModel.class).read(in);
              }
              break;
            // Unknown keys are skipped along with their whole value, nested objects included, so
            // extra properties in the JSON do not stop the read.
            default:
              in.skipValue();
          }
        }
        in.endObject();
        return obj;
      }
    }
}
