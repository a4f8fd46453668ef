/*
 * Holds one mobile profile record for network exchange and converts it to and from JSON. Plain
 * fields hold the values: flags, two integers, four strings and three lists. Fluent methods,
 * setters and getters fill and read those fields, and the add…Item methods create a list on
 * demand. equals, hashCode and toString each walk the same fields in declaration order. The nested
 * SwaggerTypeAdapter writes each non-null field under a fixed key and reads keys back by name. A
 * field left null on the way out therefore arrives as null again on the way in.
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
 * A mutable bean with no validation: any field may be null at any time, including uuid, which the
 * schema marks as required. The class has no explicit constructor, so new MobilProfilRESTModel()
 * gives an instance whose fields all read null until something sets them. SwaggerTypeAdapter.read
 * depends on that all-null starting state.
 */
public class MobilProfilRESTModel
{
  @SerializedName( "uuid" )
  private String uuid = null;

  /**
   * Boolean rather than boolean so that an absent value can be told apart from false; getters on
   * such fields can therefore return null.
   */
  @SerializedName( "lizenzAufmass" )
  private Boolean lizenzAufmass = null;

  @SerializedName( "lizenzService" )
  private Boolean lizenzService = null;

  /**
   * Integer wrapper for the same reason: null means not sent, while 0 is a real value that write
   * emits like any other number.
   */
  @SerializedName( "loeschIntervall" )
  private Integer loeschIntervall = null;

  @SerializedName( "preisAnzeige" )
  private Boolean preisAnzeige = null;

  @SerializedName( "reorgIntervall" )
  private Integer reorgIntervall = null;

  @SerializedName( "druckAnsprechPartner" )
  private Boolean druckAnsprechPartner = null;

  @SerializedName( "bearbeitungNachUnterschriftMoeglich" )
  private Boolean bearbeitungNachUnterschriftMoeglich = null;

  @SerializedName( "notdienstAuftraegeMoeglich" )
  private Boolean notdienstAuftraegeMoeglich = null;

  @SerializedName( "sammelBearbeitung" )
  private Boolean sammelBearbeitung = null;

  /**
   * Strings are stored exactly as received, with no trimming or empty check, so "" counts as a set
   * value and is written, unlike null.
   */
  @SerializedName( "monteurName" )
  private String monteurName = null;

  @SerializedName( "mandantName" )
  private String mandantName = null;

  @SerializedName( "standortInfoSenden" )
  private Boolean standortInfoSenden = null;

  @SerializedName( "mitZeitFunktion" )
  private Boolean mitZeitFunktion = null;

  @SerializedName( "zeiterfassungManuell" )
  private Boolean zeiterfassungManuell = null;

  @SerializedName( "bearbeitungObjektstammdaten" )
  private Boolean bearbeitungObjektstammdaten = null;

  /**
   * List fields stay null until they are set or receive their first item. Null and an empty list
   * behave differently: write omits the key for null but still passes an empty list on, and equals
   * treats null and [] as unequal.
   */
  @SerializedName( "auftragsInfoFelder" )
  private List< AuftragsInfoFeldRESTModel > auftragsInfoFelder = null;

  @SerializedName( "mobilausgabeAbhaengigVonFachbereich" )
  private Boolean mobilausgabeAbhaengigVonFachbereich = null;

  /**
   * Holds plain strings; the adapter writes and reads this field through the list adapter obtained
   * for String.class, not element by element.
   */
  @SerializedName( "checklistenVorlagenIDs" )
  private List< String > checklistenVorlagenIDs = null;

  @SerializedName( "checklistenAusfuellenMuessen" )
  private Boolean checklistenAusfuellenMuessen = null;

  @SerializedName( "suchVarianteOnline" )
  private Boolean suchVarianteOnline = null;

  @SerializedName( "fehlendeVerbindungOfflineSuchen" )
  private Boolean fehlendeVerbindungOfflineSuchen = null;

  @SerializedName( "privateKontaktdatenAnzeigen" )
  private Boolean privateKontaktdatenAnzeigen = null;

  @SerializedName( "lagerOrteAnzeigen" )
  private Boolean lagerOrteAnzeigen = null;

  @SerializedName( "lagerOrteBearbeiten" )
  private Boolean lagerOrteBearbeiten = null;

  @SerializedName( "standardLagerortUuid" )
  private String standardLagerortUuid = null;

  @SerializedName( "initialOfflineSuchen" )
  private Boolean initialOfflineSuchen = null;

  @SerializedName( "auftragMobilInAuftragspoolStellen" )
  private Boolean auftragMobilInAuftragspoolStellen = null;

  @SerializedName( "pruefschritteEinesAuftragsGleichzeitigErledigen" )
  private Boolean pruefschritteEinesAuftragsGleichzeitigErledigen = null;

  @SerializedName( "nurEigeneAuftraegeAusPool" )
  private Boolean nurEigeneAuftraegeAusPool = null;

  @SerializedName( "individuelleVorgangsStatusRuecklaufVerwenden" )
  private Boolean individuelleVorgangsStatusRuecklaufVerwenden = null;

  /**
   * Third list field; like the other two, it is written and read as a whole by the list adapter
   * for its element type.
   */
  @SerializedName( "vorgangsStatus" )
  private List< VorgangsStatusRESTModel > vorgangsStatus = null;

  @SerializedName( "zeiterfassungPdsMitarbeiter" )
  private Boolean zeiterfassungPdsMitarbeiter = null;

  /**
   * Fluent setter: it assigns and returns this, so calls chain. For example, new
   * MobilProfilRESTModel().uuid("a").preisAnzeige(true) leaves uuid "a", preisAnzeige true and all
   * else null. The other methods named after a field below follow the same pattern.
   */
  public MobilProfilRESTModel uuid( final String uuid )
  {
    this.uuid = uuid;
    return this;
  }

  /**
   * required = true only marks uuid in the generated OpenAPI schema metadata. Nothing in this
   * class rejects a null uuid, and read accepts an object without the key, leaving uuid null.
   */
  @Schema( description = "", required = true )
  public String getUuid()
  {
    return uuid;
  }

  /**
   * Same effect as uuid(...), but it returns nothing and so cannot be chained.
   */
  public void setUuid( final String uuid )
  {
    this.uuid = uuid;
  }

  public MobilProfilRESTModel lizenzAufmass( final Boolean lizenzAufmass )
  {
    this.lizenzAufmass = lizenzAufmass;
    return this;
  }

  /**
   * Returns the wrapper as stored, so it yields null when unset. Assigning the result to a
   * primitive boolean then throws NullPointerException, so callers test for null first or compare
   * with Boolean.TRUE.equals(...).
   */
  @Schema( description = "" )
  public Boolean isLizenzAufmass()
  {
    return lizenzAufmass;
  }

