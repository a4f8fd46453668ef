/*
 * Gson data object for a checklist: a uuid, two names and a list of rows, each row a
 * ChecklistenZeileRESTModel. Its nested SwaggerTypeAdapter writes and reads the JSON by hand, key
 * by key, and hands the row list to the list adapter from its base class. equals, hashCode and
 * toString walk down into the rows, so two checklists compare equal only when all their rows, and
 * those rows' answer options, are equal too.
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
 * A checklist (template or filled in) with its rows.
 */
public class ChecklisteRESTModel {
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("bezeichnung")
  private String bezeichnung = null;

  @SerializedName("monteurBezeichnung")
  private String monteurBezeichnung = null;

  /**
   * The list stays null until it is set or until addZeilenItem first runs. A null list is left out
   * of the JSON, but an empty one is still written.
   */
  @SerializedName("zeilen")
  private List<ChecklistenZeileRESTModel> zeilen = null;

  @Schema(description = "")
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  @Schema(description = "")
  public String getBezeichnung() {
    return bezeichnung;
  }

  public void setBezeichnung(String bezeichnung) {
    this.bezeichnung = bezeichnung;
  }

  @Schema(description = "")
  public String getMonteurBezeichnung() {
    return monteurBezeichnung;
  }

  public void setMonteurBezeichnung(String monteurBezeichnung) {
    this.monteurBezeichnung = monteurBezeichnung;
  }

  /**
   * The list is created on first use and the item is appended. The method returns this, so new
   * ChecklisteRESTModel().addZeilenItem(a).addZeilenItem(b) holds [a, b].
   */
  public ChecklisteRESTModel addZeilenItem(ChecklistenZeileRESTModel zeilenItem) {
    if (this.zeilen == null) {
      this.zeilen = new ArrayList<ChecklistenZeileRESTModel>();
    }
    this.zeilen.add(zeilenItem);
    return this;
  }

  @Schema(description = "")
  public List<ChecklistenZeileRESTModel> getZeilen() {
    return zeilen;
  }

  public void setZeilen(List<ChecklistenZeileRESTModel> zeilen) {
    this.zeilen = zeilen;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The check uses getClass rather than instanceof, so an instance of a subclass never equals a
    // plain ChecklisteRESTModel.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ChecklisteRESTModel other = (ChecklisteRESTModel) o;
    // zeilen is compared with List.equals, which checks the rows pairwise in order. A null list
    // and an empty list are not equal.
    return Objects.equals(this.uuid, other.uuid) &&
        Objects.equals(this.bezeichnung, other.bezeichnung) &&
        Objects.equals(this.monteurBezeichnung, other.monteurBezeichnung) &&
        Objects.equals(this.zeilen, other.zeilen);
  }

  @Override
  public int hashCode() {
    // It hashes the same four fields that equals compares, so equal checklists hash alike.
    return Objects.hash(uuid, bezeichnung, monteurBezeichnung, zeilen);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ChecklisteRESTModel {\n");
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    bezeichnung: ").append(toIndentedString(bezeichnung)).append("\n");
    sb.append("    monteurBezeichnung: ").append(toIndentedString(monteurBezeichnung)).append("\n");
    sb.append("    zeilen: ").append(toIndentedString(zeilen)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Every line after the first is indented by four spaces so that nested toString output lines
    // up. For example, a row printing "class X {\n    uuid: a\n}" appears under zeilen as "class X
    // {\n        uuid: a\n    }".
    return o.toString().replace("\n", "\n    ");
  }

  public static class SwaggerTypeAdapter extends TypeAdapter<ChecklisteRESTModel> {

    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(final JsonWriter out, final ChecklisteRESTModel value) throws IOException {
      // Null fields are omitted.
      out.beginObject();
      if (value.uuid != null) {
        out.name("uuid");
        out.value(value.uuid);
      }
      if (value.bezeichnung != null) {
        out.name("bezeichnung");
        out.value(value.bezeichnung);
      }
      if (value.monteurBezeichnung != null) {
        out.name("monteurBezeichnung");
        out.value(value.monteurBezeichnung);
      }
      if (value.zeilen != null) {
        out.name("zeilen");
        // The rows are delegated to the list adapter that the base class supplies for
        // ChecklistenZeileRESTModel.
        getListAdapter(ChecklistenZeileRESTModel.class).write(out, value.zeilen);
      }
      out.endObject();
    }

    @Override
    public ChecklisteRESTModel read(final JsonReader in) throws IOException {
      // Fields missing from the JSON stay null. A repeated key overwrites an earlier value, unless
      // the later value is null, which leaves the earlier one in place.
      final ChecklisteRESTModel result = new ChecklisteRESTModel();
      in.beginObject();
      while (in.hasNext()) {
        switch (in.nextName()) {
          case "uuid":
            // Peeking first lets an explicit JSON null be consumed and leave the field null,
            // instead of reaching readString.
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.uuid = readString(in);
            }
            break;
          case "bezeichnung":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.bezeichnung = readString(in);
            }
            break;
          case "monteurBezeichnung":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.monteurBezeichnung = readString(in);
            }
            break;
          case "zeilen":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              // The whole array is read in one call through the base class's list adapter.
              result.zeilen = getListAdapter(ChecklistenZeileRESTModel.class).read(in);
            }
            break;
          default:
            // Unknown keys are skipped so that additional server fields are tolerated.
            in.skipValue();
            break;
        }
      }
      in.endObject();
      return result;
    }
  }
}
