/*
 * Holds one record as a mutable bean for exchange with a JSON API, with every field starting as
 * null to mean unset. Callers fill it through plain setters or through same-named fluent methods
 * that return the instance for chaining. List fields can also be grown one item at a time by add
 * methods that create the list on first use. equals, hashCode and toString each cover every field.
 * The nested SwaggerTypeAdapter streams the object to and from JSON by hand: it reads and writes
 * the private fields directly, skips null fields on output and unknown keys on input, and hands
 * dates, nested models and lists to adapters obtained from its base class.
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
import org.joda.time.LocalDate;

/**
 * There is no explicit constructor, so the implicit no-arg constructor is the one the adapter's
 * read calls. Every field is a reference type (String, Boolean, Long, Joda dates, lists, nested
 * models), so null is always available to mean "not sent", where primitives would silently default
 * to false or 0.
 */
public class ServiceAuftragRESTModel  {
  
  @SerializedName("uuid")
  private String uuid = null;

  @SerializedName("bezeichnung")
  private String bezeichnung = null;

  @SerializedName("ruecklaufID")
  private String ruecklaufID = null;

  @SerializedName("auftragsNummer")
  private String auftragsNummer = null;

  @SerializedName("wartbareEinheitID")
  private String wartbareEinheitID = null;

  @SerializedName("bemerkung")
  private String bemerkung = null;

  @SerializedName("beschreibung")
  private String beschreibung = null;

  @SerializedName("emailAdresse")
  private String emailAdresse = null;

  @SerializedName("nameKunde")
  private String nameKunde = null;

  @SerializedName("nameMonteur")
  private String nameMonteur = null;

  @SerializedName("alphaNumericProjektNummer")
  private String alphaNumericProjektNummer = null;

  @SerializedName("mareonAuftragsNummer")
  private String mareonAuftragsNummer = null;

  @SerializedName("externeNummer")
  private String externeNummer = null;

  @SerializedName("anruferName")
  private String anruferName = null;

  @SerializedName("anruferFestnetznummer")
  private String anruferFestnetznummer = null;

  @SerializedName("anruferMobilnummer")
  private String anruferMobilnummer = null;

  @SerializedName("einsatzstelle")
  private String einsatzstelle = null;

  @SerializedName("prioritaetID")
  private String prioritaetID = null;

  @SerializedName("fachbereichID")
  private String fachbereichID = null;

  /**
   * Uses Boolean, not boolean, so three states exist: true, false, and null for a key that was
   * absent or null in the JSON. The is-getter returns that null, and unboxing it into a boolean
   * throws NullPointerException.
   */
  @SerializedName("teilerledigt")
  private Boolean teilerledigt = null;

  /**
   * Written as a JSON number and read through the base readLong helper. alphaNumericProjektNummer
   * is a separate String field, and neither value is derived from the other anywhere in this
   * class.
   */
  @SerializedName("projektNummer")
  private Long projektNummer = null;

  /**
   * Joda LocalDate has no time or zone part, unlike the three DateTime fields below. Its JSON form
   * is whatever the LocalDate adapter from the base class produces and accepts, since this class
   * never formats dates itself.
   */
  @SerializedName("leistungsdatum")
  private LocalDate leistungsdatum = null;

  /**
   * bisPlanzeit, spaetesterAusfuehrZeitpunkt and planzeit are independent DateTime values, and
   * nothing here checks their relative order.
   */
  @SerializedName("bisPlanzeit")
  private DateTime bisPlanzeit = null;

  @SerializedName("spaetesterAusfuehrZeitpunkt")
  private DateTime spaetesterAusfuehrZeitpunkt = null;

  @SerializedName("planzeit")
  private DateTime planzeit = null;

  @SerializedName("vertragsLeistung")
  private Boolean vertragsLeistung = null;

  /**
   * List fields start null rather than empty. Null means the key was absent or null in the JSON,
   * while an empty list came from an empty JSON array. write skips only null, so an empty list is
   * still handed to the list adapter.
   */
  @SerializedName("weitereEmailAdressen")
  private List<String> weitereEmailAdressen = null;

  /**
   * Nested models are held by reference. This class's equals, hashCode and toString call into the
   * nested type's own methods, so those methods decide how partner affects comparison and
   * printing.
   */
  @SerializedName("partner")
  private PartnerRESTModel partner = null;

  @SerializedName("ansprechpartner")
  private PersonRESTModel ansprechpartner = null;

  @SerializedName("bearbeiter")
  private PersonRESTModel bearbeiter = null;

  @SerializedName("abweichendeRechnungsempfaengerName")
  private String abweichendeRechnungsempfaengerName = null;

  @SerializedName("abweichendeRechnungsempfaenger")
  private AnschriftRESTModel abweichendeRechnungsempfaenger = null;

  @SerializedName("dmsEntries")
  private List<ServiceDMSEntryRESTModel> dmsEntries = null;

  @SerializedName("einsatzort")
  private EinsatzortRESTModel einsatzort = null;

  @SerializedName("positionen")
  private List<PositionRESTModel> positionen = null;

  @SerializedName("checklisten")
  private List<ChecklisteRESTModel> checklisten = null;

  @SerializedName("projekte")
  private List<ProjektRESTModel> projekte = null;

  @SerializedName("begleitendeMonteure")
  private List<String> begleitendeMonteure = null;

  @SerializedName("dokumente")
  private List<MobilServiceDokumentRESTModel> dokumente = null;

  /**
   * Held as a plain String with no length or format check in this class. toString prints it in
   * full like every other field.
   */
  @SerializedName("unterschriftMonteur")
  private String unterschriftMonteur = null;

  @SerializedName("unterschriftKunde")
  private String unterschriftKunde = null;

  @SerializedName("struktur")
  private WartbareEinheitDetailRESTModel struktur = null;

  /**
   * This flag and the next three Boolean flags are independent of zuVersendendeDokumente; no code
   * here ties a flag to the contents of that list.
   */
  @SerializedName("mobilBelegVersenden")
  private Boolean mobilBelegVersenden = null;

  @SerializedName("checklistenVersenden")
  private Boolean checklistenVersenden = null;

  @SerializedName("fotosVersenden")
  private Boolean fotosVersenden = null;

  @SerializedName("auftragsdokumenteVersenden")
  private Boolean auftragsdokumenteVersenden = null;

  @SerializedName("zuVersendendeDokumente")
  private List<DokumentZumVersendenRESTModel> zuVersendendeDokumente = null;

  @SerializedName("objektPfad")
  private String objektPfad = null;

  @SerializedName("ebenenNummer")
  private String ebenenNummer = null;

  @SerializedName("teamsWebLink")
  private String teamsWebLink = null;

  @SerializedName("vorgangsStatusIDOpt")
  private String vorgangsStatusIDOpt = null;

  /**
   * Stored as a String rather than a number or Joda type, so this class does no parsing or range
   * check when it reads or writes it.
   */
  @SerializedName("kalkZeit")
  private String kalkZeit = null;

  public ServiceAuftragRESTModel uuid(String uuid) {
    
    // Fluent form of setUuid: it assigns the field and returns this so calls chain, for example
    // new ServiceAuftragRESTModel().uuid(a).bezeichnung(b). Passing null clears the field, which
    // then drops the key from written JSON.
    this.uuid = uuid;
    return this;
  }

   /**
   * Get uuid
   * @return uuid
  **/
  @Schema(description = "")
  public String getUuid() {
    // Returns the field as stored: null when it was never set, or when the JSON key was missing or
    // null.
    return uuid;
  }

  public void setUuid(String uuid) {
    // Same effect as the fluent uuid method but returns nothing. Both write the same field, so the
    // two styles can be mixed freely.
    this.uuid = uuid;
  }

  public ServiceAuftragRESTModel bezeichnung(String bezeichnung) {
    
    // Returns this rather than a copy, so a chain of fluent calls mutates the one instance it
    // started from.
    this.bezeichnung = bezeichnung;
    return this;
  }

   /**
   * Get bezeichnung
   * @return bezeichnung
  **/
  @Schema(description = "")
  public String getBezeichnung() {
    return bezeichnung;
  }

  public void setBezeichnung(String bezeichnung) {
    this.bezeichnung = bezeichnung;
  }

  public ServiceAuftragRESTModel ruecklaufID(String ruecklaufID) {
    
    this.ruecklaufID = ruecklaufID;
    return this;
  }

