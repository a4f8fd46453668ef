/*
 * Holds a batch of order rejections, each an AuftragAblehnenRESTModel, together with a timestamp
 * and an identifier, and converts the batch to and from JSON. Callers fill it through the fluent
 * methods, the add method or the setters. The nested SwaggerTypeAdapter writes only the fields
 * that are non-null and reads back any subset of keys, so absent and null values both end up as
 * null fields. equals, hashCode and toString all cover the same three fields.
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

import org.joda.time.DateTime;

/**
 * Liste von Aufträgen, die abgelehnt werden sollen
 */
public class AuftraegeAblehnenRESTModel {
  /**
   * Null until it is set or until addAbgelehnteAuftraegeItem first runs; the reader also leaves it
   * null when the key is missing or null.
   */
  @SerializedName("abgelehnteAuftraege")
  private List<AuftragAblehnenRESTModel> abgelehnteAuftraege = null;

  /**
   * Marked required in the schema, but nothing in this class enforces that: a message without this
   * key reads back with zeitpunkt null.
   */
  @SerializedName("zeitpunkt")
  private DateTime zeitpunkt = null;

  @SerializedName("uuid")
  private String uuid = null;

  public AuftraegeAblehnenRESTModel abgelehnteAuftraege(List<AuftragAblehnenRESTModel> abgelehnteAuftraege) {
    this.abgelehnteAuftraege = abgelehnteAuftraege;
    return this;
  }

  /**
   * Creates the list on first use, so a fresh instance gets an ArrayList holding just this item. A
   * list stored earlier is appended to in place, which also changes the list the caller handed to
   * the setter.
   */
  public AuftraegeAblehnenRESTModel addAbgelehnteAuftraegeItem(AuftragAblehnenRESTModel abgelehnteAuftraegeItem) {
    if (this.abgelehnteAuftraege == null) {
      this.abgelehnteAuftraege = new ArrayList<>();
    }
    this.abgelehnteAuftraege.add(abgelehnteAuftraegeItem);
    return this;
  }

  /**
   * Get abgelehnteAuftraege
   * @return abgelehnteAuftraege
   **/
  @Schema(description = "")
  public List<AuftragAblehnenRESTModel> getAbgelehnteAuftraege() {
    return abgelehnteAuftraege;
  }

  public void setAbgelehnteAuftraege(List<AuftragAblehnenRESTModel> abgelehnteAuftraege) {
    this.abgelehnteAuftraege = abgelehnteAuftraege;
  }

  public AuftraegeAblehnenRESTModel zeitpunkt(DateTime zeitpunkt) {
    this.zeitpunkt = zeitpunkt;
    return this;
  }

  /**
   * Get zeitpunkt
   * @return zeitpunkt
   **/
  @Schema(required = true, description = "")
  public DateTime getZeitpunkt() {
    return zeitpunkt;
  }

  public void setZeitpunkt(DateTime zeitpunkt) {
    this.zeitpunkt = zeitpunkt;
  }

  public AuftraegeAblehnenRESTModel uuid(String uuid) {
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


  /**
   * Compares by exact runtime class, so a subclass instance is never equal; the list comparison
   * goes element by element and in order.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AuftraegeAblehnenRESTModel auftraegeAblehnen = (AuftraegeAblehnenRESTModel) o;
    return Objects.equals(this.abgelehnteAuftraege, auftraegeAblehnen.abgelehnteAuftraege) &&
        Objects.equals(this.zeitpunkt, auftraegeAblehnen.zeitpunkt) &&
        Objects.equals(this.uuid, auftraegeAblehnen.uuid);
  }

  /**
   * Hashes the same three fields that equals compares, so equal instances always produce the same
   * hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(abgelehnteAuftraege, zeitpunkt, uuid);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AuftraegeAblehnenRESTModel {\n");

    sb.append("    abgelehnteAuftraege: ").append(toIndentedString(abgelehnteAuftraege)).append("\n");
    sb.append("    zeitpunkt: ").append(toIndentedString(zeitpunkt)).append("\n");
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
    // Every line break gains four spaces after it, so a nested object whose field lines already
    // start with four spaces ends up with them at eight and its closing brace at four, nested
    // under the parent's entry.
    return o.toString().replace("\n", "\n    ");
  }


  /**
   * Streaming Gson adapter for this class; getListAdapter, getAdapter and readString come from the
   * shared base TypeAdapter, which receives the Gson instance passed in here.
   */
  public static class SwaggerTypeAdapter extends TypeAdapter<AuftraegeAblehnenRESTModel>  {
    public SwaggerTypeAdapter(Gson gson) {
        super(gson);
    }

    @Override
    public void write(JsonWriter out, AuftraegeAblehnenRESTModel value) throws IOException {
      // Null fields are left out entirely rather than written as JSON null, so the output holds
      // only the keys that were set, in the fixed order list, timestamp, uuid.
      out.beginObject();
      if (value.abgelehnteAuftraege != null) {
        out.name("abgelehnteAuftraege");
        getListAdapter(AuftragAblehnenRESTModel.class).write(out, value.abgelehnteAuftraege);
      }
      if (value.zeitpunkt != null) {
        out.name("zeitpunkt");
        getAdapter(DateTime.class).write(out, value.zeitpunkt);
      }
      if (value.uuid != null) {
        out.name("uuid");
        out.value(value.uuid);
      }
      out.endObject();
    }

    @Override
    public AuftraegeAblehnenRESTModel read(JsonReader in) throws IOException {
      AuftraegeAblehnenRESTModel result = new AuftraegeAblehnenRESTModel();
      // Starts from a fresh instance with every field null; each recognised key overwrites its
      // field, so a key repeated in the input keeps its last value.
      in.beginObject();
      while (in.hasNext()) {
        switch (in.nextName()) {
          case "abgelehnteAuftraege":
          // An explicit JSON null must be consumed with nextNull to advance the reader; the field
          // then keeps its default null.
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          } else {
              result.abgelehnteAuftraege = getListAdapter(AuftragAblehnenRESTModel.class).read(in);
          }
          break;
          case "zeitpunkt":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          } else {
              result.zeitpunkt = getAdapter(DateTime.class).read(in);
          }
          break;
          case "uuid":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          } else {
            result.uuid = readString(in);
          }
          break;
          // Unknown keys are skipped together with their whole value, nested arrays and objects
          // included, so extra fields in the input don't stop parsing.
          default:
            in.skipValue();
            break;
          }
      }
      // Succeeds only once every name and value pair has been consumed, which the loop above
      // ensures by running until hasNext is false.
      in.endObject();
      return result;
    }
  }

}
