/*
 * Holds one Lagerort record (uuid, bezeichnung, beschreibung, pfad and a list of scancodes) as a
 * mutable bean with fluent and plain setters, and converts it to and from JSON through the nested
 * SwaggerTypeAdapter. Every field starts as null, and null stands for "not present": write leaves
 * null fields out, and read leaves a field null when its key is absent or holds JSON null. equals,
 * hashCode and toString all cover the same five fields, so instances can be compared and logged as
 * values.
 */
package de.bradetor.mobil.service.network.dto;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Lagerort.
 **/
public class PdsServiceLagerOrtRESTModel {
    
    @SerializedName("uuid")
    private String uuid = null;
    
    @SerializedName("bezeichnung")
    private String bezeichnung = null;
    
    @SerializedName("beschreibung")
    private String beschreibung = null;
    
    @SerializedName("pfad")
    private String pfad = null;
    
    @SerializedName("scancodes")
    private List<String> scancodes = null;

    /**
     * Fluent form of setUuid that returns this, so several fields can be set in one chained
     * expression; the plain setters return nothing.
     */
    public PdsServiceLagerOrtRESTModel uuid(String uuid) {
        this.uuid = uuid;
        return this;
    }


    /**
     * The uuid is marked required in the schema, but neither the setters nor read check it, so
     * uuid can still be null.
     */
    @Schema(description = "", required = true)
    public String getUuid() {
        return uuid;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public PdsServiceLagerOrtRESTModel bezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
        return this;
    }


