/*
 * Empties the locally stored structure data through the content resolver and resets its revision
 * markers. It deletes all contracts, then walks every unit row and removes that unit's contact
 * person, its persons, the DMS entries of each history row, its history and its info entries.
 * After the loop it deletes all units. Per-unit deletes run while the unit cursor is open because
 * they need each unit's id and contact id. Finally every job's unitId and every partner's structId
 * and lastStructUpdate are set to 0.
 */
package de.bradetor.mobil.service.sync.commands.structure;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.data.wrapper.HistoryWrapper;
import de.bradetor.mobil.service.data.wrapper.UnitWrapper;

public class WipeStructureTask {

    private Context ctx;

    public WipeStructureTask(Context ctx) {
        this.ctx = ctx;
    }

    public void wipeStructure() {
        ContentResolver cr = ctx.getContentResolver();
        //Verträge wischen
        cr.delete(DataContract.URI.CONTRACTS.toUri(), null, null);

        //Einheiten sammeln
        final QueryBuilder qb = new QueryBuilder(ctx)
                .from(DataContract.URI.UNITS.toUri());

        Cursor unitCursor = qb.toCursor();
        if (unitCursor != null) {
            UnitWrapper unitWrap = new UnitWrapper(unitCursor);
            while(unitCursor.moveToNext()) {
                long id = unitWrap.getId();
                long personId = unitWrap.getContactId();
                //Ansprechpartner wischen
                if (personId != -1) cr.delete(DataContract.URI.PERSON.toUri(personId), null, null);
                cr.delete(DataContract.URI.PERSONS_BY_UNIT.toUri(id), null, null);
                //History+Dokumente wischen
                Cursor cursor = HistoryWrapper.prepareQuery(ctx, id).toCursor();
                if (cursor != null) {
                    HistoryWrapper historyWrap = new HistoryWrapper(cursor);
                    // DMS entries are keyed by history id, so they are removed for each history
                    // row before that unit's history is deleted.
                    while(cursor.moveToNext()) {
                        cr.delete(DataContract.URI.DMS_ENTRIES_FOR_HISTORY.toUri(historyWrap.getId()), null, null);
                    }
                    cursor.close();
                }
                cr.delete(DataContract.URI.HISTORY.toUri(id), null, null);
                cr.delete(DataContract.URI.INFO.toUri(id), null, null);
            }

            //Einheiten wischen
            cr.delete(DataContract.URI.UNITS.toUri(), null, null);
            unitCursor.close();
        }

        // A null selection updates every job row, detaching all jobs from units by setting unitId
        // to 0.
        ContentValues cv = new ContentValues(2);
        cv.put("unitId", 0);
        cr.update(DataContract.URI.JOBS.toUri(), cv, null, null);

        //StructureRevision zurücksetzen
        cv.clear();
        // Resets structId and lastStructUpdate to 0 on every partner row (null selection).
        cv.put("structId", 0);
        cv.put("lastStructUpdate", 0);
        cr.update(DataContract.URI.PARTNERS.toUri(), cv, null, null);
    }
}
