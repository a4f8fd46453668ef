/*
 * Writes a maintainable unit received from the server into the units table together with its
 * related data. insertOrUpdate lets the injected child writers store the contact person, tenant
 * and contract, puts their ids into the extras, inserts or updates the unit row by its uuid, and
 * then writes history entries, info entries and additional contacts keyed by the unit row id, all
 * inside one transaction. A WriterTracker skips units already written unless forceWrite is set.
 * initChildren and releaseChildren pass the database and tracker lifecycle on to every child
 * writer, while the unit statements are compiled lazily and cleared on release.
 */
package de.bradetor.mobil.service.gears.struktur.writers;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.gears.struktur.extras.WartbareEinheitExtras;
import de.bradetor.mobil.service.gears.struktur.writers.base.WriterTracker;
import de.bradetor.mobil.service.gears.struktur.writers.base.WriterWithExtras;
import de.bradetor.mobil.service.network.dto.WartbareEinheitDetailRESTModel;

import javax.inject.Inject;

public class WartbareEinheitWriter extends WriterWithExtras<WartbareEinheitDetailRESTModel, WartbareEinheitExtras> {

    /**
     * Child writers given this writer's database and tracker in initChildren; they are called
     * inside this writer's transaction.
     */
    private final PersonWriter       personWriter;
    private final PartnerWriter      partnerWriter;
    private final ContractWriter     contractWriter;
    private final HistoryEntryWriter historyWriter;
    private final InfoEntryWriter    infoWriter;

    @Inject
    public WartbareEinheitWriter(PersonWriter personWriter, PartnerWriter partnerWriter, ContractWriter contractWriter, HistoryEntryWriter historyWriter, InfoEntryWriter infoWriter) {

        this.personWriter   = personWriter;
        this.partnerWriter  = partnerWriter;
        this.contractWriter = contractWriter;
        this.historyWriter  = historyWriter;
        this.infoWriter     = infoWriter;
    }

    /**
     * Returns the unit row id, INVALID_ID when either argument is null, or the tracked id without
     * writing when the unit was already written and forceWrite is false. The caller's extras is
     * modified: contactId, tenantId and contractId are overwritten with the child writers' results
     * before bindUnit reads them.
     */
    @Override
    public long insertOrUpdate(final WartbareEinheitDetailRESTModel einheit, final WartbareEinheitExtras extras) {

        if (einheit == null || extras == null) return DataContract.INVALID_ID;

        if (!extras.forceWrite && tracker.wasAlreadyWritten(einheit.getClass(), einheit.getUuid())) {
            return tracker.getIdFromServerId(einheit.getClass(), einheit.getUuid());
        }

        // Everything below commits together; if any child writer or statement throws,
        // setTransactionSuccessful is never reached and endTransaction in finally rolls all of it
        // back.
        database.beginTransaction();

        try {
            extras.contactId  = personWriter.insertOrUpdate(einheit.getKontaktPerson());
            extras.tenantId   = partnerWriter.insertOrUpdate(einheit.getMieter());
            extras.contractId = contractWriter.insertOrUpdate(einheit.getMobilVertragsInfo());

            // add main data
            long id = getIdByServerId("units", "unitId", einheit.getUuid());

            // if id not found -> insert
            if (id == DataContract.INVALID_ID) {
                // The lookup matches units.unitId, which bindUnit fills with the uuid, so a uuid
                // inserted once takes the update branch on later writes.
                id = insertUnit(einheit, extras);
            } else {
                updateUnit(id, einheit, extras);
            }

            //add all other information about this unit
            historyWriter.writeHistoryEntries(einheit.getHistorienEintraege(), id);
            // These run after the unit row exists because they are keyed by its id.
            infoWriter.writeInfoEntries(einheit.getInfoFelder(), id);
            personWriter.writeAdditionalContacts(einheit.getWeiterKontaktPersonen(), id);

            // Recorded only after every part is written, so later calls for the same uuid return
            // this id from the tracker.
            tracker.track(einheit.getClass(), einheit.getUuid(), id, extras.timestamp);

            database.setTransactionSuccessful();

            return id;

        } finally {
            database.endTransaction();
        }
    }

