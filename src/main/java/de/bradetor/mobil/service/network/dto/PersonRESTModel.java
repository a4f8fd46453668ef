/*
 * Holds a person record as six nullable fields and converts it to and from JSON. Values are set
 * through plain setters or through chainable methods that return the same instance. The nested
 * SwaggerTypeAdapter writes only the fields that are not null and reads them back by key in any
 * order. It hands the telekommunikationswege list to a list adapter supplied by its base class.
 * equals, hashCode and toString all cover the same six fields. Two instances read from identical
 * JSON therefore compare equal whenever their list elements do.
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
 * Every field starts as null. Null means the value was never set or arrived as JSON null, and the
 * adapter below treats both cases the same way.
 */
public class PersonRESTModel {
    @SerializedName("uuid")
    private String uuid = null;

    @SerializedName("anrede")
    private String anrede = null;

    @SerializedName("name")
    private String name = null;

    /**
     * Stays null until it is assigned or until the first addTelekommunikationswegeItem call, so
     * readers must expect null rather than an empty list.
     */
    @SerializedName("telekommunikationswege")
    private List<TeleKommunikationsWegRESTModel> telekommunikationswege = null;

    @SerializedName("funktion")
    private String funktion = null;

    @SerializedName("bemerkung")
    private String bemerkung = null;

    /**
     * Chainable setter: it assigns the field and returns this same instance. A call such as new
     * PersonRESTModel().uuid(a).name(b) fills two fields of one object.
     */
    public PersonRESTModel uuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    /**
     * Unique id of the person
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

    public PersonRESTModel anrede(String anrede) {
        this.anrede = anrede;
        return this;
    }

    /**
     * Get anrede
     *
     * @return anrede
     **/
    @Schema(description = "")
    public String getAnrede() {
        return anrede;
    }

    public void setAnrede(String anrede) {
        this.anrede = anrede;
    }

