/*
 * Holds the values a unit write needs besides the unit itself. Owning partner, timestamp and
 * forceWrite are set by the constructor, while the contact, tenant and contract ids start as
 * DataContract.INVALID_ID until assigned.
 */
package de.bradetor.mobil.service.gears.struktur.extras;

import de.bradetor.mobil.service.data.DataContract;

public class WartbareEinheitExtras {
    public long contactId = DataContract.INVALID_ID;
    public long tenantId = DataContract.INVALID_ID;
    public long contractId = DataContract.INVALID_ID;
    public long owningPartnerId;
    public long timestamp;
    public boolean forceWrite;

    public WartbareEinheitExtras(long owningPartnerId, long timestamp, boolean forceWrite) {
        this.owningPartnerId = owningPartnerId;
        this.timestamp = timestamp;
        this.forceWrite = forceWrite;
    }
}