    /**
     * Hands the same database and tracker to each child writer so their writes use this writer's
     * database and tracking.
     */
    @Override
    protected void initChildren(SQLiteDatabase db, WriterTracker tracker) {
        personWriter.init(db, tracker);
        partnerWriter.init(db, tracker);
        contractWriter.init(db, tracker);
        historyWriter.init(db, tracker);
        infoWriter.init(db, tracker);
    }

    /**
     * Clears this writer's three cached statements, then releases every child writer initialised
     * in initChildren.
     */
    @Override
    protected void releaseChildren() {
        insertUnit = clear(insertUnit);
        updateUnit = clear(updateUnit);
        deleteUnit = clear(deleteUnit);

        personWriter.release();
        partnerWriter.release();
        contractWriter.release();
        historyWriter.release();
        infoWriter.release();
    }

    private SQLiteStatement updateUnit;
    private SQLiteStatement insertUnit;


    /**
     * Rewrites all 16 columns bound by bindUnit on the row with the given _id, which is bound as
     * the 17th parameter; returns the number of changed rows.
     */
    public int updateUnit(final long id, final WartbareEinheitDetailRESTModel einheit, final WartbareEinheitExtras extras) {
        if(updateUnit == null) {
            updateUnit = this.database.compileStatement(Statements.UPDATE_UNIT);
        }

        updateUnit.clearBindings();
        bindUnit(updateUnit, einheit, extras);
        updateUnit.bindLong(17, id);

        return updateUnit.executeUpdateDelete();
    }

    /**
     * Inserts a new unit row and returns its row id; the column list has the same order as
     * UPDATE_UNIT, so bindUnit serves both.
     */
    public long insertUnit(final WartbareEinheitDetailRESTModel einheit, final WartbareEinheitExtras extras) {
        if (insertUnit == null)
            this.insertUnit = this.database.compileStatement(Statements.INSERT_UNIT);

        insertUnit.clearBindings();

        bindUnit(insertUnit, einheit, extras);

        return insertUnit.executeInsert();
    }

    /**
     * Binds parameters 1 to 16 in the column order shared by INSERT_UNIT and UPDATE_UNIT; changing
     * either SQL string requires changing these indexes.
     */
    private void bindUnit(final SQLiteStatement statement, final WartbareEinheitDetailRESTModel einheit, final WartbareEinheitExtras extras) {
        bindStringOrEmpty(1, statement, einheit.getBezeichnung());
        statement.bindLong(2, getIdForTyp(einheit.getTyp()));

        statement.bindLong(3, extras.owningPartnerId);

        // Without an address object all five address columns become NULL; an address with missing
        // parts goes through bindStringOrEmpty instead.
        if (einheit.getAnschrift() != null) {
            bindStringOrEmpty(4, statement, einheit.getAnschrift().getZusatz());      //address
            bindStringOrEmpty(5, statement, einheit.getAnschrift().getStrasse());
            bindStringOrEmpty(6, statement, einheit.getAnschrift().getPlz());
            bindStringOrEmpty(7, statement, einheit.getAnschrift().getOrt());
            bindStringOrEmpty(8, statement, einheit.getAnschrift().getLand());
        } else {
            // fallback if API delivers no address
            statement.bindNull(4);
            statement.bindNull(5);
            statement.bindNull(6);
            statement.bindNull(7);
            statement.bindNull(8);
        }

        bindStringOrNull(9, statement, einheit.getParentUUID());
        statement.bindString(10, einheit.getUuid());

        bindLongOrNull(11, statement, extras.contactId);
        bindLongOrNull(12, statement, extras.contractId);
        bindLongOrNull(13, statement, extras.tenantId);

        statement.bindLong(14, extras.timestamp);

        // A missing sort index is stored as 0, e.g. null becomes 0 while 7 stays 7.
        bindLongOrNull(15, statement, einheit.getSortIdx() == null ? 0L : einheit.getSortIdx().longValue());
        bindStringOrNull(16, statement, einheit.getScancode());
    }

