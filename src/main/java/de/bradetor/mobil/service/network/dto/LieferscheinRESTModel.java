/*
 * Carries a Lieferschein record as JSON between the app and a REST service. Its eleven nullable
 * fields hold texts and numbers as String, belegDatum as a Joda LocalDate, positionenAnzahl as
 * Integer, and a nested PartnerRESTModel and WartbareEinheitDetailRESTModel. Callers set values
 * through chainable methods or setters and read them with getters; nothing is validated on the way
 * in. The nested SwaggerTypeAdapter builds and parses the JSON object by hand. It handles Strings
 * and the count itself and hands the date and both nested models to adapters looked up by class.
 * equals, hashCode and toString all cover the same eleven fields.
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

import org.joda.time.LocalDate;

/**
 * Five getters are marked required in the schema: uuid, lieferscheinNummer, bezeichnung,
 * belegDatum and externeNummer. Every field still starts null, nothing here enforces the flag, and
 * readers must expect null anywhere.
 */
public class LieferscheinRESTModel {
    @SerializedName("uuid")
    private String uuid = null;

    @SerializedName("lieferscheinNummer")
    private String lieferscheinNummer = null;

    @SerializedName("bezeichnung")
    private String bezeichnung = null;

    @SerializedName("kstKtr")
    private String kstKtr = null;

    /**
     * Joda-Time LocalDate, a date without time of day or zone; its JSON text form comes from the
     * adapter looked up for LocalDate, not from this class.
     */
    @SerializedName("belegDatum")
    private LocalDate belegDatum = null;

    @SerializedName("projektAkte")
    private String projektAkte = null;

    /**
     * The chainable method and the setter store the nested model object passed in, so later
     * changes to that object show through this instance.
     */
    @SerializedName("partner")
    private PartnerRESTModel partner = null;

    @SerializedName("serviceAuftragsNummer")
    private String serviceAuftragsNummer = null;

    @SerializedName("wartbareEinheit")
    private WartbareEinheitDetailRESTModel wartbareEinheit = null;

    @SerializedName("externeNummer")
    private String externeNummer = null;

    /**
     * A boxed Integer, so an unsent count stays null and is distinct from 0.
     */
    @SerializedName("positionenAnzahl")
    private Integer positionenAnzahl = null;


    /**
     * Assigns and returns this for chaining, e.g. new
     * LieferscheinRESTModel().uuid(u).lieferscheinNummer(n); null clears the field.
     */
    public LieferscheinRESTModel uuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    /**
     * Get uuid
     *
     * @return uuid
     */
    @Schema(required = true, description = "")
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public LieferscheinRESTModel lieferscheinNummer(String lieferscheinNummer) {
        this.lieferscheinNummer = lieferscheinNummer;
        return this;
    }

    /**
     * Get lieferscheinNummer
     *
     * @return lieferscheinNummer
     */
    @Schema(required = true, description = "")
    public String getLieferscheinNummer() {
        return lieferscheinNummer;
    }

    public void setLieferscheinNummer(String lieferscheinNummer) {
        this.lieferscheinNummer = lieferscheinNummer;
    }

