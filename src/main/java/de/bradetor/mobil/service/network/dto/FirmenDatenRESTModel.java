/*
 * Holds eleven optional string fields of a company-data record and converts them to and from JSON.
 * Values are set through chainable setters that return the same instance, through plain setters,
 * or by the nested SwaggerTypeAdapter. The adapter's read builds a fresh instance key by key from
 * a JsonReader, and its write emits only the fields that are not null. equals, hashCode and
 * toString all cover the same eleven fields. No state is shared between instances.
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

/**
 * FirmenDatenRESTModel
 */

public class FirmenDatenRESTModel {
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("strasse")
  private String strasse = null;

  @SerializedName("plz")
  private String plz = null;

  @SerializedName("ort")
  private String ort = null;

  @SerializedName("telefon")
  private String telefon = null;

  @SerializedName("ustId")
  private String ustId = null;

  @SerializedName("postfach")
  private String postfach = null;

  @SerializedName("land")
  private String land = null;

  @SerializedName("fax")
  private String fax = null;

  @SerializedName("email")
  private String email = null;

  /**
   * Fluent setter: it assigns the value and returns this, so calls can be chained. For example,
   * new FirmenDatenRESTModel().uuid("u1").name("n") yields one instance with both fields set.
   * Every other field has a fluent method that follows the same pattern.
   */
  public FirmenDatenRESTModel uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

