/*
 * Plain data holder for one project file of a job. MaterialExchangeData keeps a list of these, and
 * Gson writes the public fields under their own names.
 */
package de.velvorio.exchange.model;

/**
 * A project file (Projektakte) of the job.
 */
public class ProjektakteExchange {
    public String serverID;
    public String nummer;
    public String bezeichnung;
    public String bemerkung;

    public ProjektakteExchange(String serverID, String nummer, String bezeichnung, String bemerkung) {
        this.serverID = serverID;
        this.nummer = nummer;
        this.bezeichnung = bezeichnung;
        this.bemerkung = bemerkung;
    }
}
