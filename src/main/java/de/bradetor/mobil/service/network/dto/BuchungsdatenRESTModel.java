/*
 * Carries one booking record between the app and a REST service as JSON. It holds seventeen
 * nullable fields, each with a matching JSON key. Callers fill it through chained fluent methods
 * or plain setters; both write the same field. The nested SwaggerTypeAdapter turns the object into
 * JSON and back, reading and writing the fields directly rather than through the accessors. On
 * output it leaves out null fields. On input it skips JSON nulls and unknown keys, so the
 * constructor defaults stay in place. equals, hashCode and toString each cover all seventeen
 * fields, so two instances built from the same JSON compare equal.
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

import org.joda.time.DateTime;

/**
 * Mutable and without validation: any field may be null, including those the schema marks as
 * required, and nothing checks ranges or how fields relate to each other.
 */
public class BuchungsdatenRESTModel { 

  @SerializedName("buchungskategorieID")
  private String buchungskategorieID = null;
  @SerializedName("vorgangID")
  private String vorgangID = null;
  @SerializedName("zeitMeldungID")
  private String zeitMeldungID = null;
  @SerializedName("bemerkung")
  private String bemerkung = null;
  @SerializedName("standort")
  private PdsMitarbeiterKoordinatenRESTModel standort = null;
  /**
   * Stays null until it is set or addDokumenteItem creates a list; the setter keeps the caller's
   * list itself, not a copy.
   */
  @SerializedName("dokumente")
  private List<PDSMitarbeiterDMSEntryRESTModel> dokumente = null;
  /**
   * The only field with a non-null default. A fresh instance therefore writes "manuellErfasst":
   * false even if the caller never touches it, and a JSON null for this key leaves it false rather
   * than null.
   */
  @SerializedName("manuellErfasst")
  private Boolean manuellErfasst = false;
  @SerializedName("fahrerID")
  private String fahrerID = null;
  @SerializedName("mitarbeiterIDs")
  private List<String> mitarbeiterIDs = null;
  @SerializedName("mandantID")
  private String mandantID = null;
  /**
   * Marked required in the schema, but the adapter simply leaves the key out when this is null;
   * enforcing it falls to the receiver.
   */
  @SerializedName("buchungsZeitpunkt")
  private DateTime buchungsZeitpunkt = null;
  @SerializedName("buchungsZeitpunktBis")
  private DateTime buchungsZeitpunktBis = null;
  @SerializedName("betrag")
  private Double betrag = null;
  @SerializedName("menge")
  private Double menge = null;
  @SerializedName("lohnartID")
  private String lohnartID = null;
  @SerializedName("taetigkeitID")
  private String taetigkeitID = null;
  @SerializedName("useMindestStundenAbzug")
  private Boolean useMindestStundenAbzug = null;

  /**
   * Each fluent method assigns the field and returns this, so calls chain, e.g. new
   * BuchungsdatenRESTModel().mandantID("M1").betrag(12.5) sets two fields and yields the same
   * instance.
   */
  public BuchungsdatenRESTModel buchungskategorieID(String buchungskategorieID) {
    this.buchungskategorieID = buchungskategorieID;
    return this;
  }

  @Schema(description = "")
  public String getBuchungskategorieID() {
    return buchungskategorieID;
  }
  public void setBuchungskategorieID(String buchungskategorieID) {
    this.buchungskategorieID = buchungskategorieID;
  }

  public BuchungsdatenRESTModel vorgangID(String vorgangID) {
    this.vorgangID = vorgangID;
    return this;
  }

  @Schema(description = "")
  public String getVorgangID() {
    return vorgangID;
  }
  public void setVorgangID(String vorgangID) {
    this.vorgangID = vorgangID;
  }

  public BuchungsdatenRESTModel zeitMeldungID(String zeitMeldungID) {
    this.zeitMeldungID = zeitMeldungID;
    return this;
  }

  @Schema(description = "")
  public String getZeitMeldungID() {
    return zeitMeldungID;
  }
  public void setZeitMeldungID(String zeitMeldungID) {
    this.zeitMeldungID = zeitMeldungID;
  }

