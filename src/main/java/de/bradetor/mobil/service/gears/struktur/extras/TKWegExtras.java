/*
 * Immutable pair of a link type, person or partner, and a reference id, fixed at construction.
 */
package de.bradetor.mobil.service.gears.struktur.extras;

public class TKWegExtras {
    public final LinkType linkType;
    public final long referenceId;

    public TKWegExtras(LinkType linkType, long referenceId) {
        this.linkType = linkType;
        this.referenceId = referenceId;
    }

    public enum LinkType{
        PERSON, PARTNER
    }
}