    @Schema(description = "")
    public String getBezeichnung() {
        return bezeichnung;
    }
    public void setBezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
    }

    public PdsServiceLagerOrtRESTModel beschreibung(String beschreibung) {
        this.beschreibung = beschreibung;
        return this;
    }


    @Schema(description = "")
    public String getBeschreibung() {
        return beschreibung;
    }
    public void setBeschreibung(String beschreibung) {
        this.beschreibung = beschreibung;
    }

    public PdsServiceLagerOrtRESTModel pfad(String pfad) {
        this.pfad = pfad;
        return this;
    }


    @Schema(description = "")
    public String getPfad() {
        return pfad;
    }
    public void setPfad(String pfad) {
        this.pfad = pfad;
    }

    /**
     * Stores the given list itself, not a copy, so changes made through either reference,
     * addScancodesItem included, show up in both.
     */
    public PdsServiceLagerOrtRESTModel scancodes(List<String> scancodes) {
        this.scancodes = scancodes;
        return this;
    }


    /**
     * Creates an ArrayList on first use, so items can be added without setting a list first; if a
     * list is already set the item is appended to it, e.g. after scancodes(list) with two entries,
     * one call leaves list with three.
     */
    public PdsServiceLagerOrtRESTModel addScancodesItem(String scancodesItem) {
        if (this.scancodes == null) {
            this.scancodes = new ArrayList<String>();
        }
        this.scancodes.add(scancodesItem);
        return this;
    }
    @Schema(description = "")
    public List<String> getScancodes() {
        return scancodes;
    }
    public void setScancodes(List<String> scancodes) {
        this.scancodes = scancodes;
    }


    @Override
    public boolean equals(Object o) {
        // Identity short-cut. The getClass test below means a subclass instance never equals this
        // class, which keeps equals symmetric.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PdsServiceLagerOrtRESTModel pdsServiceLagerOrtRESTModel = (PdsServiceLagerOrtRESTModel) o;
        // Fields compare null-safely, and scancodes uses List.equals, so two lists match only with
        // the same elements in the same order.
        return Objects.equals(uuid, pdsServiceLagerOrtRESTModel.uuid)
                        && Objects.equals(bezeichnung, pdsServiceLagerOrtRESTModel.bezeichnung)
                        && Objects.equals(beschreibung, pdsServiceLagerOrtRESTModel.beschreibung)
                        && Objects.equals(pfad, pdsServiceLagerOrtRESTModel.pfad)
                        && Objects.equals(scancodes, pdsServiceLagerOrtRESTModel.scancodes);
    }


    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal objects get equal hash codes;
        // changing a field after storing the object in a hash set changes its hash.
        return Objects.hash(uuid, bezeichnung, beschreibung, pfad, scancodes);
    }



    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PdsServiceLagerOrtRESTModel {\n");
            
        // Each value goes through toIndentedString so that a multi-line value stays inside the
        // braces, e.g. a beschreibung of "a\nb" prints as "a", then "    b" on the next line.
        sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
        sb.append("    bezeichnung: ").append(toIndentedString(bezeichnung)).append("\n");
        sb.append("    beschreibung: ").append(toIndentedString(beschreibung)).append("\n");
        sb.append("    pfad: ").append(toIndentedString(pfad)).append("\n");
        sb.append("    scancodes: ").append(toIndentedString(scancodes)).append("\n");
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
     * Hand-written Gson adapter that writes and reads the fields directly instead of by
     * reflection; its helpers getListAdapter and readString come from the base class, which
     * receives the Gson instance in the constructor.
     */
    public static class SwaggerTypeAdapter extends de.bradetor.mobil.commons.network.swagger.TypeAdapter<de.bradetor.mobil.service.network.dto.PdsServiceLagerOrtRESTModel> {
        
        public SwaggerTypeAdapter(final Gson gson) {
            super(gson);
        }
        
        @Override
        public void write(JsonWriter out, de.bradetor.mobil.service.network.dto.PdsServiceLagerOrtRESTModel value) throws IOException {
            de.bradetor.mobil.service.network.dto.PdsServiceLagerOrtRESTModel instance;
            instance = value;
            // Keys are written in a fixed order and only for non-null fields, so an object with
            // only uuid "x" set becomes {"uuid":"x"}, which read turns back into the same field
            // values.
            out.beginObject();
            if (instance.uuid != null) {
                out.name("uuid");
                
                out.value(instance.uuid);
                
            }
            if (instance.bezeichnung != null) {
                out.name("bezeichnung");
                
                out.value(instance.bezeichnung);
                
            }
            if (instance.beschreibung != null) {
                out.name("beschreibung");
                
                out.value(instance.beschreibung);
                
            }
            if (instance.pfad != null) {
                out.name("pfad");
                
                out.value(instance.pfad);
                
            }
            if (instance.scancodes != null) {
                out.name("scancodes");
                
                // The list goes through the base class's list adapter for String elements, so the
                // element format is decided there.
                getListAdapter(String.class).write(out, instance.scancodes);
                
            }
            out.endObject();
        }




        @Override
        public de.bradetor.mobil.service.network.dto.PdsServiceLagerOrtRESTModel read(JsonReader in) throws IOException {
            de.bradetor.mobil.service.network.dto.PdsServiceLagerOrtRESTModel instance = new de.bradetor.mobil.service.network.dto.PdsServiceLagerOrtRESTModel();
            // Expects a JSON object whose keys may come in any order; a key that appears twice
            // keeps the last value read.
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    // An explicit JSON null is consumed with nextNull so the reader moves past it,
                    // and the field keeps its null default.
                    case "uuid":if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    } else {
                        instance.uuid = readString(in);
                    }
                    break;
                    case "bezeichnung":if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    } else {
                        instance.bezeichnung = readString(in);
                    }
                    break;
                    case "beschreibung":if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    } else {
                        instance.beschreibung = readString(in);
                    }
                    break;
                    case "pfad":if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    } else {
                        instance.pfad = readString(in);
                    }
                    break;
                    case "scancodes":if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    } else {
                        instance.scancodes = getListAdapter(String.class).read(in);
                    }
                    break;
                    default:
                        // The whole value of an unknown key is skipped, nested objects included,
                        // so extra fields in the payload do not stop parsing.
                        in.skipValue();
                    break;
                }
            }
            // Closing the object after the loop leaves the reader positioned after it, ready for
            // the enclosing array or object.
            in.endObject();
            return instance;
        }
    }
}
