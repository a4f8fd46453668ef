/*
 * Holds one record of 21 optional values and maps each one to a JSON key: mostly strings, one
 * Boolean, three DateTime values, a nested EinsatzortRESTModel and a list of ProjektRESTModel.
 * Callers fill an instance either through plain setters or through fluent methods that return the
 * same instance for chaining. Equality, hashing and the text form all cover every one of the 21
 * fields. The nested SwaggerTypeAdapter converts instances to and from JSON by hand with Gson's
 * streaming reader and writer. It leaves out null fields when writing, and when reading it ignores
 * keys it does not know.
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
 * Every field starts as null and stays null until something sets it, so each value here is
 * optional and callers must check for null before using it.
 */
public class OffenerServiceAuftragPreviewRESTModel {
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("auftragsNummer")
  private String auftragsNummer = null;

  @SerializedName("beschreibung")
  private String beschreibung = null;

  @SerializedName("bemerkung")
  private String bemerkung = null;

  @SerializedName("nameMonteur")
  private String nameMonteur = null;

  /**
   * The Boolean is boxed so that a missing value (null) can be told apart from false. The adapter
   * writes the key only when the value is non-null.
   */
  @SerializedName("vertragsLeistung")
  private Boolean vertragsLeistung = null;

  /**
   * Identifiers, numbers and the calculated time are all kept as plain strings, so no parsing or
   * range check takes place on them here.
   */
  @SerializedName("prioritaetID")
  private String prioritaetID = null;

  @SerializedName("fachbereichID")
  private String fachbereichID = null;

  @SerializedName("alphaNumericProjektNummer")
  private String alphaNumericProjektNummer = null;

  @SerializedName("kundenName")
  private String kundenName = null;

  @SerializedName("kundenID")
  private String kundenID = null;

  @SerializedName("bezeichnungWartbareEinheit")
  private String bezeichnungWartbareEinheit = null;

  /**
   * The three DateTime fields are not written as plain strings. The adapter hands them to whatever
   * DateTime adapter it gets from its base class, and that adapter decides the JSON form.
   */
  @SerializedName("bisPlanzeit")
  private DateTime bisPlanzeit = null;

  @SerializedName("spaetesterAusfuehrZeitpunkt")
  private DateTime spaetesterAusfuehrZeitpunkt = null;

  @SerializedName("planzeit")
  private DateTime planzeit = null;

  /**
   * The nested object is held by reference, so changes made through getEinsatzort show up in this
   * record and in its equals and hashCode.
   */
  @SerializedName("einsatzort")
  private EinsatzortRESTModel einsatzort = null;

  /**
   * Stays null, not empty, until setProjekte, projekte or addProjekteItem assigns it. A null list
   * is left out of the JSON, while an empty list is written as an empty array.
   */
  @SerializedName("projekte")
  private List<ProjektRESTModel> projekte = null;

  @SerializedName("objektPfad")
  private String objektPfad = null;

  @SerializedName("ebenenNummer")
  private String ebenenNummer = null;

  @SerializedName("kalkZeit")
  private String kalkZeit = null;

  @SerializedName("scancodeOpt")
  private String scancodeOpt = null;

