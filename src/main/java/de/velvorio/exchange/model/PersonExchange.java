/*
 * Plain data holder for the job's customer and address. The constructor copies its twelve
 * arguments, unchecked, into the public fields of the same names, and Gson writes those names as
 * JSON keys when MaterialExchangeData is sent.
 */
package de.velvorio.exchange.model;

import java.util.Date;

/**
 * The customer (partner) of the job with its address.
 */
public class PersonExchange {
    public String serverID;
    public String name;
    public String name2;
    public String name3;
    public String anrede;
    public String strasse;
    public String plz;
    public String ort;
    public String land;
    public String telefon;
    public String email;
    /**
     * Written through Gson's default date handling, since the Gson used for sending is built
     * without settings.
     */
    public Date geaendertAm;

    public PersonExchange(String serverID, String name, String name2, String name3, String anrede,
                          String strasse, String plz, String ort, String land,
                          String telefon, String email, Date geaendertAm) {
        this.serverID = serverID;
        this.name = name;
        this.name2 = name2;
        this.name3 = name3;
        this.anrede = anrede;
        this.strasse = strasse;
        this.plz = plz;
        this.ort = ort;
        this.land = land;
        this.telefon = telefon;
        this.email = email;
        this.geaendertAm = geaendertAm;
    }
}