  public BuchungsdatenRESTModel bemerkung(String bemerkung) {
    this.bemerkung = bemerkung;
    return this;
  }

  @Schema(description = "")
  public String getBemerkung() {
    return bemerkung;
  }
  public void setBemerkung(String bemerkung) {
    this.bemerkung = bemerkung;
  }

  public BuchungsdatenRESTModel standort(PdsMitarbeiterKoordinatenRESTModel standort) {
    this.standort = standort;
    return this;
  }

  @Schema(description = "")
  public PdsMitarbeiterKoordinatenRESTModel getStandort() {
    return standort;
  }
  public void setStandort(PdsMitarbeiterKoordinatenRESTModel standort) {
    this.standort = standort;
  }

  public BuchungsdatenRESTModel dokumente(List<PDSMitarbeiterDMSEntryRESTModel> dokumente) {
    this.dokumente = dokumente;
    return this;
  }

  /**
   * Creates an ArrayList on first use, so callers need no null check. If a list was passed in
   * earlier through dokumente or setDokumente, the item is appended to that caller-owned list.
   */
  public BuchungsdatenRESTModel addDokumenteItem(PDSMitarbeiterDMSEntryRESTModel dokumenteItem) {
    if (dokumente == null) {
      dokumente = new ArrayList<>();
    }
    dokumente.add(dokumenteItem);
    return this;
  }

  @Schema(description = "")
  public List<PDSMitarbeiterDMSEntryRESTModel> getDokumente() {
    return dokumente;
  }
  public void setDokumente(List<PDSMitarbeiterDMSEntryRESTModel> dokumente) {
    this.dokumente = dokumente;
  }

  public BuchungsdatenRESTModel manuellErfasst(Boolean manuellErfasst) {
    this.manuellErfasst = manuellErfasst;
    return this;
  }

  /**
   * Returns the boxed value, which is null only if it was explicitly set to null; unboxing it
   * directly in a condition would then throw NullPointerException.
   */
  @Schema(description = "")
  public Boolean isManuellErfasst() {
    return manuellErfasst;
  }
  public void setManuellErfasst(Boolean manuellErfasst) {
    this.manuellErfasst = manuellErfasst;
  }

  public BuchungsdatenRESTModel fahrerID(String fahrerID) {
    this.fahrerID = fahrerID;
    return this;
  }

  @Schema(description = "")
  public String getFahrerID() {
    return fahrerID;
  }
  public void setFahrerID(String fahrerID) {
    this.fahrerID = fahrerID;
  }

  public BuchungsdatenRESTModel mitarbeiterIDs(List<String> mitarbeiterIDs) {
    this.mitarbeiterIDs = mitarbeiterIDs;
    return this;
  }

  /**
   * Same lazy-creation rule as addDokumenteItem: the first call creates the list, and later calls
   * append to it or to whatever list was assigned before.
   */
  public BuchungsdatenRESTModel addMitarbeiterIDsItem(String mitarbeiterIDsItem) {
    if (mitarbeiterIDs == null) {
      mitarbeiterIDs = new ArrayList<>();
    }
    mitarbeiterIDs.add(mitarbeiterIDsItem);
    return this;
  }

  @Schema(description = "")
  public List<String> getMitarbeiterIDs() {
    return mitarbeiterIDs;
  }
  public void setMitarbeiterIDs(List<String> mitarbeiterIDs) {
    this.mitarbeiterIDs = mitarbeiterIDs;
  }

  public BuchungsdatenRESTModel mandantID(String mandantID) {
    this.mandantID = mandantID;
    return this;
  }

  /**
   * required = true is schema documentation only; this getter and its setter accept and return
   * null like the others.
   */
  @Schema(description = "", required = true)
  public String getMandantID() {
    return mandantID;
  }
  public void setMandantID(String mandantID) {
    this.mandantID = mandantID;
  }

  public BuchungsdatenRESTModel buchungsZeitpunkt(DateTime buchungsZeitpunkt) {
    this.buchungsZeitpunkt = buchungsZeitpunkt;
    return this;
  }

