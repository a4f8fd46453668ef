/*
 * Carries one employee record (uuid, name, vorname, a begleitenderMonteur flag and a list of
 * FachbereichRESTModel entries) between Java code and JSON. Callers fill it with chainable or
 * plain setters. The nested SwaggerTypeAdapter writes only the non-null fields to a JSON object in
 * a fixed order and reads them back in any order, skipping unknown keys. equals, hashCode and
 * toString all cover the same five fields.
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

public class MitarbeiterRESTModel {
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("vorname")
  private String vorname = null;

  /**
   * Unlike the other fields this starts as false, not null. A freshly built instance therefore
   * writes "begleitenderMonteur": false, and read leaves it false when the key is missing or holds
   * JSON null.
   */
  @SerializedName("begleitenderMonteur")
  private Boolean begleitenderMonteur = false;

  /**
   * Stays null until it is set or addFachbereicheItem creates a list. A null list leaves no key in
   * the JSON, while an empty list is still handed to the list adapter.
   */
  @SerializedName("fachbereiche")
  private List<FachbereichRESTModel> fachbereiche = null;

  /**
   * Fluent twin of setUuid that returns this so calls can be chained, e.g. new
   * MitarbeiterRESTModel().uuid(u).name(n).
   */
  public MitarbeiterRESTModel uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

   /**
   * Get uuid
   * @return uuid
  **/
  @Schema(required = true, description = "")
  public String getUuid() {
    // The schema marks this as required, but neither adapter method checks it; a null uuid is
    // simply omitted when writing.
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public MitarbeiterRESTModel name(String name) {
    this.name = name;
    return this;
  }

   /**
   * Get name
   * @return name
  **/
  @Schema(required = true, description = "")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public MitarbeiterRESTModel vorname(String vorname) {
    this.vorname = vorname;
    return this;
  }

   /**
   * Get vorname
   * @return vorname
  **/
  @Schema(description = "")
  public String getVorname() {
    return vorname;
  }

  public void setVorname(String vorname) {
    this.vorname = vorname;
  }

  public MitarbeiterRESTModel begleitenderMonteur(Boolean begleitenderMonteur) {
    this.begleitenderMonteur = begleitenderMonteur;
    return this;
  }

   /**
   * Get begleitenderMonteur
   * @return begleitenderMonteur
  **/
  @Schema(description = "")
  public Boolean isBegleitenderMonteur() {
    return begleitenderMonteur;
  }

  public void setBegleitenderMonteur(Boolean begleitenderMonteur) {
    this.begleitenderMonteur = begleitenderMonteur;
  }

  public MitarbeiterRESTModel fachbereiche(List<FachbereichRESTModel> fachbereiche) {
    this.fachbereiche = fachbereiche;
    return this;
  }

  /**
   * Creates an ArrayList only on the first add when no list is stored. Otherwise it appends to the
   * stored list, which is the very list passed to fachbereiche or setFachbereiche, so the caller's
   * list gains the item too.
   */
  public MitarbeiterRESTModel addFachbereicheItem(FachbereichRESTModel fachbereicheItem) {
    if (this.fachbereiche == null) {
      this.fachbereiche = new ArrayList<FachbereichRESTModel>();
    }
    this.fachbereiche.add(fachbereicheItem);
    return this;
  }

   /**
   * Get fachbereiche
   * @return fachbereiche
  **/
  @Schema(description = "")
  public List<FachbereichRESTModel> getFachbereiche() {
    return fachbereiche;
  }

  public void setFachbereiche(List<FachbereichRESTModel> fachbereiche) {
    this.fachbereiche = fachbereiche;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass instead of using instanceof means a subclass instance never equals an
    // instance of this class, even with equal fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MitarbeiterRESTModel mitarbeiterRESTModel = (MitarbeiterRESTModel) o;
    return Objects.equals(this.uuid, mitarbeiterRESTModel.uuid) &&
        Objects.equals(this.name, mitarbeiterRESTModel.name) &&
        Objects.equals(this.vorname, mitarbeiterRESTModel.vorname) &&
        Objects.equals(this.begleitenderMonteur, mitarbeiterRESTModel.begleitenderMonteur) &&
        Objects.equals(this.fachbereiche, mitarbeiterRESTModel.fachbereiche);
  }

  @Override
  public int hashCode() {
    return Objects.hash(uuid, name, vorname, begleitenderMonteur, fachbereiche);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class MitarbeiterRESTModel {\n");

    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    vorname: ").append(toIndentedString(vorname)).append("\n");
    sb.append("    begleitenderMonteur: ").append(toIndentedString(begleitenderMonteur)).append("\n");
    sb.append("    fachbereiche: ").append(toIndentedString(fachbereiche)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // For example, a value whose toString is "a\nb" becomes "a\n    b", so a nested model's lines
    // stay indented under the field that holds it.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Maps the model to and from JSON by hand. The Gson instance is passed to the base TypeAdapter,
   * whose helpers readString, readBoolean and getListAdapter are called below.
   */
  public static class SwaggerTypeAdapter extends TypeAdapter<MitarbeiterRESTModel> {
    public SwaggerTypeAdapter(final Gson gson) {
      super(gson);
    }

    @Override
    public void write(final JsonWriter out, final MitarbeiterRESTModel value) throws IOException {
      // Each field is written only when it is non-null, so a null field leaves no key at all
      // rather than a JSON null.
      out.beginObject();
      if (value.uuid != null) {
        out.name("uuid");
        out.value(value.uuid);
      }
      if (value.name != null) {
        out.name("name");
        out.value(value.name);
      }
      if (value.vorname != null) {
        out.name("vorname");
        out.value(value.vorname);
      }
      if (value.begleitenderMonteur != null) {
        out.name("begleitenderMonteur");
        out.value(value.begleitenderMonteur);
      }
      if (value.fachbereiche != null) {
        out.name("fachbereiche");
        // The list goes to the base class's list adapter for FachbereichRESTModel, so the format
        // of the entries is decided there, not here.
        getListAdapter(FachbereichRESTModel.class).write(out, value.fachbereiche);
      }
      out.endObject();
    }

    @Override
    public MitarbeiterRESTModel read(final JsonReader in) throws IOException {
      // Starts from a new instance, so any absent key keeps its field default: null, except
      // begleitenderMonteur, which stays false.
      final MitarbeiterRESTModel value = new MitarbeiterRESTModel();
      in.beginObject();
      while (in.hasNext()) {
        // Keys may arrive in any order. If a key occurs twice, the later value overwrites the
        // earlier one.
        switch (in.nextName()) {
          case "uuid":
            // A JSON null must be consumed with nextNull before the next nextName call; otherwise
            // the reader would still sit on the value and nextName would fail. The field then
            // keeps its default.
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              value.uuid = readString(in);
            }
            break;
          case "name":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              value.name = readString(in);
            }
            break;
          case "vorname":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              value.vorname = readString(in);
            }
            break;
          case "begleitenderMonteur":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              value.begleitenderMonteur = readBoolean(in);
            }
            break;
          case "fachbereiche":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              value.fachbereiche = getListAdapter(FachbereichRESTModel.class).read(in);
            }
            break;
          // skipValue skips a whole nested object or array, so unknown fields of any shape keep
          // the loop aligned on the next name.
          default:
            /* Consume and ignore unknown values */
            in.skipValue();
            break;
        }
      }
      in.endObject();
      return value;
    }
  }
}
