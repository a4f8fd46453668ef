/*
 * Reads partner rows from a cursor through named getters and builds the content queries that
 * produce such rows. updateIndices resolves each column position by name, and each getter reads
 * the current cursor row through the base class helpers with a fallback value. The static
 * prepareQuery methods choose the partner URI: all partners, one by local id, or one by server id.
 * prepareComChannelQuery passes the current row's id to ComChannelWrapper to load that partner's
 * communication channels.
 */
package de.bradetor.mobil.service.data.wrapper;

import android.content.Context;
import android.database.Cursor;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;

import java.util.Date;

public class PartnerWrapper extends Wrapper {
    public PartnerWrapper(Cursor cursor) {
        super(cursor);
    }

    private int NAME;
    private int ADDR_ADDON;
    private int ADDR_STREET;
    private int ADDR_ZIP;
    private int ADDR_CITY;
    private int ADDR_COUNTRY;
    private int LAST_UPDATE_TS;
    private int STRUCT_ID;

    private int SERVER_ID;
    private int ORIGIN;
    private int IN_SYNC_WITH_CONTACTS;

    @Override
    public void updateIndices() {
        // Cursor.getColumnIndex returns -1 for a column the query did not deliver. The server id
        // is read from the partnerId column, not from a serverId column.
        NAME           = cursor.getColumnIndex("name");
        ADDR_ADDON     = cursor.getColumnIndex("addrAddon");
        ADDR_STREET    = cursor.getColumnIndex("addrStreet");
        ADDR_ZIP       = cursor.getColumnIndex("addrZip");
        ADDR_CITY      = cursor.getColumnIndex("addrCity");
        ADDR_COUNTRY   = cursor.getColumnIndex("addrCountry");
        LAST_UPDATE_TS = cursor.getColumnIndex("lastStructUpdate");
        STRUCT_ID      = cursor.getColumnIndex("structId");
        ORIGIN         = cursor.getColumnIndex("origin");
        SERVER_ID      = cursor.getColumnIndex("partnerId");
        IN_SYNC_WITH_CONTACTS = cursor.getColumnIndex("inSyncWithContacts");
    }

    public String getName() { return getString(NAME, ""); }
    public String getAddressAddon() { return getString(ADDR_ADDON, "");  }
    public String getAddressStreet() { return getString(ADDR_STREET, "n/a");  }
    public String getAddressCity() { return getString(ADDR_CITY, "n/a");  }
    public String getAddressZip() { return getString(ADDR_ZIP, "");  }
    public String getAddressCountry() { return getString(ADDR_COUNTRY, "");  }

    /**
     * Turns the millisecond count stored in lastStructUpdate into a Date; the fallback 0L gives
     * the epoch.
     */
    @Deprecated
    public Date getLastUpdate() { return new Date(getLong(LAST_UPDATE_TS, 0L)); }
    public long getRootId() { return getLong(STRUCT_ID, 0L); }
    public String getServerId() { return getString(SERVER_ID, ""); }
    /**
     * Only an origin code equal to DataContract.Partner.ORIGIN_CLIENT counts as client side; every
     * other code gives false.
     */
    public boolean isClientSide() { return getInt(ORIGIN, 0) == DataContract.Partner.ORIGIN_CLIENT; }
    public boolean isInSyncWithContacts() { return getInt(IN_SYNC_WITH_CONTACTS, 0) == 1; }

    public static QueryBuilder prepareQuery(Context ctx) {
        // Rows whose structId is 0 are left out of the full partner list.
        return new QueryBuilder(ctx)
                .select("*")
                .from(DataContract.URI.PARTNERS.toUri())
                .where("structId != 0");
    }

    public static QueryBuilder prepareQuery(Context ctx, long _id) {
        return new QueryBuilder(ctx)
                .select("*")
                .from(DataContract.URI.PARTNER.toUri(_id));
    }

    public static QueryBuilder prepareQueryWithServerId(Context ctx, String serverId) {
        return new QueryBuilder(ctx)
                .select("*")
                .from(DataContract.URI.PARTNER_BY_SID.toUri(serverId));
    }

    public QueryBuilder prepareComChannelQuery(Context ctx) {
        return ComChannelWrapper.prepareQueryByPartner(ctx, getId());
    }
}
