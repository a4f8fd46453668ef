/*
 * Holds an error reply made of a numeric code, a message, a list of meldungen strings and a uuid.
 * The nested SwaggerTypeAdapter writes only the non-null fields to a JSON object, in the order
 * code, message, meldungen, uuid. It reads them back in any order and skips unknown keys. All four
 * fields start as null, so any field missing from the JSON is still null after reading.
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

public class MobilErrorTypeRESTModel {
  @SerializedName("code")
  private Integer code = null;

  @SerializedName("message")
  private String message = null;

  /**
   * Stays null until it is set or addMeldungenItem runs. A null list produces no "meldungen" key,
   * while an empty list still goes to the String list adapter.
   */
  @SerializedName("meldungen")
  private List<String> meldungen = null;

  @SerializedName("uuid")
  private String uuid = null;

  public MobilErrorTypeRESTModel code(Integer code) {
    this.code = code;
    return this;
  }

   /**
   * Get code
   * @return code
  **/
  @Schema(description = "")
  public Integer getCode() {
    return code;
  }

  public void setCode(Integer code) {
    this.code = code;
  }

  public MobilErrorTypeRESTModel message(String message) {
    this.message = message;
    return this;
  }

   /**
   * Get message
   * @return message
  **/
  @Schema(required = true, description = "")
  public String getMessage() {
    // Marked required in the schema, but the adapter neither checks nor fills it; a null message
    // is simply left out of the JSON.
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public MobilErrorTypeRESTModel meldungen(List<String> meldungen) {
    this.meldungen = meldungen;
    return this;
  }

  /**
   * Creates an ArrayList on the first call when no list is stored. A list supplied through
   * meldungen or setMeldungen is appended to in place, so the caller's own list is changed.
   */
  public MobilErrorTypeRESTModel addMeldungenItem(String meldungenItem) {
    if (this.meldungen == null) {
      this.meldungen = new ArrayList<String>();
    }
    this.meldungen.add(meldungenItem);
    return this;
  }

   /**
   * Get meldungen
   * @return meldungen
  **/
  @Schema(description = "")
  public List<String> getMeldungen() {
    return meldungen;
  }

  public void setMeldungen(List<String> meldungen) {
    this.meldungen = meldungen;
  }

  public MobilErrorTypeRESTModel uuid(String uuid) {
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
    // Comparing getClass keeps subclass instances from ever equalling an instance of this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MobilErrorTypeRESTModel mobilErrorTypeRESTModel = (MobilErrorTypeRESTModel) o;
    // Objects.equals counts two null fields as equal, so two freshly built instances are equal
    // and, through hashCode over the same fields, hash alike.
    return Objects.equals(this.code, mobilErrorTypeRESTModel.code) &&
        Objects.equals(this.message, mobilErrorTypeRESTModel.message) &&
        Objects.equals(this.meldungen, mobilErrorTypeRESTModel.meldungen) &&
        Objects.equals(this.uuid, mobilErrorTypeRESTModel.uuid);
  }

  @Override
  public int hashCode() {
    return Objects.hash(code, message, meldungen, uuid);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class MobilErrorTypeRESTModel {\n");

    sb.append("    code: ").append(toIndentedString(code)).append("\n");
    sb.append("    message: ").append(toIndentedString(message)).append("\n");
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
    // Only values whose text holds line breaks are affected; for example, "a\nb" becomes "a\n
    // b" so that it stays under its field name.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  public static class SwaggerTypeAdapter extends TypeAdapter<MobilErrorTypeRESTModel> {
    public SwaggerTypeAdapter(final Gson gson) {
      super(gson);
    }

    @Override
    public void write(final JsonWriter out, final MobilErrorTypeRESTModel value) throws IOException {
      out.beginObject();
      if (value.code != null) {
        out.name("code");
        // code is an Integer, so this calls JsonWriter.value(Number) and emits a JSON number.
        out.value(value.code);
      }
      if (value.message != null) {
        out.name("message");
        out.value(value.message);
      }
      if (value.meldungen != null) {
        out.name("meldungen");
        // The list is handed to the base class's String list adapter rather than written element
        // by element here.
        getListAdapter(String.class).write(out, value.meldungen);
      }
      if (value.uuid != null) {
        out.name("uuid");
        out.value(value.uuid);
      }
      out.endObject();
    }

    @Override
    public MobilErrorTypeRESTModel read(final JsonReader in) throws IOException {
      // Each call builds a fresh instance, so keys that are absent or hold JSON null leave their
      // field null.
      final MobilErrorTypeRESTModel value = new MobilErrorTypeRESTModel();
      in.beginObject();
      while (in.hasNext()) {
        switch (in.nextName()) {
          case "code":
            // A JSON null must be consumed with nextNull before the next name is read, because
            // JsonReader.nextName fails while the reader is still on a value.
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              value.code = readInteger(in);
            }
            break;
          case "message":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              value.message = readString(in);
            }
            break;
          case "meldungen":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              value.meldungen = getListAdapter(String.class).read(in);
            }
            break;
          case "uuid":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              value.uuid = readString(in);
            }
            break;
          // skipValue drops a whole nested object or array as well, keeping the loop positioned on
          // the next name.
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
