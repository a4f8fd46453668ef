/*
 * Carries a device registration id together with its platform, ANDROID or IOS, as a JSON payload.
 * Values are set through fluent methods or setters. They convert to and from JSON either by Gson
 * reflection using the @SerializedName names, or by the nested SwaggerTypeAdapter, which writes
 * only non-null fields and reads into a fresh instance. Both the enum adapter and
 * SwaggerTypeAdapter map platform text through fromValue, so an unrecognised platform string
 * becomes null rather than an error.
 */
package de.bradetor.mobil.service.network.dto;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import de.bradetor.mobil.commons.network.swagger.TypeAdapter;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.IOException;
import java.util.Objects;

public class RegIdRESTModel {

  @SerializedName("regId")
  private String regId = null;


  /**
   * The JSON form of this enum is its value string, and Gson uses the nested Adapter for the enum
   * wherever it is serialized.
   */
  @JsonAdapter(PlattformTypEnum.Adapter.class)
  public enum PlattformTypEnum {
    ANDROID("ANDROID"),
    IOS("IOS");

    private String value;

    PlattformTypEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Linear scan with exact, case-sensitive comparison, so "android" or a null text matches no
     * constant and the method returns null instead of throwing.
     */
    public static PlattformTypEnum fromValue(String text) {
      for (PlattformTypEnum b : PlattformTypEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    /**
     * Emits the value string on write and resolves it through fromValue on read, so unknown text
     * deserializes to null.
     */
    public static class Adapter extends com.google.gson.TypeAdapter<PlattformTypEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final PlattformTypEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public PlattformTypEnum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        return PlattformTypEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Starts as ANDROID, so a model built without calling plattformTyp, or read from JSON that lacks
   * the key or holds null for it, reports ANDROID.
   */
  @SerializedName("plattformTyp")
  private PlattformTypEnum plattformTyp = PlattformTypEnum.ANDROID;

  public RegIdRESTModel regId(String regId) {
    this.regId = regId;
    return this;
  }

   /**
   * Get regId
   * @return regId
  **/
  @Schema(required = true, description = "")
  public String getRegId() {
    return regId;
  }

  public void setRegId(String regId) {
    this.regId = regId;
  }

  public RegIdRESTModel plattformTyp(PlattformTypEnum plattformTyp) {
    this.plattformTyp = plattformTyp;
    return this;
  }

   /**
   * Get plattformTyp
   * @return plattformTyp
  **/
  @Schema(description = "")
  public PlattformTypEnum getPlattformTyp() {
    return plattformTyp;
  }

  public void setPlattformTyp(PlattformTypEnum plattformTyp) {
    this.plattformTyp = plattformTyp;
  }


  /**
   * Uses getClass, so a subclass instance never equals a plain instance even with equal fields;
   * hashCode hashes the same two fields to stay consistent with this.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RegIdRESTModel regIdRESTModel = (RegIdRESTModel) o;
    return Objects.equals(this.regId, regIdRESTModel.regId) &&
        Objects.equals(this.plattformTyp, regIdRESTModel.plattformTyp);
  }

  @Override
  public int hashCode() {
    return Objects.hash(regId, plattformTyp);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RegIdRESTModel {\n");
    
    sb.append("    regId: ").append(toIndentedString(regId)).append("\n");
    sb.append("    plattformTyp: ").append(toIndentedString(plattformTyp)).append("\n");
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
    // For example "a\nb" becomes "a\n    b", which keeps continuation lines aligned under the
    // field label in toString.
    return o.toString().replace("\n", "\n    ");
  }

  public static class SwaggerTypeAdapter extends TypeAdapter<RegIdRESTModel> {
    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(JsonWriter out, RegIdRESTModel value) throws IOException {
      out.beginObject();
      // Null fields are left out instead of being written as JSON null, so a model whose
      // plattformTyp was set to null reads back as ANDROID because the key is absent.
      if(value.regId != null) {
        out.name("regId");
        out.value(value.regId);
      }
      if(value.plattformTyp != null) {
        out.name("plattformTyp");
        out.value(value.plattformTyp.getValue());
      }
        out.endObject();
    }

    @Override
    public RegIdRESTModel read(JsonReader in) throws IOException {
      RegIdRESTModel instance = new RegIdRESTModel();

      in.beginObject();
      // Keys may arrive in any order, a repeated key overwrites the earlier value, and an unknown
      // key has its value skipped.
      while (in.hasNext()) {
        switch (in.nextName()){
          case "regId":
            // A JSON null is consumed so the reader moves on, and the field keeps its default.
            if(in.peek()== JsonToken.NULL){
              in.nextNull();
              break;
            }

            instance.regId = readString(in);
            break;
          case "plattformTyp":
            if(in.peek()== JsonToken.NULL){
              in.nextNull();
              break;
            }

            String plattformTypValue = readString(in);
            // An unrecognised platform string yields null here, replacing the ANDROID default.
            instance.plattformTyp = PlattformTypEnum.fromValue(String.valueOf(plattformTypValue));
            break;
          default:
            in.skipValue();
        }
      }
      in.endObject();

      return instance;
    }
  }
}
