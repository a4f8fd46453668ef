/*
 * Writes a tree of maintainable units, given as SOAP objects, into the local SQLite tables for one
 * partner. updateStructure and updateUnit each take a lock on the class, open one transaction, and
 * pass the tree to the recursive updateUnits. That method upserts each unit by its server id and
 * then descends into nested wartbareEinheiten, passing this unit's server id as the parent. When
 * withDetails is set, the unit's contact person, tenant, contract, extra contacts, history with
 * document entries and info fields are rebuilt too, and persons no longer referenced are deleted.
 * Per-run values live in fields and the Statements helper, which is released after each run, so
 * setters must be called before a run starts.
 */
package de.bradetor.mobil.service.data.structure_update;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.PropertyInfo;
import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.service.util.fileIpc.DMSHistoryFileIPC;

public class SOAPStructureIntegrator {
    /**
     * Means "no row". It is also passed as the unit argument when no unit link is wanted.
     */
    public static final int INVALID_ID = -1;
    /**
     * Supplies the prepared SQL for every write; released at the end of each run.
     */
    private final Statements statements;
    /**
     * Reused buffer for getPropertyInfo. Recursive calls overwrite it, so every loop reads the
     * name right after filling the buffer.
     */
    private PropertyInfo info;
    /**
     * Shared across recursion levels. Its partner fields are set once per run, and the link ids
     * are reset for each unit in updateUnits.
     */
    private final UnitExtras unitExtras;
    /**
     * One time value used for every detailed unit write in a run.
     */
    private long timestamp;
    private final SQLiteDatabase db;
    private final Context context;
    /**
     * Reset to INVALID_ID at the start of each run; it stays there if no unit carries
     * wantedServerId.
     */
    private long foundLocalId;
    private boolean withDetails;
    /**
     * When set, units of the partner that were not visited in the run are deleted together with
     * their history, info fields and contact links.
     */
    private boolean removeUntouched;
    /**
     * Comma-separated local unit ids recorded while removeUntouched is set. It is cleared at the
     * start of each updateStructure run.
     */
    StringBuilder touchedIds;
    private String wantedServerId; // may be null; the local id of the unit with this server id is reported by getFoundLocalId()

    public SOAPStructureIntegrator(Context context, SQLiteDatabase db){
        this.context = context;
        this.db = db;
        this.statements = new Statements(db);
        this.info = new PropertyInfo();
        this.unitExtras = new UnitExtras();
        this.touchedIds = new StringBuilder();
        this.removeUntouched = false;
        this.withDetails = false;
        this.wantedServerId = null;
    }

    public void setWithDetails(boolean withDetails) {
        this.withDetails = withDetails;
    }

    public void setRemoveUntouched(boolean removeUntouched) {
        this.removeUntouched = removeUntouched;
    }

    public void setWantedServerId(String wantedServerId){
        this.wantedServerId = wantedServerId;
    }

    public long getFoundLocalId(){
        return foundLocalId;
    }

    /**
     * Imports the full tree for a partner and returns the local id of the root unit, which is also
     * saved as the partner's structId. A RuntimeException rolls back the transaction, is printed,
     * and yields 0.
     */
    public long updateStructure(SoapObject data, long partnerId){
        long structId;
        foundLocalId = INVALID_ID;
        synchronized (SOAPStructureIntegrator.class) {
            db.beginTransaction();
            try {
                unitExtras.partnerId = partnerId;
                // Read inside the transaction; null if there is no partner row for partnerId.
                unitExtras.partnerServerId = getPartnerServerId(partnerId);
                timestamp = withDetails ? System.currentTimeMillis() : INVALID_ID;
                // Cleared here so ids from an earlier run cannot protect units from deletion.
                touchedIds.setLength(0);
                // A null parent marks the root of the tree.
                structId = updateUnits(data, null);
                final ContentValues updatePartnerLinkage = new ContentValues(1);
                updatePartnerLinkage.put("structId", structId);
                db.update("partners", updatePartnerLinkage, "_id = " + partnerId, null);

                // Runs only after the whole tree has been walked, because only then is touchedIds
                // complete.
                if (removeUntouched)
                    deleteUntouched(partnerId);
                // Deletes persons that no unit, unit contact link or job refers to, which can
                // include contacts replaced during this run.
                removeLegacyPersons();
                db.setTransactionSuccessful();
            } catch (RuntimeException e) {
                e.printStackTrace();
                // setTransactionSuccessful was not reached, so endTransaction rolls back, and 0
                // tells the caller the import failed.
                structId = 0L;
            } finally {
                db.endTransaction();
                // Released on every path, whether the run succeeded or failed.
                statements.release();
            }
        }
        return structId;
    }

