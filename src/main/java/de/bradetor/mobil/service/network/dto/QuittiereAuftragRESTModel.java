/*
 * Holds an acknowledgement payload made of one uuid and three lists: status messages and two lists
 * of string ids. Each list can be set whole or grown one entry at a time. The nested
 * SwaggerTypeAdapter writes each list through a list adapter taken from its base class, keyed by
 * element type, and omits any field that is null. Reading turns each known key back into a list or
 * string on a new instance. A null list, meaning absent or JSON null, is kept apart from an empty
 * list in JSON, in equality and in toString.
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

public class QuittiereAuftragRESTModel {
  @SerializedName("meldungen")
  private List<StatusMeldungRESTModel> meldungen = null;

  @SerializedName("offeneStoerungIDs")
  private List<String> offeneStoerungIDs = null;

  @SerializedName("stornierteStoerungIDs")
  private List<String> stornierteStoerungIDs = null;

  @SerializedName("uuid")
  private String uuid = null;

  public QuittiereAuftragRESTModel meldungen(List<StatusMeldungRESTModel> meldungen) {
    this.meldungen = meldungen;
    return this;
  }

  /**
   * Creates an ArrayList only on first use, then appends to whatever list the field holds. A list
   * handed in through meldungen or setMeldungen is therefore changed in place, not copied.
   */
  public QuittiereAuftragRESTModel addMeldungenItem(StatusMeldungRESTModel meldungenItem) {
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

  public QuittiereAuftragRESTModel offeneStoerungIDs(List<String> offeneStoerungIDs) {
    this.offeneStoerungIDs = offeneStoerungIDs;
    return this;
  }

  /**
   * Follows the same lazy pattern: with the list null, two calls with "a" and "b" leave a new list
   * ["a","b"]; duplicates are appended, not filtered.
   */
  public QuittiereAuftragRESTModel addOffeneStoerungIDsItem(String offeneStoerungIDsItem) {
    if (this.offeneStoerungIDs == null) {
      this.offeneStoerungIDs = new ArrayList<>();
    }
    this.offeneStoerungIDs.add(offeneStoerungIDsItem);
    return this;
  }

   /**
   * Get offeneStoerungIDs
   * @return offeneStoerungIDs
  **/
  @Schema(description = "")
  public List<String> getOffeneStoerungIDs() {
    return offeneStoerungIDs;
  }

  public void setOffeneStoerungIDs(List<String> offeneStoerungIDs) {
    this.offeneStoerungIDs = offeneStoerungIDs;
  }

  public QuittiereAuftragRESTModel stornierteStoerungIDs(List<String> stornierteStoerungIDs) {
    this.stornierteStoerungIDs = stornierteStoerungIDs;
    return this;
  }

  /**
   * Adds to the list held right now. If a caller passed in a list that cannot be changed, the add
   * call on that list fails instead of replacing it.
   */
  public QuittiereAuftragRESTModel addStornierteStoerungIDsItem(String stornierteStoerungIDsItem) {
    if (this.stornierteStoerungIDs == null) {
      this.stornierteStoerungIDs = new ArrayList<>();
    }
    this.stornierteStoerungIDs.add(stornierteStoerungIDsItem);
    return this;
  }

   /**
   * Get stornierteStoerungIDs
   * @return stornierteStoerungIDs
  **/
  @Schema(description = "")
  public List<String> getStornierteStoerungIDs() {
    return stornierteStoerungIDs;
  }

  public void setStornierteStoerungIDs(List<String> stornierteStoerungIDs) {
    this.stornierteStoerungIDs = stornierteStoerungIDs;
  }

  public QuittiereAuftragRESTModel uuid(String uuid) {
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
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    QuittiereAuftragRESTModel quittiereAuftrag = (QuittiereAuftragRESTModel) o;
    // List equality depends on order, so ["a","b"] and ["b","a"] differ, and a null list never
    // equals an empty one.
    return Objects.equals(this.meldungen, quittiereAuftrag.meldungen) &&
        Objects.equals(this.offeneStoerungIDs, quittiereAuftrag.offeneStoerungIDs) &&
        Objects.equals(this.stornierteStoerungIDs, quittiereAuftrag.stornierteStoerungIDs) &&
        Objects.equals(this.uuid, quittiereAuftrag.uuid);
  }

  @Override
  public int hashCode() {
    // Hashes the lists by their contents, in the same order as equals checks them, so instances
    // that are equal field by field give the same hash code.
    return Objects.hash(meldungen, offeneStoerungIDs, stornierteStoerungIDs, uuid);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class QuittiereAuftragRESTModel {\n");

    // Lists print through their own toString, so a list of messages shows each element's
    // multi-line form. toIndentedString pushes those lines four spaces further in.
    sb.append("    meldungen: ").append(toIndentedString(meldungen)).append("\n");
    sb.append("    offeneStoerungIDs: ").append(toIndentedString(offeneStoerungIDs)).append("\n");
    sb.append("    stornierteStoerungIDs: ").append(toIndentedString(stornierteStoerungIDs)).append("\n");
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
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

  public static class SwaggerTypeAdapter extends TypeAdapter<QuittiereAuftragRESTModel> {

    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(final JsonWriter out, final QuittiereAuftragRESTModel value) throws IOException {
      out.beginObject();
      // Null lists are left out, but an empty list is still written as [], so the receiver can
      // tell "not sent" apart from "sent with no entries".
      if (value.meldungen != null) {
        out.name("meldungen");
        // The base class supplies an adapter for lists of the given element type; each
        // StatusMeldungRESTModel is written by whatever adapter that lookup returns.
        getListAdapter(StatusMeldungRESTModel.class).write(out, value.meldungen);
      }
      if (value.offeneStoerungIDs != null) {
        out.name("offeneStoerungIDs");
        // Both id lists use the same String list adapter, so they are written the same way.
        getListAdapter(String.class).write(out, value.offeneStoerungIDs);
      }
      if (value.stornierteStoerungIDs != null) {
        out.name("stornierteStoerungIDs");
        getListAdapter(String.class).write(out, value.stornierteStoerungIDs);
      }
      if (value.uuid != null) {
        out.name("uuid");
        out.value(value.uuid);
      }
      out.endObject();
    }

    @Override
    public QuittiereAuftragRESTModel read(final JsonReader in) throws IOException {
      final QuittiereAuftragRESTModel instance = new QuittiereAuftragRESTModel();
      in.beginObject();
      while (in.hasNext()) {
        switch (in.nextName()) {
          case "meldungen":
            if (in.peek() != JsonToken.NULL) {
              // A non-null value is handed whole to the list adapter, which consumes the entire
              // array; an empty array gives an empty list, not null.
              instance.meldungen = getListAdapter(StatusMeldungRESTModel.class).read(in);
            } else in.nextNull();
            break;
          case "offeneStoerungIDs":
            if (in.peek() != JsonToken.NULL) {
              instance.offeneStoerungIDs = getListAdapter(String.class).read(in);
            } else in.nextNull();
            break;
          case "stornierteStoerungIDs":
            if (in.peek() != JsonToken.NULL) {
              instance.stornierteStoerungIDs = getListAdapter(String.class).read(in);
            } else in.nextNull();
            break;
          case "uuid":
            if (in.peek() != JsonToken.NULL) {
              instance.uuid = readString(in);
            } else in.nextNull();
            break;
          default:
            // Unknown keys are skipped together with their value, which may be an object or an
            // array, so new server fields don't break reading of this payload.
            in.skipValue();
        }
      }
      in.endObject();
      return instance;
    }

  }
}