  /**
   * Get uuid
   *
   * @return uuid
   **/
  @Schema(description = "")
  public String getUuid() {
    // Returns the stored value as is, and null when the key was missing or null in the JSON that
    // was read.
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  /**
   * Does the same as setUuid but returns this, so calls can be chained, for example new
   * OffenerServiceAuftragPreviewRESTModel().uuid("a").kundenID("k").
   */
  public OffenerServiceAuftragPreviewRESTModel uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

  /**
   * Get auftragsNummer
   *
   * @return auftragsNummer
   **/
  @Schema(description = "")
  public String getAuftragsNummer() {
    return auftragsNummer;
  }

  public void setAuftragsNummer(String auftragsNummer) {
    this.auftragsNummer = auftragsNummer;
  }

  public OffenerServiceAuftragPreviewRESTModel auftragsNummer(String auftragsNummer) {
    this.auftragsNummer = auftragsNummer;
    return this;
  }

  /**
   * Get beschreibung
   *
   * @return beschreibung
   **/
  @Schema(description = "")
  public String getBeschreibung() {
    return beschreibung;
  }

  public void setBeschreibung(String beschreibung) {
    this.beschreibung = beschreibung;
  }

  public OffenerServiceAuftragPreviewRESTModel beschreibung(String beschreibung) {
    this.beschreibung = beschreibung;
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

  public OffenerServiceAuftragPreviewRESTModel bemerkung(String bemerkung) {
    this.bemerkung = bemerkung;
    return this;
  }

  /**
   * Get nameMonteur
   *
   * @return nameMonteur
   **/
  @Schema(description = "")
  public String getNameMonteur() {
    return nameMonteur;
  }

  public void setNameMonteur(String nameMonteur) {
    this.nameMonteur = nameMonteur;
  }

  public OffenerServiceAuftragPreviewRESTModel nameMonteur(String nameMonteur) {
    this.nameMonteur = nameMonteur;
    return this;
  }

  /**
   * Get vertragsLeistung
   *
   * @return vertragsLeistung
   **/
  @Schema(description = "")
  public Boolean isVertragsLeistung() {
    // Can return null. Unboxing the result straight into a primitive boolean throws a
    // NullPointerException when the value was never set.
    return vertragsLeistung;
  }

  public void setVertragsLeistung(Boolean vertragsLeistung) {
    this.vertragsLeistung = vertragsLeistung;
  }

  /**
   * Accepts null, which clears the flag so the key is left out when written.
   */
  public OffenerServiceAuftragPreviewRESTModel vertragsLeistung(Boolean vertragsLeistung) {
    this.vertragsLeistung = vertragsLeistung;
    return this;
  }

  /**
   * Get prioritaetID
   *
   * @return prioritaetID
   **/
  @Schema(description = "")
  public String getPrioritaetID() {
    return prioritaetID;
  }

  public void setPrioritaetID(String prioritaetID) {
    this.prioritaetID = prioritaetID;
  }

  public OffenerServiceAuftragPreviewRESTModel prioritaetID(String prioritaetID) {
    this.prioritaetID = prioritaetID;
    return this;
  }

  /**
   * Get fachbereichID
   *
   * @return fachbereichID
   **/
  @Schema(description = "")
  public String getFachbereichID() {
    return fachbereichID;
  }

  public void setFachbereichID(String fachbereichID) {
    this.fachbereichID = fachbereichID;
  }

  public OffenerServiceAuftragPreviewRESTModel fachbereichID(String fachbereichID) {
    this.fachbereichID = fachbereichID;
    return this;
  }

  /**
   * Get alphaNumericProjektNummer
   *
   * @return alphaNumericProjektNummer
   **/
  @Schema(description = "")
  public String getAlphaNumericProjektNummer() {
    return alphaNumericProjektNummer;
  }

  public void setAlphaNumericProjektNummer(String alphaNumericProjektNummer) {
    this.alphaNumericProjektNummer = alphaNumericProjektNummer;
  }

  public OffenerServiceAuftragPreviewRESTModel alphaNumericProjektNummer(String alphaNumericProjektNummer) {
    this.alphaNumericProjektNummer = alphaNumericProjektNummer;
    return this;
  }

  /**
   * Get kundenName
   *
   * @return kundenName
   **/
  @Schema(description = "")
  public String getKundenName() {
    return kundenName;
  }

  public void setKundenName(String kundenName) {
    this.kundenName = kundenName;
  }

  public OffenerServiceAuftragPreviewRESTModel kundenName(String kundenName) {
    this.kundenName = kundenName;
    return this;
  }

  /**
   * Get kundenID
   *
   * @return kundenID
   **/
  @Schema(description = "")
  public String getKundenID() {
    return kundenID;
  }

  public void setKundenID(String kundenID) {
    this.kundenID = kundenID;
  }

  public OffenerServiceAuftragPreviewRESTModel kundenID(String kundenID) {
    this.kundenID = kundenID;
    return this;
  }

  /**
   * Get bezeichnungWartbareEinheit
   *
   * @return bezeichnungWartbareEinheit
   **/
  @Schema(description = "")
  public String getBezeichnungWartbareEinheit() {
    return bezeichnungWartbareEinheit;
  }

  public void setBezeichnungWartbareEinheit(String bezeichnungWartbareEinheit) {
    this.bezeichnungWartbareEinheit = bezeichnungWartbareEinheit;
  }

  public OffenerServiceAuftragPreviewRESTModel bezeichnungWartbareEinheit(String bezeichnungWartbareEinheit) {
    this.bezeichnungWartbareEinheit = bezeichnungWartbareEinheit;
    return this;
  }

  /**
   * Get bisPlanzeit
   *
   * @return bisPlanzeit
   **/
  @Schema(description = "")
  public DateTime getBisPlanzeit() {
    // Returns the stored DateTime object itself. Joda DateTime is immutable, so sharing it is
    // harmless.
    return bisPlanzeit;
  }

  public void setBisPlanzeit(DateTime bisPlanzeit) {
    this.bisPlanzeit = bisPlanzeit;
  }

  public OffenerServiceAuftragPreviewRESTModel bisPlanzeit(DateTime bisPlanzeit) {
    this.bisPlanzeit = bisPlanzeit;
    return this;
  }

  /**
   * Get spaetesterAusfuehrZeitpunkt
   *
   * @return spaetesterAusfuehrZeitpunkt
   **/
  @Schema(description = "")
  public DateTime getSpaetesterAusfuehrZeitpunkt() {
    return spaetesterAusfuehrZeitpunkt;
  }

  public void setSpaetesterAusfuehrZeitpunkt(DateTime spaetesterAusfuehrZeitpunkt) {
    this.spaetesterAusfuehrZeitpunkt = spaetesterAusfuehrZeitpunkt;
  }

  public OffenerServiceAuftragPreviewRESTModel spaetesterAusfuehrZeitpunkt(DateTime spaetesterAusfuehrZeitpunkt) {
    this.spaetesterAusfuehrZeitpunkt = spaetesterAusfuehrZeitpunkt;
    return this;
  }

  /**
   * Get planzeit
   *
   * @return planzeit
   **/
  @Schema(description = "")
  public DateTime getPlanzeit() {
    return planzeit;
  }

  public void setPlanzeit(DateTime planzeit) {
    this.planzeit = planzeit;
  }

  public OffenerServiceAuftragPreviewRESTModel planzeit(DateTime planzeit) {
    this.planzeit = planzeit;
    return this;
  }

  /**
   * Get einsatzort
   *
   * @return einsatzort
   **/
  @Schema(description = "")
  public EinsatzortRESTModel getEinsatzort() {
    return einsatzort;
  }

  public void setEinsatzort(EinsatzortRESTModel einsatzort) {
    this.einsatzort = einsatzort;
  }

  /**
   * Stores the caller's object, not a copy, so later changes to it by the caller also change this
   * record.
   */
  public OffenerServiceAuftragPreviewRESTModel einsatzort(EinsatzortRESTModel einsatzort) {
    this.einsatzort = einsatzort;
    return this;
  }

  /**
   * Get projekte
   *
   * @return projekte
   **/
  @Schema(description = "")
  public List<ProjektRESTModel> getProjekte() {
    // Returns the stored list itself. Adding to or removing from it changes this record, and with
    // it equals and hashCode.
    return projekte;
  }

  public void setProjekte(List<ProjektRESTModel> projekte) {
    // Keeps the caller's list reference. Later calls to addProjekteItem append to that same list,
    // so the list must allow additions.
    this.projekte = projekte;
  }

  public OffenerServiceAuftragPreviewRESTModel addProjekteItem(ProjektRESTModel projekteItem) {
    // Creates the list lazily on first use. For example, two calls on a new instance give a list
    // of size two, while a first call after setProjekte(null) creates a new list of size one.
    if (this.projekte == null) {
      this.projekte = new ArrayList<>();
    }
    // Does not check for null or duplicates. A null item or the same item added twice is stored as
    // its own element.
    this.projekte.add(projekteItem);
    return this;
  }

  /**
   * Has the same effect as setProjekte, including keeping the reference, and returns this for
   * chaining.
   */
  public OffenerServiceAuftragPreviewRESTModel projekte(List<ProjektRESTModel> projekte) {
    this.projekte = projekte;
    return this;
  }

  /**
   * Get objektPfad
   *
   * @return objektPfad
   **/
  @Schema(description = "")
  public String getObjektPfad() {
    return objektPfad;
  }

  public void setObjektPfad(String objektPfad) {
    this.objektPfad = objektPfad;
  }

  public OffenerServiceAuftragPreviewRESTModel objektPfad(String objektPfad) {
    this.objektPfad = objektPfad;
    return this;
  }

  /**
   * Get ebenenNummer
   *
   * @return ebenenNummer
   **/
  @Schema(description = "")
  public String getEbenenNummer() {
    return ebenenNummer;
  }

  public void setEbenenNummer(String ebenenNummer) {
    this.ebenenNummer = ebenenNummer;
  }

  public OffenerServiceAuftragPreviewRESTModel ebenenNummer(String ebenenNummer) {
    this.ebenenNummer = ebenenNummer;
    return this;
  }

  /**
   * Get kalkZeit
   *
   * @return kalkZeit
   **/
  @Schema(description = "")
  public String getKalkZeit() {
    return kalkZeit;
  }

  public void setKalkZeit(String kalkZeit) {
    this.kalkZeit = kalkZeit;
  }

  public OffenerServiceAuftragPreviewRESTModel kalkZeit(String kalkZeit) {
    this.kalkZeit = kalkZeit;
    return this;
  }

  /**
   * Get scancodeOpt
   *
   * @return scancodeOpt
   **/
  @Schema(description = "")
  public String getScancodeOpt() {
    return scancodeOpt;
  }

  public void setScancodeOpt(String scancodeOpt) {
    this.scancodeOpt = scancodeOpt;
  }

  public OffenerServiceAuftragPreviewRESTModel scancodeOpt(String scancodeOpt) {
    this.scancodeOpt = scancodeOpt;
    return this;
  }


  /**
   * Two records are equal only when their runtime classes are identical and all 21 fields match
   * under Objects.equals. Two nulls count as equal, lists are compared element by element in
   * order, and nested models use their own equals.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The getClass comparison means an instance of a subclass is never equal to a plain instance,
    // even when every field matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OffenerServiceAuftragPreviewRESTModel offenerServiceAuftragPreviewRESTModel = (OffenerServiceAuftragPreviewRESTModel) o;
    // DateTime equality follows Joda, which also compares chronology and time zone, so the same
    // instant held in two different zones makes the records unequal.
    return Objects.equals(this.uuid, offenerServiceAuftragPreviewRESTModel.uuid) &&
            Objects.equals(this.auftragsNummer, offenerServiceAuftragPreviewRESTModel.auftragsNummer) &&
            Objects.equals(this.beschreibung, offenerServiceAuftragPreviewRESTModel.beschreibung) &&
            Objects.equals(this.bemerkung, offenerServiceAuftragPreviewRESTModel.bemerkung) &&
            Objects.equals(this.nameMonteur, offenerServiceAuftragPreviewRESTModel.nameMonteur) &&
            Objects.equals(this.vertragsLeistung, offenerServiceAuftragPreviewRESTModel.vertragsLeistung) &&
            Objects.equals(this.prioritaetID, offenerServiceAuftragPreviewRESTModel.prioritaetID) &&
            Objects.equals(this.fachbereichID, offenerServiceAuftragPreviewRESTModel.fachbereichID) &&
            Objects.equals(this.alphaNumericProjektNummer, offenerServiceAuftragPreviewRESTModel.alphaNumericProjektNummer) &&
            Objects.equals(this.kundenName, offenerServiceAuftragPreviewRESTModel.kundenName) &&
            Objects.equals(this.kundenID, offenerServiceAuftragPreviewRESTModel.kundenID) &&
            Objects.equals(this.bezeichnungWartbareEinheit, offenerServiceAuftragPreviewRESTModel.bezeichnungWartbareEinheit) &&
            Objects.equals(this.bisPlanzeit, offenerServiceAuftragPreviewRESTModel.bisPlanzeit) &&
            Objects.equals(this.spaetesterAusfuehrZeitpunkt, offenerServiceAuftragPreviewRESTModel.spaetesterAusfuehrZeitpunkt) &&
            Objects.equals(this.planzeit, offenerServiceAuftragPreviewRESTModel.planzeit) &&
            Objects.equals(this.einsatzort, offenerServiceAuftragPreviewRESTModel.einsatzort) &&
            Objects.equals(this.projekte, offenerServiceAuftragPreviewRESTModel.projekte) &&
            Objects.equals(this.objektPfad, offenerServiceAuftragPreviewRESTModel.objektPfad) &&
            Objects.equals(this.ebenenNummer, offenerServiceAuftragPreviewRESTModel.ebenenNummer) &&
            Objects.equals(this.kalkZeit, offenerServiceAuftragPreviewRESTModel.kalkZeit) &&
            Objects.equals(this.scancodeOpt, offenerServiceAuftragPreviewRESTModel.scancodeOpt);
  }

  /**
   * Hashes the same 21 fields that equals compares, so records that are equal always have equal
   * hash codes. If a field changes while the record sits in a HashSet or is a HashMap key, the
   * record can no longer be found there.
   */
  @Override
  public int hashCode() {
    return Objects.hash(uuid, auftragsNummer, beschreibung, bemerkung, nameMonteur, vertragsLeistung, prioritaetID, fachbereichID, alphaNumericProjektNummer, kundenName, kundenID, bezeichnungWartbareEinheit, bisPlanzeit, spaetesterAusfuehrZeitpunkt, planzeit, einsatzort, projekte, objektPfad, ebenenNummer, kalkZeit, scancodeOpt);
  }

  /**
   * Writes one line per field in a fixed order, in the form "    name: value", between a header
   * line and a closing brace. Any field that is null shows as the text null.
   */
  @Override
  public String toString() {

    StringBuilder sb = new StringBuilder();
    sb.append("class OffenerServiceAuftragPreviewRESTModel {\n");

    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    auftragsNummer: ").append(toIndentedString(auftragsNummer)).append("\n");
    sb.append("    beschreibung: ").append(toIndentedString(beschreibung)).append("\n");
    sb.append("    bemerkung: ").append(toIndentedString(bemerkung)).append("\n");
    sb.append("    nameMonteur: ").append(toIndentedString(nameMonteur)).append("\n");
    sb.append("    vertragsLeistung: ").append(toIndentedString(vertragsLeistung)).append("\n");
    sb.append("    prioritaetID: ").append(toIndentedString(prioritaetID)).append("\n");
    sb.append("    fachbereichID: ").append(toIndentedString(fachbereichID)).append("\n");
    sb.append("    alphaNumericProjektNummer: ").append(toIndentedString(alphaNumericProjektNummer)).append("\n");
    sb.append("    kundenName: ").append(toIndentedString(kundenName)).append("\n");
    sb.append("    kundenID: ").append(toIndentedString(kundenID)).append("\n");
    sb.append("    bezeichnungWartbareEinheit: ").append(toIndentedString(bezeichnungWartbareEinheit)).append("\n");
    sb.append("    bisPlanzeit: ").append(toIndentedString(bisPlanzeit)).append("\n");
    sb.append("    spaetesterAusfuehrZeitpunkt: ").append(toIndentedString(spaetesterAusfuehrZeitpunkt)).append("\n");
    sb.append("    planzeit: ").append(toIndentedString(planzeit)).append("\n");
    // Values that span several lines, such as nested models, go through toIndentedString so that
    // their inner lines line up under the outer block.
    sb.append("    einsatzort: ").append(toIndentedString(einsatzort)).append("\n");
    sb.append("    projekte: ").append(toIndentedString(projekte)).append("\n");
    sb.append("    objektPfad: ").append(toIndentedString(objektPfad)).append("\n");
    sb.append("    ebenenNummer: ").append(toIndentedString(ebenenNummer)).append("\n");
    sb.append("    kalkZeit: ").append(toIndentedString(kalkZeit)).append("\n");
    sb.append("    scancodeOpt: ").append(toIndentedString(scancodeOpt)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Checking for null first keeps o.toString() from throwing and gives the same null text that
    // string concatenation would show.
    if (o == null) {
      return "null";
    }
    // Only the lines after the first get four extra spaces, because the first line follows the
    // field label on the same line. For example, "class X {\n    a: 1\n}" becomes "class X {\n
    // a: 1\n    }".
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Converts to and from JSON one token at a time, without reflection. It relies on the base
   * class's getAdapter, getListAdapter, readString and readBoolean for nested types and scalar
   * values.
   */
  public static class SwaggerTypeAdapter extends TypeAdapter<OffenerServiceAuftragPreviewRESTModel> {

    /**
     * The Gson instance is passed to the base class, which uses it when the methods below look up
     * adapters for DateTime, EinsatzortRESTModel and lists of ProjektRESTModel.
     */
    public SwaggerTypeAdapter(Gson gson) {
      super(gson);
    }

    @Override
    public void write(JsonWriter out, OffenerServiceAuftragPreviewRESTModel value) throws IOException {
      out.beginObject();
      // Each field is written only when it is non-null, so null values are left out entirely and
      // never written as JSON null. The keys appear in the same fixed order as the fields.
      if (value.uuid != null) {
        out.name("uuid");
        out.value(value.uuid);
      }
      if (value.auftragsNummer != null) {
        out.name("auftragsNummer");
        out.value(value.auftragsNummer);
      }
      if (value.beschreibung != null) {
        out.name("beschreibung");
        out.value(value.beschreibung);
      }
      if (value.bemerkung != null) {
        out.name("bemerkung");
        out.value(value.bemerkung);
      }
      if (value.nameMonteur != null) {
        out.name("nameMonteur");
        out.value(value.nameMonteur);
      }
      if (value.vertragsLeistung != null) {
        out.name("vertragsLeistung");
        // Uses the JsonWriter overload for Boolean, which is safe to call here because the null
        // check above has already excluded null.
        out.value(value.vertragsLeistung);
      }
      if (value.prioritaetID != null) {
        out.name("prioritaetID");
        out.value(value.prioritaetID);
      }
      if (value.fachbereichID != null) {
        out.name("fachbereichID");
        out.value(value.fachbereichID);
      }
      if (value.alphaNumericProjektNummer != null) {
        out.name("alphaNumericProjektNummer");
        out.value(value.alphaNumericProjektNummer);
      }
      if (value.kundenName != null) {
        out.name("kundenName");
        out.value(value.kundenName);
      }
      if (value.kundenID != null) {
        out.name("kundenID");
        out.value(value.kundenID);
      }
      if (value.bezeichnungWartbareEinheit != null) {
        out.name("bezeichnungWartbareEinheit");
        out.value(value.bezeichnungWartbareEinheit);
      }
      if (value.bisPlanzeit != null) {
        out.name("bisPlanzeit");
        // A name must be followed by exactly one value. Because the key is written right before
        // the delegated adapter runs, that adapter must write a single value and nothing more.
        getAdapter(DateTime.class).write(out, value.bisPlanzeit);
      }
      if (value.spaetesterAusfuehrZeitpunkt != null) {
        out.name("spaetesterAusfuehrZeitpunkt");
        getAdapter(DateTime.class).write(out, value.spaetesterAusfuehrZeitpunkt);
      }
      if (value.planzeit != null) {
        out.name("planzeit");
        getAdapter(DateTime.class).write(out, value.planzeit);
      }
      if (value.einsatzort != null) {
        out.name("einsatzort");
        getAdapter(EinsatzortRESTModel.class).write(out, value.einsatzort);
      }
      if (value.projekte != null) {
        out.name("projekte");
        // The list adapter writes the whole list as one JSON array, and it does so even when the
        // list is empty.
        getListAdapter(ProjektRESTModel.class).write(out, value.projekte);
      }
      if (value.objektPfad != null) {
        out.name("objektPfad");
        out.value(value.objektPfad);
      }
      if (value.ebenenNummer != null) {
        out.name("ebenenNummer");
        out.value(value.ebenenNummer);
      }
      if (value.kalkZeit != null) {
        out.name("kalkZeit");
        out.value(value.kalkZeit);
      }
      if (value.scancodeOpt != null) {
        out.name("scancodeOpt");
        out.value(value.scancodeOpt);
      }
      // Closes the object opened at the start. Leaving it out would produce incomplete JSON for
      // the enclosing document.
      out.endObject();
    }

    @Override
    public OffenerServiceAuftragPreviewRESTModel read(JsonReader in) throws IOException {
      OffenerServiceAuftragPreviewRESTModel instance = new OffenerServiceAuftragPreviewRESTModel();
      in.beginObject();
      // If a key appears more than once in the same object, each occurrence is read again and the
      // last value wins.
      while (in.hasNext()) {
        String name = in.nextName();
        switch (name) {
          case "uuid":
            // An explicit JSON null must still be used up with nextNull. Otherwise the reader
            // would stay on the value and the next call to nextName would fail because it finds a
            // value where it expects a name.
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              instance.uuid = readString(in);
            }
            break;
          case "auftragsNummer":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              instance.auftragsNummer = readString(in);
            }
            break;
          case "beschreibung":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              instance.beschreibung = readString(in);
            }
            break;
          case "bemerkung":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              instance.bemerkung = readString(in);
            }
            break;
          case "nameMonteur":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              instance.nameMonteur = readString(in);
            }
            break;
          case "vertragsLeistung":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              // Reading happens through the base class helper, and a JSON null has already been
              // handled by the branch above.
              instance.vertragsLeistung = readBoolean(in);
            }
            break;
          case "prioritaetID":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              instance.prioritaetID = readString(in);
            }
            break;
          case "fachbereichID":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              instance.fachbereichID = readString(in);
            }
            break;
          case "alphaNumericProjektNummer":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              instance.alphaNumericProjektNummer = readString(in);
            }
            break;
          case "kundenName":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              instance.kundenName = readString(in);
            }
            break;
          case "kundenID":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              instance.kundenID = readString(in);
            }
            break;
          case "bezeichnungWartbareEinheit":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              instance.bezeichnungWartbareEinheit = readString(in);
            }
            break;
          case "bisPlanzeit":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              // DateTime parsing goes through the same adapter lookup that write uses, so the
              // formats of the two directions stay matched.
              instance.bisPlanzeit = getAdapter(DateTime.class).read(in);
            }
            break;
          case "spaetesterAusfuehrZeitpunkt":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              instance.spaetesterAusfuehrZeitpunkt = getAdapter(DateTime.class).read(in);
            }
            break;
          case "planzeit":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              instance.planzeit = getAdapter(DateTime.class).read(in);
            }
            break;
          case "einsatzort":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              instance.einsatzort = getAdapter(EinsatzortRESTModel.class).read(in);
            }
            break;
          case "projekte":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              // A JSON null leaves the list null, not empty, which keeps it apart from an empty
              // array after a round trip.
              instance.projekte = getListAdapter(ProjektRESTModel.class).read(in);
            }
            break;
          case "objektPfad":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              instance.objektPfad = readString(in);
            }
            break;
          case "ebenenNummer":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              instance.ebenenNummer = readString(in);
            }
            break;
          case "kalkZeit":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              instance.kalkZeit = readString(in);
            }
            break;
          case "scancodeOpt":
            if (in.peek() == JsonToken.NULL) {
              in.nextNull();
            } else {
              instance.scancodeOpt = readString(in);
            }
            break;
          // Keys with no matching case have their whole value skipped, including nested objects
          // and arrays, so extra fields in the input do not break reading.
          default:
            in.skipValue();
        }
      }
      // Uses up the closing brace so the reader stands after this object when the caller goes on
      // reading its parent.
      in.endObject();
      return instance;
    }
  }

}
