package de.velvorio.exchange.model;

/**
 * The cost carrier the material is booked on.
 */
public class KostentraegerExchange {
    public String serverID;
    public String nummer;
    public String bezeichnung;

    public KostentraegerExchange(String serverID, String nummer, String bezeichnung) {
        this.serverID = serverID;
        this.nummer = nummer;
        this.bezeichnung = bezeichnung;
    }
}