   /**
   * Get uuid
   * @return uuid
  **/
  @Schema(required = true, description = "")
  public String getUuid() {
    // required = true on the schema only documents the field. Neither the setters nor the
    // adapter's read reject a missing or null uuid, so callers cannot assume this returns a
    // non-null value.
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public FirmenDatenRESTModel name(String name) {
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

  public FirmenDatenRESTModel strasse(String strasse) {
    this.strasse = strasse;
    return this;
  }

   /**
   * Get strasse
   * @return strasse
  **/
  @Schema(description = "")
  public String getStrasse() {
    return strasse;
  }

  public void setStrasse(String strasse) {
    this.strasse = strasse;
  }

  public FirmenDatenRESTModel plz(String plz) {
    this.plz = plz;
    return this;
  }

   /**
   * Get plz
   * @return plz
  **/
  @Schema(description = "")
  public String getPlz() {
    return plz;
  }

  public void setPlz(String plz) {
    this.plz = plz;
  }

  public FirmenDatenRESTModel ort(String ort) {
    this.ort = ort;
    return this;
  }

   /**
   * Get ort
   * @return ort
  **/
  @Schema(description = "")
  public String getOrt() {
    return ort;
  }

  public void setOrt(String ort) {
    this.ort = ort;
  }

  public FirmenDatenRESTModel telefon(String telefon) {
    this.telefon = telefon;
    return this;
  }

   /**
   * Get telefon
   * @return telefon
  **/
  @Schema(description = "")
  public String getTelefon() {
    return telefon;
  }

  public void setTelefon(String telefon) {
    this.telefon = telefon;
  }

  public FirmenDatenRESTModel ustId(String ustId) {
    this.ustId = ustId;
    return this;
  }

   /**
   * Get ustId
   * @return ustId
  **/
  @Schema(description = "")
  public String getUstId() {
    return ustId;
  }

  public void setUstId(String ustId) {
    this.ustId = ustId;
  }

  public FirmenDatenRESTModel postfach(String postfach) {
    this.postfach = postfach;
    return this;
  }

   /**
   * Get postfach
   * @return postfach
  **/
  @Schema(description = "")
  public String getPostfach() {
    return postfach;
  }

  public void setPostfach(String postfach) {
    this.postfach = postfach;
  }

  public FirmenDatenRESTModel land(String land) {
    this.land = land;
    return this;
  }

   /**
   * Get land
   * @return land
  **/
  @Schema(description = "")
  public String getLand() {
    return land;
  }

  public void setLand(String land) {
    this.land = land;
  }

  public FirmenDatenRESTModel fax(String fax) {
    this.fax = fax;
    return this;
  }

   /**
   * Get fax
   * @return fax
  **/
  @Schema(description = "")
  public String getFax() {
    return fax;
  }

  public void setFax(String fax) {
    this.fax = fax;
  }

  public FirmenDatenRESTModel email(String email) {
    this.email = email;
    return this;
  }

   /**
   * Get email
   * @return email
  **/
  @Schema(description = "")
  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }


  /**
   * Compares all eleven fields with null-safe Objects.equals. Because it checks getClass rather
   * than using instanceof, a subclass instance never equals a plain FirmenDatenRESTModel, even
   * when every value matches.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FirmenDatenRESTModel firmenDatenRESTModel = (FirmenDatenRESTModel) o;
    return Objects.equals(this.uuid, firmenDatenRESTModel.uuid) &&
        Objects.equals(this.name, firmenDatenRESTModel.name) &&
        Objects.equals(this.strasse, firmenDatenRESTModel.strasse) &&
        Objects.equals(this.plz, firmenDatenRESTModel.plz) &&
        Objects.equals(this.ort, firmenDatenRESTModel.ort) &&
        Objects.equals(this.telefon, firmenDatenRESTModel.telefon) &&
        Objects.equals(this.ustId, firmenDatenRESTModel.ustId) &&
        Objects.equals(this.postfach, firmenDatenRESTModel.postfach) &&
        Objects.equals(this.land, firmenDatenRESTModel.land) &&
        Objects.equals(this.fax, firmenDatenRESTModel.fax) &&
        Objects.equals(this.email, firmenDatenRESTModel.email);
  }

  /**
   * Hashes the same eleven fields that equals compares, so equal objects have equal hashes. Every
   * field is mutable, so changing one after the instance has gone into a HashSet, or become a
   * HashMap key, makes it unfindable there.
   */
  @Override
  public int hashCode() {
    return Objects.hash(uuid, name, strasse, plz, ort, telefon, ustId, postfach, land, fax, email);
  }


  /**
   * Prints each field on its own line, indented by four spaces, inside a "class
   * FirmenDatenRESTModel { ... }" block. Null fields print as the word null, so unlike write it
   * never drops a field.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FirmenDatenRESTModel {\n");
    
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    
    sb.append("    strasse: ").append(toIndentedString(strasse)).append("\n");
    
    sb.append("    plz: ").append(toIndentedString(plz)).append("\n");
    
    sb.append("    ort: ").append(toIndentedString(ort)).append("\n");
    
    sb.append("    telefon: ").append(toIndentedString(telefon)).append("\n");
    
    sb.append("    ustId: ").append(toIndentedString(ustId)).append("\n");
    
    sb.append("    postfach: ").append(toIndentedString(postfach)).append("\n");
    
    sb.append("    land: ").append(toIndentedString(land)).append("\n");
    
    sb.append("    fax: ").append(toIndentedString(fax)).append("\n");
    
    sb.append("    email: ").append(toIndentedString(email)).append("\n");
    
    sb.append("}");
    return sb.toString();
  }

  /**
   * Turns null into the text "null" and indents line breaks inside a value so it stays under its
   * field label. For example, "A\nB" becomes "A\n    B".
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  public static class SwaggerTypeAdapter extends TypeAdapter<FirmenDatenRESTModel> {
    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }
    @Override
    public void write(JsonWriter out, FirmenDatenRESTModel obj) throws IOException {
      // Keys are written in fixed field order. A null field is left out entirely rather than
      // written as JSON null, so an instance with only uuid "u1" set becomes {"uuid":"u1"}.
      out.beginObject();
      // add `uuid` to the JSON string
      if (obj.getUuid() != null) {
        out.name("uuid");
        out.value(obj.getUuid());
      }
      // add `name` to the JSON string
      if (obj.getName() != null) {
        out.name("name");
        out.value(obj.getName());
      }
      // add `strasse` to the JSON string
      if (obj.getStrasse() != null) {
        out.name("strasse");
        out.value(obj.getStrasse());
      }
      // add `plz` to the JSON string
      if (obj.getPlz() != null) {
        out.name("plz");
        out.value(obj.getPlz());
      }
      // add `ort` to the JSON string
      if (obj.getOrt() != null) {
        out.name("ort");
        out.value(obj.getOrt());
      }
      // add `telefon` to the JSON string
      if (obj.getTelefon() != null) {
        out.name("telefon");
        out.value(obj.getTelefon());
      }
      // add `ustId` to the JSON string
      if (obj.getUstId() != null) {
        out.name("ustId");
        out.value(obj.getUstId());
      }
      // add `postfach` to the JSON string
      if (obj.getPostfach() != null) {
        out.name("postfach");
        out.value(obj.getPostfach());
      }
      // add `land` to the JSON string
      if (obj.getLand() != null) {
        out.name("land");
        out.value(obj.getLand());
      }
      // add `fax` to the JSON string
      if (obj.getFax() != null) {
        out.name("fax");
        out.value(obj.getFax());
      }
      // add `email` to the JSON string
      if (obj.getEmail() != null) {
        out.name("email");
        out.value(obj.getEmail());
      }
      out.endObject();
    }

    @Override
    public FirmenDatenRESTModel read(JsonReader in) throws IOException {
      // Starts from an all-null instance and sets only the keys that are present, so missing keys
      // stay null. If a key appears twice, its last value wins, because each case simply calls the
      // setter again.
      FirmenDatenRESTModel instance = new FirmenDatenRESTModel();
      in.beginObject();
      while (in.hasNext()) {
        String name = in.nextName();
        switch (name) {
          case "uuid":
            // An explicit JSON null must still be consumed with nextNull to move the reader past
            // it; the field then stays null.
            if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
              instance.setUuid(readString(in));
            } else {
              in.nextNull();
            }
            break;
          case "name":
            if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
              instance.setName(readString(in));
            } else {
              in.nextNull();
            }
            break;
          case "strasse":
            if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
              instance.setStrasse(readString(in));
            } else {
              in.nextNull();
            }
            break;
          case "plz":
            if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
              instance.setPlz(readString(in));
            } else {
              in.nextNull();
            }
            break;
          case "ort":
            if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
              instance.setOrt(readString(in));
            } else {
              in.nextNull();
            }
            break;
          case "telefon":
            if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
              instance.setTelefon(readString(in));
            } else {
              in.nextNull();
            }
            break;
          case "ustId":
            if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
              instance.setUstId(readString(in));
            } else {
              in.nextNull();
            }
            break;
          case "postfach":
            if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
              instance.setPostfach(readString(in));
            } else {
              in.nextNull();
            }
            break;
          case "land":
            if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
              instance.setLand(readString(in));
            } else {
              in.nextNull();
            }
            break;
          case "fax":
            if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
              instance.setFax(readString(in));
            } else {
              in.nextNull();
            }
            break;
          case "email":
            if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
              instance.setEmail(readString(in));
            } else {
              in.nextNull();
            }
            break;
          default:
            // Unknown keys are skipped with skipValue, which consumes a nested object or array
            // whole. Extra fields in the input are therefore dropped without breaking the parse.
            in.skipValue();
            break;
        }
      }
      // endObject expects the closing brace, which holds here because hasNext returned false only
      // after every member was consumed.
      in.endObject();
      return instance;
    }
  }
}
