/*
 * Represents a department by uuid and designation and converts it to and from JSON. Fluent methods
 * and setters fill the two string fields, and equals, hashCode and toString use both. The nested
 * SwaggerTypeAdapter writes only the non-null fields and reads them back. When reading, it
 * consumes JSON nulls and skips unknown keys.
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

public class FachbereichRESTModel {
    /**
     * Both fields start as null; null means absent in equals, toString and written JSON.
     */
    @SerializedName("uuid")
    private String uuid = null;

    @SerializedName("bezeichnung")
    private String bezeichnung = null;

    public FachbereichRESTModel uuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    /**
     * Get uuid
     *
     * @return uuid
     **/
    @Schema(required = true, description = "")
    public String getUuid() {
        // Marked required in the schema, yet nothing here enforces it; read leaves uuid null when
        // the key is missing or null.
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public FachbereichRESTModel bezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
        return this;
    }

    /**
     * Get bezeichnung
     *
     * @return bezeichnung
     **/
    @Schema(required = true, description = "")
    public String getBezeichnung() {
        return bezeichnung;
    }

    public void setBezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass comparison makes subclass instances never equal to this class, keeping equals
        // symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FachbereichRESTModel fachbereichRESTModel = (FachbereichRESTModel) o;
        return
                Objects.equals(this.uuid, fachbereichRESTModel.uuid) &&
                        Objects.equals(this.bezeichnung, fachbereichRESTModel.bezeichnung);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal objects hash alike.
        return Objects.hash(uuid, bezeichnung);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class FachbereichRESTModel {\n");
        sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
        sb.append("    bezeichnung: ").append(toIndentedString(bezeichnung)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Null prints as the word null; line breaks gain four spaces of indent, e.g. "a\nb" becomes
     * "a\n    b".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Gson adapter whose constructor passes the Gson instance to the base TypeAdapter, source of
     * readString.
     */
    public static class SwaggerTypeAdapter extends TypeAdapter<FachbereichRESTModel> {
        public SwaggerTypeAdapter(Gson gson) {
            super(gson);
        }

        @Override
        public void write(JsonWriter out, FachbereichRESTModel value) throws IOException {
            // value is dereferenced directly and must be non-null; a null field emits no key.
            out.beginObject();
            if (value.uuid != null) {
                out.name("uuid");
                out.value(value.uuid);
            }
            if (value.bezeichnung != null) {
                out.name("bezeichnung");
                out.value(value.bezeichnung);
            }
            out.endObject();
        }

        @Override
        public FachbereichRESTModel read(JsonReader in) throws IOException {
            FachbereichRESTModel instance = new FachbereichRESTModel();

            in.beginObject();
            while (in.hasNext()) {
                // Keys may come in any order, and a duplicate key overwrites the earlier value.
                switch (in.nextName()) {
                    case "uuid":
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        }
                        instance.uuid = readString(in);
                        break;
                    case "bezeichnung":
                        // nextNull consumes the JSON null so reading can continue; the field keeps
                        // its current value.
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        }
                        instance.bezeichnung = readString(in);
                        break;
                    default:
                        // Unknown keys have their entire value skipped so the loop stays on the
                        // next name.
                        in.skipValue();
                        break;
                }
            }
            // Consumes the closing brace; input that is not a JSON object makes beginObject or
            // endObject throw.
            in.endObject();
            return instance;
        }
    }

}
