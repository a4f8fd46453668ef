/*
 * Describes a place of assignment, with name, address parts, phone numbers, email and a nested
 * StandortRESTModel, and converts it to and from JSON. Fluent methods and setters fill the eight
 * fields. equals, hashCode and toString cover all of them, and for standort they rely on
 * StandortRESTModel's own implementations. The nested SwaggerTypeAdapter writes and reads the
 * seven strings directly. It hands standort to the adapter that the base class returns for
 * StandortRESTModel. Null fields are left out when writing, and JSON nulls or missing keys leave
 * fields null when reading.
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

public class EinsatzortRESTModel {
    /**
     * Every field starts as null, which stands for an absent value in equals, toString and the
     * JSON written by the adapter.
     */
    @SerializedName("name")
    private String name = null;

    @SerializedName("anschriftZusatz")
    private String anschriftZusatz = null;

    @SerializedName("strasse")
    private String strasse = null;

    @SerializedName("ort")
    private String ort = null;

    @SerializedName("festnetzNummer")
    private String festnetzNummer = null;

    @SerializedName("mobilNummer")
    private String mobilNummer = null;

    @SerializedName("email")
    private String email = null;

    /**
     * Nested object rather than a string, so it is compared, hashed, printed and serialized
     * through StandortRESTModel's methods and adapter.
     */
    @SerializedName("standort")
    private StandortRESTModel standort = null;

    /**
     * Assigns and returns this so setups can be chained, e.g. new
     * EinsatzortRESTModel().name("x").ort("y").standort(s).
     */
    public EinsatzortRESTModel name(String name) {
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

    public EinsatzortRESTModel anschriftZusatz(String anschriftZusatz) {
        this.anschriftZusatz = anschriftZusatz;
        return this;
    }

    /**
     * Get anschriftZusatz
     *
     * @return anschriftZusatz
     **/
    @Schema(description = "")
    public String getAnschriftZusatz() {
        return anschriftZusatz;
    }

    public void setAnschriftZusatz(String anschriftZusatz) {
        this.anschriftZusatz = anschriftZusatz;
    }

    public EinsatzortRESTModel strasse(String strasse) {
        this.strasse = strasse;
        return this;
    }

    /**
     * Get strasse
     *
     * @return strasse
     **/
    @Schema(description = "")
    public String getStrasse() {
        return strasse;
    }

    public void setStrasse(String strasse) {
        this.strasse = strasse;
    }

    public EinsatzortRESTModel ort(String ort) {
        this.ort = ort;
        return this;
    }

    /**
     * Get ort
     *
     * @return ort
     **/
    @Schema(required = true, description = "")
    public String getOrt() {
        // The schema marks ort as required, but neither the setters nor the adapter's read check
        // it, so an input without ort gives null here.
        return ort;
    }

    public void setOrt(String ort) {
        this.ort = ort;
    }

    public EinsatzortRESTModel festnetzNummer(String festnetzNummer) {
        this.festnetzNummer = festnetzNummer;
        return this;
    }

    /**
     * Get festnetzNummer
     *
     * @return festnetzNummer
     **/
    @Schema(description = "")
    public String getFestnetzNummer() {
        return festnetzNummer;
    }

    public void setFestnetzNummer(String festnetzNummer) {
        this.festnetzNummer = festnetzNummer;
    }

    public EinsatzortRESTModel mobilNummer(String mobilNummer) {
        this.mobilNummer = mobilNummer;
        return this;
    }

    /**
     * Get mobilNummer
     *
     * @return mobilNummer
     **/
    @Schema(description = "")
    public String getMobilNummer() {
        return mobilNummer;
    }

    public void setMobilNummer(String mobilNummer) {
        this.mobilNummer = mobilNummer;
    }

    public EinsatzortRESTModel email(String email) {
        this.email = email;
        return this;
    }

    /**
     * Get email
     *
     * @return email
     **/
    @Schema(description = "")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Stores the reference as given; later changes made to that StandortRESTModel through another
     * reference show up here and also change equals and hashCode results.
     */
    public EinsatzortRESTModel standort(StandortRESTModel standort) {
        this.standort = standort;
        return this;
    }

    /**
     * Get standort
     *
     * @return standort
     **/
    @Schema(description = "")
    public StandortRESTModel getStandort() {
        return standort;
    }

    public void setStandort(StandortRESTModel standort) {
        this.standort = standort;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass comparison means a subclass instance is never equal to an EinsatzortRESTModel,
        // keeping equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EinsatzortRESTModel einsatzortRESTModel = (EinsatzortRESTModel) o;
        // Null-safe field-by-field comparison; the last term calls StandortRESTModel.equals, so
        // two places with equal strings but different locations are unequal.
        return
                Objects.equals(this.name, einsatzortRESTModel.name) &&
                        Objects.equals(this.anschriftZusatz, einsatzortRESTModel.anschriftZusatz) &&
                        Objects.equals(this.strasse, einsatzortRESTModel.strasse) &&
                        Objects.equals(this.ort, einsatzortRESTModel.ort) &&
                        Objects.equals(this.festnetzNummer, einsatzortRESTModel.festnetzNummer) &&
                        Objects.equals(this.mobilNummer, einsatzortRESTModel.mobilNummer) &&
                        Objects.equals(this.email, einsatzortRESTModel.email) &&
                        Objects.equals(this.standort, einsatzortRESTModel.standort);
    }

    @Override
    public int hashCode() {
        // Uses the same eight fields as equals, so equal instances hash alike as hash-based
        // collections require.
        return Objects.hash(name, anschriftZusatz, strasse, ort, festnetzNummer, mobilNummer, email, standort);
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("class EinsatzortRESTModel {\n");

        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    anschriftZusatz: ").append(toIndentedString(anschriftZusatz)).append("\n");
        sb.append("    strasse: ").append(toIndentedString(strasse)).append("\n");
        sb.append("    ort: ").append(toIndentedString(ort)).append("\n");
        sb.append("    festnetzNummer: ").append(toIndentedString(festnetzNummer)).append("\n");
        sb.append("    mobilNummer: ").append(toIndentedString(mobilNummer)).append("\n");
        sb.append("    email: ").append(toIndentedString(email)).append("\n");
        // standort's toString is multi-line, so toIndentedString shifts its inner lines four
        // spaces to nest them under this class's braces.
        sb.append("    standort: ").append(toIndentedString(standort)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Returns the word null for null and otherwise replaces each line break with a break plus four
     * spaces, e.g. "a\nb" becomes "a\n    b".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Gson adapter for this class; the Gson instance passed in goes to the base TypeAdapter, which
     * supplies readString and getAdapter.
     */
    public static class SwaggerTypeAdapter extends TypeAdapter<EinsatzortRESTModel> {
        public SwaggerTypeAdapter(Gson gson) {
            super(gson);
        }

        @Override
        public void write(JsonWriter out, EinsatzortRESTModel value) throws IOException {
            out.beginObject();
            if (value.name != null) {
                out.name("name");
                out.value(value.name);
            }
            if (value.anschriftZusatz != null) {
                out.name("anschriftZusatz");
                out.value(value.anschriftZusatz);
            }
            if (value.strasse != null) {
                out.name("strasse");
                out.value(value.strasse);
            }
            if (value.ort != null) {
                out.name("ort");
                out.value(value.ort);
            }
            if (value.festnetzNummer != null) {
                out.name("festnetzNummer");
                out.value(value.festnetzNummer);
            }
            if (value.mobilNummer != null) {
                out.name("mobilNummer");
                out.value(value.mobilNummer);
            }
            if (value.email != null) {
                out.name("email");
                out.value(value.email);
            }
            // The nested adapter is only called with a non-null standort, so it never has to write
            // a JSON null.
            if (value.standort != null) {
                out.name("standort");
                getAdapter(StandortRESTModel.class).write(out, value.standort);
            }
            out.endObject();
        }

        @Override
        public EinsatzortRESTModel read(JsonReader in) throws IOException {
            // Fields whose keys are missing from the input stay null.
            EinsatzortRESTModel instance = new EinsatzortRESTModel();

            in.beginObject();
            while (in.hasNext()) {
                // Keys are matched in any order; a repeated key overwrites the value read before.
                switch (in.nextName()) {
                    case "name":
                        // A JSON null must be consumed with nextNull so the reader can advance;
                        // the field is left unchanged.
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        }
                        instance.name = readString(in);
                        break;
                    case "anschriftZusatz":
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        }
                        instance.anschriftZusatz = readString(in);
                        break;
                    case "strasse":
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        }
                        instance.strasse = readString(in);
                        break;
                    case "ort":
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        }
                        instance.ort = readString(in);
                        break;
                    case "festnetzNummer":
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        }
                        instance.festnetzNummer = readString(in);
                        break;
                    case "mobilNummer":
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        }
                        instance.mobilNummer = readString(in);
                        break;
                    case "email":
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        }
                        instance.email = readString(in);
                        break;
                    case "standort":
                        // Checking for null first means the nested adapter always starts on a real
                        // value, and standort stays null for an explicit JSON null.
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        }
                        // The nested adapter has to consume the entire standort value so that this
                        // loop resumes at the next name.
                        instance.standort = getAdapter(StandortRESTModel.class).read(in);
                        break;
                    default:
                        // skipValue drops an unknown key's full value, including nested
                        // structures, so unexpected fields do not break parsing.
                        in.skipValue();
                        break;
                }
            }
            // Consumes the closing brace; beginObject and endObject throw if the input is not a
            // JSON object.
            in.endObject();
            return instance;
        }
    }

}