  /**
   * Also only schema-required; the value is stored as given without time-zone normalisation.
   */
  @Schema(description = "", required = true)
  public DateTime getBuchungsZeitpunkt() {
    return buchungsZeitpunkt;
  }
  public void setBuchungsZeitpunkt(DateTime buchungsZeitpunkt) {
    this.buchungsZeitpunkt = buchungsZeitpunkt;
  }

  public BuchungsdatenRESTModel buchungsZeitpunktBis(DateTime buchungsZeitpunktBis) {
    this.buchungsZeitpunktBis = buchungsZeitpunktBis;
    return this;
  }

  @Schema(description = "")
  public DateTime getBuchungsZeitpunktBis() {
    return buchungsZeitpunktBis;
  }
  public void setBuchungsZeitpunktBis(DateTime buchungsZeitpunktBis) {
    this.buchungsZeitpunktBis = buchungsZeitpunktBis;
  }

  public BuchungsdatenRESTModel betrag(Double betrag) {
    this.betrag = betrag;
    return this;
  }

  @Schema(description = "")
  public Double getBetrag() {
    return betrag;
  }
  public void setBetrag(Double betrag) {
    this.betrag = betrag;
  }

  public BuchungsdatenRESTModel menge(Double menge) {
    this.menge = menge;
    return this;
  }

  @Schema(description = "")
  public Double getMenge() {
    return menge;
  }
  public void setMenge(Double menge) {
    this.menge = menge;
  }

  public BuchungsdatenRESTModel lohnartID(String lohnartID) {
    this.lohnartID = lohnartID;
    return this;
  }

  @Schema(description = "")
  public String getLohnartID() {
    return lohnartID;
  }
  public void setLohnartID(String lohnartID) {
    this.lohnartID = lohnartID;
  }

  public BuchungsdatenRESTModel taetigkeitID(String taetigkeitID) {
    this.taetigkeitID = taetigkeitID;
    return this;
  }

  @Schema(description = "")
  public String getTaetigkeitID() {
    return taetigkeitID;
  }
  public void setTaetigkeitID(String taetigkeitID) {
    this.taetigkeitID = taetigkeitID;
  }

  public BuchungsdatenRESTModel useMindestStundenAbzug(Boolean useMindestStundenAbzug) {
    this.useMindestStundenAbzug = useMindestStundenAbzug;
    return this;
  }

  @Schema(description = "")
  public Boolean isUseMindestStundenAbzug() {
    return useMindestStundenAbzug;
  }
  public void setUseMindestStundenAbzug(Boolean useMindestStundenAbzug) {
    this.useMindestStundenAbzug = useMindestStundenAbzug;
  }