    /**
     * Imports one subtree under the unit with server id parentServerId and returns its local id.
     * Details are always processed and no untouched units are deleted. Exceptions propagate after
     * rollback instead of being turned into 0.
     */
    public long updateUnit(SoapObject newUnit, long partnerId, String parentServerId){
        foundLocalId = INVALID_ID;
        long unitId;
        final boolean previousWithDetails = withDetails;
        synchronized (SOAPStructureIntegrator.class) {
            db.beginTransaction();
            try {
                // The flag holds only for this run; its previous value is restored afterwards.
                withDetails = true;
                unitExtras.partnerId = partnerId;
                unitExtras.partnerServerId = getPartnerServerId(partnerId);
                timestamp = System.currentTimeMillis();
                unitId = updateUnits(newUnit, parentServerId);
                removeLegacyPersons();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                statements.release();
                withDetails = previousWithDetails;
            }
        }
        return unitId;
    }

    private String getPartnerServerId(long id) {
        // The limit of 1 means only the first matching partner row is read.
        Cursor partner = db.query("partners", new String[]{"partnerId"}, "_id = ?", new String[]{String.valueOf(id)}, null, null, null, "1");
        String partnerServerId = null;
        if(partner.moveToFirst()){
            partnerServerId = partner.getString(0);
        }
        partner.close();
        return partnerServerId;
    }

    /**
     * Deletes each unit of this partner whose local id was not noted during the run, together with
     * its info fields, its history with the related files, and its contact links.
     */
    private void deleteUntouched(long partnerId) {
        Cursor untouched = db.query("units", new String[]{"_id", "contactId"}, "owningPartnerId = " + partnerId + " AND _id NOT IN (" + touchedIds.toString() + ")", null, null, null, null);
        while (untouched.moveToNext()) {
            final long unitId = untouched.getLong(0);
            final long contactId = untouched.getLong(1);
            statements.getDeleteInfosByUnitSQL(unitId).execute();
            // Passing true deletes the stored files instead of only unlinking them, because the
            // unit itself is removed.
            deleteHistoryEntryByUnit(unitId, true);
            statements.getUnlinkAllUnitContactsSQL(unitId).execute();
            statements.getDeleteUnitSQL(unitId).execute();
        }
        untouched.close();
    }

    /**
     * Builds the list used in a NOT IN clause; for example, the ids 4, 7 and 9 give "4, 7, 9".
     */
    private void noteTouched(long idNumber) {
        if (touchedIds.length()>0) {
            touchedIds.append(", ");
        }
        touchedIds.append(idNumber);
    }

