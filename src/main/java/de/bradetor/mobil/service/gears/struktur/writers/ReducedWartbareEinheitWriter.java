/*
 * Writes reduced unit records into the units table under an owning partner's local id, without a
 * tracker or child writers. insertOrUpdate looks the unit up by its uuid in unitId, then either
 * runs an UPDATE that keeps the row's _id or a plain INSERT. Both statements share bindUnit, which
 * fills positions one to six in the same column order.
 */
package de.bradetor.mobil.service.gears.struktur.writers;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.gears.struktur.writers.base.WriterTracker;
import de.bradetor.mobil.service.gears.struktur.writers.base.WriterWithExtras;
import de.bradetor.mobil.service.network.dto.WartbareEinheitReducedRESTModel;

import javax.inject.Inject;

public class ReducedWartbareEinheitWriter extends WriterWithExtras<WartbareEinheitReducedRESTModel, Long> {
    private SQLiteStatement insertUnit;
    private SQLiteStatement updateUnit;

    @Inject
    public ReducedWartbareEinheitWriter() {

    }

    @Override
    public long insertOrUpdate(WartbareEinheitReducedRESTModel dto, Long owningPartnerId) {
        // Both the dto and the partner id are required; if either is null, the method returns
        // INVALID_ID before any lookup.
        if (dto == null || owningPartnerId == null) {
            return DataContract.INVALID_ID;
        }

        long id = getIdByServerId("units", "unitId", dto.getUuid());
        if(id == DataContract.INVALID_ID) {
            id = insertUnit(dto, owningPartnerId);
        }else{
            // The update's changed-row count is discarded; the returned id is the one found by the
            // lookup.
            updateUnit(id,dto, owningPartnerId);
        }

        return id;
    }

    @Override
    protected void initChildren(SQLiteDatabase database, WriterTracker tracker) {

    }

    @Override
    protected void releaseChildren() {
        insertUnit = clear(insertUnit);
        updateUnit = clear(updateUnit);
    }

        public int updateUnit(long id, WartbareEinheitReducedRESTModel dto, Long owningPartnerId) {
            if (updateUnit == null) {
                // Only the update clears scancodeToSync. The _id filter is bound as position 7,
                // after bindUnit's six values.
                updateUnit = database.compileStatement("UPDATE units SET title = ?, owningPartnerId = ?, parentUuid = ?, sortIndex = ?, unitId = ?, scancode = ?, scancodeToSync = null  WHERE _id = ?");
            }
            bindUnit(updateUnit, dto, owningPartnerId);
            updateUnit.bindLong(7, id);

            return updateUnit.executeUpdateDelete();
        }

        public long insertUnit(WartbareEinheitReducedRESTModel dto, Long owningPartnerId) {
            if (insertUnit == null) {
                insertUnit = database.compileStatement("INSERT INTO units (title, owningPartnerId, parentUuid, sortIndex, unitId, scancode) VALUES (?, ?, ?, ?, ?, ?)");
            }
            bindUnit(insertUnit, dto, owningPartnerId);
            return insertUnit.executeInsert();
        }

    private void bindUnit(SQLiteStatement statement, WartbareEinheitReducedRESTModel dto, Long owningPartnerId) {
        statement.clearBindings();
        bindStringOrEmpty(1, statement, dto.getBezeichnung());
        statement.bindLong(2, owningPartnerId);
        bindStringOrNull(3, statement, dto.getParentUUID());
        // A missing sort index is stored as 0: sortIdx null binds 0, while 5 binds 5.
        bindLongOrNull(4, statement, dto.getSortIdx() == null ? 0L : dto.getSortIdx().longValue());
        statement.bindString(5, dto.getUuid());
        bindStringOrNull(6, statement, dto.getScancode());
    }
}
