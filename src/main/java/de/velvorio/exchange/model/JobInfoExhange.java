package de.velvorio.exchange.model;

/**
 * The job (Vorgang) the exchanged material belongs to.
 */
public class JobInfoExhange {
    public String nummer;

    public JobInfoExhange(String nummer) {
        this.nummer = nummer;
    }
}