  /**
   * The exact class check means an instance of a subclass is never equal to a plain instance, even
   * with identical fields.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BuchungsdatenRESTModel model = (BuchungsdatenRESTModel) o;
    // Lists compare element by element in order, so the same IDs in another order are unequal.
    // Double fields use Double.equals, under which NaN equals NaN but 0.0 and -0.0 differ.
    // DateTime equality relies on the Joda-Time class.
    return Objects.equals(this.buchungskategorieID, model.buchungskategorieID) &&
        Objects.equals(this.vorgangID, model.vorgangID) &&
        Objects.equals(this.zeitMeldungID, model.zeitMeldungID) &&
        Objects.equals(this.bemerkung, model.bemerkung) &&
        Objects.equals(this.standort, model.standort) &&
        Objects.equals(this.dokumente, model.dokumente) &&
        Objects.equals(this.manuellErfasst, model.manuellErfasst) &&
        Objects.equals(this.fahrerID, model.fahrerID) &&
        Objects.equals(this.mitarbeiterIDs, model.mitarbeiterIDs) &&
        Objects.equals(this.mandantID, model.mandantID) &&
        Objects.equals(this.buchungsZeitpunkt, model.buchungsZeitpunkt) &&
        Objects.equals(this.buchungsZeitpunktBis, model.buchungsZeitpunktBis) &&
        Objects.equals(this.betrag, model.betrag) &&
        Objects.equals(this.menge, model.menge) &&
        Objects.equals(this.lohnartID, model.lohnartID) &&
        Objects.equals(this.taetigkeitID, model.taetigkeitID) &&
        Objects.equals(this.useMindestStundenAbzug, model.useMindestStundenAbzug);
  }

  @Override
  public int hashCode() {
    // Hashes the same seventeen fields as equals, keeping the two consistent. Because every field
    // is mutable, changing an instance while it sits in a HashSet or as a HashMap key leaves it in
    // the wrong bucket.
    return Objects.hash(buchungskategorieID, vorgangID, zeitMeldungID, bemerkung, standort, dokumente, manuellErfasst, fahrerID, mitarbeiterIDs, mandantID, buchungsZeitpunkt, buchungsZeitpunktBis, betrag, menge, lohnartID, taetigkeitID, useMindestStundenAbzug);
  }

  @Override
  public String toString() {
    // Prints one field per line, indented four spaces, inside a "class BuchungsdatenRESTModel {
    // ... }" block. Null fields print as the word null rather than being omitted.
    StringBuilder sb = new StringBuilder();
    sb.append("class BuchungsdatenRESTModel {\n");
    sb.append("    buchungskategorieID: ").append(toIndentedString(buchungskategorieID)).append("\n");
    sb.append("    vorgangID: ").append(toIndentedString(vorgangID)).append("\n");
    sb.append("    zeitMeldungID: ").append(toIndentedString(zeitMeldungID)).append("\n");
    sb.append("    bemerkung: ").append(toIndentedString(bemerkung)).append("\n");
    sb.append("    standort: ").append(toIndentedString(standort)).append("\n");
    sb.append("    dokumente: ").append(toIndentedString(dokumente)).append("\n");
    sb.append("    manuellErfasst: ").append(toIndentedString(manuellErfasst)).append("\n");
    sb.append("    fahrerID: ").append(toIndentedString(fahrerID)).append("\n");
    sb.append("    mitarbeiterIDs: ").append(toIndentedString(mitarbeiterIDs)).append("\n");
    sb.append("    mandantID: ").append(toIndentedString(mandantID)).append("\n");
    sb.append("    buchungsZeitpunkt: ").append(toIndentedString(buchungsZeitpunkt)).append("\n");
    sb.append("    buchungsZeitpunktBis: ").append(toIndentedString(buchungsZeitpunktBis)).append("\n");
    sb.append("    betrag: ").append(toIndentedString(betrag)).append("\n");
    sb.append("    menge: ").append(toIndentedString(menge)).append("\n");
    sb.append("    lohnartID: ").append(toIndentedString(lohnartID)).append("\n");
    sb.append("    taetigkeitID: ").append(toIndentedString(taetigkeitID)).append("\n");
    sb.append("    useMindestStundenAbzug: ").append(toIndentedString(useMindestStundenAbzug)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Indents every line after the first by four extra spaces so nested multi-line toString output
   * lines up under its field. Example: "a\nb" becomes "a\n    b". A null argument becomes the text
   * "null" instead of throwing.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }


  /**
   * Serialises the model field by field instead of through Gson's reflection. Nested types, lists
   * and DateTime are delegated to adapters the base class supplies for the given Gson instance.
   */
  public static class SwaggerTypeAdapter extends TypeAdapter<BuchungsdatenRESTModel> {

    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(JsonWriter out, BuchungsdatenRESTModel obj) throws IOException {

      // Keys appear in a fixed order, and each key is written only when its field is non-null.
      // Example: a fresh instance with only mandantID "M1" set produces
      // {"manuellErfasst":false,"mandantID":"M1"}. So the receiver sees a missing key, never a
      // JSON null.
      out.beginObject();

      if (obj.buchungskategorieID != null) {
        out.name("buchungskategorieID");
        out.value(obj.buchungskategorieID);
      }
      if (obj.vorgangID != null) {
        out.name("vorgangID");
        out.value(obj.vorgangID);
      }
      if (obj.zeitMeldungID != null) {
        out.name("zeitMeldungID");
        out.value(obj.zeitMeldungID);
      }
      if (obj.bemerkung != null) {
        out.name("bemerkung");
        out.value(obj.bemerkung);
      }
      // The nested location object is written by the adapter for its own type, inside the current
      // object, right after its name.
      if (obj.standort != null) {
        out.name("standort");
        getAdapter(PdsMitarbeiterKoordinatenRESTModel.class).write(out, obj.standort);
      }
      if (obj.dokumente != null) {
        out.name("dokumente");
        // The list adapter writes a JSON array; an empty list is written as [], while a null list
        // leaves the key out entirely.
        getListAdapter(PDSMitarbeiterDMSEntryRESTModel.class).write(out, obj.dokumente);
      }
      // Passes a Boolean to JsonWriter, which writes true or false.
      if (obj.manuellErfasst != null) {
        out.name("manuellErfasst");
        out.value(obj.manuellErfasst);
      }
      if (obj.fahrerID != null) {
        out.name("fahrerID");
        out.value(obj.fahrerID);
      }
      if (obj.mitarbeiterIDs != null) {
        out.name("mitarbeiterIDs");
        getListAdapter(String.class).write(out, obj.mitarbeiterIDs);
      }
      if (obj.mandantID != null) {
        out.name("mandantID");
        out.value(obj.mandantID);
      }
      if (obj.buchungsZeitpunkt != null) {
        out.name("buchungsZeitpunkt");
        // The JSON form of the timestamp, such as string or number and its format, comes entirely
        // from the DateTime adapter, so it must match what the server expects.
        getAdapter(DateTime.class).write(out, obj.buchungsZeitpunkt);
      }
      if (obj.buchungsZeitpunktBis != null) {
        out.name("buchungsZeitpunktBis");
        getAdapter(DateTime.class).write(out, obj.buchungsZeitpunktBis);
      }
      // Goes through JsonWriter.value(Number); a NaN or infinite amount is rejected by Gson's
      // writer unless it is lenient.
      if (obj.betrag != null) {
        out.name("betrag");
        out.value(obj.betrag);
      }
      if (obj.menge != null) {
        out.name("menge");
        out.value(obj.menge);
      }
      if (obj.lohnartID != null) {
        out.name("lohnartID");
        out.value(obj.lohnartID);
      }
      if (obj.taetigkeitID != null) {
        out.name("taetigkeitID");
        out.value(obj.taetigkeitID);
      }
      if (obj.useMindestStundenAbzug != null) {
        out.name("useMindestStundenAbzug");
        out.value(obj.useMindestStundenAbzug);
      }

      out.endObject();
    }

