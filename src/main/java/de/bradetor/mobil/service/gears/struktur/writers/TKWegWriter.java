/*
 * Stores communication channels received from the server in the comchannels table and links them
 * to a person or a partner through the person_comchannel or partner_comchannel mapping table.
 * writeTKWegeForPerson and writeTKWegeForPartner upsert every given channel via insertOrUpdate,
 * collect the resulting row ids, and then delete the owner's channels that are not in that list,
 * so the local set mirrors the server list; an empty or null list removes all of them. The SQLite
 * statements are compiled lazily against the inherited database on first use and held in fields
 * until releaseChildren clears them, so the writer must have a database before writing.
 */
package de.bradetor.mobil.service.gears.struktur.writers;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.gears.struktur.extras.TKWegExtras;
import de.bradetor.mobil.service.gears.struktur.writers.base.WriterTracker;
import de.bradetor.mobil.service.gears.struktur.writers.base.WriterWithExtras;
import de.bradetor.mobil.service.network.dto.TeleKommunikationsWegRESTModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class TKWegWriter extends WriterWithExtras<TeleKommunikationsWegRESTModel, TKWegExtras> {

    /**
     * Lazily compiled statements reused across calls; each is rebound after clearBindings before
     * use and set back to null by releaseChildren.
     */
    private SQLiteStatement replaceComChannel;
    private SQLiteStatement replacePersonComChannelMap;
    private SQLiteStatement replacePartnerComChannelMap;
    private SQLiteStatement countPersonComChannelMap;
    private SQLiteStatement countPartnerComChannelMap;

    @Inject
    public TKWegWriter() { }

    /**
     * Synchronises the channels of one person with the given list. Example: channels A and B yield
     * row ids 5 and 9; afterwards every channel linked to the person other than 5 and 9 is deleted
     * together with its mapping rows.
     */
    public void writeTKWegeForPerson(List<TeleKommunikationsWegRESTModel> tkwege, final long personId) {
        if(tkwege == null || tkwege.isEmpty()) {

            removeAllExistingTkWegeForPerson(personId);

        } else {

            List<Long> tkWegeIds = new ArrayList<>(tkwege.size());

            for (TeleKommunikationsWegRESTModel trm : tkwege) {
                long id = insertOrUpdate(trm, new TKWegExtras(TKWegExtras.LinkType.PERSON, personId));
                tkWegeIds.add(id);
            }

            // Runs only after all upserts, so the ids just written are known and kept.
            removeAllExistingTkWegeForPersonExceptOf(personId, tkWegeIds);
        }
    }

    /**
     * Same sequence as writeTKWegeForPerson, but links through partner_comchannel and deletes
     * against the partner id.
     */
    public void writeTKWegeForPartner(List<TeleKommunikationsWegRESTModel> tkwege, final long partnerId) {
        if(tkwege == null || tkwege.isEmpty()) {

            removeAllExistingTkWegeForPartner(partnerId);

        } else {

            List<Long> tkWegeIds = new ArrayList<>(tkwege.size());

            for (TeleKommunikationsWegRESTModel trm : tkwege) {
                long id = insertOrUpdate(trm, new TKWegExtras(TKWegExtras.LinkType.PARTNER, partnerId));
                tkWegeIds.add(id);
            }

            removeAllExistingTkWegeForPartnerExceptOf(partnerId, tkWegeIds);
        }
    }

    /**
     * Upserts the channel row, then links it to the owner named in extras; a link type other than
     * PERSON or PARTNER leaves the channel unlinked. Returns the comchannels row id, or INVALID_ID
     * without touching the database when either argument is null.
     */
    @Override
    public long insertOrUpdate(final TeleKommunikationsWegRESTModel tkweg, final TKWegExtras extras) {

        if (tkweg == null || extras == null) return DataContract.INVALID_ID;

        final long comchannelId = insertOrReplace(tkweg);

        if (extras.linkType == TKWegExtras.LinkType.PERSON) {
            insertOrReplacePersonComChannelMap(extras.referenceId, comchannelId);
        } else if (extras.linkType == TKWegExtras.LinkType.PARTNER) {
            insertOrReplacePartnerComChannelMap(extras.referenceId, comchannelId);
        }

        return comchannelId;
    }

    /**
     * There are no child writers, so nothing is initialised here; statements are compiled on
     * demand instead.
     */
    @Override
    protected void initChildren(SQLiteDatabase db, WriterTracker tracker) {}

    @Override
    protected void releaseChildren() {
        replaceComChannel         = clear(replaceComChannel);
        replacePersonComChannelMap = clear(replacePersonComChannelMap);
        replacePartnerComChannelMap = clear(replacePartnerComChannelMap);
        countPersonComChannelMap        = clear(countPersonComChannelMap);
        countPartnerComChannelMap        = clear(countPartnerComChannelMap);
    }

    /**
     * Writes one channel with INSERT OR REPLACE. The row id already stored for the channel's uuid
     * in comchannels.serverId is bound as _id, so a known channel overwrites its existing row
     * instead of getting a second one; executeInsert returns the row id of the written row.
     */
    private long insertOrReplace(final TeleKommunikationsWegRESTModel item) {
        if (replaceComChannel == null) {
            replaceComChannel = database.compileStatement(Statements.REPLACE_COM_CHANNEL);
        }

        long id = getIdByServerId("comchannels", "serverId", item.getUuid());

        replaceComChannel.clearBindings();
        bindLongOrNull(1, replaceComChannel, id);
        // getCategoryId and getTypeId throw for unmapped enum values, which aborts the write
        // before the statement runs.
        replaceComChannel.bindLong(2, getCategoryId(item.getKategorie()));
        replaceComChannel.bindLong(3, getTypeId(item.getTyp()));
        bindStringOrEmpty(4, replaceComChannel, item.getValue());
        bindStringOrEmpty(5, replaceComChannel, item.getBemerkung());
        // bindString rejects null, so a channel needs a uuid; it is also the server key used for
        // the lookup above.
        replaceComChannel.bindString(6, item.getUuid());

        return replaceComChannel.executeInsert();
    }

    /**
     * Adds the person-channel link only when the count query does not report exactly one matching
     * row, so rewriting an unchanged channel does not add its link again.
     */
    private void insertOrReplacePersonComChannelMap(long personId, long comchannelId) {

        // check if entry exists
        if (countPersonComChannelMap == null) {
            countPersonComChannelMap = database.compileStatement(Statements.COUNT_PERSONCOMCHANNEL_MAP);
        }

        countPersonComChannelMap.clearBindings();
        countPersonComChannelMap.bindLong(1, personId);
        countPersonComChannelMap.bindLong(2, comchannelId);

        if (countPersonComChannelMap.simpleQueryForLong() == 1) {
            // entry exists -> skip
            return;
        }


        if (replacePersonComChannelMap == null) {
            replacePersonComChannelMap = database.compileStatement(Statements.REPLACE_PERSONCOMCHANNEL_MAP);
        }

        replacePersonComChannelMap.clearBindings();
        replacePersonComChannelMap.bindLong(1, personId);
        replacePersonComChannelMap.bindLong(2, comchannelId);

        replacePersonComChannelMap.executeInsert();
    }

    /**
     * Partner counterpart of insertOrReplacePersonComChannelMap, using the partner_comchannel
     * count and insert statements.
     */
    private void insertOrReplacePartnerComChannelMap(long partnerId, long comchannelId) {

        // check if entry exists
        if (countPartnerComChannelMap == null) {
            countPartnerComChannelMap = database.compileStatement(Statements.COUNT_PARTNERCOMCHANNEL_MAP);
        }

        countPartnerComChannelMap.clearBindings();
        countPartnerComChannelMap.bindLong(1, partnerId);
        countPartnerComChannelMap.bindLong(2, comchannelId);

        if (countPartnerComChannelMap.simpleQueryForLong() == 1) {
            // entry exists -> skip
            return;
        }


        if (replacePartnerComChannelMap == null) {
            replacePartnerComChannelMap = database.compileStatement(Statements.REPLACE_PARTNERCOMCHANNEL_MAP);
        }

        replacePartnerComChannelMap.clearBindings();
        replacePartnerComChannelMap.bindLong(1, partnerId);
        replacePartnerComChannelMap.bindLong(2, comchannelId);

        replacePartnerComChannelMap.executeInsert();
    }

    
    /**
     * Maps the REST type enum to the id stored in comchannels.type; a null type throws
     * NullPointerException from the switch, any other unmapped value IllegalArgumentException.
     */
    public static int getTypeId(TeleKommunikationsWegRESTModel.TypEnum type) {
        switch (type) {
            case FESTNETZ: return DataContract.ComChannel.Type.PHONE.toId();
            case MOBIL:    return DataContract.ComChannel.Type.MOBILE.toId();
            case EMAIL:    return DataContract.ComChannel.Type.EMAIL.toId();
            case FAX:      return DataContract.ComChannel.Type.FAX.toId();
            case WEB:      return DataContract.ComChannel.Type.WEBSITE.toId();

            default:
                throw new IllegalArgumentException("unknown typ");
        }
    }

    /**
     * Maps the REST category to the id stored in comchannels.category, failing the same way as
     * getTypeId for null or unmapped values.
     */
    public static int getCategoryId(TeleKommunikationsWegRESTModel.KategorieEnum category) {
        switch (category) {
            case PRIVAT:         return DataContract.ComChannel.Category.PRIVATE.toId();
            case GESCHAEFTLICH:  return DataContract.ComChannel.Category.COMMERCIAL.toId();
            case SONSTIGE:       return DataContract.ComChannel.Category.OTHER.toId();

            default:
                throw new IllegalArgumentException("unknown kategorie");
        }
    }

    /**
     * Delegates with an empty keep list, which takes the branch that deletes without an id filter.
     */
    public void removeAllExistingTkWegeForPerson(long personId) {
        removeAllExistingTkWegeForPersonExceptOf(personId, Collections.<Long>emptyList());
    }

    /**
     * Deletes the person's channels whose ids are not in tkwegeIds, and their mapping rows.
     * whereArgs starts with the person id for the first placeholder and is passed to
     * getNotInStatment together with the ids; the returned fragment is appended after the id
     * column. The comchannels delete must run first because it finds its rows through
     * person_comchannel, which the second delete clears for those channels. The mapping delete
     * matches on comchannelid alone, so it removes every mapping row of an affected channel.
     */
    public void removeAllExistingTkWegeForPersonExceptOf(long personId, List<Long> tkwegeIds) {
        List<String> whereArgs = new LinkedList<>();
        whereArgs.add(String.valueOf(personId));

        // With no ids to keep, the deletes below drop the filter and remove every channel linked
        // to the person.
        if (!tkwegeIds.isEmpty()) {
            String inStatement = getNotInStatment(tkwegeIds, whereArgs);

            // delete comchannels
            database.delete("comchannels", "_id IN ( SELECT comchannelid FROM person_comchannel WHERE personId IS ?) "
                    + " AND " + "_id" + inStatement, (String[]) whereArgs.toArray(new String[0]));

            // delete person_comchannel map
            database.delete("person_comchannel", "comchannelid IN ( SELECT comchannelid FROM person_comchannel WHERE personId IS ?) "
                    + " AND " + "comchannelid" + inStatement, (String[]) whereArgs.toArray(new String[0]));

        } else {
            // delete comchannels
            database.delete("comchannels", "_id IN ( SELECT comchannelid FROM person_comchannel WHERE personId IS ?) ", (String[]) whereArgs.toArray(new String[0]));

            // delete person_comchannel map
            database.delete("person_comchannel", "comchannelid IN ( SELECT comchannelid FROM person_comchannel WHERE personId IS ?) ", (String[]) whereArgs.toArray(new String[0]));
        }
    }

    public void removeAllExistingTkWegeForPartner(long partnerId) {
        removeAllExistingTkWegeForPartnerExceptOf(partnerId, Collections.<Long>emptyList());
    }

    /**
     * Partner version of removeAllExistingTkWegeForPersonExceptOf, with the same delete order and
     * filtering against partner_comchannel.
     */
    public void removeAllExistingTkWegeForPartnerExceptOf(long partnerId, List<Long> tkwegeIds) {
        List<String> whereArgs = new LinkedList<>();
        whereArgs.add(String.valueOf(partnerId));

        if (!tkwegeIds.isEmpty()) {
            String inStatement = getNotInStatment(tkwegeIds, whereArgs);

            // delete comchannels
            database.delete("comchannels", "_id IN ( SELECT comchannelid FROM partner_comchannel WHERE partnerId IS ?) "
                    + " AND " + "_id" + inStatement, (String[]) whereArgs.toArray(new String[0]));

            // delete partner_comchannel map
            database.delete("partner_comchannel", "comchannelid IN ( SELECT comchannelid FROM partner_comchannel WHERE partnerId IS ?) "
                    + " AND " + "comchannelid" + inStatement, (String[]) whereArgs.toArray(new String[0]));

        } else {
            // delete comchannels
            database.delete("comchannels", "_id IN ( SELECT comchannelid FROM partner_comchannel WHERE partnerId IS ?) ", (String[]) whereArgs.toArray(new String[0]));

            // delete partner_comchannel map
            database.delete("partner_comchannel", "comchannelid IN ( SELECT comchannelid FROM partner_comchannel WHERE partnerId IS ?) ", (String[]) whereArgs.toArray(new String[0]));
        }
    }

    /**
     * SQL for the lazily compiled statements; placeholder order must match the bind indexes used
     * above.
     */
    private static class Statements {

        /**
         * Column order gives bind indexes 1 to 6 in insertOrReplace; binding _id first lets an
         * existing row be replaced.
         */
        static final String REPLACE_COM_CHANNEL = "INSERT OR REPLACE INTO comchannels (_id, category, type, data, note, serverId) VALUES ( ?, ?, ?, ?, ?, ? )";

        /**
         * Plain INSERT: duplicate links are avoided by the preceding count query, not by the
         * statement itself.
         */
        static final String REPLACE_PERSONCOMCHANNEL_MAP = "INSERT INTO person_comchannel (personId, comchannelid) VALUES ( ?, ? )";
        static final String REPLACE_PARTNERCOMCHANNEL_MAP = "INSERT INTO partner_comchannel (partnerId, comchannelid) VALUES ( ?, ? )";

        /**
         * Return the number of links for one owner and channel; the insert helpers skip the insert
         * when it is 1.
         */
        static final String COUNT_PERSONCOMCHANNEL_MAP  = "SELECT COUNT(*) FROM person_comchannel WHERE personId = ? AND comchannelid = ?";
        static final String COUNT_PARTNERCOMCHANNEL_MAP = "SELECT COUNT(*) FROM partner_comchannel WHERE partnerId = ? AND comchannelid = ?";
    }
}
