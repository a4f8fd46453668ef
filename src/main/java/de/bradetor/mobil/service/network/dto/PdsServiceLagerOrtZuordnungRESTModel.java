/*
 * Holds one record that pairs a katalogEintragID with a lagerOrtID, plus its own uuid, a bevorzugt
 * flag, a bestandOpt amount and a bestandZeitOpt timestamp, and converts it to and from JSON
 * through the nested SwaggerTypeAdapter. Every field starts null, meaning absent: write leaves
 * null fields out, and read leaves a field null when its key is missing or set to JSON null. The
 * BigDecimal and DateTime values are not formatted here but handed to adapters the base class
 * supplies, so their JSON form is decided there. equals, hashCode and toString cover all six
 * fields.
 */
package de.bradetor.mobil.service.network.dto;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Zuordnung eines Katalogartikels zu einem Lagerort.
 **/
public class PdsServiceLagerOrtZuordnungRESTModel {
    
    @SerializedName("uuid")
    private String uuid = null;
    
    @SerializedName("katalogEintragID")
    private String katalogEintragID = null;
    
    @SerializedName("lagerOrtID")
    private String lagerOrtID = null;
    
    /**
     * A Boolean rather than a boolean, so "not sent" (null) stays distinct from false.
     */
    @SerializedName("bevorzugt")
    private Boolean bevorzugt = null;
    
    @SerializedName("bestandOpt")
    private BigDecimal bestandOpt = null;
    
    @SerializedName("bestandZeitOpt")
    private DateTime bestandZeitOpt = null;

    public PdsServiceLagerOrtZuordnungRESTModel uuid(String uuid) {
        this.uuid = uuid;
        return this;
    }


