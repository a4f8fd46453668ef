/*
 * Writes contact persons from the REST layer into the persons table, writes their
 * telecommunication entries through a TKWegWriter, and links them to a unit in unit_contact_map.
 * writeAdditionalContacts drives the whole path for one unit: each person goes through
 * insertOrUpdate, gets linked, and its row id is collected for the final unit_contact_map call.
 * Statements are compiled lazily on first use and cleared in releaseChildren, which also releases
 * the child writer.
 */
package de.bradetor.mobil.service.gears.struktur.writers;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.gears.struktur.writers.base.WriterTracker;
import de.bradetor.mobil.service.gears.struktur.writers.base.WriterWithoutExtras;
import de.bradetor.mobil.service.network.dto.PersonRESTModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class PersonWriter extends WriterWithoutExtras<PersonRESTModel> {
    final TKWegWriter tkwegWriter;
    private SQLiteStatement replacePerson;
    private SQLiteStatement linkPerson;
    private SQLiteStatement countPersonLinks;

    @Inject
    public PersonWriter(TKWegWriter tkwegWriter) {
        this.tkwegWriter = tkwegWriter;
    }

    public void writeAdditionalContacts(List<PersonRESTModel> additionalAnsprechPartner, long owningUnitId) {
        long rowIdOfPerson;
        // A null or empty list still reaches the unit_contact_map call, with an empty id list, so
        // no contact ids are kept for this unit.
        if (additionalAnsprechPartner == null || additionalAnsprechPartner.isEmpty()) {
            removeAllExistingForParentExceptOf("unit_contact_map", "contactUnitId", owningUnitId, "contactId", Collections.<Long>emptyList());
        } else {
            final List<Long> contactIds = new ArrayList<>(additionalAnsprechPartner.size());

            for (PersonRESTModel aansp : additionalAnsprechPartner) {
                // A person already written in this pass returns its tracked id, so a person shared
                // by several units is linked to each unit without being rewritten.
                rowIdOfPerson = insertOrUpdate(aansp);
                linkContactToUnit(rowIdOfPerson, owningUnitId);
                contactIds.add(rowIdOfPerson);
            }
            removeAllExistingForParentExceptOf("unit_contact_map", "contactUnitId", owningUnitId, "contactId", contactIds);
        }
    }

    @Override
    public long insertOrUpdate(PersonRESTModel dto) {
        // Null gives INVALID_ID. An already tracked uuid returns its stored id before any database
        // work.
        if (dto == null) {
            return DataContract.INVALID_ID;
        } else if (tracker.wasAlreadyWritten(dto.getClass(), dto.getUuid())) {
            return tracker.getIdFromServerId(dto.getClass(), dto.getUuid());
        }

        // The person row comes first because its row id keys the telecom entries.
        long id = insertOrReplacePerson(dto);
        tkwegWriter.writeTKWegeForPerson(dto.getTelekommunikationswege(), id);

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
        replacePerson = clear(replacePerson);
        linkPerson = clear(linkPerson);
        countPersonLinks = clear(countPersonLinks);
        tkwegWriter.release();
    }

    private long insertOrReplacePerson(PersonRESTModel dto) {
        if (replacePerson == null) {
            replacePerson = database.compileStatement("INSERT OR REPLACE INTO persons (_id, name, role, note, title, serverId, inSyncWithContacts) VALUES ( ?, ?, ?, ?, ?, ?, ?)");
        }
        // Reusing the existing _id keeps a person's local row id stable under INSERT OR REPLACE.
        // serverId holds the uuid.
        final long previousId = getIdByServerId("persons", "serverId", dto.getUuid());

        replacePerson.clearBindings();
        bindLongOrNull(1, replacePerson, previousId);
        bindStringOrEmpty(2, replacePerson, dto.getName());
        bindStringOrEmpty(3, replacePerson, dto.getFunktion());
        bindStringOrEmpty(4, replacePerson, dto.getBemerkung());
        bindStringOrEmpty(5, replacePerson, dto.getAnrede());
        replacePerson.bindString(6, dto.getUuid());
        // inSyncWithContacts is reset to 0 on every write.
        replacePerson.bindLong(7, 0);

        return replacePerson.executeInsert();
    }

    private void linkContactToUnit(long personRowId, long unitId) {
        if (countPersonLinks == null) {
            countPersonLinks = database.compileStatement("SELECT COUNT(*) FROM unit_contact_map WHERE contactUnitId = ? AND contactId = ?");
        }
        countPersonLinks.clearBindings();
        countPersonLinks.bindLong(1, unitId);
        countPersonLinks.bindLong(2, personRowId);

        // An existing link is left in place, so repeated syncs do not insert the same unit and
        // person pair again.
        if (countPersonLinks.simpleQueryForLong() == 1) {
            return;
        }

        if (linkPerson == null) {
            linkPerson = database.compileStatement("INSERT INTO unit_contact_map (contactUnitId, contactId) VALUES ( ?, ?)");
        }
        linkPerson.clearBindings();
        linkPerson.bindLong(1, unitId);
        linkPerson.bindLong(2, personRowId);
        linkPerson.executeInsert();
    }
}