   /**
   * Get ruecklaufID
   * @return ruecklaufID
  **/
  @Schema(description = "")
  public String getRuecklaufID() {
    return ruecklaufID;
  }

  public void setRuecklaufID(String ruecklaufID) {
    this.ruecklaufID = ruecklaufID;
  }

  public ServiceAuftragRESTModel auftragsNummer(String auftragsNummer) {
    
    this.auftragsNummer = auftragsNummer;
    return this;
  }

   /**
   * Get auftragsNummer
   * @return auftragsNummer
  **/
  @Schema(description = "")
  public String getAuftragsNummer() {
    return auftragsNummer;
  }

  public void setAuftragsNummer(String auftragsNummer) {
    this.auftragsNummer = auftragsNummer;
  }

  public ServiceAuftragRESTModel wartbareEinheitID(String wartbareEinheitID) {
    
    this.wartbareEinheitID = wartbareEinheitID;
    return this;
  }

   /**
   * Get wartbareEinheitID
   * @return wartbareEinheitID
  **/
  @Schema(description = "")
  public String getWartbareEinheitID() {
    // Stored as a plain String; it is not checked against struktur, which is set separately.
    return wartbareEinheitID;
  }

  public void setWartbareEinheitID(String wartbareEinheitID) {
    this.wartbareEinheitID = wartbareEinheitID;
  }

  public ServiceAuftragRESTModel bemerkung(String bemerkung) {
    
    this.bemerkung = bemerkung;
    return this;
  }

   /**
   * Get bemerkung
   * @return bemerkung
  **/
  @Schema(description = "")
  public String getBemerkung() {
    return bemerkung;
  }

  public void setBemerkung(String bemerkung) {
    this.bemerkung = bemerkung;
  }

  public ServiceAuftragRESTModel beschreibung(String beschreibung) {
    
    this.beschreibung = beschreibung;
    return this;
  }

   /**
   * Get beschreibung
   * @return beschreibung
  **/
  @Schema(description = "")
  public String getBeschreibung() {
    return beschreibung;
  }

  public void setBeschreibung(String beschreibung) {
    this.beschreibung = beschreibung;
  }

  public ServiceAuftragRESTModel emailAdresse(String emailAdresse) {
    
    this.emailAdresse = emailAdresse;
    return this;
  }

   /**
   * Get emailAdresse
   * @return emailAdresse
  **/
  @Schema(description = "")
  public String getEmailAdresse() {
    return emailAdresse;
  }

  public void setEmailAdresse(String emailAdresse) {
    this.emailAdresse = emailAdresse;
  }

  public ServiceAuftragRESTModel nameKunde(String nameKunde) {
    
    this.nameKunde = nameKunde;
    return this;
  }

   /**
   * Get nameKunde
   * @return nameKunde
  **/
  @Schema(description = "")
  public String getNameKunde() {
    return nameKunde;
  }

  public void setNameKunde(String nameKunde) {
    this.nameKunde = nameKunde;
  }

  public ServiceAuftragRESTModel nameMonteur(String nameMonteur) {
    
    this.nameMonteur = nameMonteur;
    return this;
  }

   /**
   * Get nameMonteur
   * @return nameMonteur
  **/
  @Schema(description = "")
  public String getNameMonteur() {
    return nameMonteur;
  }

  public void setNameMonteur(String nameMonteur) {
    this.nameMonteur = nameMonteur;
  }

  public ServiceAuftragRESTModel alphaNumericProjektNummer(String alphaNumericProjektNummer) {
    
    this.alphaNumericProjektNummer = alphaNumericProjektNummer;
    return this;
  }

   /**
   * Get alphaNumericProjektNummer
   * @return alphaNumericProjektNummer
  **/
  @Schema(description = "")
  public String getAlphaNumericProjektNummer() {
    return alphaNumericProjektNummer;
  }

  public void setAlphaNumericProjektNummer(String alphaNumericProjektNummer) {
    this.alphaNumericProjektNummer = alphaNumericProjektNummer;
  }

  public ServiceAuftragRESTModel mareonAuftragsNummer(String mareonAuftragsNummer) {
    
    this.mareonAuftragsNummer = mareonAuftragsNummer;
    return this;
  }

   /**
   * Get mareonAuftragsNummer
   * @return mareonAuftragsNummer
  **/
  @Schema(description = "")
  public String getMareonAuftragsNummer() {
    return mareonAuftragsNummer;
  }

  public void setMareonAuftragsNummer(String mareonAuftragsNummer) {
    this.mareonAuftragsNummer = mareonAuftragsNummer;
  }

  public ServiceAuftragRESTModel externeNummer(String externeNummer) {
    
    this.externeNummer = externeNummer;
    return this;
  }

   /**
   * Get externeNummer
   * @return externeNummer
  **/
  @Schema(description = "")
  public String getExterneNummer() {
    return externeNummer;
  }

  public void setExterneNummer(String externeNummer) {
    this.externeNummer = externeNummer;
  }

  public ServiceAuftragRESTModel anruferName(String anruferName) {
    
    this.anruferName = anruferName;
    return this;
  }

   /**
   * Get anruferName
   * @return anruferName
  **/
  @Schema(description = "")
  public String getAnruferName() {
    return anruferName;
  }

  public void setAnruferName(String anruferName) {
    this.anruferName = anruferName;
  }

  public ServiceAuftragRESTModel anruferFestnetznummer(String anruferFestnetznummer) {
    
    this.anruferFestnetznummer = anruferFestnetznummer;
    return this;
  }

   /**
   * Get anruferFestnetznummer
   * @return anruferFestnetznummer
  **/
  @Schema(description = "")
  public String getAnruferFestnetznummer() {
    return anruferFestnetznummer;
  }

  public void setAnruferFestnetznummer(String anruferFestnetznummer) {
    this.anruferFestnetznummer = anruferFestnetznummer;
  }

  public ServiceAuftragRESTModel anruferMobilnummer(String anruferMobilnummer) {
    
    this.anruferMobilnummer = anruferMobilnummer;
    return this;
  }

   /**
   * Get anruferMobilnummer
   * @return anruferMobilnummer
  **/
  @Schema(description = "")
  public String getAnruferMobilnummer() {
    return anruferMobilnummer;
  }

  public void setAnruferMobilnummer(String anruferMobilnummer) {
    this.anruferMobilnummer = anruferMobilnummer;
  }

  public ServiceAuftragRESTModel einsatzstelle(String einsatzstelle) {
    
    this.einsatzstelle = einsatzstelle;
    return this;
  }

   /**
   * Get einsatzstelle
   * @return einsatzstelle
  **/
  @Schema(description = "")
  public String getEinsatzstelle() {
    return einsatzstelle;
  }

  public void setEinsatzstelle(String einsatzstelle) {
    this.einsatzstelle = einsatzstelle;
  }

  public ServiceAuftragRESTModel prioritaetID(String prioritaetID) {
    
    this.prioritaetID = prioritaetID;
    return this;
  }

   /**
   * Get prioritaetID
   * @return prioritaetID
  **/
  @Schema(description = "")
  public String getPrioritaetID() {
    return prioritaetID;
  }

  public void setPrioritaetID(String prioritaetID) {
    this.prioritaetID = prioritaetID;
  }

  public ServiceAuftragRESTModel fachbereichID(String fachbereichID) {
    
    this.fachbereichID = fachbereichID;
    return this;
  }

   /**
   * Get fachbereichID
   * @return fachbereichID
  **/
  @Schema(description = "")
  public String getFachbereichID() {
    return fachbereichID;
  }

  public void setFachbereichID(String fachbereichID) {
    this.fachbereichID = fachbereichID;
  }

  public ServiceAuftragRESTModel teilerledigt(Boolean teilerledigt) {
    
    // Accepts null as well as true and false; null clears the flag and removes its key from the
    // written JSON.
    this.teilerledigt = teilerledigt;
    return this;
  }

   /**
   * Get teilerledigt
   * @return teilerledigt
  **/
  @Schema(description = "")
  public Boolean isTeilerledigt() {
    // Named with "is" but returns Boolean, not boolean, so a caller testing it in an if must guard
    // against null first, for example Boolean.TRUE.equals(model.isTeilerledigt()).
    return teilerledigt;
  }

  public void setTeilerledigt(Boolean teilerledigt) {
    this.teilerledigt = teilerledigt;
  }

