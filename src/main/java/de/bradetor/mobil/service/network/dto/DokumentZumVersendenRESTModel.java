/*
 * Holds the identifiers and name of a document to be sent and converts it to and from JSON. Fluent
 * methods and setters fill three string fields. equals, hashCode and toString compare and print
 * all three. The nested SwaggerTypeAdapter streams the same fields with Gson's JsonWriter and
 * JsonReader. Writing omits null fields, and reading consumes JSON nulls and skips keys it does
 * not know.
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

public class DokumentZumVersendenRESTModel {
    /**
     * All three fields start as null and stay null until a setter, fluent method or the adapter
     * assigns them, so null marks an absent value in equals, toString and JSON output alike.
     */
    @SerializedName("uuid")
    private String uuid = null;

    @SerializedName("dmsuuid")
    private String dmsuuid = null;

    @SerializedName("name")
    private String name = null;

    /**
     * Assigns like setUuid but returns this, so calls can be chained, e.g. new
     * DokumentZumVersendenRESTModel().uuid("a").name("b").
     */
    public DokumentZumVersendenRESTModel uuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    /**
     * Get uuid
     *
     * @return uuid
     **/
    @Schema(description = "")
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public DokumentZumVersendenRESTModel dmsuuid(String dmsuuid) {
        this.dmsuuid = dmsuuid;
        return this;
    }

    /**
     * Get dmsuuid
     *
     * @return dmsuuid
     **/
    @Schema(description = "")
    public String getDmsuuid() {
        return dmsuuid;
    }

    public void setDmsuuid(String dmsuuid) {
        this.dmsuuid = dmsuuid;
    }

    public DokumentZumVersendenRESTModel name(String name) {
        this.name = name;
        return this;
    }

    /**
     * Get name
     *
     * @return name
     **/
    @Schema(description = "")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass is never
        // equal to one of this class, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DokumentZumVersendenRESTModel dokumentZumVersendenRESTModel = (DokumentZumVersendenRESTModel) o;
        // Objects.equals treats two nulls as equal, so two freshly created instances compare
        // equal.
        return
                Objects.equals(this.uuid, dokumentZumVersendenRESTModel.uuid) &&
                        Objects.equals(this.dmsuuid, dokumentZumVersendenRESTModel.dmsuuid) &&
                        Objects.equals(this.name, dokumentZumVersendenRESTModel.name);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal objects get equal hash codes as
        // HashMap and HashSet require.
        return Objects.hash(uuid, dmsuuid, name);
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("class DokumentZumVersendenRESTModel {\n");

        sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
        sb.append("    dmsuuid: ").append(toIndentedString(dmsuuid)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Prints null as the word null and indents every line after the first of a multi-line value by
     * four spaces, e.g. "a\nb" becomes "a\n    b", so the value lines up inside the braces.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Gson adapter for this class; the constructor passes the Gson instance to the base
     * TypeAdapter, whose readString the read method uses.
     */
    public static class SwaggerTypeAdapter extends TypeAdapter<DokumentZumVersendenRESTModel> {
        public SwaggerTypeAdapter(Gson gson) {
            super(gson);
        }

        @Override
        public void write(JsonWriter out, DokumentZumVersendenRESTModel value) throws IOException {
            out.beginObject();
            if (value.uuid != null) {
                out.name("uuid");
                out.value(value.uuid);
            }
            if (value.dmsuuid != null) {
                out.name("dmsuuid");
                out.value(value.dmsuuid);
            }
            if (value.name != null) {
                out.name("name");
                out.value(value.name);
            }
            out.endObject();
        }

        @Override
        public DokumentZumVersendenRESTModel read(JsonReader in) throws IOException {
            DokumentZumVersendenRESTModel instance = new DokumentZumVersendenRESTModel();

            in.beginObject();
            while (in.hasNext()) {
                // Keys may arrive in any order, and a repeated key overwrites the earlier value
                // because each case simply assigns.
                switch (in.nextName()) {
                    case "uuid":
                        // A JSON null has to be consumed with nextNull before the next name can be
                        // read; the field then keeps its current value, null unless an earlier
                        // duplicate key set it.
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        }
                        instance.uuid = readString(in);
                        break;
                    case "dmsuuid":
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        }
                        instance.dmsuuid = readString(in);
                        break;
                    case "name":
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        }
                        instance.name = readString(in);
                        break;
                    default:
                        // Skips the whole value of an unknown key, nested objects and arrays
                        // included, so the loop stays positioned on the next name.
                        in.skipValue();
                        break;
                }
            }
            // Consumes the closing brace; like beginObject, it throws if the input does not have
            // that shape.
            in.endObject();
            return instance;
        }
    }

}