    /**
     * Upserts one unit and then its children recursively, returning the unit's local id.
     */
    private long updateUnits(SoapObject input, String parentServerId) {
        long unitId;
        // If another thread is waiting for the database, the transaction is committed and reopened
        // here, so work on earlier units may already be committed.
        db.yieldIfContendedSafely();
        final String unitServerId = input.getPrimitivePropertySafelyAsString("wartbareEinheitID");
        long existingId = INVALID_ID;
        // Reset for each unit so a unit does not inherit another unit's contact, tenant or
        // contract ids, which would otherwise happen when details are off.
        unitExtras.contactId = INVALID_ID;
        unitExtras.tenantId = INVALID_ID;
        unitExtras.contractId = INVALID_ID;
        if (withDetails) {
            //Check which unit details should be retained or updated.
            final Cursor unitsLocal = db.query("units",new String[]{"_id", "contactId","tenantId","contractId"},"unitId = ?",new String[]{ unitServerId },null,null,null,"1");
            // If the server id is unknown locally, existingId and all three links stay INVALID_ID,
            // so new person, partner and contract rows are written.
            if (unitsLocal.moveToFirst()){
                existingId = unitsLocal.getLong(0);
                unitExtras.contactId = unitsLocal.isNull(1)?INVALID_ID: unitsLocal.getLong(1);
                unitExtras.tenantId = unitsLocal.isNull(2)?INVALID_ID: unitsLocal.getLong(2);
                unitExtras.contractId = unitsLocal.isNull(3)?INVALID_ID: unitsLocal.getLong(3);
            }
            unitsLocal.close();
            SoapObject contactPerson = (SoapObject) input.getPropertySafely("kontaktPerson",null);
            // INVALID_ID as the unit keeps the main contact out of the unit's extra contact links.
            unitExtras.contactId = updatePerson(unitExtras.contactId, contactPerson, INVALID_ID);
            // A missing mieter or vertragsInfo element yields INVALID_ID, and the unit is written
            // without that link.
            unitExtras.tenantId = updatePartner(unitExtras.tenantId, (SoapObject) input.getPropertySafely("mieter",null));
            unitExtras.contractId = updateContract(unitExtras.contractId, (SoapObject) input.getPropertySafely("vertragsInfo",null));
        }
        unitExtras.parentUuid = parentServerId;
        try {
            if (existingId == INVALID_ID) {
                // simpleQueryForLong throws SQLiteDoneException when no row matches, which leads
                // to the insert in the outer catch.
                unitId = statements.getSelectUnitIdByServerIdSQL(unitServerId).simpleQueryForLong();
            } else {
                unitId = existingId;
            }

            if (withDetails) {
                try {
                    statements.getUpdateUnitSQL(unitId, input, unitExtras, timestamp).execute();
                } catch (SQLiteDoneException e) {
                    // If the update of an existing id throws SQLiteDoneException, the unit is
                    // inserted with details instead.
                    unitId = statements.getInsertUnitSQL(input, unitExtras,timestamp).executeInsert();
                }
            } else {
                statements.getUpdateUnitSQL(unitId, input, unitExtras).execute();
            }
        } catch (SQLiteDoneException e) {
            if (withDetails) {
                unitId = statements.getInsertUnitSQL(input, unitExtras,timestamp).executeInsert();
            } else {
                unitId = statements.getInsertUnitSQL(input, unitExtras).executeInsert();
            }
        }
        if (withDetails) {
            // Contact links, history and info fields are cleared before the loop below rebuilds
            // them from the input, so repeated imports do not pile up rows.
            statements.getUnlinkAllUnitContactsSQL(unitId).execute();
            // false only unlinks files instead of deleting them, so insertHistoryEntry can link
            // them again to the new history rows.
            deleteHistoryEntryByUnit(unitId, false);
            statements.getDeleteInfosByUnitSQL(unitId).execute();
            for (int pos = 0; pos < input.getPropertyCount(); pos++) {
                input.getPropertyInfo(pos, info);
                if ("weitereKontaktPersonen".equals(info.name)) {
                    updatePerson(INVALID_ID, (SoapObject) input.getProperty(pos), unitId);
                } else if ("historie".equals(info.name)) {
                    insertHistoryEntry((SoapObject) input.getProperty(pos),unitId);
                } else if ("infoFelder".equals(info.name)) {
                    statements.getInsertInfoSQL(unitId, (SoapObject) input.getProperty(pos)).execute();
                }
            }
            // Deletes persons tied to this unit that the loop did not link again.
            removeLegacyPersons(unitId);
        }
        // If several units carry the wanted id, the last one visited wins.
        if (unitServerId.equals(wantedServerId))
            foundLocalId = unitId;
        if (removeUntouched)
            noteTouched(unitId);
        // Children are handled only after this unit has its local id, and each receives this
        // unit's server id as its parent.
        for (int pos = 0; pos < input.getPropertyCount(); pos++) {
            input.getPropertyInfo(pos, info);
            if ("wartbareEinheiten".equals(info.name)) {
                updateUnits((SoapObject) input.getProperty(pos), unitServerId);
            }
        }
        return unitId;
    }

