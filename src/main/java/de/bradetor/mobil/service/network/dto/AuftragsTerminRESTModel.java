/*
 * Holds a uuid plus two Joda DateTime values, planzeit and bisPlanzeit, each of which may be null.
 * The fields are set through setters or chainable methods, and equals, hashCode and toString cover
 * all three. SwaggerTypeAdapter converts the object to and from JSON by hand. It hands both times
 * to whatever adapter the inherited getAdapter supplies for DateTime, so the time format is
 * decided there rather than in this class.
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
import java.util.Objects;

import org.joda.time.DateTime;

public class AuftragsTerminRESTModel {

    /**
     * uuid is marked required in the schema, but neither the setters nor the adapter check it. A
     * JSON object without a uuid key reads in with uuid left null.
     */
    @SerializedName("uuid")
    private String uuid = null;
    @SerializedName("planzeit")
    private DateTime planzeit = null;
    @SerializedName("bisPlanzeit")
    private DateTime bisPlanzeit = null;

    /**
    * Get uuid
    * @return uuid
    **/
    @Schema(required = true, description = "")
    public String getUuid() {
        return uuid;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    public AuftragsTerminRESTModel uuid(String uuid) {
        this.uuid = uuid;
        return this;
    }


    /**
    * Get planzeit
    * @return planzeit
    **/
    @Schema(description = "")
    public DateTime getPlanzeit() {
        return planzeit;
    }
    public void setPlanzeit(DateTime planzeit) {
        this.planzeit = planzeit;
    }
    public AuftragsTerminRESTModel planzeit(DateTime planzeit) {
        this.planzeit = planzeit;
        return this;
    }


    /**
    * Get bisPlanzeit
    * @return bisPlanzeit
    **/
    @Schema(description = "")
    public DateTime getBisPlanzeit() {
        return bisPlanzeit;
    }
    public void setBisPlanzeit(DateTime bisPlanzeit) {
        this.bisPlanzeit = bisPlanzeit;
    }
    public AuftragsTerminRESTModel bisPlanzeit(DateTime bisPlanzeit) {
        this.bisPlanzeit = bisPlanzeit;
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        // Only an object of exactly this class can be equal. Subclass instances fail the getClass
        // check even when all fields match.
        if (o == null || getClass() != o.getClass())
            return false;

        AuftragsTerminRESTModel auftragsTerminRESTModel = (AuftragsTerminRESTModel) o;
        return Objects.equals(this.uuid, auftragsTerminRESTModel.uuid)
            && Objects.equals(this.planzeit, auftragsTerminRESTModel.planzeit)
            && Objects.equals(this.bisPlanzeit, auftragsTerminRESTModel.bisPlanzeit);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid, planzeit, bisPlanzeit);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AuftragsTerminRESTModel {\n");

        sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
        sb.append("    planzeit: ").append(toIndentedString(planzeit)).append("\n");
        sb.append("    bisPlanzeit: ").append(toIndentedString(bisPlanzeit)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Null prints as the text null, and every newline is followed by four spaces. A DateTime's
     * toString is a single line, so times pass through unchanged.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    
    public static class SwaggerTypeAdapter extends TypeAdapter<AuftragsTerminRESTModel> {

        public SwaggerTypeAdapter(Gson gson) {
            super(gson);
        }
    
        @Override
        public void write(JsonWriter jsonWriter, AuftragsTerminRESTModel value) throws IOException {
            jsonWriter.beginObject();
  
            if(value.uuid != null) {
                jsonWriter.name("uuid");
                jsonWriter.value(value.uuid);
            }
            // Each time is written only when it is set. An instance with no bisPlanzeit therefore
            // produces no bisPlanzeit key at all, rather than a JSON null.
            if(value.planzeit != null) {
                jsonWriter.name("planzeit");
                // Delegating to the adapter from getAdapter means a change to that adapter changes
                // the wire format of both time fields at once.
                getAdapter(DateTime.class).write(jsonWriter,value.planzeit);
            }
            if(value.bisPlanzeit != null) {
                jsonWriter.name("bisPlanzeit");
                getAdapter(DateTime.class).write(jsonWriter,value.bisPlanzeit);
            }
            jsonWriter.endObject();
        }
    
        @Override
        public AuftragsTerminRESTModel read(JsonReader jsonReader) throws IOException {

            AuftragsTerminRESTModel value = new AuftragsTerminRESTModel();
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                switch (jsonReader.nextName()) {
                case "uuid":
                    // The null token is consumed with nextNull so the reader advances. The field
                    // keeps its null default.
                    if(jsonReader.peek() == JsonToken.NULL) {
                      jsonReader.nextNull();
                    } else {
                    value.uuid = readString(jsonReader);
                    }
                  break;
                case "planzeit":
                    if(jsonReader.peek() == JsonToken.NULL) {
                      jsonReader.nextNull();
                    } else {
                    // The value returned by the DateTime adapter is stored as is. Nothing here
                    // checks that planzeit lies before bisPlanzeit.
                    value.planzeit = getAdapter(DateTime.class).read(jsonReader);
                    }
                  break;
                case "bisPlanzeit":
                    if(jsonReader.peek() == JsonToken.NULL) {
                      jsonReader.nextNull();
                    } else {
                    value.bisPlanzeit = getAdapter(DateTime.class).read(jsonReader);
                    }
                  break;
                // Unknown names are skipped together with their whole value, so extra fields sent
                // by the server are ignored.
                default:
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return value;
        }
      

    }
}