  public ServiceAuftragRESTModel projektNummer(Long projektNummer) {
    
    // Takes a Long, so an int literal does not compile here because int boxes to Integer, not
    // Long. Callers write projektNummer(42L) instead.
    this.projektNummer = projektNummer;
    return this;
  }

   /**
   * Get projektNummer
   * @return projektNummer
  **/
  @Schema(description = "")
  public Long getProjektNummer() {
    // Returns the boxed Long. Compare two results with equals, since == compares identity and only
    // matches reliably inside the small Long cache.
    return projektNummer;
  }

  public void setProjektNummer(Long projektNummer) {
    this.projektNummer = projektNummer;
  }

  public ServiceAuftragRESTModel leistungsdatum(LocalDate leistungsdatum) {
    
    this.leistungsdatum = leistungsdatum;
    return this;
  }

   /**
   * Get leistungsdatum
   * @return leistungsdatum
  **/
  @Schema(description = "")
  public LocalDate getLeistungsdatum() {
    // Joda LocalDate and DateTime are immutable, so handing out the stored reference lets no
    // caller change this field through it.
    return leistungsdatum;
  }

  public void setLeistungsdatum(LocalDate leistungsdatum) {
    this.leistungsdatum = leistungsdatum;
  }

  public ServiceAuftragRESTModel bisPlanzeit(DateTime bisPlanzeit) {
    
    this.bisPlanzeit = bisPlanzeit;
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

  public ServiceAuftragRESTModel spaetesterAusfuehrZeitpunkt(DateTime spaetesterAusfuehrZeitpunkt) {
    
    this.spaetesterAusfuehrZeitpunkt = spaetesterAusfuehrZeitpunkt;
    return this;
  }

   /**
   * Get spaetesterAusfuehrZeitpunkt
   * @return spaetesterAusfuehrZeitpunkt
  **/
  @Schema(description = "")
  public DateTime getSpaetesterAusfuehrZeitpunkt() {
    return spaetesterAusfuehrZeitpunkt;
  }

  public void setSpaetesterAusfuehrZeitpunkt(DateTime spaetesterAusfuehrZeitpunkt) {
    this.spaetesterAusfuehrZeitpunkt = spaetesterAusfuehrZeitpunkt;
  }

  public ServiceAuftragRESTModel planzeit(DateTime planzeit) {
    
    this.planzeit = planzeit;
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

  public ServiceAuftragRESTModel vertragsLeistung(Boolean vertragsLeistung) {
    
    this.vertragsLeistung = vertragsLeistung;
    return this;
  }

   /**
   * Get vertragsLeistung
   * @return vertragsLeistung
  **/
  @Schema(description = "")
  public Boolean isVertragsLeistung() {
    // Null here means never set or null in the JSON; callers needing a default must supply it
    // themselves.
    return vertragsLeistung;
  }

  public void setVertragsLeistung(Boolean vertragsLeistung) {
    this.vertragsLeistung = vertragsLeistung;
  }

  public ServiceAuftragRESTModel weitereEmailAdressen(List<String> weitereEmailAdressen) {
    
    // Stores the caller's list object itself. Later changes to that list show up in this model and
    // in its equals and hashCode results.
    this.weitereEmailAdressen = weitereEmailAdressen;
    return this;
  }

  public ServiceAuftragRESTModel addWeitereEmailAdressenItem(String weitereEmailAdressenItem) {
    // Creates an ArrayList on first use so items can be added to a fresh instance. The item is
    // appended with no duplicate or null check, so adding the same address twice yields two
    // entries. If the field holds a list set from outside, that list must support add; an
    // unmodifiable one throws UnsupportedOperationException.
    if (this.weitereEmailAdressen == null) {
      this.weitereEmailAdressen = new ArrayList<String>();
    }
    this.weitereEmailAdressen.add(weitereEmailAdressenItem);
    return this;
  }

   /**
   * Get weitereEmailAdressen
   * @return weitereEmailAdressen
  **/
  @Schema(description = "")
  public List<String> getWeitereEmailAdressen() {
    // Returns the live list, not a copy, so adding to it changes this model. The result is null
    // until a list is set or the first item is added.
    return weitereEmailAdressen;
  }

  public void setWeitereEmailAdressen(List<String> weitereEmailAdressen) {
    // Replaces the whole list reference. Items added earlier through addWeitereEmailAdressenItem
    // are dropped with the old list, unless the new list is that same object.
    this.weitereEmailAdressen = weitereEmailAdressen;
  }

  public ServiceAuftragRESTModel partner(PartnerRESTModel partner) {
    
    this.partner = partner;
    return this;
  }

   /**
   * Get partner
   * @return partner
  **/
  @Schema(description = "")
  public PartnerRESTModel getPartner() {
    // Returns the nested object itself, so changes made through it become part of this model's
    // state and of its equals result.
    return partner;
  }

  public void setPartner(PartnerRESTModel partner) {
    this.partner = partner;
  }

  public ServiceAuftragRESTModel ansprechpartner(PersonRESTModel ansprechpartner) {
    
    this.ansprechpartner = ansprechpartner;
    return this;
  }

   /**
   * Get ansprechpartner
   * @return ansprechpartner
  **/
  @Schema(description = "")
  public PersonRESTModel getAnsprechpartner() {
    return ansprechpartner;
  }

  public void setAnsprechpartner(PersonRESTModel ansprechpartner) {
    this.ansprechpartner = ansprechpartner;
  }

  public ServiceAuftragRESTModel bearbeiter(PersonRESTModel bearbeiter) {
    
    this.bearbeiter = bearbeiter;
    return this;
  }

   /**
   * Get bearbeiter
   * @return bearbeiter
  **/
  @Schema(description = "")
  public PersonRESTModel getBearbeiter() {
    return bearbeiter;
  }

  public void setBearbeiter(PersonRESTModel bearbeiter) {
    this.bearbeiter = bearbeiter;
  }

  public ServiceAuftragRESTModel abweichendeRechnungsempfaengerName(String abweichendeRechnungsempfaengerName) {
    
    this.abweichendeRechnungsempfaengerName = abweichendeRechnungsempfaengerName;
    return this;
  }

   /**
   * Get abweichendeRechnungsempfaengerName
   * @return abweichendeRechnungsempfaengerName
  **/
  @Schema(description = "")
  public String getAbweichendeRechnungsempfaengerName() {
    return abweichendeRechnungsempfaengerName;
  }

  public void setAbweichendeRechnungsempfaengerName(String abweichendeRechnungsempfaengerName) {
    this.abweichendeRechnungsempfaengerName = abweichendeRechnungsempfaengerName;
  }

  public ServiceAuftragRESTModel abweichendeRechnungsempfaenger(AnschriftRESTModel abweichendeRechnungsempfaenger) {
    
    this.abweichendeRechnungsempfaenger = abweichendeRechnungsempfaenger;
    return this;
  }

   /**
   * Get abweichendeRechnungsempfaenger
   * @return abweichendeRechnungsempfaenger
  **/
  @Schema(description = "")
  public AnschriftRESTModel getAbweichendeRechnungsempfaenger() {
    return abweichendeRechnungsempfaenger;
  }

  public void setAbweichendeRechnungsempfaenger(AnschriftRESTModel abweichendeRechnungsempfaenger) {
    this.abweichendeRechnungsempfaenger = abweichendeRechnungsempfaenger;
  }

  /**
   * Stores the given reference; a null here puts the field back in its initial state, and the next
   * addDmsEntriesItem starts a new list.
   */
  public ServiceAuftragRESTModel dmsEntries(List<ServiceDMSEntryRESTModel> dmsEntries) {
    
    this.dmsEntries = dmsEntries;
    return this;
  }

  public ServiceAuftragRESTModel addDmsEntriesItem(ServiceDMSEntryRESTModel dmsEntriesItem) {
    // Same lazy pattern as the other add methods: a null list becomes a new ArrayList, then one
    // append. The order of the calls is the order of the list.
    if (this.dmsEntries == null) {
      this.dmsEntries = new ArrayList<ServiceDMSEntryRESTModel>();
    }
    this.dmsEntries.add(dmsEntriesItem);
    return this;
  }

   /**
   * Get dmsEntries
   * @return dmsEntries
  **/
  @Schema(description = "")
  public List<ServiceDMSEntryRESTModel> getDmsEntries() {
    return dmsEntries;
  }

  public void setDmsEntries(List<ServiceDMSEntryRESTModel> dmsEntries) {
    this.dmsEntries = dmsEntries;
  }

  public ServiceAuftragRESTModel einsatzort(EinsatzortRESTModel einsatzort) {
    
    this.einsatzort = einsatzort;
    return this;
  }

   /**
   * Get einsatzort
   * @return einsatzort
  **/
  @Schema(description = "")
  public EinsatzortRESTModel getEinsatzort() {
    return einsatzort;
  }

  public void setEinsatzort(EinsatzortRESTModel einsatzort) {
    this.einsatzort = einsatzort;
  }

  public ServiceAuftragRESTModel positionen(List<PositionRESTModel> positionen) {
    
    this.positionen = positionen;
    return this;
  }

  public ServiceAuftragRESTModel addPositionenItem(PositionRESTModel positionenItem) {
    // Example: on a fresh instance, addPositionenItem(a).addPositionenItem(b) leaves positionen as
    // [a, b]. Calling positionen(null) afterwards discards both, and a later add starts a new
    // list.
    if (this.positionen == null) {
      this.positionen = new ArrayList<PositionRESTModel>();
    }
    this.positionen.add(positionenItem);
    return this;
  }

   /**
   * Get positionen
   * @return positionen
  **/
  @Schema(description = "")
  public List<PositionRESTModel> getPositionen() {
    return positionen;
  }

  public void setPositionen(List<PositionRESTModel> positionen) {
    this.positionen = positionen;
  }

  public ServiceAuftragRESTModel checklisten(List<ChecklisteRESTModel> checklisten) {
    
    this.checklisten = checklisten;
    return this;
  }

  public ServiceAuftragRESTModel addChecklistenItem(ChecklisteRESTModel checklistenItem) {
    // Appends to the existing list when there is one, so this also works on a list filled by read,
    // which came from the list adapter.
    if (this.checklisten == null) {
      this.checklisten = new ArrayList<ChecklisteRESTModel>();
    }
    this.checklisten.add(checklistenItem);
    return this;
  }

   /**
   * Get checklisten
   * @return checklisten
  **/
  @Schema(description = "")
  public List<ChecklisteRESTModel> getChecklisten() {
    return checklisten;
  }

  public void setChecklisten(List<ChecklisteRESTModel> checklisten) {
    this.checklisten = checklisten;
  }

  public ServiceAuftragRESTModel projekte(List<ProjektRESTModel> projekte) {
    
    this.projekte = projekte;
    return this;
  }

  public ServiceAuftragRESTModel addProjekteItem(ProjektRESTModel projekteItem) {
    // Null items are appended like any other, and toString later prints them as null inside the
    // list's own text.
    if (this.projekte == null) {
      this.projekte = new ArrayList<ProjektRESTModel>();
    }
    this.projekte.add(projekteItem);
    return this;
  }

   /**
   * Get projekte
   * @return projekte
  **/
  @Schema(description = "")
  public List<ProjektRESTModel> getProjekte() {
    return projekte;
  }

  public void setProjekte(List<ProjektRESTModel> projekte) {
    this.projekte = projekte;
  }

  public ServiceAuftragRESTModel begleitendeMonteure(List<String> begleitendeMonteure) {
    
    this.begleitendeMonteure = begleitendeMonteure;
    return this;
  }

  public ServiceAuftragRESTModel addBegleitendeMonteureItem(String begleitendeMonteureItem) {
    // Duplicates are kept; the list is neither a set nor sorted.
    if (this.begleitendeMonteure == null) {
      this.begleitendeMonteure = new ArrayList<String>();
    }
    this.begleitendeMonteure.add(begleitendeMonteureItem);
    return this;
  }

   /**
   * Get begleitendeMonteure
   * @return begleitendeMonteure
  **/
  @Schema(description = "")
  public List<String> getBegleitendeMonteure() {
    return begleitendeMonteure;
  }

  public void setBegleitendeMonteure(List<String> begleitendeMonteure) {
    this.begleitendeMonteure = begleitendeMonteure;
  }

  public ServiceAuftragRESTModel dokumente(List<MobilServiceDokumentRESTModel> dokumente) {
    
    this.dokumente = dokumente;
    return this;
  }

  public ServiceAuftragRESTModel addDokumenteItem(MobilServiceDokumentRESTModel dokumenteItem) {
    // Lazily creates the list, so a model built only through this method never has dokumente equal
    // to null after the first call.
    if (this.dokumente == null) {
      this.dokumente = new ArrayList<MobilServiceDokumentRESTModel>();
    }
    this.dokumente.add(dokumenteItem);
    return this;
  }

   /**
   * Get dokumente
   * @return dokumente
  **/
  @Schema(description = "")
  public List<MobilServiceDokumentRESTModel> getDokumente() {
    return dokumente;
  }

  public void setDokumente(List<MobilServiceDokumentRESTModel> dokumente) {
    this.dokumente = dokumente;
  }

  public ServiceAuftragRESTModel unterschriftMonteur(String unterschriftMonteur) {
    
    this.unterschriftMonteur = unterschriftMonteur;
    return this;
  }

   /**
   * Get unterschriftMonteur
   * @return unterschriftMonteur
  **/
  @Schema(description = "")
  public String getUnterschriftMonteur() {
    return unterschriftMonteur;
  }

  public void setUnterschriftMonteur(String unterschriftMonteur) {
    this.unterschriftMonteur = unterschriftMonteur;
  }

  public ServiceAuftragRESTModel unterschriftKunde(String unterschriftKunde) {
    
    this.unterschriftKunde = unterschriftKunde;
    return this;
  }

   /**
   * Get unterschriftKunde
   * @return unterschriftKunde
  **/
  @Schema(description = "")
  public String getUnterschriftKunde() {
    return unterschriftKunde;
  }

  public void setUnterschriftKunde(String unterschriftKunde) {
    this.unterschriftKunde = unterschriftKunde;
  }

  public ServiceAuftragRESTModel struktur(WartbareEinheitDetailRESTModel struktur) {
    
    this.struktur = struktur;
    return this;
  }

   /**
   * Get struktur
   * @return struktur
  **/
  @Schema(description = "")
  public WartbareEinheitDetailRESTModel getStruktur() {
    // Returns the nested object itself, not a copy, so edits through it change this model.
    return struktur;
  }

  public void setStruktur(WartbareEinheitDetailRESTModel struktur) {
    this.struktur = struktur;
  }

  public ServiceAuftragRESTModel mobilBelegVersenden(Boolean mobilBelegVersenden) {
    
    this.mobilBelegVersenden = mobilBelegVersenden;
    return this;
  }

   /**
   * Get mobilBelegVersenden
   * @return mobilBelegVersenden
  **/
  @Schema(description = "")
  public Boolean isMobilBelegVersenden() {
    // Null means the flag was never set and is distinct from false: write omits the key for null
    // but writes false explicitly.
    return mobilBelegVersenden;
  }

  public void setMobilBelegVersenden(Boolean mobilBelegVersenden) {
    this.mobilBelegVersenden = mobilBelegVersenden;
  }

  public ServiceAuftragRESTModel checklistenVersenden(Boolean checklistenVersenden) {
    
    this.checklistenVersenden = checklistenVersenden;
    return this;
  }

   /**
   * Get checklistenVersenden
   * @return checklistenVersenden
  **/
  @Schema(description = "")
  public Boolean isChecklistenVersenden() {
    return checklistenVersenden;
  }

  public void setChecklistenVersenden(Boolean checklistenVersenden) {
    this.checklistenVersenden = checklistenVersenden;
  }

  public ServiceAuftragRESTModel fotosVersenden(Boolean fotosVersenden) {
    
    this.fotosVersenden = fotosVersenden;
    return this;
  }

   /**
   * Get fotosVersenden
   * @return fotosVersenden
  **/
  @Schema(description = "")
  public Boolean isFotosVersenden() {
    return fotosVersenden;
  }

  public void setFotosVersenden(Boolean fotosVersenden) {
    this.fotosVersenden = fotosVersenden;
  }

  public ServiceAuftragRESTModel auftragsdokumenteVersenden(Boolean auftragsdokumenteVersenden) {
    
    this.auftragsdokumenteVersenden = auftragsdokumenteVersenden;
    return this;
  }

   /**
   * Get auftragsdokumenteVersenden
   * @return auftragsdokumenteVersenden
  **/
  @Schema(description = "")
  public Boolean isAuftragsdokumenteVersenden() {
    return auftragsdokumenteVersenden;
  }

  public void setAuftragsdokumenteVersenden(Boolean auftragsdokumenteVersenden) {
    this.auftragsdokumenteVersenden = auftragsdokumenteVersenden;
  }

  /**
   * Stores the list reference as given; passing an unmodifiable list here makes a later
   * addZuVersendendeDokumenteItem throw.
   */
  public ServiceAuftragRESTModel zuVersendendeDokumente(List<DokumentZumVersendenRESTModel> zuVersendendeDokumente) {
    
    this.zuVersendendeDokumente = zuVersendendeDokumente;
    return this;
  }

  public ServiceAuftragRESTModel addZuVersendendeDokumenteItem(DokumentZumVersendenRESTModel zuVersendendeDokumenteItem) {
    // The list is only created when the field is null, so an empty list set earlier is reused and
    // the item lands in that caller-owned list.
    if (this.zuVersendendeDokumente == null) {
      this.zuVersendendeDokumente = new ArrayList<DokumentZumVersendenRESTModel>();
    }
    this.zuVersendendeDokumente.add(zuVersendendeDokumenteItem);
    return this;
  }

   /**
   * Get zuVersendendeDokumente
   * @return zuVersendendeDokumente
  **/
  @Schema(description = "")
  public List<DokumentZumVersendenRESTModel> getZuVersendendeDokumente() {
    // Live list, not a copy; mutating it changes what write sends.
    return zuVersendendeDokumente;
  }

  public void setZuVersendendeDokumente(List<DokumentZumVersendenRESTModel> zuVersendendeDokumente) {
    this.zuVersendendeDokumente = zuVersendendeDokumente;
  }

  public ServiceAuftragRESTModel objektPfad(String objektPfad) {
    
    this.objektPfad = objektPfad;
    return this;
  }

   /**
   * Get objektPfad
   * @return objektPfad
  **/
  @Schema(description = "")
  public String getObjektPfad() {
    return objektPfad;
  }

  public void setObjektPfad(String objektPfad) {
    this.objektPfad = objektPfad;
  }

  public ServiceAuftragRESTModel ebenenNummer(String ebenenNummer) {
    
    this.ebenenNummer = ebenenNummer;
    return this;
  }

   /**
   * Get ebenenNummer
   * @return ebenenNummer
  **/
  @Schema(description = "")
  public String getEbenenNummer() {
    return ebenenNummer;
  }

  public void setEbenenNummer(String ebenenNummer) {
    this.ebenenNummer = ebenenNummer;
  }

  public ServiceAuftragRESTModel teamsWebLink(String teamsWebLink) {
    
    this.teamsWebLink = teamsWebLink;
    return this;
  }

   /**
   * Get teamsWebLink
   * @return teamsWebLink
  **/
  @Schema(description = "")
  public String getTeamsWebLink() {
    return teamsWebLink;
  }

  public void setTeamsWebLink(String teamsWebLink) {
    this.teamsWebLink = teamsWebLink;
  }

  public ServiceAuftragRESTModel vorgangsStatusIDOpt(String vorgangsStatusIDOpt) {
    
    this.vorgangsStatusIDOpt = vorgangsStatusIDOpt;
    return this;
  }

   /**
   * Get vorgangsStatusIDOpt
   * @return vorgangsStatusIDOpt
  **/
  @Schema(description = "")
  public String getVorgangsStatusIDOpt() {
    return vorgangsStatusIDOpt;
  }

  public void setVorgangsStatusIDOpt(String vorgangsStatusIDOpt) {
    this.vorgangsStatusIDOpt = vorgangsStatusIDOpt;
  }

  public ServiceAuftragRESTModel kalkZeit(String kalkZeit) {
    
    this.kalkZeit = kalkZeit;
    return this;
  }

   /**
   * Get kalkZeit
   * @return kalkZeit
  **/
  @Schema(description = "")
  public String getKalkZeit() {
    // Returned as the stored text; this class offers no numeric or time view of it.
    return kalkZeit;
  }

  public void setKalkZeit(String kalkZeit) {
    this.kalkZeit = kalkZeit;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    // Identity shortcut: an instance always equals itself without comparing every field.
    if (this == o) {
      return true;
    }
    // Uses getClass comparison rather than instanceof, so a subclass instance never equals a plain
    // ServiceAuftragRESTModel even with the same field values. Null is rejected here before the
    // cast below.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ServiceAuftragRESTModel serviceAuftrag = (ServiceAuftragRESTModel) o;
    // Objects.equals treats two nulls as equal and otherwise calls equals, so lists compare
    // element by element in order and nested models by their own equals. For example, two fresh
    // instances are equal because every pair of fields is null. The && chain stops at the first
    // differing field.
    return Objects.equals(this.uuid, serviceAuftrag.uuid) &&
        Objects.equals(this.bezeichnung, serviceAuftrag.bezeichnung) &&
        Objects.equals(this.ruecklaufID, serviceAuftrag.ruecklaufID) &&
        Objects.equals(this.auftragsNummer, serviceAuftrag.auftragsNummer) &&
        Objects.equals(this.wartbareEinheitID, serviceAuftrag.wartbareEinheitID) &&
        Objects.equals(this.bemerkung, serviceAuftrag.bemerkung) &&
        Objects.equals(this.beschreibung, serviceAuftrag.beschreibung) &&
        Objects.equals(this.emailAdresse, serviceAuftrag.emailAdresse) &&
        Objects.equals(this.nameKunde, serviceAuftrag.nameKunde) &&
        Objects.equals(this.nameMonteur, serviceAuftrag.nameMonteur) &&
        Objects.equals(this.alphaNumericProjektNummer, serviceAuftrag.alphaNumericProjektNummer) &&
        Objects.equals(this.mareonAuftragsNummer, serviceAuftrag.mareonAuftragsNummer) &&
        Objects.equals(this.externeNummer, serviceAuftrag.externeNummer) &&
        Objects.equals(this.anruferName, serviceAuftrag.anruferName) &&
        Objects.equals(this.anruferFestnetznummer, serviceAuftrag.anruferFestnetznummer) &&
        Objects.equals(this.anruferMobilnummer, serviceAuftrag.anruferMobilnummer) &&
        Objects.equals(this.einsatzstelle, serviceAuftrag.einsatzstelle) &&
        Objects.equals(this.prioritaetID, serviceAuftrag.prioritaetID) &&
        Objects.equals(this.fachbereichID, serviceAuftrag.fachbereichID) &&
        Objects.equals(this.teilerledigt, serviceAuftrag.teilerledigt) &&
        Objects.equals(this.projektNummer, serviceAuftrag.projektNummer) &&
        Objects.equals(this.leistungsdatum, serviceAuftrag.leistungsdatum) &&
        Objects.equals(this.bisPlanzeit, serviceAuftrag.bisPlanzeit) &&
        Objects.equals(this.spaetesterAusfuehrZeitpunkt, serviceAuftrag.spaetesterAusfuehrZeitpunkt) &&
        Objects.equals(this.planzeit, serviceAuftrag.planzeit) &&
        Objects.equals(this.vertragsLeistung, serviceAuftrag.vertragsLeistung) &&
        Objects.equals(this.weitereEmailAdressen, serviceAuftrag.weitereEmailAdressen) &&
        Objects.equals(this.partner, serviceAuftrag.partner) &&
        Objects.equals(this.ansprechpartner, serviceAuftrag.ansprechpartner) &&
        Objects.equals(this.bearbeiter, serviceAuftrag.bearbeiter) &&
        Objects.equals(this.abweichendeRechnungsempfaengerName, serviceAuftrag.abweichendeRechnungsempfaengerName) &&
        Objects.equals(this.abweichendeRechnungsempfaenger, serviceAuftrag.abweichendeRechnungsempfaenger) &&
        Objects.equals(this.dmsEntries, serviceAuftrag.dmsEntries) &&
        Objects.equals(this.einsatzort, serviceAuftrag.einsatzort) &&
        Objects.equals(this.positionen, serviceAuftrag.positionen) &&
        Objects.equals(this.checklisten, serviceAuftrag.checklisten) &&
        Objects.equals(this.projekte, serviceAuftrag.projekte) &&
        Objects.equals(this.begleitendeMonteure, serviceAuftrag.begleitendeMonteure) &&
        Objects.equals(this.dokumente, serviceAuftrag.dokumente) &&
        Objects.equals(this.unterschriftMonteur, serviceAuftrag.unterschriftMonteur) &&
        Objects.equals(this.unterschriftKunde, serviceAuftrag.unterschriftKunde) &&
        Objects.equals(this.struktur, serviceAuftrag.struktur) &&
        Objects.equals(this.mobilBelegVersenden, serviceAuftrag.mobilBelegVersenden) &&
        Objects.equals(this.checklistenVersenden, serviceAuftrag.checklistenVersenden) &&
        Objects.equals(this.fotosVersenden, serviceAuftrag.fotosVersenden) &&
        Objects.equals(this.auftragsdokumenteVersenden, serviceAuftrag.auftragsdokumenteVersenden) &&
        Objects.equals(this.zuVersendendeDokumente, serviceAuftrag.zuVersendendeDokumente) &&
        Objects.equals(this.objektPfad, serviceAuftrag.objektPfad) &&
        Objects.equals(this.ebenenNummer, serviceAuftrag.ebenenNummer) &&
        Objects.equals(this.teamsWebLink, serviceAuftrag.teamsWebLink) &&
        Objects.equals(this.vorgangsStatusIDOpt, serviceAuftrag.vorgangsStatusIDOpt) &&
        Objects.equals(this.kalkZeit, serviceAuftrag.kalkZeit);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields as equals, so equal instances always get equal hashes. Because every
    // field is mutable, changing one after the object is put into a HashSet or used as a HashMap
    // key makes it unfindable there. Objects.hash also builds a fresh array of the fields on each
    // call.
    return Objects.hash(uuid, bezeichnung, ruecklaufID, auftragsNummer, wartbareEinheitID, bemerkung, beschreibung, emailAdresse, nameKunde, nameMonteur, alphaNumericProjektNummer, mareonAuftragsNummer, externeNummer, anruferName, anruferFestnetznummer, anruferMobilnummer, einsatzstelle, prioritaetID, fachbereichID, teilerledigt, projektNummer, leistungsdatum, bisPlanzeit, spaetesterAusfuehrZeitpunkt, planzeit, vertragsLeistung, weitereEmailAdressen, partner, ansprechpartner, bearbeiter, abweichendeRechnungsempfaengerName, abweichendeRechnungsempfaenger, dmsEntries, einsatzort, positionen, checklisten, projekte, begleitendeMonteure, dokumente, unterschriftMonteur, unterschriftKunde, struktur, mobilBelegVersenden, checklistenVersenden, fotosVersenden, auftragsdokumenteVersenden, zuVersendendeDokumente, objektPfad, ebenenNummer, teamsWebLink, vorgangsStatusIDOpt, kalkZeit);
  }

  @Override
  public String toString() {
    
    // Builds a multi-line text with one "name: value" line per field in declaration order, each
    // indented by four spaces. Every value goes through toIndentedString so that nested objects'
    // own lines stay indented under this block.
    StringBuilder sb = new StringBuilder();
    sb.append("class ServiceAuftragRESTModel {\n");
    
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    bezeichnung: ").append(toIndentedString(bezeichnung)).append("\n");
    sb.append("    ruecklaufID: ").append(toIndentedString(ruecklaufID)).append("\n");
    sb.append("    auftragsNummer: ").append(toIndentedString(auftragsNummer)).append("\n");
    sb.append("    wartbareEinheitID: ").append(toIndentedString(wartbareEinheitID)).append("\n");
    sb.append("    bemerkung: ").append(toIndentedString(bemerkung)).append("\n");
    sb.append("    beschreibung: ").append(toIndentedString(beschreibung)).append("\n");
    sb.append("    emailAdresse: ").append(toIndentedString(emailAdresse)).append("\n");
    sb.append("    nameKunde: ").append(toIndentedString(nameKunde)).append("\n");
    sb.append("    nameMonteur: ").append(toIndentedString(nameMonteur)).append("\n");
    sb.append("    alphaNumericProjektNummer: ").append(toIndentedString(alphaNumericProjektNummer)).append("\n");
    sb.append("    mareonAuftragsNummer: ").append(toIndentedString(mareonAuftragsNummer)).append("\n");
    sb.append("    externeNummer: ").append(toIndentedString(externeNummer)).append("\n");
    sb.append("    anruferName: ").append(toIndentedString(anruferName)).append("\n");
    sb.append("    anruferFestnetznummer: ").append(toIndentedString(anruferFestnetznummer)).append("\n");
    sb.append("    anruferMobilnummer: ").append(toIndentedString(anruferMobilnummer)).append("\n");
    sb.append("    einsatzstelle: ").append(toIndentedString(einsatzstelle)).append("\n");
    sb.append("    prioritaetID: ").append(toIndentedString(prioritaetID)).append("\n");
    sb.append("    fachbereichID: ").append(toIndentedString(fachbereichID)).append("\n");
    sb.append("    teilerledigt: ").append(toIndentedString(teilerledigt)).append("\n");
    sb.append("    projektNummer: ").append(toIndentedString(projektNummer)).append("\n");
    sb.append("    leistungsdatum: ").append(toIndentedString(leistungsdatum)).append("\n");
    sb.append("    bisPlanzeit: ").append(toIndentedString(bisPlanzeit)).append("\n");
    sb.append("    spaetesterAusfuehrZeitpunkt: ").append(toIndentedString(spaetesterAusfuehrZeitpunkt)).append("\n");
    sb.append("    planzeit: ").append(toIndentedString(planzeit)).append("\n");
    sb.append("    vertragsLeistung: ").append(toIndentedString(vertragsLeistung)).append("\n");
    sb.append("    weitereEmailAdressen: ").append(toIndentedString(weitereEmailAdressen)).append("\n");
    sb.append("    partner: ").append(toIndentedString(partner)).append("\n");
    sb.append("    ansprechpartner: ").append(toIndentedString(ansprechpartner)).append("\n");
    sb.append("    bearbeiter: ").append(toIndentedString(bearbeiter)).append("\n");
    sb.append("    abweichendeRechnungsempfaengerName: ").append(toIndentedString(abweichendeRechnungsempfaengerName)).append("\n");
    sb.append("    abweichendeRechnungsempfaenger: ").append(toIndentedString(abweichendeRechnungsempfaenger)).append("\n");
    sb.append("    dmsEntries: ").append(toIndentedString(dmsEntries)).append("\n");
    sb.append("    einsatzort: ").append(toIndentedString(einsatzort)).append("\n");
    sb.append("    positionen: ").append(toIndentedString(positionen)).append("\n");
    sb.append("    checklisten: ").append(toIndentedString(checklisten)).append("\n");
    sb.append("    projekte: ").append(toIndentedString(projekte)).append("\n");
    sb.append("    begleitendeMonteure: ").append(toIndentedString(begleitendeMonteure)).append("\n");
    sb.append("    dokumente: ").append(toIndentedString(dokumente)).append("\n");
    sb.append("    unterschriftMonteur: ").append(toIndentedString(unterschriftMonteur)).append("\n");
    sb.append("    unterschriftKunde: ").append(toIndentedString(unterschriftKunde)).append("\n");
    sb.append("    struktur: ").append(toIndentedString(struktur)).append("\n");
    sb.append("    mobilBelegVersenden: ").append(toIndentedString(mobilBelegVersenden)).append("\n");
    sb.append("    checklistenVersenden: ").append(toIndentedString(checklistenVersenden)).append("\n");
    sb.append("    fotosVersenden: ").append(toIndentedString(fotosVersenden)).append("\n");
    sb.append("    auftragsdokumenteVersenden: ").append(toIndentedString(auftragsdokumenteVersenden)).append("\n");
    sb.append("    zuVersendendeDokumente: ").append(toIndentedString(zuVersendendeDokumente)).append("\n");
    sb.append("    objektPfad: ").append(toIndentedString(objektPfad)).append("\n");
    sb.append("    ebenenNummer: ").append(toIndentedString(ebenenNummer)).append("\n");
    sb.append("    teamsWebLink: ").append(toIndentedString(teamsWebLink)).append("\n");
    sb.append("    vorgangsStatusIDOpt: ").append(toIndentedString(vorgangsStatusIDOpt)).append("\n");
    sb.append("    kalkZeit: ").append(toIndentedString(kalkZeit)).append("\n");
    // The closing brace has no indentation. When this output is nested inside another model's
    // toString, the toIndentedString there shifts it to line up under its field name.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null instead of failing on o.toString().
    if (o == null) {
      return "null";
    }
    // Every newline in the nested text gets four spaces after it, while the first line stays where
    // the caller put it. Example: "class P {\n    a: 1\n}" becomes "class P {\n        a: 1\n
    // }".
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Hand-written streaming adapter that reaches the outer class's private fields directly, which a
   * nested class may do. Setters and fluent methods are bypassed in both directions, so any logic
   * added to them would not run during JSON conversion.
   */
  public static class SwaggerTypeAdapter extends TypeAdapter<ServiceAuftragRESTModel> {
    public SwaggerTypeAdapter(Gson gson) {
      // Hands the Gson instance to the base TypeAdapter, whose getAdapter, getListAdapter and read
      // helpers are used below for the dates, lists, nested models and scalar reads.
      super(gson);
    }

    @Override
    public void write(JsonWriter out, ServiceAuftragRESTModel value) throws IOException {
      // value must be non-null, because its fields are read straight away. The object opened here
      // is closed by the single endObject at the end. Each out.name between must be followed by
      // exactly one value, otherwise JsonWriter throws IllegalStateException.
      out.beginObject();
      // Null fields are left out entirely rather than written as JSON null, so the output keys
      // follow field order minus the unset fields. Example: with only uuid and planzeit set, the
      // object holds just those two keys.
      if (value.uuid != null) {
        out.name("uuid");
        out.value(value.uuid);
      }
      if (value.bezeichnung != null) {
        out.name("bezeichnung");
        out.value(value.bezeichnung);
      }
      if (value.ruecklaufID != null) {
        out.name("ruecklaufID");
        out.value(value.ruecklaufID);
      }
      if (value.auftragsNummer != null) {
        out.name("auftragsNummer");
        out.value(value.auftragsNummer);
      }
      if (value.wartbareEinheitID != null) {
        out.name("wartbareEinheitID");
        out.value(value.wartbareEinheitID);
      }
      if (value.bemerkung != null) {
        out.name("bemerkung");
        out.value(value.bemerkung);
      }
      if (value.beschreibung != null) {
        out.name("beschreibung");
        out.value(value.beschreibung);
      }
      if (value.emailAdresse != null) {
        out.name("emailAdresse");
        out.value(value.emailAdresse);
      }
      if (value.nameKunde != null) {
        out.name("nameKunde");
        out.value(value.nameKunde);
      }
      if (value.nameMonteur != null) {
        out.name("nameMonteur");
        out.value(value.nameMonteur);
      }
      if (value.alphaNumericProjektNummer != null) {
        out.name("alphaNumericProjektNummer");
        out.value(value.alphaNumericProjektNummer);
      }
      if (value.mareonAuftragsNummer != null) {
        out.name("mareonAuftragsNummer");
        out.value(value.mareonAuftragsNummer);
      }
      if (value.externeNummer != null) {
        out.name("externeNummer");
        out.value(value.externeNummer);
      }
      if (value.anruferName != null) {
        out.name("anruferName");
        out.value(value.anruferName);
      }
      if (value.anruferFestnetznummer != null) {
        out.name("anruferFestnetznummer");
        out.value(value.anruferFestnetznummer);
      }
      if (value.anruferMobilnummer != null) {
        out.name("anruferMobilnummer");
        out.value(value.anruferMobilnummer);
      }
      if (value.einsatzstelle != null) {
        out.name("einsatzstelle");
        out.value(value.einsatzstelle);
      }
      if (value.prioritaetID != null) {
        out.name("prioritaetID");
        out.value(value.prioritaetID);
      }
      if (value.fachbereichID != null) {
        out.name("fachbereichID");
        out.value(value.fachbereichID);
      }
      if (value.teilerledigt != null) {
        out.name("teilerledigt");
        // The Boolean becomes a JSON true or false literal; the null guard above means this call
        // never sees null.
        out.value(value.teilerledigt);
      }
      if (value.projektNummer != null) {
        out.name("projektNummer");
        // The Long is written as a bare JSON number, not a quoted string.
        out.value(value.projektNummer);
      }
      if (value.leistungsdatum != null) {
        out.name("leistungsdatum");
        // Dates go through the adapter the base class returns for LocalDate, so the textual date
        // format is set there, not here. The name is written first so that adapter's single value
        // lands under this key.
        getAdapter(LocalDate.class).write(out, value.leistungsdatum);
      }
      if (value.bisPlanzeit != null) {
        out.name("bisPlanzeit");
        // One DateTime adapter serves all three DateTime fields, so a change in it alters
        // bisPlanzeit, spaetesterAusfuehrZeitpunkt and planzeit together.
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
      if (value.vertragsLeistung != null) {
        out.name("vertragsLeistung");
        out.value(value.vertragsLeistung);
      }
      if (value.weitereEmailAdressen != null) {
        out.name("weitereEmailAdressen");
        // Lists go to the list adapter for their element type. An empty list still gets here,
        // because only null is skipped.
        getListAdapter(String.class).write(out, value.weitereEmailAdressen);
      }
      if (value.partner != null) {
        out.name("partner");
        // Nested models use the adapter looked up for their class, which writes the whole nested
        // object as this key's value.
        getAdapter(PartnerRESTModel.class).write(out, value.partner);
      }
      if (value.ansprechpartner != null) {
        out.name("ansprechpartner");
        // ansprechpartner and bearbeiter share PersonRESTModel, so both go through the same
        // lookup.
        getAdapter(PersonRESTModel.class).write(out, value.ansprechpartner);
      }
      if (value.bearbeiter != null) {
        out.name("bearbeiter");
        getAdapter(PersonRESTModel.class).write(out, value.bearbeiter);
      }
      if (value.abweichendeRechnungsempfaengerName != null) {
        out.name("abweichendeRechnungsempfaengerName");
        out.value(value.abweichendeRechnungsempfaengerName);
      }
      if (value.abweichendeRechnungsempfaenger != null) {
        out.name("abweichendeRechnungsempfaenger");
        getAdapter(AnschriftRESTModel.class).write(out, value.abweichendeRechnungsempfaenger);
      }
      if (value.dmsEntries != null) {
        out.name("dmsEntries");
        getListAdapter(ServiceDMSEntryRESTModel.class).write(out, value.dmsEntries);
      }
      if (value.einsatzort != null) {
        out.name("einsatzort");
        getAdapter(EinsatzortRESTModel.class).write(out, value.einsatzort);
      }
      if (value.positionen != null) {
        out.name("positionen");
        getListAdapter(PositionRESTModel.class).write(out, value.positionen);
      }
      if (value.checklisten != null) {
        out.name("checklisten");
        getListAdapter(ChecklisteRESTModel.class).write(out, value.checklisten);
      }
      if (value.projekte != null) {
        out.name("projekte");
        getListAdapter(ProjektRESTModel.class).write(out, value.projekte);
      }
      if (value.begleitendeMonteure != null) {
        out.name("begleitendeMonteure");
        getListAdapter(String.class).write(out, value.begleitendeMonteure);
      }
      if (value.dokumente != null) {
        out.name("dokumente");
        getListAdapter(MobilServiceDokumentRESTModel.class).write(out, value.dokumente);
      }
      if (value.unterschriftMonteur != null) {
        out.name("unterschriftMonteur");
        out.value(value.unterschriftMonteur);
      }
      if (value.unterschriftKunde != null) {
        out.name("unterschriftKunde");
        out.value(value.unterschriftKunde);
      }
      if (value.struktur != null) {
        out.name("struktur");
        getAdapter(WartbareEinheitDetailRESTModel.class).write(out, value.struktur);
      }
      if (value.mobilBelegVersenden != null) {
        out.name("mobilBelegVersenden");
        // Each of the four Versenden flags is written only when non-null, so false is sent
        // explicitly while an unset flag is absent.
        out.value(value.mobilBelegVersenden);
      }
      if (value.checklistenVersenden != null) {
        out.name("checklistenVersenden");
        out.value(value.checklistenVersenden);
      }
      if (value.fotosVersenden != null) {
        out.name("fotosVersenden");
        out.value(value.fotosVersenden);
      }
      if (value.auftragsdokumenteVersenden != null) {
        out.name("auftragsdokumenteVersenden");
        out.value(value.auftragsdokumenteVersenden);
      }
      if (value.zuVersendendeDokumente != null) {
        out.name("zuVersendendeDokumente");
        getListAdapter(DokumentZumVersendenRESTModel.class).write(out, value.zuVersendendeDokumente);
      }
      if (value.objektPfad != null) {
        out.name("objektPfad");
        out.value(value.objektPfad);
      }
      if (value.ebenenNummer != null) {
        out.name("ebenenNummer");
        out.value(value.ebenenNummer);
      }
      if (value.teamsWebLink != null) {
        out.name("teamsWebLink");
        out.value(value.teamsWebLink);
      }
      if (value.vorgangsStatusIDOpt != null) {
        out.name("vorgangsStatusIDOpt");
        out.value(value.vorgangsStatusIDOpt);
      }
      if (value.kalkZeit != null) {
        out.name("kalkZeit");
        out.value(value.kalkZeit);
      }
      // Closes the object opened at the top. It runs even when every field was null, which
      // produces an empty object.
      out.endObject();
    }

    @Override
    public ServiceAuftragRESTModel read(JsonReader in) throws IOException {
      // Starts from a fresh instance, so every key missing from the JSON leaves its field at the
      // null initializer.
      ServiceAuftragRESTModel instance = new ServiceAuftragRESTModel();
      // Requires the reader to be at the start of a JSON object. JsonReader.beginObject throws
      // IllegalStateException for any other token, including a bare null in place of the whole
      // object.
      in.beginObject();
      // Loops over key/value pairs in whatever order the JSON gives them. If a key repeats, its
      // later occurrence overwrites the earlier value.
      while (in.hasNext()) {
        // Keys are matched case-sensitively against the same literal strings that write uses.
        switch (in.nextName()) {
        case "uuid":
          // An explicit JSON null must be consumed with nextNull; otherwise the reader stays on
          // that value and the next nextName throws. The field is not assigned, so it keeps null,
          // or an earlier value from a repeated key.
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            // readString comes from the base class, so the token types it accepts and how it fails
            // on others are decided there.
            instance.uuid = readString(in);
          }
          break;
        case "bezeichnung":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.bezeichnung = readString(in);
          }
          break;
        case "ruecklaufID":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.ruecklaufID = readString(in);
          }
          break;
        case "auftragsNummer":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.auftragsNummer = readString(in);
          }
          break;
        case "wartbareEinheitID":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.wartbareEinheitID = readString(in);
          }
          break;
        case "bemerkung":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.bemerkung = readString(in);
          }
          break;
        case "beschreibung":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.beschreibung = readString(in);
          }
          break;
        case "emailAdresse":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.emailAdresse = readString(in);
          }
          break;
        case "nameKunde":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.nameKunde = readString(in);
          }
          break;
        case "nameMonteur":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.nameMonteur = readString(in);
          }
          break;
        case "alphaNumericProjektNummer":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.alphaNumericProjektNummer = readString(in);
          }
          break;
        case "mareonAuftragsNummer":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.mareonAuftragsNummer = readString(in);
          }
          break;
        case "externeNummer":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.externeNummer = readString(in);
          }
          break;
        case "anruferName":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.anruferName = readString(in);
          }
          break;
        case "anruferFestnetznummer":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.anruferFestnetznummer = readString(in);
          }
          break;
        case "anruferMobilnummer":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.anruferMobilnummer = readString(in);
          }
          break;
        case "einsatzstelle":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.einsatzstelle = readString(in);
          }
          break;
        case "prioritaetID":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.prioritaetID = readString(in);
          }
          break;
        case "fachbereichID":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.fachbereichID = readString(in);
          }
          break;
        case "teilerledigt":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            // Read through the base readBoolean helper; a JSON null never reaches it because of
            // the check above.
            instance.teilerledigt = readBoolean(in);
          }
          break;
        case "projektNummer":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            // readLong from the base class produces the boxed value stored here; a null token is
            // handled before this call.
            instance.projektNummer = readLong(in);
          }
          break;
        case "leistungsdatum":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            // Uses the same LocalDate lookup as write, so a round trip keeps the value only if
            // that adapter reads back what it writes.
            instance.leistungsdatum = getAdapter(LocalDate.class).read(in);
          }
          break;
        case "bisPlanzeit":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.bisPlanzeit = getAdapter(DateTime.class).read(in);
          }
          break;
        case "spaetesterAusfuehrZeitpunkt":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.spaetesterAusfuehrZeitpunkt = getAdapter(DateTime.class).read(in);
          }
          break;
        case "planzeit":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.planzeit = getAdapter(DateTime.class).read(in);
          }
          break;
        case "vertragsLeistung":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.vertragsLeistung = readBoolean(in);
          }
          break;
        case "weitereEmailAdressen":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            // The list adapter supplies a new list that replaces any list already in the instance
            // rather than merging with it.
            instance.weitereEmailAdressen = getListAdapter(String.class).read(in);
          }
          break;
        case "partner":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            // Nested objects are read by the adapter for their class, which must consume exactly
            // one value so the loop resumes at the next key.
            instance.partner = getAdapter(PartnerRESTModel.class).read(in);
          }
          break;
        case "ansprechpartner":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.ansprechpartner = getAdapter(PersonRESTModel.class).read(in);
          }
          break;
        case "bearbeiter":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.bearbeiter = getAdapter(PersonRESTModel.class).read(in);
          }
          break;
        case "abweichendeRechnungsempfaengerName":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.abweichendeRechnungsempfaengerName = readString(in);
          }
          break;
        case "abweichendeRechnungsempfaenger":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.abweichendeRechnungsempfaenger = getAdapter(AnschriftRESTModel.class).read(in);
          }
          break;
        case "dmsEntries":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.dmsEntries = getListAdapter(ServiceDMSEntryRESTModel.class).read(in);
          }
          break;
        case "einsatzort":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.einsatzort = getAdapter(EinsatzortRESTModel.class).read(in);
          }
          break;
        case "positionen":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.positionen = getListAdapter(PositionRESTModel.class).read(in);
          }
          break;
        case "checklisten":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.checklisten = getListAdapter(ChecklisteRESTModel.class).read(in);
          }
          break;
        case "projekte":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.projekte = getListAdapter(ProjektRESTModel.class).read(in);
          }
          break;
        case "begleitendeMonteure":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.begleitendeMonteure = getListAdapter(String.class).read(in);
          }
          break;
        case "dokumente":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.dokumente = getListAdapter(MobilServiceDokumentRESTModel.class).read(in);
          }
          break;
        case "unterschriftMonteur":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.unterschriftMonteur = readString(in);
          }
          break;
        case "unterschriftKunde":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.unterschriftKunde = readString(in);
          }
          break;
        case "struktur":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.struktur = getAdapter(WartbareEinheitDetailRESTModel.class).read(in);
          }
          break;
        case "mobilBelegVersenden":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            // Boolean flags from JSON land here unchanged, so a JSON false is stored as false,
            // distinct from the null left by a missing key.
            instance.mobilBelegVersenden = readBoolean(in);
          }
          break;
        case "checklistenVersenden":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.checklistenVersenden = readBoolean(in);
          }
          break;
        case "fotosVersenden":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.fotosVersenden = readBoolean(in);
          }
          break;
        case "auftragsdokumenteVersenden":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.auftragsdokumenteVersenden = readBoolean(in);
          }
          break;
        case "zuVersendendeDokumente":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            // Like every list case, the result is whatever list the list adapter returns; later
            // add calls append to it.
            instance.zuVersendendeDokumente = getListAdapter(DokumentZumVersendenRESTModel.class).read(in);
          }
          break;
        case "objektPfad":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.objektPfad = readString(in);
          }
          break;
        case "ebenenNummer":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.ebenenNummer = readString(in);
          }
          break;
        case "teamsWebLink":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.teamsWebLink = readString(in);
          }
          break;
        case "vorgangsStatusIDOpt":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.vorgangsStatusIDOpt = readString(in);
          }
          break;
        case "kalkZeit":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
          }
          else {
            instance.kalkZeit = readString(in);
          }
          break;
        default:
          // Unknown keys are skipped together with their whole value, including nested objects and
          // arrays, so extra keys in the input do not stop the read.
          in.skipValue();
          break;
        }
      }
      // Consumes the closing brace, leaving the reader after this object as an enclosing array or
      // object reader expects.
      in.endObject();
      // Returned even if no known key appeared. In that case every field is null and the result
      // equals a new ServiceAuftragRESTModel().
      return instance;
    }
  }
}