    /**
     * Inserts one history row, then a dms row for each dmsEntries child. If a stored file exists
     * for that entry's id, it is linked to the new history row.
     */
    private void insertHistoryEntry(SoapObject input, long unitId) {
        long historyId = statements.getInsertHistorySQL(unitId, input).executeInsert();
        final PropertyInfo info = new PropertyInfo();
        for (int pos = 0; pos < input.getPropertyCount(); pos++) {
            input.getPropertyInfo(pos, info);
            DMSHistoryFileIPC inTableIPCs = new DMSHistoryFileIPC(context, historyId);
            if ("dmsEntries".equals(info.name)) {
                statements.getInsertHistoryDMSEntrySQL(historyId,(SoapObject) input.getProperty(pos)).executeInsert();
                inTableIPCs.linkIdToFileIfExists(((SoapObject) input.getProperty(pos)).getPrimitivePropertySafelyAsString("id"));
            }
        }
    }

    /**
     * Deletes each history row of the unit with its dms rows. The related files are deleted when
     * deleteNotLink is true and only unlinked when it is false.
     */
    private void deleteHistoryEntryByUnit(long unitId, boolean deleteNotLink) {
        Cursor toDelete = db.query("history",new String[]{"_id"},"unitId = ?",new String[]{Long.toString(unitId)},null,null,null);
        while (toDelete.moveToNext()){
            final long historyId = toDelete.getLong(0);
            deleteOrUnlinkFiles(historyId, deleteNotLink);
            // dms rows are removed only after deleteOrUnlinkFiles has read their ids.
            db.delete("dms", "historyEntryId = ?", new String[]{Long.toString(historyId)});
        }
        toDelete.close();
        // History rows are deleted last, once the rows that depend on them are gone.
        statements.getDeleteHistoryByUnitSQL(unitId).execute();
    }

    private void deleteOrUnlinkFiles(long historyId, boolean doDelete) {
        Cursor toDelete = db.query("dms", new String[] {"dmsId"},"historyEntryId = ?", new String[]{Long.toString(historyId)}, null, null, null);
        final DMSHistoryFileIPC inTableIPCs = new DMSHistoryFileIPC(context, historyId);
        while (toDelete.moveToNext()) {
            if(doDelete)
                inTableIPCs.unregisterAndDeleteFile(toDelete.getString(0));
             else
                inTableIPCs.unlinkIdFromFile(toDelete.getString(0));
        }
        toDelete.close();
    }

    /**
     * Writes the contract row and its intervals and returns the row id. When vertragsInfo is
     * absent it returns INVALID_ID and leaves any old contract row unchanged.
     */
    private long updateContract(long contractId, SoapObject input) {
        long rowId = contractId;
        if (input == null)
            return INVALID_ID ;

        // Old intervals are removed because the loop below inserts the full set again.
        if (contractId != INVALID_ID)
            statements.getDeleteContractIntervalsSQL(contractId).execute();

        // executeInsert returns the id of the row actually written, which is used for the
        // intervals.
        rowId = statements.getReplaceContractSQL(rowId, input).executeInsert();

        for (int i = 0; i < input.getPropertyCount(); i++) {
            input.getPropertyInfo(i, info);
            if ("intervalle".equals(info.name)) {
                statements.getInsertContractIntervalSQL(rowId, (SoapObject) input.getProperty(i)).execute();
            }
        }
        return rowId;
    }

    private void removeLegacyPersons() {
        // Selects persons referenced by none of these columns. The NOT NULL filters matter: a
        // single null inside NOT IN would make the test match no person at all.
        final Cursor untouched = db.rawQuery("SELECT * FROM persons WHERE _id NOT IN (SELECT contactId FROM units WHERE contactId NOT NULL "+ " UNION SELECT contactId FROM unit_contact_map WHERE contactId NOT NULL " + " UNION SELECT issuerId FROM jobs WHERE issuerId NOT NULL " + " UNION SELECT contactId FROM jobs WHERE contactId NOT NULL )", null);
        while (untouched.moveToNext()) {
            // deletePerson may still keep a person, depending on its count query.
            deletePerson(untouched.getLong(0));
        }
        untouched.close();
    }

