/*
 * Writes partner records from the REST layer into the local SQLite partners table and hands each
 * partner's telecommunication entries to a TKWegWriter under the partner's row id. initChildren
 * forwards the database and tracker to the child writer. releaseChildren clears both lazily
 * compiled statements and releases the child, so the statements are rebuilt on next use. A shared
 * WriterTracker keeps a partner uuid from being written twice in one pass. updateRootUnitId later
 * attaches a struct id to a row that has already been written.
 */
package de.bradetor.mobil.service.gears.struktur.writers;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.gears.struktur.writers.base.WriterTracker;
import de.bradetor.mobil.service.gears.struktur.writers.base.WriterWithoutExtras;
import de.bradetor.mobil.service.network.dto.PartnerRESTModel;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class PartnerWriter extends WriterWithoutExtras<PartnerRESTModel> {
    final TKWegWriter tkwegWriter;
    private SQLiteStatement replacePartner;
    private SQLiteStatement updateRootUnitId;


    @Inject
    public PartnerWriter(TKWegWriter tkwegWriter) {
        this.tkwegWriter = tkwegWriter;
    }

    @Override
    public long insertOrUpdate(PartnerRESTModel dto) {
        // Null input yields INVALID_ID. A uuid already tracked for this class returns the earlier
        // row id without touching the database or the telecom entries again.
        if (dto == null) {
            return DataContract.INVALID_ID;
        } else if (tracker.wasAlreadyWritten(dto.getClass(), dto.getUuid())) {
            return tracker.getIdFromServerId(dto.getClass(), dto.getUuid());
        }

        // The partner row is written first because its row id is what the telecom entries are
        // stored under.
        long id = insertOrReplacePartner(dto);
        tkwegWriter.writeTKWegeForPartner(dto.getTelekommunikationswege(), id);

        /* add to tracker so repeated calls return the stored id */
        tracker.track(dto.getClass(), dto.getUuid(), id, DateTime.now().getMillis());

        return id;
    }

    @Override
    protected void initChildren(SQLiteDatabase database, WriterTracker tracker) {
        tkwegWriter.init(database, tracker);
    }

    @Override
    protected void releaseChildren() {
        replacePartner = clear(replacePartner);
        updateRootUnitId = clear(updateRootUnitId);
        tkwegWriter.release();
    }

    private long insertOrReplacePartner(PartnerRESTModel dto) {
        if (replacePartner == null) {
            replacePartner = database.compileStatement("INSERT OR REPLACE INTO partners (origin, partnerId, name, addrAddon, addrStreet, addrZip, addrCity, addrCountry," +
                    " isBanned, banNote, banDate, _id, inSyncWithContacts) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )");
        }
        // The current _id is looked up and bound as column 12, so INSERT OR REPLACE targets the
        // same row and the partner keeps its local id across syncs.
        final long previousId = getPartnerByServerId(dto.getUuid());

        replacePartner.clearBindings();
        replacePartner.bindLong(1, 0L);
        replacePartner.bindString(2, dto.getUuid());
        bindStringOrEmpty(3, replacePartner, dto.getName());
        // Without an address object, all five address columns are bound as SQL NULL.
        if (dto.getAnschrift() != null) {
            bindStringOrEmpty(4, replacePartner, dto.getAnschrift().getZusatz());
            bindStringOrEmpty(5, replacePartner, dto.getAnschrift().getStrasse());
            bindStringOrEmpty(6, replacePartner, dto.getAnschrift().getPlz());
            bindStringOrEmpty(7, replacePartner, dto.getAnschrift().getOrt());
            bindStringOrEmpty(8, replacePartner, dto.getAnschrift().getLand());
        } else {
            replacePartner.bindNull(4);
            replacePartner.bindNull(5);
            replacePartner.bindNull(6);
            replacePartner.bindNull(7);
            replacePartner.bindNull(8);
        }
        // A null ban flag counts as not banned; only Boolean.TRUE binds 1.
        replacePartner.bindLong(9, Boolean.TRUE.equals(dto.isGesperrt()) ? 1 : 0);
        bindStringOrEmpty(10, replacePartner, dto.getSperrBemerkung());
        bindDate(11, replacePartner, dto.getSperrDatum(), 0L);
        bindLongOrNull(12, replacePartner, previousId);
        replacePartner.bindLong(13, 0);

        final long result = replacePartner.executeInsert();

        return result;
    }

    /**
     * Sets structId on the row with the given local _id. Returns true only when exactly one row
     * changed, so an unknown partnerId gives false.
     */
    public boolean updateRootUnitId(long partnerId, long rootUnitId) {

        if (updateRootUnitId == null) {
            updateRootUnitId = database.compileStatement("UPDATE partners SET structId = ? WHERE _id = ?");
        }
        updateRootUnitId.clearBindings();
        updateRootUnitId.bindLong(1, rootUnitId);
        updateRootUnitId.bindLong(2, partnerId);

        return updateRootUnitId.executeUpdateDelete() == 1;
    }

    public long getPartnerByServerId(String serverId) {
        return getIdByServerId("partners", "partnerId", serverId);
    }
}
