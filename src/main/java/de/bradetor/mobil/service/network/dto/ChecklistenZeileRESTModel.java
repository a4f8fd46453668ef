/*
 * Gson data object for one checklist row, nested between ChecklisteRESTModel and its answer
 * options: a uuid, a description, and options that are each a
 * ChecklistenAntwortmoeglichkeitRESTModel. SwaggerTypeAdapter handles the JSON key by key and
 * leaves null fields out on write. equals, hashCode and toString reach down into the options.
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
 * One row (question) of a checklist with its possible answers.
 */
public class ChecklistenZeileRESTModel {
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("beschreibung")
  private String beschreibung = null;

  /**
   * The list stays null until it is set or until addAntwortMoeglichkeitItem first runs. A null
   * list is left out of the JSON, but an empty one is still written as a key.
   */
  @SerializedName("antwortMoeglichkeit")
  private List<ChecklistenAntwortmoeglichkeitRESTModel> antwortMoeglichkeit = null;

  @Schema(description = "")
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  @Schema(description = "")
  public String getBeschreibung() {
    return beschreibung;
  }

  public void setBeschreibung(String beschreibung) {
    this.beschreibung = beschreibung;
  }

  /**
   * The list is created on first use and the item is appended. The method returns this, so calls
   * can be chained, and items keep the order in which they were added.
   */
  public ChecklistenZeileRESTModel addAntwortMoeglichkeitItem(ChecklistenAntwortmoeglichkeitRESTModel antwortMoeglichkeitItem) {
    if (this.antwortMoeglichkeit == null) {
      this.antwortMoeglichkeit = new ArrayList<ChecklistenAntwortmoeglichkeitRESTModel>();
    }
    this.antwortMoeglichkeit.add(antwortMoeglichkeitItem);
    return this;
  }

  @Schema(description = "")
  public List<ChecklistenAntwortmoeglichkeitRESTModel> getAntwortMoeglichkeit() {
    return antwortMoeglichkeit;
  }

  public void setAntwortMoeglichkeit(List<ChecklistenAntwortmoeglichkeitRESTModel> antwortMoeglichkeit) {
    this.antwortMoeglichkeit = antwortMoeglichkeit;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The check uses getClass rather than instanceof, so a subclass instance never equals a plain
    // row.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ChecklistenZeileRESTModel other = (ChecklistenZeileRESTModel) o;
    // The options are compared pairwise in list order, so the same options in a different order
    // make two rows unequal.
    return Objects.equals(this.uuid, other.uuid) &&
        Objects.equals(this.beschreibung, other.beschreibung) &&
        Objects.equals(this.antwortMoeglichkeit, other.antwortMoeglichkeit);
  }

  @Override
  public int hashCode() {
    // It hashes the same three fields that equals compares, so equal rows hash alike.
    return Objects.hash(uuid, beschreibung, antwortMoeglichkeit);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ChecklistenZeileRESTModel {\n");
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    beschreibung: ").append(toIndentedString(beschreibung)).append("\n");
    sb.append("    antwortMoeglichkeit: ").append(toIndentedString(antwortMoeglichkeit)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Each level of nesting adds four spaces. An option's fields, printed with four spaces on
    // their own, appear with eight under a row and with twelve once that row sits inside a
    // checklist's zeilen.
    return o.toString().replace("\n", "\n    ");
  }

  public static class SwaggerTypeAdapter extends TypeAdapter<ChecklistenZeileRESTModel> {

    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(final JsonWriter out, final ChecklistenZeileRESTModel value) throws IOException {
      // Null fields are omitted.
      out.beginObject();
      if (value.uuid != null) {
        out.name("uuid");
        out.value(value.uuid);
      }
      if (value.beschreibung != null) {
        out.name("beschreibung");
        out.value(value.beschreibung);
      }
      if (value.antwortMoeglichkeit != null) {
        out.name("antwortMoeglichkeit");
        // The options array is delegated to the base class's list adapter for the option type.
        getListAdapter(ChecklistenAntwortmoeglichkeitRESTModel.class).write(out, value.antwortMoeglichkeit);
      }
      out.endObject();
    }

    @Override
    public ChecklistenZeileRESTModel read(final JsonReader in) throws IOException {
      // Fields missing from the JSON stay null. A repeated key overwrites an earlier value, unless
      // the later value is null, which leaves the earlier one in place.
      final ChecklistenZeileRESTModel result = new ChecklistenZeileRESTModel();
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
          case "beschreibung":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              result.beschreibung = readString(in);
            }
            break;
          case "antwortMoeglichkeit":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              // The whole options array is read in one call through the base class's list adapter.
              result.antwortMoeglichkeit = getListAdapter(ChecklistenAntwortmoeglichkeitRESTModel.class).read(in);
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