    /**
     * Updates only the descriptive columns of the row whose unitId equals the uuid, leaving type,
     * owner, contact, contract, tenant and lastUpdate untouched, and sets scancodeToSync to null.
     * The statement is compiled per call and closed in finally rather than cached.
     */
    public int updateUnit(final WartbareEinheitDetailRESTModel restModel) {
        SQLiteStatement update = database.compileStatement(Statements.UPDATE_UNIT_MIN);
        bindStringOrEmpty(1, update, restModel.getBezeichnung());

        if (restModel.getAnschrift() != null) {
            bindStringOrEmpty(2, update, restModel.getAnschrift().getZusatz());       //address
            bindStringOrEmpty(3, update, restModel.getAnschrift().getStrasse());
            bindStringOrEmpty(4, update, restModel.getAnschrift().getPlz());
            bindStringOrEmpty(5, update, restModel.getAnschrift().getOrt());
            bindStringOrEmpty(6, update, restModel.getAnschrift().getLand());
        } else {
            // fallback if API delivers no address
            update.bindNull(2);
            update.bindNull(3);
            update.bindNull(4);
            update.bindNull(5);
            update.bindNull(5);
        }

        bindStringOrNull(7, update, restModel.getParentUUID());
        bindLongOrNull(8, update, restModel.getSortIdx() == null ? 0L : restModel.getSortIdx().longValue());
        bindStringOrNull(9, update, restModel.getScancode());

        update.bindString(10, restModel.getUuid());

        try {
            return update.executeUpdateDelete();
        } finally {
            update.close();
        }
    }

    /**
     * Maps the REST unit type to the id stored in units.type; null throws NullPointerException
     * from the switch and unmapped values IllegalArgumentException.
     */
    public static long getIdForTyp(WartbareEinheitDetailRESTModel.TypEnum typ) {
        switch (typ) {
            case STRUKTUR: return DataContract.Unit.Type.STRUCTURE.toId();
            case OBJEKT: return DataContract.Unit.Type.OBJECT.toId();
            case TECHNISCHE_EINHEIT:   return DataContract.Unit.Type.TECHNICAL_UNIT.toId();

            default:
                throw new IllegalArgumentException("invalid typ");
        }
    }

    private static class Statements {
        static final String UPDATE_UNIT =
                "UPDATE units SET title = ?, type = ?, owningPartnerId = ?, addrAddon = ?, addrStreet = ?, addrZip = ?, addrCity = ?, addrCountry = ?, parentUuid = ?, unitId = ?, contactId = ?, contractId = ?, tenantId = ?, lastUpdate = ?, sortIndex = ?, scancode = ?  WHERE _id = ?";

        static final String INSERT_UNIT =
                "INSERT INTO units (title, type, owningPartnerId, addrAddon, addrStreet, addrZip, addrCity, addrCountry, parentUuid, unitId, contactId, contractId, tenantId, lastUpdate, sortIndex, scancode) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

        /**
         * Matches by unitId rather than _id and has 10 placeholders, the last being the uuid.
         */
        static final String UPDATE_UNIT_MIN =
                "UPDATE units SET title = ?, addrAddon = ?, addrStreet = ?, addrZip = ?, addrCity = ?, addrCountry = ?, parentUuid = ?, sortIndex = ?, scancode = ?, scancodeToSync = null  WHERE unitId = ?";

        static final String DELETE_UNIT = "DELETE FROM units WHERE unitId = ?";
    }

    private SQLiteStatement deleteUnit;

    /**
     * Deletes the unit rows whose unitId equals the given id with a cached statement and returns
     * how many rows were removed.
     */
    public int deleteUnit(final String unitId) {
        if (deleteUnit == null) {
            this.deleteUnit = this.database.compileStatement(WartbareEinheitWriter.Statements.DELETE_UNIT);
        }

        deleteUnit.bindString(1, unitId);

        return deleteUnit.executeUpdateDelete();
    }
}
