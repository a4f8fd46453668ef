/*
 * Holds one batch of changes under a uuid: the list of individual changes, a flag that says
 * whether more changes exist beyond this list, and an optional list of info entries about those
 * further changes. A list can be replaced as a whole through its fluent method or setter, or grown
 * one element at a time through its add method, which creates the list on first use. The nested
 * SwaggerTypeAdapter writes and reads the object by hand and obtains a list adapter for each
 * element type through getListAdapter.
 */
package de.bradetor.mobil.service.network.dto;

import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PdsServiceAenderungenListeRESTModel {
  
  @SerializedName("uuid")
  private String uuid = null;

  /**
   * Stays null until it is set or until the first addAenderungenItem call. A null list is left out
   * of the JSON, while an empty list is still handed to the list adapter.
   */
  @SerializedName("aenderungen")
  private List<PdsServiceAenderungRESTModel> aenderungen = null;

  @SerializedName("weitereAenderungen")
  private Boolean weitereAenderungen = null;

  @SerializedName("weitereAenderungenInfos")
  private List<PdsServiceWeitereAenderungInfoRESTModel> weitereAenderungenInfos = null;

  public PdsServiceAenderungenListeRESTModel uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

   /**
   * UUID; muss als Pflichtfeld gesetzt werden
   * @return uuid
  **/
  @Schema(required = true, description = "")
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  /**
   * Stores the given list itself rather than a copy, so later changes the caller makes to that
   * list appear here too.
   */
  public PdsServiceAenderungenListeRESTModel aenderungen(List<PdsServiceAenderungRESTModel> aenderungen) {
    this.aenderungen = aenderungen;
    return this;
  }

  /**
   * Creates an ArrayList on the first call, so two adds on a fresh instance give a list of size 2.
   * After aenderungen(list) or setAenderungen, the item is added to the caller's list instead.
   */
  public PdsServiceAenderungenListeRESTModel addAenderungenItem(PdsServiceAenderungRESTModel aenderungenItem) {
    if (this.aenderungen == null) {
      this.aenderungen = new ArrayList<>();
    }
    this.aenderungen.add(aenderungenItem);
    return this;
  }

   /**
   * Liste der Änderungen
   * @return aenderungen
  **/
  @Schema(description = "")
  public List<PdsServiceAenderungRESTModel> getAenderungen() {
    return aenderungen;
  }

  public void setAenderungen(List<PdsServiceAenderungRESTModel> aenderungen) {
    this.aenderungen = aenderungen;
  }

  public PdsServiceAenderungenListeRESTModel weitereAenderungen(Boolean weitereAenderungen) {
    this.weitereAenderungen = weitereAenderungen;
    return this;
  }

   /**
   * Enthält die Aenderungsliste nicht alle Änderungen?
   * @return weitereAenderungen
  **/
  @Schema(required = true, description = "")
  public Boolean isWeitereAenderungen() {
    // Returns a Boolean that is null when the flag was never set or was missing from the JSON, so
    // callers that unbox it to boolean must check for null first.
    return weitereAenderungen;
  }

  public void setWeitereAenderungen(Boolean weitereAenderungen) {
    this.weitereAenderungen = weitereAenderungen;
  }

  public PdsServiceAenderungenListeRESTModel weitereAenderungenInfos(List<PdsServiceWeitereAenderungInfoRESTModel> weitereAenderungenInfos) {
    this.weitereAenderungenInfos = weitereAenderungenInfos;
    return this;
  }

  /**
   * Same lazy creation as addAenderungenItem, applied to the info list.
   */
  public PdsServiceAenderungenListeRESTModel addWeitereAenderungenInfosItem(PdsServiceWeitereAenderungInfoRESTModel weitereAenderungenInfosItem) {
    if (this.weitereAenderungenInfos == null) {
      this.weitereAenderungenInfos = new ArrayList<>();
    }
    this.weitereAenderungenInfos.add(weitereAenderungenInfosItem);
    return this;
  }

   /**
   * Information über die weiteren Änderungen
   * @return weitereAenderungenInfos
  **/
  @Schema(description = "")
  public List<PdsServiceWeitereAenderungInfoRESTModel> getWeitereAenderungenInfos() {
    return weitereAenderungenInfos;
  }

  public void setWeitereAenderungenInfos(List<PdsServiceWeitereAenderungInfoRESTModel> weitereAenderungenInfos) {
    this.weitereAenderungenInfos = weitereAenderungenInfos;
  }


  /**
   * Lists are compared with List.equals, so order matters: the same changes in another order make
   * two batches unequal, and a null list never equals an empty one.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PdsServiceAenderungenListeRESTModel pdsServiceAenderungenListeRESTModel = (PdsServiceAenderungenListeRESTModel) o;
    return Objects.equals(this.uuid, pdsServiceAenderungenListeRESTModel.uuid) &&
        Objects.equals(this.aenderungen, pdsServiceAenderungenListeRESTModel.aenderungen) &&
        Objects.equals(this.weitereAenderungen, pdsServiceAenderungenListeRESTModel.weitereAenderungen) &&
        Objects.equals(this.weitereAenderungenInfos, pdsServiceAenderungenListeRESTModel.weitereAenderungenInfos);
  }

  @Override
  public int hashCode() {
    return Objects.hash(uuid, aenderungen, weitereAenderungen, weitereAenderungenInfos);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PdsServiceAenderungenListeRESTModel {\n");
    
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    // A list prints its elements' multi-line toString output, and toIndentedString shifts those
    // lines by four spaces so nested changes stay aligned under this field.
    sb.append("    aenderungen: ").append(toIndentedString(aenderungen)).append("\n");
    sb.append("    weitereAenderungen: ").append(toIndentedString(weitereAenderungen)).append("\n");
    sb.append("    weitereAenderungenInfos: ").append(toIndentedString(weitereAenderungenInfos)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

/**
 * Hand-written reader and writer for the batch; every field must appear in both write and read,
 * and the nested lists are handled through list adapters from the base class.
 */
public static class SwaggerTypeAdapter extends de.bradetor.mobil.commons.network.swagger.TypeAdapter<PdsServiceAenderungenListeRESTModel> {

    public SwaggerTypeAdapter(final com.google.gson.Gson gson) {
      super(gson);
    }

    @Override
    public void write(final JsonWriter out, final PdsServiceAenderungenListeRESTModel value) throws IOException {
      out.beginObject();
      if (value.uuid != null) {
          out.name("uuid");
          out.value(value.uuid);
      }
      if (value.aenderungen != null) {
          out.name("aenderungen");
          // Each element is written through the list adapter for PdsServiceAenderungRESTModel
          // obtained from the base class.
          getListAdapter(PdsServiceAenderungRESTModel.class).write(out, value.aenderungen);
      }
      if (value.weitereAenderungen != null) {
          out.name("weitereAenderungen");
          // The flag is written as a JSON boolean only when it is set; when it is unset the key is
          // left out.
          out.value(value.weitereAenderungen);
      }
      if (value.weitereAenderungenInfos != null) {
          out.name("weitereAenderungenInfos");
          getListAdapter(PdsServiceWeitereAenderungInfoRESTModel.class).write(out, value.weitereAenderungenInfos);
      }
      out.endObject();
    }

    @Override
    public PdsServiceAenderungenListeRESTModel read(final JsonReader in) throws IOException {
      PdsServiceAenderungenListeRESTModel value = new PdsServiceAenderungenListeRESTModel();
      // The required uuid and weitereAenderungen are not checked here, so either one stays null in
      // the result when the JSON lacks it.
      in.beginObject();
      while (in.hasNext()) {
        switch (in.nextName()) {
            case "uuid":
              if(in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                value.uuid = readString(in);
              }
              break;
            case "aenderungen":
              if(in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                // A JSON null for the list leaves the field null, while any array, including an
                // empty one, is passed to the list adapter.
                value.aenderungen = getListAdapter(PdsServiceAenderungRESTModel.class).read(in);
              }
              break;
            case "weitereAenderungen":
              if(in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                value.weitereAenderungen = readBoolean(in);
              }
              break;
            case "weitereAenderungenInfos":
              if(in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                value.weitereAenderungenInfos = getListAdapter(PdsServiceWeitereAenderungInfoRESTModel.class).read(in);
              }
              break;
          default:
            // Unknown keys are skipped together with their full value, including nested arrays or
            // objects.
            in.skipValue();
        }
      }
      in.endObject();
      return value;
    }
  }
}