    /**
     * The uuid is required in the schema only; read does not enforce it, so uuid stays null when
     * the key is missing.
     */
    @Schema(description = "", required = true)
    public String getUuid() {
        return uuid;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public PdsServiceLagerOrtZuordnungRESTModel katalogEintragID(String katalogEintragID) {
        this.katalogEintragID = katalogEintragID;
        return this;
    }


    @Schema(description = "")
    public String getKatalogEintragID() {
        return katalogEintragID;
    }
    public void setKatalogEintragID(String katalogEintragID) {
        this.katalogEintragID = katalogEintragID;
    }

    public PdsServiceLagerOrtZuordnungRESTModel lagerOrtID(String lagerOrtID) {
        this.lagerOrtID = lagerOrtID;
        return this;
    }


    @Schema(description = "")
    public String getLagerOrtID() {
        return lagerOrtID;
    }
    public void setLagerOrtID(String lagerOrtID) {
        this.lagerOrtID = lagerOrtID;
    }

    public PdsServiceLagerOrtZuordnungRESTModel bevorzugt(Boolean bevorzugt) {
        this.bevorzugt = bevorzugt;
        return this;
    }


    /**
     * Returns the boxed value, which may be null; unboxing it into a boolean without a null check
     * throws NullPointerException.
     */
    @Schema(description = "")
    public Boolean isBevorzugt() {
        return bevorzugt;
    }
    public void setBevorzugt(Boolean bevorzugt) {
        this.bevorzugt = bevorzugt;
    }

    public PdsServiceLagerOrtZuordnungRESTModel bestandOpt(BigDecimal bestandOpt) {
        this.bestandOpt = bestandOpt;
        return this;
    }


    @Schema(description = "")
    public BigDecimal getBestandOpt() {
        return bestandOpt;
    }
    public void setBestandOpt(BigDecimal bestandOpt) {
        this.bestandOpt = bestandOpt;
    }

    public PdsServiceLagerOrtZuordnungRESTModel bestandZeitOpt(DateTime bestandZeitOpt) {
        this.bestandZeitOpt = bestandZeitOpt;
        return this;
    }


    @Schema(description = "")
    public DateTime getBestandZeitOpt() {
        return bestandZeitOpt;
    }
    public void setBestandZeitOpt(DateTime bestandZeitOpt) {
        this.bestandZeitOpt = bestandZeitOpt;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PdsServiceLagerOrtZuordnungRESTModel pdsServiceLagerOrtZuordnungRESTModel = (PdsServiceLagerOrtZuordnungRESTModel) o;
        // BigDecimal.equals compares scale as well as value, so bestandOpt 1.0 and 1.00 make
        // otherwise identical objects unequal; Joda DateTime.equals compares the instant together
        // with chronology and zone, so the same moment in two zones is unequal too.
        return Objects.equals(uuid, pdsServiceLagerOrtZuordnungRESTModel.uuid)
                        && Objects.equals(katalogEintragID, pdsServiceLagerOrtZuordnungRESTModel.katalogEintragID)
                        && Objects.equals(lagerOrtID, pdsServiceLagerOrtZuordnungRESTModel.lagerOrtID)
                        && Objects.equals(bevorzugt, pdsServiceLagerOrtZuordnungRESTModel.bevorzugt)
                        && Objects.equals(bestandOpt, pdsServiceLagerOrtZuordnungRESTModel.bestandOpt)
                        && Objects.equals(bestandZeitOpt, pdsServiceLagerOrtZuordnungRESTModel.bestandZeitOpt);
    }


    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares; BigDecimal.hashCode also depends on
        // scale, which keeps it in line with equals.
        return Objects.hash(uuid, katalogEintragID, lagerOrtID, bevorzugt, bestandOpt, bestandZeitOpt);
    }



    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PdsServiceLagerOrtZuordnungRESTModel {\n");
            
        sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
        sb.append("    katalogEintragID: ").append(toIndentedString(katalogEintragID)).append("\n");
        sb.append("    lagerOrtID: ").append(toIndentedString(lagerOrtID)).append("\n");
        // bevorzugt prints as true, false or null; bestandZeitOpt prints through
        // DateTime.toString, which gives the ISO-8601 form.
        sb.append("    bevorzugt: ").append(toIndentedString(bevorzugt)).append("\n");
        sb.append("    bestandOpt: ").append(toIndentedString(bestandOpt)).append("\n");
        sb.append("    bestandZeitOpt: ").append(toIndentedString(bestandZeitOpt)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * except the first line.
     */
    private String toIndentedString(Object o) {
        // A null field prints as the word null instead of failing on toString.
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
    
    /**
     * Gson adapter that writes and reads each field by hand; the Gson instance passed to the
     * constructor lets the base class supply getAdapter, readString and readBoolean.
     */
    public static class SwaggerTypeAdapter extends de.bradetor.mobil.commons.network.swagger.TypeAdapter<de.bradetor.mobil.service.network.dto.PdsServiceLagerOrtZuordnungRESTModel> {
        
        public SwaggerTypeAdapter(final Gson gson) {
            super(gson);
        }
        
        @Override
        public void write(JsonWriter out, de.bradetor.mobil.service.network.dto.PdsServiceLagerOrtZuordnungRESTModel value) throws IOException {
            de.bradetor.mobil.service.network.dto.PdsServiceLagerOrtZuordnungRESTModel instance;
            instance = value;
            // Only non-null fields are written, in declaration order; e.g. uuid "u" with bevorzugt
            // false gives {"uuid":"u","bevorzugt":false}, because false is a value and is still
            // written.
            out.beginObject();
            if (instance.uuid != null) {
                out.name("uuid");
                
                out.value(instance.uuid);
                
            }
            if (instance.katalogEintragID != null) {
                out.name("katalogEintragID");
                
                out.value(instance.katalogEintragID);
                
            }
            if (instance.lagerOrtID != null) {
                out.name("lagerOrtID");
                
                out.value(instance.lagerOrtID);
                
            }
            if (instance.bevorzugt != null) {
                out.name("bevorzugt");
                
                // The Boolean overload of JsonWriter.value writes a JSON true or false.
                out.value(instance.bevorzugt);
                
            }
            if (instance.bestandOpt != null) {
                out.name("bestandOpt");
                
                // The amount is written by whatever adapter the base class returns for BigDecimal,
                // so whether it appears as a number or a string is decided there.
                getAdapter(BigDecimal.class).write(out, instance.bestandOpt);
                
            }
            if (instance.bestandZeitOpt != null) {
                out.name("bestandZeitOpt");
                
                // read fetches the timestamp through the same getAdapter(DateTime.class) call, so
                // both directions share one adapter and its format.
                getAdapter(DateTime.class).write(out, instance.bestandZeitOpt);
                
            }
            out.endObject();
        }




        @Override
        public de.bradetor.mobil.service.network.dto.PdsServiceLagerOrtZuordnungRESTModel read(JsonReader in) throws IOException {
            de.bradetor.mobil.service.network.dto.PdsServiceLagerOrtZuordnungRESTModel instance = new de.bradetor.mobil.service.network.dto.PdsServiceLagerOrtZuordnungRESTModel();
            // Consumes one JSON object with keys in any order; a repeated key overwrites the value
            // read earlier.
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    // An explicit JSON null is consumed with nextNull so the reader advances past
                    // it, and the field keeps its null default.
                    case "uuid":if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    } else {
                        instance.uuid = readString(in);
                    }
                    break;
                    case "katalogEintragID":if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    } else {
                        instance.katalogEintragID = readString(in);
                    }
                    break;
                    case "lagerOrtID":if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    } else {
                        instance.lagerOrtID = readString(in);
                    }
                    break;
                    case "bevorzugt":if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    } else {
                        // readBoolean is the base-class helper, so what it accepts beyond a plain
                        // JSON boolean is defined there.
                        instance.bevorzugt = readBoolean(in);
                    }
                    break;
                    case "bestandOpt":if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    } else {
                        instance.bestandOpt = getAdapter(BigDecimal.class).read(in);
                    }
                    break;
                    case "bestandZeitOpt":if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    } else {
                        instance.bestandZeitOpt = getAdapter(DateTime.class).read(in);
                    }
                    break;
                    default:
                        // skipValue discards the whole value of an unknown key, nested structures
                        // included, so extra fields are ignored.
                        in.skipValue();
                    break;
                }
            }
            // Closing the object leaves the reader just after it, ready for whatever encloses it.
            in.endObject();
            return instance;
        }
    }
}