  public void setLizenzAufmass( final Boolean lizenzAufmass )
  {
    this.lizenzAufmass = lizenzAufmass;
  }

  public MobilProfilRESTModel lizenzService( final Boolean lizenzService )
  {
    this.lizenzService = lizenzService;
    return this;
  }

  @Schema( description = "" )
  public Boolean isLizenzService()
  {
    return lizenzService;
  }

  public void setLizenzService( final Boolean lizenzService )
  {
    this.lizenzService = lizenzService;
  }

  public MobilProfilRESTModel loeschIntervall( final Integer loeschIntervall )
  {
    this.loeschIntervall = loeschIntervall;
    return this;
  }

  /**
   * May return null; unboxing the result into an int without a check throws NullPointerException.
   */
  @Schema( description = "" )
  public Integer getLoeschIntervall()
  {
    return loeschIntervall;
  }

  public void setLoeschIntervall( final Integer loeschIntervall )
  {
    this.loeschIntervall = loeschIntervall;
  }

  public MobilProfilRESTModel preisAnzeige( final Boolean preisAnzeige )
  {
    this.preisAnzeige = preisAnzeige;
    return this;
  }

  @Schema( description = "" )
  public Boolean isPreisAnzeige()
  {
    return preisAnzeige;
  }

  public void setPreisAnzeige( final Boolean preisAnzeige )
  {
    this.preisAnzeige = preisAnzeige;
  }

  public MobilProfilRESTModel reorgIntervall( final Integer reorgIntervall )
  {
    this.reorgIntervall = reorgIntervall;
    return this;
  }

  @Schema( description = "" )
  public Integer getReorgIntervall()
  {
    return reorgIntervall;
  }

  public void setReorgIntervall( final Integer reorgIntervall )
  {
    this.reorgIntervall = reorgIntervall;
  }

  public MobilProfilRESTModel druckAnsprechPartner( final Boolean druckAnsprechPartner )
  {
    this.druckAnsprechPartner = druckAnsprechPartner;
    return this;
  }

  @Schema( description = "" )
  public Boolean isDruckAnsprechPartner()
  {
    return druckAnsprechPartner;
  }

  public void setDruckAnsprechPartner( final Boolean druckAnsprechPartner )
  {
    this.druckAnsprechPartner = druckAnsprechPartner;
  }

  public MobilProfilRESTModel bearbeitungNachUnterschriftMoeglich( final Boolean bearbeitungNachUnterschriftMoeglich )
  {
    this.bearbeitungNachUnterschriftMoeglich = bearbeitungNachUnterschriftMoeglich;
    return this;
  }

  @Schema( description = "" )
  public Boolean isBearbeitungNachUnterschriftMoeglich()
  {
    return bearbeitungNachUnterschriftMoeglich;
  }

  public void setBearbeitungNachUnterschriftMoeglich( final Boolean bearbeitungNachUnterschriftMoeglich )
  {
    this.bearbeitungNachUnterschriftMoeglich = bearbeitungNachUnterschriftMoeglich;
  }

  public MobilProfilRESTModel notdienstAuftraegeMoeglich( final Boolean notdienstAuftraegeMoeglich )
  {
    this.notdienstAuftraegeMoeglich = notdienstAuftraegeMoeglich;
    return this;
  }

  @Schema( description = "" )
  public Boolean isNotdienstAuftraegeMoeglich()
  {
    return notdienstAuftraegeMoeglich;
  }

  public void setNotdienstAuftraegeMoeglich( final Boolean notdienstAuftraegeMoeglich )
  {
    this.notdienstAuftraegeMoeglich = notdienstAuftraegeMoeglich;
  }

  public MobilProfilRESTModel sammelBearbeitung( final Boolean sammelBearbeitung )
  {
    this.sammelBearbeitung = sammelBearbeitung;
    return this;
  }

  @Schema( description = "" )
  public Boolean isSammelBearbeitung()
  {
    return sammelBearbeitung;
  }

  public void setSammelBearbeitung( final Boolean sammelBearbeitung )
  {
    this.sammelBearbeitung = sammelBearbeitung;
  }

  public MobilProfilRESTModel monteurName( final String monteurName )
  {
    this.monteurName = monteurName;
    return this;
  }

  @Schema( description = "" )
  public String getMonteurName()
  {
    return monteurName;
  }

  public void setMonteurName( final String monteurName )
  {
    this.monteurName = monteurName;
  }

  public MobilProfilRESTModel mandantName( final String mandantName )
  {
    this.mandantName = mandantName;
    return this;
  }

  @Schema( description = "" )
  public String getMandantName()
  {
    return mandantName;
  }

  public void setMandantName( final String mandantName )
  {
    this.mandantName = mandantName;
  }

  public MobilProfilRESTModel standortInfoSenden( final Boolean standortInfoSenden )
  {
    this.standortInfoSenden = standortInfoSenden;
    return this;
  }

  @Schema( description = "" )
  public Boolean isStandortInfoSenden()
  {
    return standortInfoSenden;
  }

  public void setStandortInfoSenden( final Boolean standortInfoSenden )
  {
    this.standortInfoSenden = standortInfoSenden;
  }

  public MobilProfilRESTModel mitZeitFunktion( final Boolean mitZeitFunktion )
  {
    this.mitZeitFunktion = mitZeitFunktion;
    return this;
  }

  @Schema( description = "" )
  public Boolean isMitZeitFunktion()
  {
    return mitZeitFunktion;
  }

  public void setMitZeitFunktion( final Boolean mitZeitFunktion )
  {
    this.mitZeitFunktion = mitZeitFunktion;
  }

  public MobilProfilRESTModel zeiterfassungManuell( final Boolean zeiterfassungManuell )
  {
    this.zeiterfassungManuell = zeiterfassungManuell;
    return this;
  }

  @Schema( description = "" )
  public Boolean isZeiterfassungManuell()
  {
    return zeiterfassungManuell;
  }

  public void setZeiterfassungManuell( final Boolean zeiterfassungManuell )
  {
    this.zeiterfassungManuell = zeiterfassungManuell;
  }

  public MobilProfilRESTModel bearbeitungObjektstammdaten( final Boolean bearbeitungObjektstammdaten )
  {
    this.bearbeitungObjektstammdaten = bearbeitungObjektstammdaten;
    return this;
  }

  @Schema( description = "" )
  public Boolean isBearbeitungObjektstammdaten()
  {
    return bearbeitungObjektstammdaten;
  }