    public LieferscheinRESTModel bezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
        return this;
    }

    /**
     * Get bezeichnung
     *
     * @return bezeichnung
     */
    @Schema(required = true, description = "")
    public String getBezeichnung() {
        return bezeichnung;
    }

    public void setBezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
    }

    public LieferscheinRESTModel kstKtr(String kstKtr) {
        this.kstKtr = kstKtr;
        return this;
    }

    /**
     * Get kstKtr
     *
     * @return kstKtr
     */
    @Schema(description = "")
    public String getKstKtr() {
        return kstKtr;
    }

    public void setKstKtr(String kstKtr) {
        this.kstKtr = kstKtr;
    }

    /**
     * Stores any LocalDate, or null, unchanged; no range or format check happens here.
     */
    public LieferscheinRESTModel belegDatum(LocalDate belegDatum) {
        this.belegDatum = belegDatum;
        return this;
    }

    /**
     * Get belegDatum
     *
     * @return belegDatum
     */
    @Schema(required = true, description = "")
    public LocalDate getBelegDatum() {
        return belegDatum;
    }

    public void setBelegDatum(LocalDate belegDatum) {
        this.belegDatum = belegDatum;
    }

    public LieferscheinRESTModel projektAkte(String projektAkte) {
        this.projektAkte = projektAkte;
        return this;
    }

    /**
     * Get projektAkte
     *
     * @return projektAkte
     */
    @Schema(description = "")
    public String getProjektAkte() {
        return projektAkte;
    }

    public void setProjektAkte(String projektAkte) {
        this.projektAkte = projektAkte;
    }

    public LieferscheinRESTModel partner(PartnerRESTModel partner) {
        this.partner = partner;
        return this;
    }

    /**
     * Get partner
     *
     * @return partner
     */
    @Schema(description = "")
    public PartnerRESTModel getPartner() {
        return partner;
    }

    public void setPartner(PartnerRESTModel partner) {
        this.partner = partner;
    }

    public LieferscheinRESTModel serviceAuftragsNummer(String serviceAuftragsNummer) {
        this.serviceAuftragsNummer = serviceAuftragsNummer;
        return this;
    }

    /**
     * Get serviceAuftragsNummer
     *
     * @return serviceAuftragsNummer
     */
    @Schema(description = "")
    public String getServiceAuftragsNummer() {
        return serviceAuftragsNummer;
    }

    public void setServiceAuftragsNummer(String serviceAuftragsNummer) {
        this.serviceAuftragsNummer = serviceAuftragsNummer;
    }

    public LieferscheinRESTModel wartbareEinheit(WartbareEinheitDetailRESTModel wartbareEinheit) {
        this.wartbareEinheit = wartbareEinheit;
        return this;
    }

    /**
     * Get wartbareEinheit
     *
     * @return wartbareEinheit
     */
    @Schema(description = "")
    public WartbareEinheitDetailRESTModel getWartbareEinheit() {
        return wartbareEinheit;
    }

    public void setWartbareEinheit(WartbareEinheitDetailRESTModel wartbareEinheit) {
        this.wartbareEinheit = wartbareEinheit;
    }

    public LieferscheinRESTModel externeNummer(String externeNummer) {
        this.externeNummer = externeNummer;
        return this;
    }

    /**
     * Get externeNummer
     *
     * @return externeNummer
     */
    @Schema(required = true, description = "")
    public String getExterneNummer() {
        return externeNummer;
    }

    public void setExterneNummer(String externeNummer) {
        this.externeNummer = externeNummer;
    }

    public LieferscheinRESTModel positionenAnzahl(Integer positionenAnzahl) {
        this.positionenAnzahl = positionenAnzahl;
        return this;
    }

    /**
     * Get positionenAnzahl
     *
     * @return positionenAnzahl
     */
    @Schema(description = "")
    public Integer getPositionenAnzahl() {
        return positionenAnzahl;
    }

    public void setPositionenAnzahl(Integer positionenAnzahl) {
        this.positionenAnzahl = positionenAnzahl;
    }


    /**
     * Compares all eleven fields with Objects.equals. partner and wartbareEinheit are compared
     * through their own equals, so equality here reaches only as deep as theirs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass instead of instanceof keeps subclass instances unequal to this class and keeps
        // the relation symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LieferscheinRESTModel lieferscheinRESTModel = (LieferscheinRESTModel) o;
        return Objects.equals(this.uuid, lieferscheinRESTModel.uuid) &&
            Objects.equals(this.lieferscheinNummer, lieferscheinRESTModel.lieferscheinNummer) &&
            Objects.equals(this.bezeichnung, lieferscheinRESTModel.bezeichnung) &&
            Objects.equals(this.kstKtr, lieferscheinRESTModel.kstKtr) &&
            Objects.equals(this.belegDatum, lieferscheinRESTModel.belegDatum) &&
            Objects.equals(this.projektAkte, lieferscheinRESTModel.projektAkte) &&
            Objects.equals(this.partner, lieferscheinRESTModel.partner) &&
            Objects.equals(this.serviceAuftragsNummer, lieferscheinRESTModel.serviceAuftragsNummer) &&
            Objects.equals(this.wartbareEinheit, lieferscheinRESTModel.wartbareEinheit) &&
            Objects.equals(this.externeNummer, lieferscheinRESTModel.externeNummer) &&
            Objects.equals(this.positionenAnzahl, lieferscheinRESTModel.positionenAnzahl);
    }

    @Override
    public int hashCode() {
        // Combines the same eleven fields that equals compares, relying on the nested models' own
        // hashCode. Changing a field while the object sits in a hash-based collection leaves it
        // under its old hash.
        return Objects.hash(uuid, lieferscheinNummer, bezeichnung, kstKtr, belegDatum, projektAkte, partner, serviceAuftragsNummer, wartbareEinheit, externeNummer, positionenAnzahl);
    }


    /**
     * Debug text with one labelled line per field in declaration order, wrapped in 'class
     * LieferscheinRESTModel {' and a closing brace.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class LieferscheinRESTModel {\n");

        sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
        sb.append("    lieferscheinNummer: ").append(toIndentedString(lieferscheinNummer)).append("\n");
        sb.append("    bezeichnung: ").append(toIndentedString(bezeichnung)).append("\n");
        sb.append("    kstKtr: ").append(toIndentedString(kstKtr)).append("\n");
        sb.append("    belegDatum: ").append(toIndentedString(belegDatum)).append("\n");
        sb.append("    projektAkte: ").append(toIndentedString(projektAkte)).append("\n");
        // partner and wartbareEinheit may print over several lines; toIndentedString shifts their
        // continuation lines so they sit inside this block.
        sb.append("    partner: ").append(toIndentedString(partner)).append("\n");
        sb.append("    serviceAuftragsNummer: ").append(toIndentedString(serviceAuftragsNummer)).append("\n");
        sb.append("    wartbareEinheit: ").append(toIndentedString(wartbareEinheit)).append("\n");
        sb.append("    externeNummer: ").append(toIndentedString(externeNummer)).append("\n");
        sb.append("    positionenAnzahl: ").append(toIndentedString(positionenAnzahl)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // A null field prints as the word null instead of causing a NullPointerException on
        // toString().
        if (o == null) {
            return "null";
        }
        // Every line break gains four spaces after it, e.g. 'x\ny' becomes 'x\n    y'; the first
        // line is not indented because the label precedes it.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Gson adapter written out by hand; the Gson instance passed in goes to the TypeAdapter base,
     * which supplies getAdapter, readString and readInteger.
     */
    public static class SwaggerTypeAdapter extends TypeAdapter<LieferscheinRESTModel> {
        public SwaggerTypeAdapter(Gson gson) {
            super(gson);
        }

        @Override
        public void write(JsonWriter jsonWriter, LieferscheinRESTModel lieferscheinRESTModel) throws IOException {
            jsonWriter.beginObject();
            // Null fields are skipped entirely rather than written as JSON null, and read leaves
            // absent keys null, so nulls survive a write and read round trip.
            if (lieferscheinRESTModel.uuid != null) {
                jsonWriter.name("uuid");
                jsonWriter.value(lieferscheinRESTModel.uuid);
            }
            if (lieferscheinRESTModel.lieferscheinNummer != null) {
                jsonWriter.name("lieferscheinNummer");
                jsonWriter.value(lieferscheinRESTModel.lieferscheinNummer);
            }
            if (lieferscheinRESTModel.bezeichnung != null) {
                jsonWriter.name("bezeichnung");
                jsonWriter.value(lieferscheinRESTModel.bezeichnung);
            }
            if (lieferscheinRESTModel.kstKtr != null) {
                jsonWriter.name("kstKtr");
                jsonWriter.value(lieferscheinRESTModel.kstKtr);
            }
            // belegDatum, partner and wartbareEinheit are handed to adapters looked up by class,
            // so the JSON shape of a date or nested object is decided there and read uses the same
            // lookups.
            if (lieferscheinRESTModel.belegDatum != null) {
                jsonWriter.name("belegDatum");
                getAdapter(LocalDate.class).write(jsonWriter, lieferscheinRESTModel.belegDatum);
            }
            if (lieferscheinRESTModel.projektAkte != null) {
                jsonWriter.name("projektAkte");
                jsonWriter.value(lieferscheinRESTModel.projektAkte);
            }
            if (lieferscheinRESTModel.partner != null) {
                jsonWriter.name("partner");
                getAdapter(PartnerRESTModel.class).write(jsonWriter, lieferscheinRESTModel.partner);
            }
            if (lieferscheinRESTModel.serviceAuftragsNummer != null) {
                jsonWriter.name("serviceAuftragsNummer");
                jsonWriter.value(lieferscheinRESTModel.serviceAuftragsNummer);
            }
            if (lieferscheinRESTModel.wartbareEinheit != null) {
                jsonWriter.name("wartbareEinheit");
                getAdapter(WartbareEinheitDetailRESTModel.class).write(jsonWriter, lieferscheinRESTModel.wartbareEinheit);
            }
            if (lieferscheinRESTModel.externeNummer != null) {
                jsonWriter.name("externeNummer");
                jsonWriter.value(lieferscheinRESTModel.externeNummer);
            }
            // Written as a JSON number through jsonWriter.value; a null count is left out, not
            // written as 0.
            if (lieferscheinRESTModel.positionenAnzahl != null) {
                jsonWriter.name("positionenAnzahl");
                jsonWriter.value(lieferscheinRESTModel.positionenAnzahl);
            }
            // Closes the object; a model with every field null produces {}.
            jsonWriter.endObject();
        }

        @Override
        public LieferscheinRESTModel read(JsonReader jsonReader) throws IOException {
            // A fresh instance, so any key missing from the JSON leaves its field null.
            LieferscheinRESTModel lieferscheinRESTModel = new LieferscheinRESTModel();
            // The next token must be the start of an object; JsonReader throws if it is a JSON
            // null or anything else, so null handling belongs to the caller.
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                switch (name) {
                    case "uuid":
                        // A JSON null is consumed and the field left as it is. With a repeated
                        // key, a later null keeps the earlier value, while a later non-null value
                        // replaces it.
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            lieferscheinRESTModel.uuid = readString(jsonReader);
                        }
                        break;
                    case "lieferscheinNummer":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            lieferscheinRESTModel.lieferscheinNummer = readString(jsonReader);
                        }
                        break;
                    case "bezeichnung":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            lieferscheinRESTModel.bezeichnung = readString(jsonReader);
                        }
                        break;
                    case "kstKtr":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            lieferscheinRESTModel.kstKtr = readString(jsonReader);
                        }
                        break;
                    case "belegDatum":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            lieferscheinRESTModel.belegDatum = getAdapter(LocalDate.class).read(jsonReader);
                        }
                        break;
                    case "projektAkte":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            lieferscheinRESTModel.projektAkte = readString(jsonReader);
                        }
                        break;
                    case "partner":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            // The PartnerRESTModel adapter must consume the whole nested value, so
                            // the loop resumes exactly at the next key of this object.
                            lieferscheinRESTModel.partner = getAdapter(PartnerRESTModel.class).read(jsonReader);
                        }
                        break;
                    case "serviceAuftragsNummer":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            lieferscheinRESTModel.serviceAuftragsNummer = readString(jsonReader);
                        }
                        break;
                    case "wartbareEinheit":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            lieferscheinRESTModel.wartbareEinheit = getAdapter(WartbareEinheitDetailRESTModel.class).read(jsonReader);
                        }
                        break;
                    case "externeNummer":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            lieferscheinRESTModel.externeNummer = readString(jsonReader);
                        }
                        break;
                    case "positionenAnzahl":
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            // The inherited readInteger helper is the counterpart to writing the
                            // count with jsonWriter.value in write.
                            lieferscheinRESTModel.positionenAnzahl = readInteger(jsonReader);
                        }
                        break;
                    // Keys this class does not know have their whole value skipped, nested arrays
                    // and objects included, so added server fields do not break reading.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            // Consumes the closing brace; the reader then points past this object.
            jsonReader.endObject();
            return lieferscheinRESTModel;
        }
    }

}
