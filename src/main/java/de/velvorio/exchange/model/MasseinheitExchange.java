/*
 * Plain data holder for a unit of measure. Gson writes its public fields under their own names
 * when the exchange data is sent.
 */
package de.velvorio.exchange.model;

/**
 * The unit of measure of a position.
 */
public class MasseinheitExchange {
    public String serverID;
    public String kurzbezeichnung;
    public String bezeichnung;

    public MasseinheitExchange(String serverID, String kurzbezeichnung, String bezeichnung) {
        this.serverID = serverID;
        this.kurzbezeichnung = kurzbezeichnung;
        this.bezeichnung = bezeichnung;
    }
}
