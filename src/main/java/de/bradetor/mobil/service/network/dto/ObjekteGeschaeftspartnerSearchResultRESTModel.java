/*
 * Carries one search hit that pairs a PartnerRESTModel with a list of
 * WartbareEinheitReducedRESTModel entries, plus the hit's own uuid, and converts it to and from
 * JSON. Callers either chain the fluent methods, which set a field and return this, or use the
 * plain setters; both keep the given reference as is. The nested SwaggerTypeAdapter writes only
 * non-null fields and reads keys in any order into a fresh instance. It hands the partner and the
 * list to adapters fetched from its base class. equals, hashCode and toString all cover the same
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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ObjekteGeschaeftspartnerSearchResultRESTModel {
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("geschaeftspartner")
  private PartnerRESTModel geschaeftspartner = null;

  @SerializedName("objekte")
  private List<WartbareEinheitReducedRESTModel> objekte = null;

  public ObjekteGeschaeftspartnerSearchResultRESTModel uuid(String uuid) {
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

  public ObjekteGeschaeftspartnerSearchResultRESTModel geschaeftspartner(PartnerRESTModel geschaeftspartner) {
    this.geschaeftspartner = geschaeftspartner;
    return this;
  }

   /**
   * Get geschaeftspartner
   * @return geschaeftspartner
  **/
  @Schema(description = "")
  public PartnerRESTModel getGeschaeftspartner() {
    return geschaeftspartner;
  }

  public void setGeschaeftspartner(PartnerRESTModel geschaeftspartner) {
    this.geschaeftspartner = geschaeftspartner;
  }

  public ObjekteGeschaeftspartnerSearchResultRESTModel objekte(List<WartbareEinheitReducedRESTModel> objekte) {
    this.objekte = objekte;
    return this;
  }

  /**
   * Creates an ArrayList on first use so items can be added to a model built without a list;
   * otherwise the item is appended to the very list object set before, so a list that rejects add
   * makes this throw.
   */
  public ObjekteGeschaeftspartnerSearchResultRESTModel addObjekteItem(WartbareEinheitReducedRESTModel objekteItem) {
    if (this.objekte == null) {
      this.objekte = new ArrayList<WartbareEinheitReducedRESTModel>();
    }
    this.objekte.add(objekteItem);
    return this;
  }

   /**
   * Get objekte
   * @return objekte
  **/
  @Schema(description = "")
  public List<WartbareEinheitReducedRESTModel> getObjekte() {
    return objekte;
  }

  public void setObjekte(List<WartbareEinheitReducedRESTModel> objekte) {
    this.objekte = objekte;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so an instance of a subclass never equals an instance
    // of this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ObjekteGeschaeftspartnerSearchResultRESTModel objekteGeschaeftspartnerSearchResult = (ObjekteGeschaeftspartnerSearchResultRESTModel) o;
    // The list compares element by element through its own equals, so the same items in a
    // different order make two results unequal.
    return Objects.equals(this.uuid, objekteGeschaeftspartnerSearchResult.uuid) &&
        Objects.equals(this.geschaeftspartner, objekteGeschaeftspartnerSearchResult.geschaeftspartner) &&
        Objects.equals(this.objekte, objekteGeschaeftspartnerSearchResult.objekte);
  }

  @Override
  public int hashCode() {
    return Objects.hash(uuid, geschaeftspartner, objekte);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ObjekteGeschaeftspartnerSearchResultRESTModel {\n");
    
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    geschaeftspartner: ").append(toIndentedString(geschaeftspartner)).append("\n");
    sb.append("    objekte: ").append(toIndentedString(objekte)).append("\n");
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
    // A nested value printing as "class X {\n    a: 1\n}" becomes "class X {\n        a: 1\n
    // }", so its fields sit one level deeper than this object's fields and its closing brace lines
    // up with them.
    return o.toString().replace("\n", "\n    ");
  }
  
  public static class SwaggerTypeAdapter extends TypeAdapter<ObjekteGeschaeftspartnerSearchResultRESTModel> {
    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }
    
    @Override
    public void write(JsonWriter jsonWriter, ObjekteGeschaeftspartnerSearchResultRESTModel srv) throws IOException {
      jsonWriter.beginObject();
      // Null fields are left out entirely rather than written as JSON null; read turns an absent
      // key back into null, so a round trip keeps them null.
      if (srv.uuid != null) {
        jsonWriter.name("uuid");
        jsonWriter.value(srv.uuid);
      }
      if (srv.geschaeftspartner != null) {
        jsonWriter.name("geschaeftspartner");
        getAdapter(PartnerRESTModel.class).write(jsonWriter, srv.geschaeftspartner);
      }
      if (srv.objekte != null) {
        jsonWriter.name("objekte");
        getListAdapter(WartbareEinheitReducedRESTModel.class).write(jsonWriter, srv.objekte);
      }
      jsonWriter.endObject();
    }

    @Override
    public ObjekteGeschaeftspartnerSearchResultRESTModel read(JsonReader jsonReader) throws IOException {
      ObjekteGeschaeftspartnerSearchResultRESTModel result = new ObjekteGeschaeftspartnerSearchResultRESTModel();
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        // Keys may arrive in any order; each case fills only its own field, and a repeated key
        // overwrites the earlier value.
        String _name = jsonReader.nextName();
        switch (_name) {
        case "uuid":
          // An explicit JSON null must be consumed with nextNull so the reader moves on; the field
          // then keeps its initial null, exactly as when the key is missing.
          if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
          } else {
            result.uuid = readString(jsonReader);
          }
          break;
        case "geschaeftspartner":
          if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
          } else {
            result.geschaeftspartner = getAdapter(PartnerRESTModel.class).read(jsonReader);
          }
          break;
        case "objekte":
          if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
          } else {
            result.objekte = getListAdapter(WartbareEinheitReducedRESTModel.class).read(jsonReader);
          }
          break;
        default:
          // Unknown keys are skipped together with their whole value, nested objects included, so
          // fields this class does not know are ignored instead of failing the read.
          jsonReader.skipValue();
          break;
        }
      }
      jsonReader.endObject();
      return result;
    }
  }
}