    public PersonRESTModel name(String name) {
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

    public PersonRESTModel telekommunikationswege(List<TeleKommunikationsWegRESTModel> telekommunikationswege) {
        this.telekommunikationswege = telekommunikationswege;
        return this;
    }

    /**
     * Creates an ArrayList on the first call and then appends. A list installed earlier through
     * the setter or the chainable method receives the item directly, because only the reference
     * was stored.
     */
    public PersonRESTModel addTelekommunikationswegeItem(TeleKommunikationsWegRESTModel telekommunikationswegeItem) {
        if (this.telekommunikationswege == null) {
            this.telekommunikationswege = new ArrayList<>();
        }
        this.telekommunikationswege.add(telekommunikationswegeItem);
        return this;
    }

    /**
     * Get telekommunikationswege
     *
     * @return telekommunikationswege
     **/
    @Schema(description = "")
    public List<TeleKommunikationsWegRESTModel> getTelekommunikationswege() {
        // Returns the stored list itself, not a copy. Changes made through it alter this model and
        // its equals and hashCode results.
        return telekommunikationswege;
    }

    public void setTelekommunikationswege(List<TeleKommunikationsWegRESTModel> telekommunikationswege) {
        this.telekommunikationswege = telekommunikationswege;
    }

    public PersonRESTModel funktion(String funktion) {
        this.funktion = funktion;
        return this;
    }

    /**
     * Get funktion
     *
     * @return funktion
     **/
    @Schema(description = "")
    public String getFunktion() {
        return funktion;
    }

    public void setFunktion(String funktion) {
        this.funktion = funktion;
    }

    public PersonRESTModel bemerkung(String bemerkung) {
        this.bemerkung = bemerkung;
        return this;
    }

    /**
     * Get bemerkung
     *
     * @return bemerkung
     **/
    @Schema(description = "")
    public String getBemerkung() {
        return bemerkung;
    }

    public void setBemerkung(String bemerkung) {
        this.bemerkung = bemerkung;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact runtime classes means an instance of a subclass is never equal to a
        // plain PersonRESTModel, even when all fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PersonRESTModel personRESTModel = (PersonRESTModel) o;
        // Objects.equals treats two nulls as equal, so a field unset on both sides does not break
        // equality. The list comparison relies on the elements' own equals.
        return Objects.equals(this.uuid, personRESTModel.uuid) &&
                Objects.equals(this.anrede, personRESTModel.anrede) &&
                Objects.equals(this.name, personRESTModel.name) &&
                Objects.equals(this.telekommunikationswege, personRESTModel.telekommunikationswege) &&
                Objects.equals(this.funktion, personRESTModel.funktion) &&
                Objects.equals(this.bemerkung, personRESTModel.bemerkung);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields compared in equals, so equal instances produce equal hashes.
        // Changing the list's contents after putting the model into a hash-based collection
        // changes its hash.
        return Objects.hash(uuid, anrede, name, telekommunikationswege, funktion, bemerkung);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PersonRESTModel {\n");

        sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
        sb.append("    anrede: ").append(toIndentedString(anrede)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    telekommunikationswege: ").append(toIndentedString(telekommunikationswege)).append("\n");
        sb.append("    funktion: ").append(toIndentedString(funktion)).append("\n");
        sb.append("    bemerkung: ").append(toIndentedString(bemerkung)).append("\n");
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
        // Indents nested multi-line output so it lines up under its parent field: "class X {\n
        // a: 1\n}" becomes "class X {\n        a: 1\n    }".
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Gson adapter built around a Gson instance handed to the base class, which also supplies the
     * getListAdapter and readString helpers used below.
     */
    static public class SwaggerTypeAdapter extends TypeAdapter<PersonRESTModel> {
        public SwaggerTypeAdapter(final Gson gson) {
            super(gson);
        }

        @Override
        public void write(final JsonWriter jsonWriter, final PersonRESTModel personRESTModel) throws IOException {
            jsonWriter.beginObject();
            // Null fields are left out entirely instead of being written as JSON null, so a model
            // with every field unset is written as {}.
            if (personRESTModel.uuid != null) {
                jsonWriter.name("uuid");
                jsonWriter.value(personRESTModel.uuid);
            }
            if (personRESTModel.anrede != null) {
                jsonWriter.name("anrede");
                jsonWriter.value(personRESTModel.anrede);
            }
            if (personRESTModel.name != null) {
                jsonWriter.name("name");
                jsonWriter.value(personRESTModel.name);
            }
            if (personRESTModel.telekommunikationswege != null) {
                jsonWriter.name("telekommunikationswege");
                // The whole list is written as one JSON array through the base class's list
                // adapter for TeleKommunikationsWegRESTModel.
                getListAdapter(de.bradetor.mobil.service.network.dto.TeleKommunikationsWegRESTModel.class).write(jsonWriter, personRESTModel.telekommunikationswege);
            }
            if (personRESTModel.funktion != null) {
                jsonWriter.name("funktion");
                jsonWriter.value(personRESTModel.funktion);
            }
            if (personRESTModel.bemerkung != null) {
                jsonWriter.name("bemerkung");
                jsonWriter.value(personRESTModel.bemerkung);
            }
            jsonWriter.endObject();
        }

        @Override
        public PersonRESTModel read(final JsonReader jsonReader) throws IOException {
            // Starts from a fresh instance with every field null, so keys missing from the input
            // leave their fields null.
            final PersonRESTModel instance = new PersonRESTModel();
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                // Keys may arrive in any order. If a key repeats, the later value overwrites the
                // earlier one, because each case simply assigns.
                final String name = jsonReader.nextName();
                switch (name) {
                    case "uuid":
                        // A JSON null must be consumed with nextNull so the reader moves past it
                        // before the next nextName call. The field keeps its null default.
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            instance.uuid = readString(jsonReader);
                        }
                        break;
                    case "anrede":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            instance.anrede = readString(jsonReader);
                        }
                        break;
                    case "name":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            instance.name = readString(jsonReader);
                        }
                        break;
                    case "telekommunikationswege":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            instance.telekommunikationswege = getListAdapter(de.bradetor.mobil.service.network.dto.TeleKommunikationsWegRESTModel.class).read(jsonReader);
                        }
                        break;
                    case "funktion":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            instance.funktion = readString(jsonReader);
                        }
                        break;
                    case "bemerkung":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            instance.bemerkung = readString(jsonReader);
                        }
                        break;
                    default:
                        // Unknown keys are skipped together with their whole value, including
                        // nested objects or arrays, so extra keys in the input do not stop
                        // parsing.
                        jsonReader.skipValue();
                        break;
                }
            }
            // Consumes the closing brace, leaving the reader just past this object for the caller.
            jsonReader.endObject();
            return instance;
        }
    }
}