    private void removeLegacyPersons(long unitId) {
        // Selects persons tied to this unit that no longer appear in its unit_contact_map links.
        final Cursor untouched = db.rawQuery("SELECT _id FROM persons WHERE unitId = ? AND _id NOT IN (SELECT contactId FROM unit_contact_map WHERE contactUnitId = ?)", new String[]{Long.toString(unitId),Long.toString(unitId)});
        while (untouched.moveToNext()) {
            deletePerson(untouched.getLong(0));
        }
        untouched.close();
    }

    /**
     * Rewrites one person from SOAP data and returns its row id, or INVALID_ID when contactPerson
     * is null. For example, with contactId 12 and a server id that matches row 30, row 12 is
     * deleted (subject to deletePerson's check), row 30 is replaced, and it is linked to unitId
     * unless that is INVALID_ID.
     */
    private long updatePerson(long contactId, SoapObject contactPerson, long unitId) {
        long personRowId = contactId;
        if (personRowId != INVALID_ID)
            deletePerson(personRowId);

        if (contactPerson == null)
            return INVALID_ID;

        // Without a match by server id the given id is kept.
        try {
            personRowId = statements.getSelectPersonIdByServerIdSQL(contactPerson).simpleQueryForLong();
        } catch (SQLiteDoneException ignored) {}

        // Channels and their mapping are dropped because the loop below inserts them all again.
        if (personRowId != INVALID_ID) {
            statements.getDeletePersonComChannelsSQL(personRowId).execute();
            statements.getDeletePersonComChannelMapSQL(personRowId).execute();
        }

        // The returned id may differ from personRowId, and it is the one used for the channel
        // mapping and the unit link.
        personRowId = statements.getReplacePersonSQL(personRowId, contactPerson).executeInsert();

        for (int i = 0; i < contactPerson.getPropertyCount(); i++) {
            contactPerson.getPropertyInfo(i, info);
            if ("telekommunikationswege".equals(info.name)) {
                long comId = statements.getInsertComChannelSQL((SoapObject) contactPerson.getProperty(i)).executeInsert();
                statements.getInsertPersonComChannelMapSQL(personRowId,comId).execute();
            }
        }
        if (unitId != INVALID_ID){
            statements.getLinkUnitContactSQL(unitId, personRowId).execute();
        }
        return personRowId;
    }

    /**
     * Deletes a person with its channels and channel mapping, unless the count query returns more
     * than zero. If the query returns no row, the person is still deleted.
     */
    private void deletePerson(long personId) {
        try {
            if (statements.getSelectCountIfHasServerIdSQL(personId).simpleQueryForLong() > 0)
                return;
        } catch (SQLiteDoneException ignored) {}
        statements.getDeletePersonComChannelsSQL(personId).execute();
        statements.getDeletePersonComChannelMapSQL(personId).execute();
        statements.getDeletePersonSQL(personId).execute();
    }

    /**
     * Follows the person logic for the tenant, except that the previous tenant row is not deleted
     * first. Returns INVALID_ID when mieter is absent.
     */
    private long updatePartner(long tenantId, SoapObject input) {
        long partnerRowId = tenantId;
        if (input == null)
            return INVALID_ID;
        // Without a match by server id the given id is kept.
        try {
            partnerRowId = statements.getSelectPartnerIdByServerIdSQL(input).simpleQueryForLong();
        } catch (SQLiteDoneException ignored) {}

        if (partnerRowId != INVALID_ID) {
            statements.getDeletePartnerComChannelsSQL(partnerRowId).execute();
            statements.getDeletePartnerComChannelMapSQL(partnerRowId).execute();
        }

        partnerRowId = statements.getReplacePartnerSQL(partnerRowId, input).executeInsert();

        for (int i = 0; i < input.getPropertyCount(); i++) {
            input.getPropertyInfo(i, info);
            if ("telekommunikationswege".equals(info.name)) {
                long comId = statements.getInsertComChannelSQL((SoapObject) input.getProperty(i)).executeInsert();
                statements.getInsertPartnerComChannelMapSQL(partnerRowId,comId).execute();
            }
        }
        return partnerRowId;
    }

    /**
     * Link values passed to the unit insert and update statements for the unit being written.
     */
    class UnitExtras {
        String partnerServerId;
        long partnerId;
        long tenantId;
        long contractId;
        long contactId;
        String parentUuid;
    }
}
