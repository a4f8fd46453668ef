/*
 * Carries a list of service orders plus optional status messages and an identifier, and converts
 * them to and from JSON. Unlike the message list, the order list starts as an empty ArrayList, so
 * addAuftraegeItem appends without a null check. For the same reason the reader keeps that empty
 * list when the key is missing or null. The nested SwaggerTypeAdapter writes only non-null fields
 * and hands each list to the base adapter's list adapter. equals, hashCode and toString cover the
 * same three fields.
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

/**
 * Liste von Serviceaufträgen mit zugehörigen Meldungen
 */
public class AuftraegeRESTModel {
  /**
   * Starts empty rather than null, so a JSON document without this key reads back as an empty
   * list, not as null.
   */
  @SerializedName("auftraege")
  private List<ServiceAuftragRESTModel> auftraege = new ArrayList<>();

  /**
   * Null until it is set or until addMeldungenItem first runs.
   */
  @SerializedName("meldungen")
  private List<StatusMeldungRESTModel> meldungen = null;

  @SerializedName("uuid")
  private String uuid = null;

  public AuftraegeRESTModel auftraege(List<ServiceAuftragRESTModel> auftraege) {
    this.auftraege = auftraege;
    return this;
  }

  /**
   * Appends to the current list without a null check and relies on the field's initial empty list;
   * after auftraege(null) or setAuftraege(null) this call throws NullPointerException.
   */
  public AuftraegeRESTModel addAuftraegeItem(ServiceAuftragRESTModel auftraegeItem) {
    this.auftraege.add(auftraegeItem);
    return this;
  }

  /**
   * Get auftraege
   * @return auftraege
   **/
  @Schema(required = true, description = "")
  public List<ServiceAuftragRESTModel> getAuftraege() {
    return auftraege;
  }

  /**
   * Stores the given reference, so later additions through addAuftraegeItem change the caller's
   * list, which then has to accept add.
   */
  public void setAuftraege(List<ServiceAuftragRESTModel> auftraege) {
    this.auftraege = auftraege;
  }

  public AuftraegeRESTModel meldungen(List<StatusMeldungRESTModel> meldungen) {
    this.meldungen = meldungen;
    return this;
  }

  public AuftraegeRESTModel addMeldungenItem(StatusMeldungRESTModel meldungenItem) {
    if (this.meldungen == null) {
      this.meldungen = new ArrayList<>();
    }
    this.meldungen.add(meldungenItem);
    return this;
  }

  /**
   * Get meldungen
   * @return meldungen
   **/
  @Schema(description = "")
  public List<StatusMeldungRESTModel> getMeldungen() {
    return meldungen;
  }

  public void setMeldungen(List<StatusMeldungRESTModel> meldungen) {
    this.meldungen = meldungen;
  }

  public AuftraegeRESTModel uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

  /**
   * Get uuid
   * @return uuid
   **/
  @Schema(description = "")
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The local variable shares the field's name, so the other instance's list is reached as
    // auftraege.auftraege.
    AuftraegeRESTModel auftraege = (AuftraegeRESTModel) o;
    return Objects.equals(this.auftraege, auftraege.auftraege) &&
        Objects.equals(this.meldungen, auftraege.meldungen) &&
        Objects.equals(this.uuid, auftraege.uuid);
  }

  @Override
  public int hashCode() {
    return Objects.hash(auftraege, meldungen, uuid);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AuftraegeRESTModel {\n");

    sb.append("    auftraege: ").append(toIndentedString(auftraege)).append("\n");
    sb.append("    meldungen: ").append(toIndentedString(meldungen)).append("\n");
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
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
    // A list prints through its own toString, and each line break inside the element strings gains
    // four spaces, so every nested field line sits one level deeper under the auftraege entry.
    return o.toString().replace("\n", "\n    ");
  }


  public static class SwaggerTypeAdapter extends TypeAdapter<AuftraegeRESTModel>  {
    public SwaggerTypeAdapter(Gson gson) {
        super(gson);
    }

    @Override
    public void write(JsonWriter out, AuftraegeRESTModel value) throws IOException {
      out.beginObject();
      // Because auftraege starts non-null, this key is normally written even when the list is
      // empty, giving an empty JSON array; it is left out only after the field was set to null.
      if (value.auftraege != null) {
        out.name("auftraege");
        getListAdapter(ServiceAuftragRESTModel.class).write(out, value.auftraege);
      }
      if (value.meldungen != null) {
        out.name("meldungen");
        getListAdapter(StatusMeldungRESTModel.class).write(out, value.meldungen);
      }
      if (value.uuid != null) {
        out.name("uuid");
        out.value(value.uuid);
      }
      out.endObject();
    }

    @Override
    public AuftraegeRESTModel read(JsonReader in) throws IOException {
      AuftraegeRESTModel result = new AuftraegeRESTModel();
      in.beginObject();
      while (in.hasNext()) {
        switch (in.nextName()) {
          case "auftraege":
          // A JSON null here is consumed and leaves the initial empty list in place, instead of
          // setting the field to null.
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          } else {
              result.auftraege = getListAdapter(ServiceAuftragRESTModel.class).read(in);
          }
          break;
          case "meldungen":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          } else {
              // Replaces the field with the list read from the input; there is nothing to merge
              // with, since result is a new instance.
              result.meldungen = getListAdapter(StatusMeldungRESTModel.class).read(in);
          }
          break;
          case "uuid":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          } else {
            result.uuid = readString(in);
          }
          break;
          // Unknown keys are skipped together with any nested value.
          default:
            in.skipValue();
            break;
          }
      }
      in.endObject();
      return result;
    }
  }

}