    @Override
    public BuchungsdatenRESTModel read(JsonReader jsonReader) throws IOException {

      // Starts from a fresh instance, so a key that is absent or null keeps its constructor
      // default: false for manuellErfasst and null for every other field.
      BuchungsdatenRESTModel obj = new BuchungsdatenRESTModel();

      // The input must be a JSON object; Gson's reader throws IllegalStateException on any other
      // token here.
      jsonReader.beginObject();

      // Processes name/value pairs in input order, whatever it is. If a key appears twice, the
      // later value overwrites the earlier one.
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        switch (name) {

          case "buchungskategorieID":
            // The null token must be consumed with nextNull so the reader moves past it and the
            // next nextName call lands on a name; otherwise the loop would fail on the following
            // key.
            if (jsonReader.peek() == JsonToken.NULL) {
              jsonReader.nextNull();
            } else {
              obj.buchungskategorieID = readString(jsonReader);
            }
            break;

          case "vorgangID":
            if (jsonReader.peek() == JsonToken.NULL) {
              jsonReader.nextNull();
            } else {
              obj.vorgangID = readString(jsonReader);
            }
            break;

          case "zeitMeldungID":
            if (jsonReader.peek() == JsonToken.NULL) {
              jsonReader.nextNull();
            } else {
              obj.zeitMeldungID = readString(jsonReader);
            }
            break;

          case "bemerkung":
            if (jsonReader.peek() == JsonToken.NULL) {
              jsonReader.nextNull();
            } else {
              obj.bemerkung = readString(jsonReader);
            }
            break;

          case "standort":
            if (jsonReader.peek() == JsonToken.NULL) {
              jsonReader.nextNull();
            } else {
              // Nested location object parsed by its type's adapter, which must consume exactly
              // one JSON value so the loop stays in step.
              obj.standort = getAdapter(PdsMitarbeiterKoordinatenRESTModel.class).read(jsonReader);
            }
            break;

          case "dokumente":
            if (jsonReader.peek() == JsonToken.NULL) {
              jsonReader.nextNull();
            } else {
              // Reads the whole array into a new list, replacing any earlier value for this field.
              obj.dokumente = getListAdapter(PDSMitarbeiterDMSEntryRESTModel.class).read(jsonReader);
            }
            break;

          case "manuellErfasst":
            if (jsonReader.peek() == JsonToken.NULL) {
              jsonReader.nextNull();
            } else {
              // A JSON null skips this branch, so manuellErfasst keeps its default false instead
              // of becoming null.
              obj.manuellErfasst = readBoolean(jsonReader);
            }
            break;

          case "fahrerID":
            if (jsonReader.peek() == JsonToken.NULL) {
              jsonReader.nextNull();
            } else {
              obj.fahrerID = readString(jsonReader);
            }
            break;

          case "mitarbeiterIDs":
            if (jsonReader.peek() == JsonToken.NULL) {
              jsonReader.nextNull();
            } else {
              // The ID list is parsed through the String list adapter; with a duplicate key, the
              // array read last wins.
              obj.mitarbeiterIDs = getListAdapter(String.class).read(jsonReader);
            }
            break;

          case "mandantID":
            if (jsonReader.peek() == JsonToken.NULL) {
              jsonReader.nextNull();
            } else {
              obj.mandantID = readString(jsonReader);
            }
            break;

          case "buchungsZeitpunkt":
            if (jsonReader.peek() == JsonToken.NULL) {
              jsonReader.nextNull();
            } else {
              // Parsed by the DateTime adapter, so it accepts the same form the write method
              // produces.
              obj.buchungsZeitpunkt = getAdapter(DateTime.class).read(jsonReader);
            }
            break;

          case "buchungsZeitpunktBis":
            if (jsonReader.peek() == JsonToken.NULL) {
              jsonReader.nextNull();
            } else {
              obj.buchungsZeitpunktBis = getAdapter(DateTime.class).read(jsonReader);
            }
            break;

          case "betrag":
            if (jsonReader.peek() == JsonToken.NULL) {
              jsonReader.nextNull();
            } else {
              // Numeric values go through the base class helper; how it handles strings or
              // integers is up to that helper.
              obj.betrag = readDouble(jsonReader);
            }
            break;

          case "menge":
            if (jsonReader.peek() == JsonToken.NULL) {
              jsonReader.nextNull();
            } else {
              obj.menge = readDouble(jsonReader);
            }
            break;

          case "lohnartID":
            if (jsonReader.peek() == JsonToken.NULL) {
              jsonReader.nextNull();
            } else {
              obj.lohnartID = readString(jsonReader);
            }
            break;

          case "taetigkeitID":
            if (jsonReader.peek() == JsonToken.NULL) {
              jsonReader.nextNull();
            } else {
              obj.taetigkeitID = readString(jsonReader);
            }
            break;

          case "useMindestStundenAbzug":
            if (jsonReader.peek() == JsonToken.NULL) {
              jsonReader.nextNull();
            } else {
              // Unlike manuellErfasst, a JSON null here leaves the field null, keeping "not sent"
              // distinct from false.
              obj.useMindestStundenAbzug = readBoolean(jsonReader);
            }
            break;

          // Unknown keys are skipped together with their value, including nested objects or
          // arrays. This lets the server add fields without breaking parsing on this side.
          default:
            jsonReader.skipValue();
            break;
        }
      }

      // Consumes the closing brace so an enclosing reader, such as a list adapter parsing several
      // bookings, continues at the next element.
      jsonReader.endObject();

      return obj;
    }
  }
}
