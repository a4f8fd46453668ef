/*
 * Holds a message ID and a list of fehler entries. The entries can be set through fluent methods
 * that return this or through plain setters, and equality and hashing use both fields. The nested
 * adapter converts the model to and from JSON by hand. Writing emits only non-null fields; reading
 * fills a fresh instance from matching keys and skips unknown ones. The fehler list is kept by
 * reference, so later changes to the caller's list show here.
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

public class BuchungsdatenMeldungRESTModel {
  @SerializedName("messageID")
  private String messageID = null;

  /**
   * Stays null until it is set or until addFehlerItem first creates it, so null, meaning never
   * set, is distinct from an empty list.
   */
  @SerializedName("fehler")
  private List<BuchungsdatenFehlerRESTModel> fehler = null;

  public BuchungsdatenMeldungRESTModel messageID(String messageID) {
    this.messageID = messageID;
    return this;
  }

   /**
   * Get messageID
   * @return messageID
  **/
  @Schema(description = "")
  public String getMessageID() {
    return messageID;
  }

  public void setMessageID(String messageID) {
    this.messageID = messageID;
  }

  public BuchungsdatenMeldungRESTModel fehler(List<BuchungsdatenFehlerRESTModel> fehler) {
    this.fehler = fehler;
    return this;
  }

  /**
   * Creates an ArrayList only on the first call; after fehler() or setFehler, items are appended
   * to the caller's own list.
   */
  public BuchungsdatenMeldungRESTModel addFehlerItem(BuchungsdatenFehlerRESTModel fehlerItem) {
    if (this.fehler == null) {
      this.fehler = new ArrayList<>();
    }
    this.fehler.add(fehlerItem);
    return this;
  }

   /**
   * Get fehler
   * @return fehler
  **/
  @Schema(description = "")
  public List<BuchungsdatenFehlerRESTModel> getFehler() {
    return fehler;
  }

  public void setFehler(List<BuchungsdatenFehlerRESTModel> fehler) {
    this.fehler = fehler;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BuchungsdatenMeldungRESTModel buchungsdatenMeldung = (BuchungsdatenMeldungRESTModel) o;
    // Objects.equals treats two nulls as equal, but a null list and an empty list compare unequal.
    return Objects.equals(this.messageID, buchungsdatenMeldung.messageID) &&
        Objects.equals(this.fehler, buchungsdatenMeldung.fehler);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, keeping the two methods consistent.
    return Objects.hash(messageID, fehler);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class BuchungsdatenMeldungRESTModel {\n");
    
    sb.append("    messageID: ").append(toIndentedString(messageID)).append("\n");
    sb.append("    fehler: ").append(toIndentedString(fehler)).append("\n");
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
    // Example: a nested value printing "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

  
  
  /**
   * getListAdapter and readString, used below, are inherited from the base adapter built with this
   * Gson.
   */
  public static class SwaggerTypeAdapter extends TypeAdapter<BuchungsdatenMeldungRESTModel> {

    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(JsonWriter out, BuchungsdatenMeldungRESTModel value) throws IOException {
      // Null fields are skipped rather than written as JSON null, so a model with both fields null
      // writes {}.
      out.beginObject();

      if (value.messageID != null) {
        out.name("messageID");
        out.value(value.messageID);
      }
      if (value.fehler != null) {
        out.name("fehler");
        getListAdapter(BuchungsdatenFehlerRESTModel.class).write(out, value.fehler);
      }

      out.endObject();
    }

    @Override
    public BuchungsdatenMeldungRESTModel read(JsonReader in) throws IOException {
      BuchungsdatenMeldungRESTModel instance = new BuchungsdatenMeldungRESTModel();
      in.beginObject();

      while (in.hasNext()) {
        // Keys may come in any order, and a repeated key overwrites the earlier value.
        switch (in.nextName()) {
        case "messageID":
          // An explicit JSON null is consumed and leaves the field null, the same as an absent
          // key.
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          } else {
            instance.messageID = readString(in);
          }
          break;
        case "fehler":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          } else {
            instance.fehler = getListAdapter(BuchungsdatenFehlerRESTModel.class).read(in);
          }
          break;

        default:
          // Unknown keys are skipped, so extra fields in the input do not break parsing.
          in.skipValue();
        }
      }

      in.endObject();
      return instance;
    }
  }
}