  public void setBearbeitungObjektstammdaten( final Boolean bearbeitungObjektstammdaten )
  {
    this.bearbeitungObjektstammdaten = bearbeitungObjektstammdaten;
  }

  /**
   * Stores the caller's list object itself, not a copy. Later changes to that list through either
   * reference are seen by this model, by equals and hashCode, and by write.
   */
  public MobilProfilRESTModel auftragsInfoFelder( final List< AuftragsInfoFeldRESTModel > auftragsInfoFelder )
  {
    this.auftragsInfoFelder = auftragsInfoFelder;
    return this;
  }

  /**
   * On the first add while the field is null, creates an ArrayList, then appends. Two calls on a
   * fresh model give a list of size 2. If a list was set earlier, the item goes into that same
   * caller-supplied object, so that object must support add. Null items are appended as given, not
   * filtered out.
   */
  public MobilProfilRESTModel addAuftragsInfoFelderItem( final AuftragsInfoFeldRESTModel auftragsInfoFelderItem )
  {
    // Creating the list lazily keeps the null "not set" state until the first item arrives, so a
    // model that never gets an item still has its key omitted when written.
    if( auftragsInfoFelder == null )
    {
      auftragsInfoFelder = new ArrayList<>();
    }
    auftragsInfoFelder.add( auftragsInfoFelderItem );
    return this;
  }

  /**
   * Returns the live internal list, or null if it was never set; mutating the result changes this
   * model directly.
   */
  @Schema( description = "" )
  public List< AuftragsInfoFeldRESTModel > getAuftragsInfoFelder()
  {
    return auftragsInfoFelder;
  }

  public void setAuftragsInfoFelder( final List< AuftragsInfoFeldRESTModel > auftragsInfoFelder )
  {
    this.auftragsInfoFelder = auftragsInfoFelder;
  }

  public MobilProfilRESTModel mobilausgabeAbhaengigVonFachbereich( final Boolean mobilausgabeAbhaengigVonFachbereich )
  {
    this.mobilausgabeAbhaengigVonFachbereich = mobilausgabeAbhaengigVonFachbereich;
    return this;
  }

  @Schema( description = "" )
  public Boolean isMobilausgabeAbhaengigVonFachbereich()
  {
    return mobilausgabeAbhaengigVonFachbereich;
  }

  public void setMobilausgabeAbhaengigVonFachbereich( final Boolean mobilausgabeAbhaengigVonFachbereich )
  {
    this.mobilausgabeAbhaengigVonFachbereich = mobilausgabeAbhaengigVonFachbereich;
  }

  /**
   * Keeps the given list by reference, like auftragsInfoFelder(...).
   */
  public MobilProfilRESTModel checklistenVorlagenIDs( final List< String > checklistenVorlagenIDs )
  {
    this.checklistenVorlagenIDs = checklistenVorlagenIDs;
    return this;
  }

  /**
   * Same lazy creation as addAuftragsInfoFelderItem. Duplicates are kept, since a List does not
   * remove them: adding "a" twice gives ["a", "a"].
   */
  public MobilProfilRESTModel addChecklistenVorlagenIDsItem( final String checklistenVorlagenIDsItem )
  {
    if( checklistenVorlagenIDs == null )
    {
      checklistenVorlagenIDs = new ArrayList<>();
    }
    checklistenVorlagenIDs.add( checklistenVorlagenIDsItem );
    return this;
  }

  @Schema( description = "" )
  public List< String > getChecklistenVorlagenIDs()
  {
    return checklistenVorlagenIDs;
  }

  public void setChecklistenVorlagenIDs( final List< String > checklistenVorlagenIDs )
  {
    this.checklistenVorlagenIDs = checklistenVorlagenIDs;
  }

  public MobilProfilRESTModel checklistenAusfuellenMuessen( final Boolean checklistenAusfuellenMuessen )
  {
    this.checklistenAusfuellenMuessen = checklistenAusfuellenMuessen;
    return this;
  }

  @Schema( description = "" )
  public Boolean isChecklistenAusfuellenMuessen()
  {
    return checklistenAusfuellenMuessen;
  }

  public void setChecklistenAusfuellenMuessen( final Boolean checklistenAusfuellenMuessen )
  {
    this.checklistenAusfuellenMuessen = checklistenAusfuellenMuessen;
  }

  public MobilProfilRESTModel suchVarianteOnline( final Boolean suchVarianteOnline )
  {
    this.suchVarianteOnline = suchVarianteOnline;
    return this;
  }

  @Schema( description = "" )
  public Boolean isSuchVarianteOnline()
  {
    return suchVarianteOnline;
  }

  public void setSuchVarianteOnline( final Boolean suchVarianteOnline )
  {
    this.suchVarianteOnline = suchVarianteOnline;
  }

  public MobilProfilRESTModel fehlendeVerbindungOfflineSuchen( final Boolean fehlendeVerbindungOfflineSuchen )
  {
    this.fehlendeVerbindungOfflineSuchen = fehlendeVerbindungOfflineSuchen;
    return this;
  }

  @Schema( description = "" )
  public Boolean isFehlendeVerbindungOfflineSuchen()
  {
    return fehlendeVerbindungOfflineSuchen;
  }

  public void setFehlendeVerbindungOfflineSuchen( final Boolean fehlendeVerbindungOfflineSuchen )
  {
    this.fehlendeVerbindungOfflineSuchen = fehlendeVerbindungOfflineSuchen;
  }

  public MobilProfilRESTModel privateKontaktdatenAnzeigen( final Boolean privateKontaktdatenAnzeigen )
  {
    this.privateKontaktdatenAnzeigen = privateKontaktdatenAnzeigen;
    return this;
  }

  @Schema( description = "" )
  public Boolean isPrivateKontaktdatenAnzeigen()
  {
    return privateKontaktdatenAnzeigen;
  }

  public void setPrivateKontaktdatenAnzeigen( final Boolean privateKontaktdatenAnzeigen )
  {
    this.privateKontaktdatenAnzeigen = privateKontaktdatenAnzeigen;
  }

  public MobilProfilRESTModel lagerOrteAnzeigen( final Boolean lagerOrteAnzeigen )
  {
    this.lagerOrteAnzeigen = lagerOrteAnzeigen;
    return this;
  }

  @Schema( description = "" )
  public Boolean isLagerOrteAnzeigen()
  {
    return lagerOrteAnzeigen;
  }

  public void setLagerOrteAnzeigen( final Boolean lagerOrteAnzeigen )
  {
    this.lagerOrteAnzeigen = lagerOrteAnzeigen;
  }

  public MobilProfilRESTModel lagerOrteBearbeiten( final Boolean lagerOrteBearbeiten )
  {
    this.lagerOrteBearbeiten = lagerOrteBearbeiten;
    return this;
  }

