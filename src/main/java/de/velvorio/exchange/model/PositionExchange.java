/*
 * Plain data holder for one position of a job. The constructor copies its twenty-two arguments,
 * unchecked, into the public fields of the same names, and Gson writes those names as JSON keys.
 */
package de.velvorio.exchange.model;

import java.util.Date;

/**
 * A material or wage position of the job.
 */
public class PositionExchange {
    public String serverID;
    public String katalogServerID;
    public String beschreibung;
    public String name;
    public String artikelnummer;
    /**
     * Written as a nested object, or left out when null.
     */
    public MasseinheitExchange masseinheit;
    /**
     * Primitive fields always appear in the JSON, with 0 when unset. The boxed fields further down
     * can be null, and the default Gson used for sending then leaves them out.
     */
    public long preiseinheit;
    public float preis;
    public float menge;
    public float sollMenge;
    public String lagerortServerID;
    public String lagerortBezeichnung;
    public Date erstelltAm;
    public Date geaendertAm;
    public String kostenstelle;
    public String bemerkung;
    public String seriennummer;
    public String charge;
    public String hersteller;
    public Float rabatt;
    public Float einkaufspreis;
    public Boolean berechnet;

    /**
     * Several neighbouring parameters share a type: preis, menge and sollMenge are all float, and
     * many others are String. A swapped argument therefore compiles without notice, so callers
     * must keep to this exact order.
     */
    public PositionExchange(String serverID, String katalogServerID, String beschreibung, String name,
                            String artikelnummer, MasseinheitExchange masseinheit, long preiseinheit,
                            float preis, float menge, float sollMenge,
                            String lagerortServerID, String lagerortBezeichnung,
                            Date erstelltAm, Date geaendertAm,
                            String kostenstelle, String bemerkung, String seriennummer, String charge,
                            String hersteller, Float rabatt, Float einkaufspreis, Boolean berechnet) {
        this.serverID = serverID;
        this.katalogServerID = katalogServerID;
        this.beschreibung = beschreibung;
        this.name = name;
        this.artikelnummer = artikelnummer;
        this.masseinheit = masseinheit;
        this.preiseinheit = preiseinheit;
        this.preis = preis;
        this.menge = menge;
        this.sollMenge = sollMenge;
        this.lagerortServerID = lagerortServerID;
        this.lagerortBezeichnung = lagerortBezeichnung;
        this.erstelltAm = erstelltAm;
        this.geaendertAm = geaendertAm;
        this.kostenstelle = kostenstelle;
        this.bemerkung = bemerkung;
        this.seriennummer = seriennummer;
        this.charge = charge;
        this.hersteller = hersteller;
        this.rabatt = rabatt;
        this.einkaufspreis = einkaufspreis;
        this.berechnet = berechnet;
    }
}