  @Schema( description = "" )
  public Boolean isLagerOrteBearbeiten()
  {
    return lagerOrteBearbeiten;
  }

  public void setLagerOrteBearbeiten( final Boolean lagerOrteBearbeiten )
  {
    this.lagerOrteBearbeiten = lagerOrteBearbeiten;
  }

  public MobilProfilRESTModel standardLagerortUuid( final String standardLagerortUuid )
  {
    this.standardLagerortUuid = standardLagerortUuid;
    return this;
  }

  @Schema( description = "" )
  public String getStandardLagerortUuid()
  {
    return standardLagerortUuid;
  }

  public void setStandardLagerortUuid( final String standardLagerortUuid )
  {
    this.standardLagerortUuid = standardLagerortUuid;
  }

  public MobilProfilRESTModel initialOfflineSuchen( final Boolean initialOfflineSuchen )
  {
    this.initialOfflineSuchen = initialOfflineSuchen;
    return this;
  }

  @Schema( description = "" )
  public Boolean isInitialOfflineSuchen()
  {
    return initialOfflineSuchen;
  }

  public void setInitialOfflineSuchen( final Boolean initialOfflineSuchen )
  {
    this.initialOfflineSuchen = initialOfflineSuchen;
  }

  public MobilProfilRESTModel auftragMobilInAuftragspoolStellen( final Boolean auftragMobilInAuftragspoolStellen )
  {
    this.auftragMobilInAuftragspoolStellen = auftragMobilInAuftragspoolStellen;
    return this;
  }

  @Schema( description = "" )
  public Boolean isAuftragMobilInAuftragspoolStellen()
  {
    return auftragMobilInAuftragspoolStellen;
  }

  public void setAuftragMobilInAuftragspoolStellen( final Boolean auftragMobilInAuftragspoolStellen )
  {
    this.auftragMobilInAuftragspoolStellen = auftragMobilInAuftragspoolStellen;
  }

  public MobilProfilRESTModel pruefschritteEinesAuftragsGleichzeitigErledigen( final Boolean pruefschritteEinesAuftragsGleichzeitigErledigen )
  {
    this.pruefschritteEinesAuftragsGleichzeitigErledigen = pruefschritteEinesAuftragsGleichzeitigErledigen;
    return this;
  }

  @Schema( description = "" )
  public Boolean isPruefschritteEinesAuftragsGleichzeitigErledigen()
  {
    return pruefschritteEinesAuftragsGleichzeitigErledigen;
  }

  public void setPruefschritteEinesAuftragsGleichzeitigErledigen( final Boolean pruefschritteEinesAuftragsGleichzeitigErledigen )
  {
    this.pruefschritteEinesAuftragsGleichzeitigErledigen = pruefschritteEinesAuftragsGleichzeitigErledigen;
  }

  public MobilProfilRESTModel nurEigeneAuftraegeAusPool( final Boolean nurEigeneAuftraegeAusPool )
  {
    this.nurEigeneAuftraegeAusPool = nurEigeneAuftraegeAusPool;
    return this;
  }

  @Schema( description = "" )
  public Boolean isNurEigeneAuftraegeAusPool()
  {
    return nurEigeneAuftraegeAusPool;
  }

  public void setNurEigeneAuftraegeAusPool( final Boolean nurEigeneAuftraegeAusPool )
  {
    this.nurEigeneAuftraegeAusPool = nurEigeneAuftraegeAusPool;
  }

  public MobilProfilRESTModel individuelleVorgangsStatusRuecklaufVerwenden( final Boolean individuelleVorgangsStatusRuecklaufVerwenden )
  {
    this.individuelleVorgangsStatusRuecklaufVerwenden = individuelleVorgangsStatusRuecklaufVerwenden;
    return this;
  }

  @Schema( description = "" )
  public Boolean isIndividuelleVorgangsStatusRuecklaufVerwenden()
  {
    return individuelleVorgangsStatusRuecklaufVerwenden;
  }

  public void setIndividuelleVorgangsStatusRuecklaufVerwenden( final Boolean individuelleVorgangsStatusRuecklaufVerwenden )
  {
    this.individuelleVorgangsStatusRuecklaufVerwenden = individuelleVorgangsStatusRuecklaufVerwenden;
  }

  /**
   * Keeps the given list by reference; a later addVorgangsStatusItem appends to that very object.
   */
  public MobilProfilRESTModel vorgangsStatus( final List< VorgangsStatusRESTModel > vorgangsStatus )
  {
    this.vorgangsStatus = vorgangsStatus;
    return this;
  }

  /**
   * Lazily creates the list and appends, exactly as the other two add…Item methods do.
   */
  public MobilProfilRESTModel addVorgangsStatusItem( final VorgangsStatusRESTModel vorgangsStatusItem )
  {
    if( vorgangsStatus == null )
    {
      vorgangsStatus = new ArrayList<>();
    }
    vorgangsStatus.add( vorgangsStatusItem );
    return this;
  }

  @Schema( description = "" )
  public List< VorgangsStatusRESTModel > getVorgangsStatus()
  {
    return vorgangsStatus;
  }

  public void setVorgangsStatus( final List< VorgangsStatusRESTModel > vorgangsStatus )
  {
    this.vorgangsStatus = vorgangsStatus;
  }

  public MobilProfilRESTModel zeiterfassungPdsMitarbeiter( final Boolean zeiterfassungPdsMitarbeiter )
  {
    this.zeiterfassungPdsMitarbeiter = zeiterfassungPdsMitarbeiter;
    return this;
  }

  @Schema( description = "" )
  public Boolean isZeiterfassungPdsMitarbeiter()
  {
    return zeiterfassungPdsMitarbeiter;
  }

  public void setZeiterfassungPdsMitarbeiter( final Boolean zeiterfassungPdsMitarbeiter )
  {
    this.zeiterfassungPdsMitarbeiter = zeiterfassungPdsMitarbeiter;
  }

  /**
   * Value equality over all fields, using Objects.equals so that two nulls count as equal. The
   * getClass test, not instanceof, means an instance of a subclass is never equal to a plain
   * MobilProfilRESTModel. List fields compare with List.equals, which is order-sensitive:
   * ["a","b"] and ["b","a"] differ.
   */
  @Override
  public boolean equals( final Object o )
  {
    // Identity shortcut; it makes x.equals(x) true without comparing any field.
    if( this == o )
    {
      return true;
    }
    // Rejects null and other runtime classes before the cast, which would otherwise throw
    // ClassCastException.
    if( o == null || getClass() != o.getClass() )
    {
      return false;
    }
    final MobilProfilRESTModel mobilProfilRESTModel = (MobilProfilRESTModel)o;
    // Stops at the first differing field. A field added to the class must also be added here, in
    // hashCode and in toString; otherwise equals and hashCode disagree about which objects are the
    // same.
    return Objects.equals( uuid, mobilProfilRESTModel.uuid ) && Objects.equals( lizenzAufmass, mobilProfilRESTModel.lizenzAufmass )
           && Objects.equals( lizenzService, mobilProfilRESTModel.lizenzService ) && Objects.equals( loeschIntervall, mobilProfilRESTModel.loeschIntervall )
           && Objects.equals( preisAnzeige, mobilProfilRESTModel.preisAnzeige ) && Objects.equals( reorgIntervall, mobilProfilRESTModel.reorgIntervall )
           && Objects.equals( druckAnsprechPartner, mobilProfilRESTModel.druckAnsprechPartner )
           && Objects.equals( bearbeitungNachUnterschriftMoeglich, mobilProfilRESTModel.bearbeitungNachUnterschriftMoeglich )
           && Objects.equals( notdienstAuftraegeMoeglich, mobilProfilRESTModel.notdienstAuftraegeMoeglich )
           && Objects.equals( sammelBearbeitung, mobilProfilRESTModel.sammelBearbeitung ) && Objects.equals( monteurName, mobilProfilRESTModel.monteurName )
           && Objects.equals( mandantName, mobilProfilRESTModel.mandantName ) && Objects.equals( standortInfoSenden, mobilProfilRESTModel.standortInfoSenden )
           && Objects.equals( mitZeitFunktion, mobilProfilRESTModel.mitZeitFunktion ) && Objects.equals( zeiterfassungManuell, mobilProfilRESTModel.zeiterfassungManuell )
           && Objects.equals( bearbeitungObjektstammdaten, mobilProfilRESTModel.bearbeitungObjektstammdaten )
           && Objects.equals( auftragsInfoFelder, mobilProfilRESTModel.auftragsInfoFelder )
           && Objects.equals( mobilausgabeAbhaengigVonFachbereich, mobilProfilRESTModel.mobilausgabeAbhaengigVonFachbereich )
           && Objects.equals( checklistenVorlagenIDs, mobilProfilRESTModel.checklistenVorlagenIDs )
           && Objects.equals( checklistenAusfuellenMuessen, mobilProfilRESTModel.checklistenAusfuellenMuessen )
           && Objects.equals( suchVarianteOnline, mobilProfilRESTModel.suchVarianteOnline )
           && Objects.equals( fehlendeVerbindungOfflineSuchen, mobilProfilRESTModel.fehlendeVerbindungOfflineSuchen )
           && Objects.equals( privateKontaktdatenAnzeigen, mobilProfilRESTModel.privateKontaktdatenAnzeigen )
           && Objects.equals( lagerOrteAnzeigen, mobilProfilRESTModel.lagerOrteAnzeigen )
           && Objects.equals( lagerOrteBearbeiten, mobilProfilRESTModel.lagerOrteBearbeiten )
           && Objects.equals( standardLagerortUuid, mobilProfilRESTModel.standardLagerortUuid )
           && Objects.equals( initialOfflineSuchen, mobilProfilRESTModel.initialOfflineSuchen )
           && Objects.equals( auftragMobilInAuftragspoolStellen, mobilProfilRESTModel.auftragMobilInAuftragspoolStellen )
           && Objects.equals( pruefschritteEinesAuftragsGleichzeitigErledigen, mobilProfilRESTModel.pruefschritteEinesAuftragsGleichzeitigErledigen )
           && Objects.equals( nurEigeneAuftraegeAusPool, mobilProfilRESTModel.nurEigeneAuftraegeAusPool )
           && Objects.equals( individuelleVorgangsStatusRuecklaufVerwenden, mobilProfilRESTModel.individuelleVorgangsStatusRuecklaufVerwenden )
           && Objects.equals( vorgangsStatus, mobilProfilRESTModel.vorgangsStatus )
           && Objects.equals( zeiterfassungPdsMitarbeiter, mobilProfilRESTModel.zeiterfassungPdsMitarbeiter );
  }

  /**
   * Hashes exactly the fields that equals compares, so equal objects get equal hashes.
   * Objects.hash counts null as 0, and list fields contribute List.hashCode, which depends on
   * their contents. Changing any field or list element after the object is used as a HashMap key
   * or HashSet member leaves it in the wrong bucket.
   */
  @Override
  public int hashCode()
  {
    return Objects.hash( uuid, lizenzAufmass, lizenzService, loeschIntervall, preisAnzeige, reorgIntervall, druckAnsprechPartner,
                         bearbeitungNachUnterschriftMoeglich, notdienstAuftraegeMoeglich, sammelBearbeitung,
                         monteurName, mandantName, standortInfoSenden, mitZeitFunktion, zeiterfassungManuell, bearbeitungObjektstammdaten,
                         auftragsInfoFelder, mobilausgabeAbhaengigVonFachbereich, checklistenVorlagenIDs,
                         checklistenAusfuellenMuessen, suchVarianteOnline, fehlendeVerbindungOfflineSuchen,
                         privateKontaktdatenAnzeigen, lagerOrteAnzeigen, lagerOrteBearbeiten, standardLagerortUuid, initialOfflineSuchen,
                         auftragMobilInAuftragspoolStellen, pruefschritteEinesAuftragsGleichzeitigErledigen,
                         nurEigeneAuftraegeAusPool, individuelleVorgangsStatusRuecklaufVerwenden, vorgangsStatus, zeiterfassungPdsMitarbeiter );
  }

  /**
   * Builds a multi-line dump: a header line, one "name: value" line per field in declaration order
   * indented by four spaces, and a closing brace. Nested models and list contents pass through
   * toIndentedString so that their own line breaks stay inside this block.
   */
  @Override
  public String toString()
  {
    final StringBuilder sb = new StringBuilder();
    sb.append( "class MobilProfilRESTModel {\n" );

    // Null fields print as the word null rather than being skipped, unlike write, so every key
    // appears in this output.
    sb.append( "    uuid: " ).append( toIndentedString( uuid ) ).append( "\n" );
    sb.append( "    lizenzAufmass: " ).append( toIndentedString( lizenzAufmass ) ).append( "\n" );
    sb.append( "    lizenzService: " ).append( toIndentedString( lizenzService ) ).append( "\n" );
    sb.append( "    loeschIntervall: " ).append( toIndentedString( loeschIntervall ) ).append( "\n" );
    sb.append( "    preisAnzeige: " ).append( toIndentedString( preisAnzeige ) ).append( "\n" );
    sb.append( "    reorgIntervall: " ).append( toIndentedString( reorgIntervall ) ).append( "\n" );
    sb.append( "    druckAnsprechPartner: " ).append( toIndentedString( druckAnsprechPartner ) ).append( "\n" );
    sb.append( "    bearbeitungNachUnterschriftMoeglich: " ).append( toIndentedString( bearbeitungNachUnterschriftMoeglich ) ).append( "\n" );
    sb.append( "    notdienstAuftraegeMoeglich: " ).append( toIndentedString( notdienstAuftraegeMoeglich ) ).append( "\n" );
    sb.append( "    sammelBearbeitung: " ).append( toIndentedString( sammelBearbeitung ) ).append( "\n" );
    sb.append( "    monteurName: " ).append( toIndentedString( monteurName ) ).append( "\n" );
    sb.append( "    mandantName: " ).append( toIndentedString( mandantName ) ).append( "\n" );
    sb.append( "    standortInfoSenden: " ).append( toIndentedString( standortInfoSenden ) ).append( "\n" );
    sb.append( "    mitZeitFunktion: " ).append( toIndentedString( mitZeitFunktion ) ).append( "\n" );
    sb.append( "    zeiterfassungManuell: " ).append( toIndentedString( zeiterfassungManuell ) ).append( "\n" );
    sb.append( "    bearbeitungObjektstammdaten: " ).append( toIndentedString( bearbeitungObjektstammdaten ) ).append( "\n" );
    // A list prints through its own toString; an ArrayList of two items shows as [first, second].
    // Any line breaks inside the item strings get the extra indent from toIndentedString.
    sb.append( "    auftragsInfoFelder: " ).append( toIndentedString( auftragsInfoFelder ) ).append( "\n" );
    sb.append( "    mobilausgabeAbhaengigVonFachbereich: " ).append( toIndentedString( mobilausgabeAbhaengigVonFachbereich ) ).append( "\n" );
    sb.append( "    checklistenVorlagenIDs: " ).append( toIndentedString( checklistenVorlagenIDs ) ).append( "\n" );
    sb.append( "    checklistenAusfuellenMuessen: " ).append( toIndentedString( checklistenAusfuellenMuessen ) ).append( "\n" );
    sb.append( "    suchVarianteOnline: " ).append( toIndentedString( suchVarianteOnline ) ).append( "\n" );
    sb.append( "    fehlendeVerbindungOfflineSuchen: " ).append( toIndentedString( fehlendeVerbindungOfflineSuchen ) ).append( "\n" );
    sb.append( "    privateKontaktdatenAnzeigen: " ).append( toIndentedString( privateKontaktdatenAnzeigen ) ).append( "\n" );
    sb.append( "    lagerOrteAnzeigen: " ).append( toIndentedString( lagerOrteAnzeigen ) ).append( "\n" );
    sb.append( "    lagerOrteBearbeiten: " ).append( toIndentedString( lagerOrteBearbeiten ) ).append( "\n" );
    sb.append( "    standardLagerortUuid: " ).append( toIndentedString( standardLagerortUuid ) ).append( "\n" );
    sb.append( "    initialOfflineSuchen: " ).append( toIndentedString( initialOfflineSuchen ) ).append( "\n" );
    sb.append( "    auftragMobilInAuftragspoolStellen: " ).append( toIndentedString( auftragMobilInAuftragspoolStellen ) ).append( "\n" );
    sb.append( "    pruefschritteEinesAuftragsGleichzeitigErledigen: " ).append( toIndentedString( pruefschritteEinesAuftragsGleichzeitigErledigen ) ).append( "\n" );
    sb.append( "    nurEigeneAuftraegeAusPool: " ).append( toIndentedString( nurEigeneAuftraegeAusPool ) ).append( "\n" );
    sb.append( "    individuelleVorgangsStatusRuecklaufVerwenden: " ).append( toIndentedString( individuelleVorgangsStatusRuecklaufVerwenden ) ).append( "\n" );
    sb.append( "    vorgangsStatus: " ).append( toIndentedString( vorgangsStatus ) ).append( "\n" );
    sb.append( "    zeiterfassungPdsMitarbeiter: " ).append( toIndentedString( zeiterfassungPdsMitarbeiter ) ).append( "\n" );
    // Closes the block opened by the header line; it has no indent, so an enclosing
    // toIndentedString call shifts it under the parent key.
    sb.append( "}" );
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString( final Object o )
  {
    // The null check comes first because o.toString() on null would throw; the literal "null"
    // matches what StringBuilder.append(Object) prints for null.
    if( o == null )
    {
      return "null";
    }
    // Indents each line after the first by four spaces. For example, "class A {\n    x: 1\n}"
    // becomes "class A {\n        x: 1\n    }", so a nested block lines up under the parent key.
    // The first line is left alone because it continues the parent's "key: " line.
    return o.toString().replace( "\n", "\n    " );
  }

  /**
   * Gson adapter for this model, built on the project's TypeAdapter base class, whose readString,
   * readBoolean, readInteger and getListAdapter methods it calls. It accesses the fields directly
   * rather than through getters and setters, so any logic later placed in those methods is not run
   * during JSON conversion.
   */
  public static class SwaggerTypeAdapter extends TypeAdapter< MobilProfilRESTModel >
  {
    /**
     * Only forwards gson to the base constructor; this adapter declares no fields of its own.
     */
    public SwaggerTypeAdapter( final Gson gson )
    {

      super( gson );
    }

    @Override
    public void write( final JsonWriter jsonWriter, final MobilProfilRESTModel obj ) throws IOException
    {
      // Opens the object that endObject closes after the last field. Each name/value pair must be
      // written between these two calls, or JsonWriter throws IllegalStateException.
      jsonWriter.beginObject();
      // Skipping null instead of writing a JSON null means the receiver cannot tell "cleared" from
      // "never set"; read maps both back to null.
      if( obj.uuid != null )
      {
        jsonWriter.name( "uuid" );
        jsonWriter.value( obj.uuid );
      }
      if( obj.lizenzAufmass != null )
      {
        jsonWriter.name( "lizenzAufmass" );
        // JsonWriter.value(Boolean) writes true or false here; because of the null test above, it
        // is never asked to write a JSON null for this key.
        jsonWriter.value( obj.lizenzAufmass );
      }
      if( obj.lizenzService != null )
      {
        jsonWriter.name( "lizenzService" );
        jsonWriter.value( obj.lizenzService );
      }
      if( obj.loeschIntervall != null )
      {
        jsonWriter.name( "loeschIntervall" );
        // The Integer goes through JsonWriter.value(Number), so 0 is written as 0 and not dropped;
        // only null is omitted.
        jsonWriter.value( obj.loeschIntervall );
      }
      if( obj.preisAnzeige != null )
      {
        jsonWriter.name( "preisAnzeige" );
        jsonWriter.value( obj.preisAnzeige );
      }
      if( obj.reorgIntervall != null )
      {
        jsonWriter.name( "reorgIntervall" );
        jsonWriter.value( obj.reorgIntervall );
      }
      if( obj.druckAnsprechPartner != null )
      {
        jsonWriter.name( "druckAnsprechPartner" );
        jsonWriter.value( obj.druckAnsprechPartner );
      }
      if( obj.bearbeitungNachUnterschriftMoeglich != null )
      {
        jsonWriter.name( "bearbeitungNachUnterschriftMoeglich" );
        jsonWriter.value( obj.bearbeitungNachUnterschriftMoeglich );
      }
      if( obj.notdienstAuftraegeMoeglich != null )
      {
        jsonWriter.name( "notdienstAuftraegeMoeglich" );
        jsonWriter.value( obj.notdienstAuftraegeMoeglich );
      }
      if( obj.sammelBearbeitung != null )
      {
        jsonWriter.name( "sammelBearbeitung" );
        jsonWriter.value( obj.sammelBearbeitung );
      }
      if( obj.monteurName != null )
      {
        jsonWriter.name( "monteurName" );
        jsonWriter.value( obj.monteurName );
      }
      if( obj.mandantName != null )
      {
        jsonWriter.name( "mandantName" );
        jsonWriter.value( obj.mandantName );
      }
      if( obj.standortInfoSenden != null )
      {
        jsonWriter.name( "standortInfoSenden" );
        jsonWriter.value( obj.standortInfoSenden );
      }
      if( obj.mitZeitFunktion != null )
      {
        jsonWriter.name( "mitZeitFunktion" );
        jsonWriter.value( obj.mitZeitFunktion );
      }
      if( obj.zeiterfassungManuell != null )
      {
        jsonWriter.name( "zeiterfassungManuell" );
        jsonWriter.value( obj.zeiterfassungManuell );
      }
      if( obj.bearbeitungObjektstammdaten != null )
      {
        jsonWriter.name( "bearbeitungObjektstammdaten" );
        jsonWriter.value( obj.bearbeitungObjektstammdaten );
      }
      // The list is handed to the element adapter that getListAdapter returns, and that adapter
      // writes the whole value after the name. An empty list is still handed on, since only null
      // is skipped.
      if( obj.auftragsInfoFelder != null )
      {
        jsonWriter.name( "auftragsInfoFelder" );
        getListAdapter( AuftragsInfoFeldRESTModel.class ).write( jsonWriter, obj.auftragsInfoFelder );
      }
      if( obj.mobilausgabeAbhaengigVonFachbereich != null )
      {
        jsonWriter.name( "mobilausgabeAbhaengigVonFachbereich" );
        jsonWriter.value( obj.mobilausgabeAbhaengigVonFachbereich );
      }
      if( obj.checklistenVorlagenIDs != null )
      {
        jsonWriter.name( "checklistenVorlagenIDs" );
        // Same delegation as above, with String as the element type.
        getListAdapter( String.class ).write( jsonWriter, obj.checklistenVorlagenIDs );
      }
      if( obj.checklistenAusfuellenMuessen != null )
      {
        jsonWriter.name( "checklistenAusfuellenMuessen" );
        jsonWriter.value( obj.checklistenAusfuellenMuessen );
      }
      if( obj.suchVarianteOnline != null )
      {
        jsonWriter.name( "suchVarianteOnline" );
        jsonWriter.value( obj.suchVarianteOnline );
      }
      if( obj.fehlendeVerbindungOfflineSuchen != null )
      {
        jsonWriter.name( "fehlendeVerbindungOfflineSuchen" );
        jsonWriter.value( obj.fehlendeVerbindungOfflineSuchen );
      }
      if( obj.privateKontaktdatenAnzeigen != null )
      {
        jsonWriter.name( "privateKontaktdatenAnzeigen" );
        jsonWriter.value( obj.privateKontaktdatenAnzeigen );
      }
      if( obj.lagerOrteAnzeigen != null )
      {
        jsonWriter.name( "lagerOrteAnzeigen" );
        jsonWriter.value( obj.lagerOrteAnzeigen );
      }
      if( obj.lagerOrteBearbeiten != null )
      {
        jsonWriter.name( "lagerOrteBearbeiten" );
        jsonWriter.value( obj.lagerOrteBearbeiten );
      }
      if( obj.standardLagerortUuid != null )
      {
        jsonWriter.name( "standardLagerortUuid" );
        jsonWriter.value( obj.standardLagerortUuid );
      }
      if( obj.initialOfflineSuchen != null )
      {
        jsonWriter.name( "initialOfflineSuchen" );
        jsonWriter.value( obj.initialOfflineSuchen );
      }
      if( obj.auftragMobilInAuftragspoolStellen != null )
      {
        jsonWriter.name( "auftragMobilInAuftragspoolStellen" );
        jsonWriter.value( obj.auftragMobilInAuftragspoolStellen );
      }
      if( obj.pruefschritteEinesAuftragsGleichzeitigErledigen != null )
      {
        jsonWriter.name( "pruefschritteEinesAuftragsGleichzeitigErledigen" );
        jsonWriter.value( obj.pruefschritteEinesAuftragsGleichzeitigErledigen );
      }
      if( obj.nurEigeneAuftraegeAusPool != null )
      {
        jsonWriter.name( "nurEigeneAuftraegeAusPool" );
        jsonWriter.value( obj.nurEigeneAuftraegeAusPool );
      }
      if( obj.individuelleVorgangsStatusRuecklaufVerwenden != null )
      {
        jsonWriter.name( "individuelleVorgangsStatusRuecklaufVerwenden" );
        jsonWriter.value( obj.individuelleVorgangsStatusRuecklaufVerwenden );
      }
      if( obj.vorgangsStatus != null )
      {
        jsonWriter.name( "vorgangsStatus" );
        // Same delegation for the third list field.
        getListAdapter( VorgangsStatusRESTModel.class ).write( jsonWriter, obj.vorgangsStatus );
      }
      if( obj.zeiterfassungPdsMitarbeiter != null )
      {
        jsonWriter.name( "zeiterfassungPdsMitarbeiter" );
        jsonWriter.value( obj.zeiterfassungPdsMitarbeiter );
      }
      // Closes the object opened at the top; omitting it would leave the writer expecting more
      // names.
      jsonWriter.endObject();
    }

    /**
     * Builds a fresh model and fills it from one JSON object, key by key, in whatever order the
     * keys arrive. A key absent from the input leaves its field null, an explicit JSON null is
     * consumed and also leaves null, and unknown keys are skipped. Duplicate keys are handled in
     * order, so a later value replaces an earlier one. A later null does not:
     * {"uuid":"a","uuid":null} leaves uuid "a".
     */
    @Override
    public MobilProfilRESTModel read( final JsonReader jsonReader ) throws IOException
    {
      // Starts from all-null fields, so anything not present in the JSON stays unset.
      final MobilProfilRESTModel inst = new MobilProfilRESTModel();
      // Requires the reader to be positioned at an object; a JSON null or an array here makes
      // beginObject throw. A caller that may receive a null profile has to peek before calling
      // read.
      jsonReader.beginObject();
      // hasNext turns false at the closing brace, ending the loop before endObject consumes it.
      while( jsonReader.hasNext() )
      {
        // nextName consumes the key, and each case below must then consume exactly one value.
        // Otherwise the following nextName call finds a value token instead of a name and throws.
        switch( jsonReader.nextName() )
        {
          // Keys match by exact, case-sensitive string equality, so "UUID" falls through to
          // default and is skipped.
          case "uuid" ->
          {
            // A JSON null is consumed with nextNull instead of being passed to readString, and the
            // field is not assigned. The field keeps its current value: null, unless a duplicate
            // key set it earlier.
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              // Stores the result of the inherited readString helper straight into the field,
              // bypassing setUuid.
              inst.uuid = readString( jsonReader );
            }
          }
          case "lizenzAufmass" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              // Type checking of the token is left to the inherited readBoolean helper; this case
              // adds no check of its own.
              inst.lizenzAufmass = readBoolean( jsonReader );
            }
          }
          case "lizenzService" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.lizenzService = readBoolean( jsonReader );
            }
          }
          case "loeschIntervall" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              // Integer fields go through readInteger; how a string or fractional number in this
              // position is handled is up to that helper.
              inst.loeschIntervall = readInteger( jsonReader );
            }
          }
          case "preisAnzeige" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.preisAnzeige = readBoolean( jsonReader );
            }
          }
          case "reorgIntervall" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.reorgIntervall = readInteger( jsonReader );
            }
          }
          case "druckAnsprechPartner" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.druckAnsprechPartner = readBoolean( jsonReader );
            }
          }
          case "bearbeitungNachUnterschriftMoeglich" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.bearbeitungNachUnterschriftMoeglich = readBoolean( jsonReader );
            }
          }
          case "notdienstAuftraegeMoeglich" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.notdienstAuftraegeMoeglich = readBoolean( jsonReader );
            }
          }
          case "sammelBearbeitung" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.sammelBearbeitung = readBoolean( jsonReader );
            }
          }
          case "monteurName" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.monteurName = readString( jsonReader );
            }
          }
          case "mandantName" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.mandantName = readString( jsonReader );
            }
          }
          case "standortInfoSenden" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.standortInfoSenden = readBoolean( jsonReader );
            }
          }
          case "mitZeitFunktion" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.mitZeitFunktion = readBoolean( jsonReader );
            }
          }
          case "zeiterfassungManuell" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.zeiterfassungManuell = readBoolean( jsonReader );
            }
          }
          case "bearbeitungObjektstammdaten" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.bearbeitungObjektstammdaten = readBoolean( jsonReader );
            }
          }
          case "auftragsInfoFelder" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              // The whole array is read in one call, and the result replaces any list already in
              // the field rather than being appended to it.
              inst.auftragsInfoFelder = getListAdapter( AuftragsInfoFeldRESTModel.class ).read( jsonReader );
            }
          }
          case "mobilausgabeAbhaengigVonFachbereich" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.mobilausgabeAbhaengigVonFachbereich = readBoolean( jsonReader );
            }
          }
          case "checklistenVorlagenIDs" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              // Same whole-array read, with String as the element type.
              inst.checklistenVorlagenIDs = getListAdapter( String.class ).read( jsonReader );
            }
          }
          case "checklistenAusfuellenMuessen" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.checklistenAusfuellenMuessen = readBoolean( jsonReader );
            }
          }
          case "suchVarianteOnline" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.suchVarianteOnline = readBoolean( jsonReader );
            }
          }
          case "fehlendeVerbindungOfflineSuchen" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.fehlendeVerbindungOfflineSuchen = readBoolean( jsonReader );
            }
          }
          case "privateKontaktdatenAnzeigen" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.privateKontaktdatenAnzeigen = readBoolean( jsonReader );
            }
          }
          case "lagerOrteAnzeigen" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.lagerOrteAnzeigen = readBoolean( jsonReader );
            }
          }
          case "lagerOrteBearbeiten" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.lagerOrteBearbeiten = readBoolean( jsonReader );
            }
          }
          case "standardLagerortUuid" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.standardLagerortUuid = readString( jsonReader );
            }
          }
          case "initialOfflineSuchen" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.initialOfflineSuchen = readBoolean( jsonReader );
            }
          }
          case "auftragMobilInAuftragspoolStellen" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.auftragMobilInAuftragspoolStellen = readBoolean( jsonReader );
            }
          }
          case "pruefschritteEinesAuftragsGleichzeitigErledigen" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.pruefschritteEinesAuftragsGleichzeitigErledigen = readBoolean( jsonReader );
            }
          }
          case "nurEigeneAuftraegeAusPool" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.nurEigeneAuftraegeAusPool = readBoolean( jsonReader );
            }
          }
          case "individuelleVorgangsStatusRuecklaufVerwenden" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.individuelleVorgangsStatusRuecklaufVerwenden = readBoolean( jsonReader );
            }
          }
          case "vorgangsStatus" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              // Same whole-array read for the third list field; a duplicate key overwrites the
              // earlier list entirely.
              inst.vorgangsStatus = getListAdapter( VorgangsStatusRESTModel.class ).read( jsonReader );
            }
          }
          case "zeiterfassungPdsMitarbeiter" ->
          {
            if( jsonReader.peek() == JsonToken.NULL )
            {
              jsonReader.nextNull();
            }
            else
            {
              inst.zeiterfassungPdsMitarbeiter = readBoolean( jsonReader );
            }
          }
          // skipValue consumes the whole value of an unknown key, nested objects and arrays
          // included, so the reader lands on the next name rather than inside that value.
          default -> jsonReader.skipValue();
        }
      }
      // Consumes the closing brace, leaving the reader just after this object, where a caller
      // reading an enclosing array or object can continue.
      jsonReader.endObject();
      // Returns the model even when no key matched, in which case every field is still null.
      return inst;
    }
  }
}
