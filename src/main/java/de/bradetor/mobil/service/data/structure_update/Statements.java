/*
 * Holds lazily compiled SQLite statements that write data received as SOAP objects into local
 * tables: units, contracts and intervals, persons, partners, communication channels, history with
 * attached documents, and infos. Each getter compiles its statement on first use against the
 * database given to the constructor and caches it in a field. It then clears the old bindings,
 * binds new values and returns that same cached object, so a caller must execute it before calling
 * the same getter again. Several deletes find their targets through unit_contact_map,
 * person_comchannel or partner_comchannel, so they must run before the statements that delete
 * those mapping rows. release() closes the cached statements, and later getter calls compile fresh
 * ones.
 */
package de.bradetor.mobil.service.data.structure_update;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.service.sync.Converters;
import de.bradetor.mobil.service.sync.ServiceDataMapper;

public class Statements {
	/**
	 * Connection that every cached statement is compiled against on first use; no shown code
	 * reassigns it after construction.
	 */
	private SQLiteDatabase db;
	
	public Statements(SQLiteDatabase db) {
		super();
		this.db = db;
	}

	// ###########################################################
	// Unit functions
	// ###########################################################
	private SQLiteStatement selectUnitIdByServerId;
	/**
	 * Finds the local _id of a unit from its server unitId; with LIMIT 1, a duplicated unitId
	 * yields a single row. Android's simpleQueryForLong returns that value and throws
	 * SQLiteDoneException when no unit matches.
	 */
	public SQLiteStatement getSelectUnitIdByServerIdSQL(String unitId) {
		if (selectUnitIdByServerId == null)
			selectUnitIdByServerId = db.compileStatement(
					"SELECT _id FROM units WHERE unitId = ? LIMIT 1");

		// Drops the previous call's value before rebinding, because every caller shares this one
		// statement object.
		selectUnitIdByServerId.clearBindings();

		selectUnitIdByServerId.bindString(1, unitId);

		return selectUnitIdByServerId;
	}

	private SQLiteStatement updateUnitTS;
	/**
	 * Full unit update that also writes the contact, contract and tenant references and
	 * lastUpdate. Placeholders 1-10 come from bindUnit, 11-13 from bindUnitReferences, 14 is ts
	 * and 15 is the local _id in the WHERE clause. Example: updating row 42 at ts 1000 binds 1000
	 * to slot 14 and 42 to slot 15.
	 */
	public SQLiteStatement getUpdateUnitSQL(long existingUnitId, SoapObject ut,
			SOAPStructureIntegrator.UnitExtras extras, long ts) {
		
		if (updateUnitTS == null) {
			updateUnitTS = db.compileStatement(
				"UPDATE units " +
				"SET " +
				"title = ?, " +
				"type = ?, " +
				"owningPartnerId = ?, " +
				"addrAddon = ?, " +
				"addrStreet = ?, " +
				"addrZip = ?, " +
				"addrCity = ?, " +
				"addrCountry = ?, " +
				"parentUuid = ?, " +
				"unitId = ?, " +
				"contactId = ?, " +
				"contractId = ?, " +
				"tenantId = ?, " +
				"lastUpdate = ? " +
				" WHERE _id = ?"
			);
		}
			
		// bindUnit must run first because it clears all bindings; if it ran later, it would wipe
		// the reference, timestamp and _id values bound after it.
		this.bindUnit(updateUnitTS, ut, extras);
		// A reference id of -1 is stored as NULL rather than as the number -1.
		this.bindUnitReferences(updateUnitTS, extras);
		updateUnitTS.bindLong(14, ts);
		updateUnitTS.bindLong(15, existingUnitId);
		
		return updateUnitTS;
	}
	
	private SQLiteStatement insertUnitTS;
	/**
	 * Insert form of the timestamped unit write, with 14 placeholders. It uses the same binding
	 * layout as the update above, minus the _id in slot 15, so slot 14 is lastUpdate.
	 */
	public SQLiteStatement getInsertUnitSQL(SoapObject ut,
			SOAPStructureIntegrator.UnitExtras extras, long ts) {
		
		if (insertUnitTS == null) {
			insertUnitTS = db.compileStatement(
				"INSERT INTO units (" +
				"title, " +
				"type, " +
				"owningPartnerId, " +
				"addrAddon, " +
				"addrStreet, " +
				"addrZip, " +
				"addrCity, " +
				"addrCountry, " +
				"parentUuid, " +
				"unitId, " +
				"contactId, " +
				"contractId, " +
				"tenantId, " +
				"lastUpdate) VALUES (" +
				"?, ?, ?, ?, ?, " + // title, type, owningPartner, addr1, addr2
				"?, ?, ?, ?, ?, " + // addr3..5, parentUuid, unitId
				"?, ?, ?, ?)"); // contactId, contractId, tenantId, ts
		}

		this.bindUnit(insertUnitTS, ut, extras);
		this.bindUnitReferences(insertUnitTS, extras);
		insertUnitTS.bindLong(14, ts);
		
		return insertUnitTS;
	}

	private SQLiteStatement updateUnit;
	/**
	 * Overload without ts that writes only the ten unit columns from bindUnit. It leaves
	 * contactId, contractId, tenantId and lastUpdate unchanged, so the _id goes into slot 11 here
	 * instead of 15. bindUnitReferences is not called, since this statement has only 11
	 * placeholders.
	 */
	public SQLiteStatement getUpdateUnitSQL(long existingUnitId, SoapObject ut,
			SOAPStructureIntegrator.UnitExtras extras) {
		
		if (updateUnit == null) {
			updateUnit = db.compileStatement(
				"UPDATE units " +
				"SET " +
				"title = ?, " +
				"type = ?, " +
				"owningPartnerId = ?, " +
				"addrAddon = ?, " +
				"addrStreet = ?, " +
				"addrZip = ?, " +
				"addrCity = ?, " +
				"addrCountry = ?, " +
				"parentUuid = ?, " +
				"unitId = ?" +
				" WHERE _id = ?"
			);
		}
			
		this.bindUnit(updateUnit, ut, extras);
		updateUnit.bindLong(11, existingUnitId);
		
		return updateUnit;
	}

	private SQLiteStatement insertUnit;
	/**
	 * Insert without lastUpdate, using 13 placeholders: bindUnit fills 1-10 and bindUnitReferences
	 * fills 11-13. lastUpdate is not listed, so this statement gives it no value.
	 */
	public SQLiteStatement getInsertUnitSQL(SoapObject ut, SOAPStructureIntegrator.UnitExtras extras) {
		if (insertUnit == null) {
			insertUnit = db.compileStatement(
				"INSERT INTO units (" +
				"title, " +
				"type, " +
				"owningPartnerId, " +
				"addrAddon, " +
				"addrStreet, " +
				"addrZip, " +
				"addrCity, " +
				"addrCountry, " +
				"parentUuid, " +
				"unitId, " +
				"contactId, " +
				"contractId, " +
				"tenantId) VALUES (" +
				"?, ?, ?, ?, ?, " + // title, type, owningPartner, addr1, addr2
				"?, ?, ?, ?, ?, " + // addr3..5, parentUuid, unitId
				"?, ?, ?)"); // contactId, contractId, tenantId
		}

		this.bindUnit(insertUnit, ut, extras);
		this.bindUnitReferences(insertUnit, extras);
		
		return insertUnit;
	}

	/**
	 * Binds the ten unit columns shared by all four unit writes, taken from the SOAP unit and the
	 * caller's extras. It clears every earlier binding first, so callers must bind their extra
	 * slots only after it returns.
	 */
	private void bindUnit(SQLiteStatement st, SoapObject ut,
			SOAPStructureIntegrator.UnitExtras extras) {
		st.clearBindings();

		st.bindString(1, ut.getPrimitivePropertySafelyAsString("bezeichnung"));

		// The server's typ attribute is mapped to the client's integer code for the unit type
		// enum.
		String type = (String) ut.getAttributeSafelyAsString("typ");
		st.bindLong(2, ServiceDataMapper.convertEnumS2C(
				ServiceDataMapper.Enum.UNIT_TYPE, type));

		// partnerId is bound as given; unlike the reference ids, -1 is not turned into NULL here.
		st.bindLong(3, extras.partnerId);

		// Without an anschrift element, all five address columns are bound NULL, so an update also
		// clears any address stored before.
		if (ut.hasProperty("anschrift")) {
			SoapObject address = (SoapObject) ut.getProperty("anschrift");
			
			st.bindString(4, address.getPrimitivePropertySafelyAsString("zusatz"));
			st.bindString(5, address.getPrimitivePropertySafelyAsString("strasse"));
			st.bindString(6, address.getPrimitivePropertySafelyAsString("plz"));
			st.bindString(7, address.getPrimitivePropertySafelyAsString("ort"));
			st.bindString(8, address.getPrimitivePropertySafelyAsString("land"));
			
		} else {
			st.bindNull(4); st.bindNull(5); st.bindNull(6); st.bindNull(7); st.bindNull(8);
		}
		
		// A null parentUuid is bound as SQL NULL explicitly, because Android's bindString rejects
		// a null value.
		if (extras.parentUuid == null) st.bindNull(9);
		else                       st.bindString(9, extras.parentUuid);

		// The server unitId goes into slot 10, the column that getSelectUnitIdByServerIdSQL
		// searches.
		st.bindString(10, ut.getPrimitivePropertySafelyAsString("wartbareEinheitID"));
	}
	
	/**
	 * Fills slots 11-13 without clearing, so it relies on bindUnit having already run on the same
	 * statement.
	 */
	private void bindUnitReferences(SQLiteStatement st, SOAPStructureIntegrator.UnitExtras extras) {
		bindLongOrNull(11, st, extras.contactId);
		bindLongOrNull(12, st, extras.contractId);
		bindLongOrNull(13, st, extras.tenantId);
	}

	private SQLiteStatement deleteUnit;
	/**
	 * Deletes a unit row by local _id only; persons, history and infos linked to the unit are
	 * removed by their own statements in this class.
	 */
	public SQLiteStatement getDeleteUnitSQL(long unitId) {
		if (deleteUnit == null)
			deleteUnit = db.compileStatement(
					"DELETE FROM units WHERE _id = ?");
	
		deleteUnit.clearBindings();
	
		deleteUnit.bindLong(1, unitId);
	
		return deleteUnit;
	}

	// ###########################################################
	// Contract functions
	// ###########################################################
	private SQLiteStatement deleteContractIntervals;
	/**
	 * Removes every interval whose contractId equals the given value, the same value that
	 * getInsertContractIntervalSQL writes into that column.
	 */
	public SQLiteStatement getDeleteContractIntervalsSQL(long contractId) {
		if (deleteContractIntervals == null)
			deleteContractIntervals = db.compileStatement(
					"DELETE FROM intervals WHERE contractId = ?");

		deleteContractIntervals.clearBindings();

		deleteContractIntervals.bindLong(1, contractId);

		return deleteContractIntervals;
	}

	private SQLiteStatement deleteContract;
	/**
	 * Deletes one contract by local _id; its intervals are not touched and need
	 * getDeleteContractIntervalsSQL.
	 */
	public SQLiteStatement getDeleteContractSQL(long contractId) {
		if (deleteContract == null)
			deleteContract = db.compileStatement(
					"DELETE FROM contracts WHERE _id = ?");

		deleteContract.clearBindings();

		deleteContract.bindLong(1, contractId);

		return deleteContract;
	}
	
	private SQLiteStatement replaceContract;
	/**
	 * Upserts a contract. With existingId -1, _id is bound NULL so no existing row id is targeted;
	 * with a real id, INSERT OR REPLACE swaps out the row holding that _id and keeps the local id.
	 * Example: existingId 7 rewrites row 7 with the new SOAP values.
	 */
	public SQLiteStatement getReplaceContractSQL(long existingId, SoapObject c) {
		if (replaceContract == null)
			replaceContract = db.compileStatement(
					"INSERT OR REPLACE INTO contracts (" +
					"_id, " +
					"contractId, " +
					"title, " +
					"descp, " +
					"begin_ts, " +
					"end_ts, " +
					"sign_ts) " +
					"VALUES ( ?, ?, ?, ?, ?, ?, ? )"
			);
		
		replaceContract.clearBindings();
		
		bindLongOrNull(1, replaceContract, existingId);
		replaceContract.bindString(2, c.getPrimitivePropertySafelyAsString("vertragsID"));
		replaceContract.bindString(3, c.getPrimitivePropertySafelyAsString("bezeichnung"));
		replaceContract.bindString(4, c.getPrimitivePropertySafelyAsString("beschreibung"));
		// The contract dates use the two-argument Converters.convertDatetime with 0; the interval,
		// partner and history dates use the one-argument form.
		replaceContract.bindLong(5, Converters.convertDatetime(
			c.getPrimitivePropertySafelyAsString("laufzeitBeginn"), 0));
		replaceContract.bindLong(6, Converters.convertDatetime(
			c.getPrimitivePropertySafelyAsString("laufzeitEnde"), 0));
		replaceContract.bindLong(7, Converters.convertDatetime(
			c.getPrimitivePropertySafelyAsString("vertragsAbschluss"), 0));
		
		return replaceContract;
	}
	
	private SQLiteStatement insertContractInterval;
	/**
	 * Inserts one interval for the given contract. The raw intervall string is stored unconverted
	 * in column interval, and naechsteWartung is converted to a long for nextService.
	 */
	public SQLiteStatement getInsertContractIntervalSQL(
			long contractId, SoapObject interval) {
		if (insertContractInterval == null)
			insertContractInterval = db.compileStatement(
					"INSERT INTO intervals (" +
					"intervalId, " +
					"contractId, " +
					"title, " +
					"interval, " +
					"nextService" +
					") VALUES ( ?, ?, ?, ?, ? )");

		insertContractInterval.clearBindings();

		insertContractInterval.bindString(1,
				interval.getPrimitivePropertySafelyAsString("intervallID"));

		insertContractInterval.bindLong(2, contractId);

		insertContractInterval.bindString(3,
				interval.getPrimitivePropertySafelyAsString("bezeichnung"));

		insertContractInterval.bindString(4,
				interval.getPrimitivePropertySafelyAsString("intervall"));

		insertContractInterval.bindLong(5, Converters.convertDatetime(
				interval.getPrimitivePropertySafelyAsString("naechsteWartung")));

		return insertContractInterval;
	}

	// ###########################################################
	// Person functions
	// ###########################################################
	private SQLiteStatement deletePerson;
	/**
	 * Deletes one person row. Its channels need getDeletePersonComChannelsSQL and then
	 * getDeletePersonComChannelMapSQL, in that order, because the channel delete finds its targets
	 * through the map.
	 */
	public SQLiteStatement getDeletePersonSQL(long id) {
		if (deletePerson == null)
			deletePerson = db.compileStatement(
					"DELETE FROM persons WHERE _id = ?");

		deletePerson.clearBindings();

		deletePerson.bindLong(1, id);

		return deletePerson;
	}
	
	private SQLiteStatement deletePersonsByUnit;
	/**
	 * Deletes every person linked to the unit through unit_contact_map. The subquery reads those
	 * links, so this must run before getUnlinkAllUnitContactsSQL; run afterwards, it would match
	 * no one.
	 */
	public SQLiteStatement getDeletePersonsByUnitSQL(long unitId) {
		if (deletePersonsByUnit == null)
			deletePersonsByUnit = db.compileStatement(
					"DELETE FROM persons WHERE _id IN ("
				  + "SELECT contactId FROM unit_contact_map WHERE contactUnitId = ?"
				  + ")");

		deletePersonsByUnit.clearBindings();

		deletePersonsByUnit.bindLong(1, unitId);

		return deletePersonsByUnit;
	}

	private SQLiteStatement deleteComChannelByPerson;
	/**
	 * Deletes one person's channels, found through person_comchannel. It must run before
	 * getDeletePersonComChannelMapSQL empties the rows this subquery reads.
	 */
	public SQLiteStatement getDeletePersonComChannelsSQL(long personId) {
		if (deleteComChannelByPerson == null)
			deleteComChannelByPerson = db.compileStatement(
					"DELETE FROM comchannels WHERE _id IN (SELECT comchannelid FROM person_comchannel WHERE personId = ?)");

		deleteComChannelByPerson.clearBindings();

		deleteComChannelByPerson.bindLong(1, personId);

		return deleteComChannelByPerson;
	}
	
	private SQLiteStatement unlinkContacts;
	/**
	 * Removes every contact link of a unit. The by-unit person and channel deletes read these
	 * links, so this belongs after them.
	 */
	public SQLiteStatement getUnlinkAllUnitContactsSQL(long unitId) {
		if (unlinkContacts == null)
			unlinkContacts = db.compileStatement(
					"DELETE FROM unit_contact_map WHERE contactUnitId = ?");

		unlinkContacts.clearBindings();

		unlinkContacts.bindLong(1, unitId);

		return unlinkContacts;
	}

	private SQLiteStatement linkContact;
	/**
	 * Links a contact to a unit; OR REPLACE turns a constraint conflict on the insert into a
	 * replacement of the old row instead of an error.
	 */
	public SQLiteStatement getLinkUnitContactSQL(long unitId, long contactId) {
		if (linkContact == null)
			linkContact = db.compileStatement(
					"INSERT OR REPLACE INTO unit_contact_map (contactUnitId, contactId) VALUES ( ?, ?)");

		linkContact.clearBindings();

		linkContact.bindLong(1, unitId);
		linkContact.bindLong(2, contactId);

		return linkContact;
	}
	
	private SQLiteStatement deleteComChannelByPersonUnit;
	/**
	 * Deletes the channels of every person linked to the unit, joining person_comchannel to
	 * unit_contact_map on personId = contactId. It needs both mapping tables intact, so it runs
	 * before getDeletePersonComChannelMapByUnitSQL and getUnlinkAllUnitContactsSQL.
	 */
	public SQLiteStatement getDeletePersonComChannelsByUnitSQL(long unitId) {
		if (deleteComChannelByPersonUnit == null)
			deleteComChannelByPersonUnit = db.compileStatement(
					"DELETE FROM comchannels WHERE _id IN ("
				  + "SELECT comchannelid "
				  + "FROM person_comchannel "
				  + "JOIN unit_contact_map ON personId = contactId "
				  + "WHERE contactUnitId = ?"
				  + ")");

		deleteComChannelByPersonUnit.clearBindings();

		deleteComChannelByPersonUnit.bindLong(1, unitId);

		return deleteComChannelByPersonUnit;
	}
	
	private SQLiteStatement deleteComChannelMapByPersonUnit;
	/**
	 * Deletes the channel map rows of every person linked to the unit. It reads unit_contact_map,
	 * so it runs after the channels themselves are deleted and before the unit's links are
	 * removed.
	 */
	public SQLiteStatement getDeletePersonComChannelMapByUnitSQL(long unitId) {
		if (deleteComChannelMapByPersonUnit == null)
			deleteComChannelMapByPersonUnit = db.compileStatement(
					"DELETE FROM person_comchannel WHERE personId IN ("
				  + "SELECT contactId FROM unit_contact_map WHERE contactUnitId = ?"
				  + ")");

		deleteComChannelMapByPersonUnit.clearBindings();

		deleteComChannelMapByPersonUnit.bindLong(1, unitId);

		return deleteComChannelMapByPersonUnit;
	}

	private SQLiteStatement deleteComChannelByPersonMap;
	/**
	 * Deletes one person's channel map rows only; the channel rows must already be gone through
	 * getDeletePersonComChannelsSQL, which reads these map rows.
	 */
	public SQLiteStatement getDeletePersonComChannelMapSQL(long personId) {
		if (deleteComChannelByPersonMap == null)
			deleteComChannelByPersonMap = db.compileStatement(
					"DELETE FROM person_comchannel WHERE personId = ?");

		deleteComChannelByPersonMap.clearBindings();

		deleteComChannelByPersonMap.bindLong(1, personId);

		return deleteComChannelByPersonMap;
	}

	private SQLiteStatement insertComChannel;
	/**
	 * Inserts one channel from its SOAP form. The kategorie and typ attributes are mapped to
	 * client enum codes, and the SOAP id is kept in serverId. The channel deletes match
	 * comchannels._id against comchannelid, so a map row must carry the _id that executeInsert
	 * returns for this statement.
	 */
	public SQLiteStatement getInsertComChannelSQL(SoapObject cc) {
		if (insertComChannel == null)
			insertComChannel = db.compileStatement(
					"INSERT INTO comchannels ("
				  + "category, "
				  + "type, "
				  + "data, "
				  + "note, "
				  + "serverId"
				  + ") VALUES ( ?, ?, ?, ?, ? )"
			);

		insertComChannel.clearBindings();

		insertComChannel.bindLong(1, ServiceDataMapper.convertEnumS2C(
				ServiceDataMapper.Enum.COM_CHAN_CAT,
				(String) cc.getAttributeSafelyAsString("kategorie")));

		insertComChannel.bindLong(2, ServiceDataMapper.convertEnumS2C(
				ServiceDataMapper.Enum.COM_CHAN_TYPE,
				(String) cc.getAttributeSafelyAsString("typ")));

		insertComChannel.bindString(3, cc.getPrimitivePropertySafelyAsString("nummer"));

		insertComChannel.bindString(4, cc.getPrimitivePropertySafelyAsString("bemerkung"));

		insertComChannel.bindString(5, cc.getPrimitivePropertySafelyAsString("id"));

		return insertComChannel;
	}

	private SQLiteStatement insertPersonComChannelMap;
	/**
	 * The ccId given here must be a comchannels _id, otherwise the by-person channel deletes will
	 * not find the channel.
	 */
	public SQLiteStatement getInsertPersonComChannelMapSQL(long personId,
			long ccId) {
		if (insertPersonComChannelMap == null)
			insertPersonComChannelMap = db.compileStatement(
					"INSERT INTO person_comchannel (personId, comchannelid) VALUES ( ?, ? )");

		insertPersonComChannelMap.clearBindings();

		insertPersonComChannelMap.bindLong(1, personId);
		insertPersonComChannelMap.bindLong(2, ccId);

		return insertPersonComChannelMap;
	}

	private SQLiteStatement selectPerson;
	/**
	 * Finds a person's local _id from the SOAP id. Rows with an empty serverId never match, even
	 * when the SOAP id is empty as well.
	 */
	public SQLiteStatement getSelectPersonIdByServerIdSQL(SoapObject person) {
		if (selectPerson == null)
			selectPerson = db.compileStatement(
					"SELECT _id FROM persons " +
					"WHERE serverId != '' AND serverId = ?");

		selectPerson.clearBindings();

		selectPerson.bindString(1, person.getPrimitivePropertySafelyAsString("id"));

		return selectPerson;
	}
	
	private SQLiteStatement selectPersonCount;
	/**
	 * Counts the person rows with this _id that carry a non-empty serverId; a result of 0 means
	 * the person is missing or has no server id.
	 */
	public SQLiteStatement getSelectCountIfHasServerIdSQL(long personId) {
		if (selectPersonCount == null)
			selectPersonCount = db.compileStatement(
					"SELECT COUNT(*) " +
					"FROM persons WHERE serverId != '' AND _id = ?");

		selectPersonCount.clearBindings();

		selectPersonCount.bindLong(1, personId);

		return selectPersonCount;
	}

	
	private SQLiteStatement replacePerson;
	/**
	 * Upserts a person: -1 binds _id as NULL, while a real id replaces that row. The SOAP id lands
	 * in serverId, the column that getSelectPersonIdByServerIdSQL matches.
	 */
	public SQLiteStatement getReplacePersonSQL(long existingPersonId, SoapObject person) {
		if (replacePerson == null)
			replacePerson = db.compileStatement(
					"INSERT OR REPLACE INTO persons (_id, name, role, note, title, serverId) VALUES ( ?, ?, ?, ?, ?, ?)");

		replacePerson.clearBindings();

		bindLongOrNull(1, replacePerson, existingPersonId);
		replacePerson.bindString(2, person.getPrimitivePropertySafelyAsString("name"));
		replacePerson.bindString(3, person.getPrimitivePropertySafelyAsString("funktion"));
		replacePerson.bindString(4, person.getPrimitivePropertySafelyAsString("bemerkung"));
		replacePerson.bindString(5, person.getPrimitivePropertySafelyAsString("anrede"));
		replacePerson.bindString(6, person.getPrimitivePropertySafelyAsString("id"));

		return replacePerson;
	}

	// ###########################################################
	// Partner functions
	// ###########################################################
	private SQLiteStatement deleteComChannelByPartner;
	/**
	 * Deletes one partner's channels through partner_comchannel; it must run before
	 * getDeletePartnerComChannelMapSQL removes the map rows it reads.
	 */
	public SQLiteStatement getDeletePartnerComChannelsSQL(long partnerId) {
		if (deleteComChannelByPartner == null)
			deleteComChannelByPartner = db.compileStatement(
					"DELETE FROM comchannels WHERE _id IN (SELECT comchannelid FROM partner_comchannel WHERE partnerId = ?)");

		deleteComChannelByPartner.clearBindings();

		deleteComChannelByPartner.bindLong(1, partnerId);

		return deleteComChannelByPartner;
	}

	private SQLiteStatement deleteComChannelByPartnerMap;
	public SQLiteStatement getDeletePartnerComChannelMapSQL(long partnerId) {
		if (deleteComChannelByPartnerMap == null)
			deleteComChannelByPartnerMap = db.compileStatement(
					"DELETE FROM partner_comchannel WHERE partnerId = ?");

		deleteComChannelByPartnerMap.clearBindings();

		deleteComChannelByPartnerMap.bindLong(1, partnerId);

		return deleteComChannelByPartnerMap;
	}

	private SQLiteStatement insertPartnerComChannelMap;
	public SQLiteStatement getInsertPartnerComChannelMapSQL(long partnerId,
			long ccId) {
		if (insertPartnerComChannelMap == null)
			insertPartnerComChannelMap = db.compileStatement(
					"INSERT INTO partner_comchannel (partnerId, comchannelid) VALUES ( ?, ? )");

		insertPartnerComChannelMap.clearBindings();

		insertPartnerComChannelMap.bindLong(1, partnerId);
		insertPartnerComChannelMap.bindLong(2, ccId);

		return insertPartnerComChannelMap;
	}

	private SQLiteStatement selectPartner;
	/**
	 * Finds a partner's local _id by the server id stored in partnerId. Unlike the person lookup,
	 * there is no empty-string filter, so an empty SOAP id matches a partner stored with an empty
	 * partnerId.
	 */
	public SQLiteStatement getSelectPartnerIdByServerIdSQL(SoapObject partner) {
		if (selectPartner == null)
			selectPartner = db.compileStatement(
					"SELECT _id FROM partners " +
					"WHERE partnerId = ?");

		selectPartner.clearBindings();

		selectPartner.bindString(1, partner.getPrimitivePropertySafelyAsString("id"));

		return selectPartner;
	}
	
	private SQLiteStatement replacePartner;
	/**
	 * Upserts a partner, with _id as the last placeholder (12) rather than the first as for
	 * contracts and persons; -1 binds NULL. This statement writes origin as 0.
	 */
	public SQLiteStatement getReplacePartnerSQL(long existingPartnerId, SoapObject partner) {
		if (replacePartner == null)
			replacePartner = db.compileStatement(
					"INSERT OR REPLACE INTO partners (" +
					"origin, " +
					"partnerId, " +
					"name, " +
					"addrAddon, " +
					"addrStreet, " +
					"addrZip, " +
					"addrCity, " +
					"addrCountry, " +
					"isBanned, " +
					"banNote, " +
					"banDate, " +
					"_id) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )");

		replacePartner.clearBindings();

		replacePartner.bindLong(1, 0); // origin 0
		replacePartner.bindString(2, partner.getPrimitivePropertySafelyAsString("id"));
		replacePartner.bindString(3, partner.getPrimitivePropertySafelyAsString("name"));
		// Without an anschrift element, all five address columns are bound NULL, replacing any
		// stored address.
		if (partner.hasProperty("anschrift")) {
			SoapObject address = (SoapObject) partner.getProperty("anschrift");
			
			replacePartner.bindString(4, address.getPrimitivePropertySafelyAsString("zusatz"));
			replacePartner.bindString(5, address.getPrimitivePropertySafelyAsString("strasse"));
			replacePartner.bindString(6, address.getPrimitivePropertySafelyAsString("plz"));
			replacePartner.bindString(7, address.getPrimitivePropertySafelyAsString("ort"));
			replacePartner.bindString(8, address.getPrimitivePropertySafelyAsString("land"));
			
		} else {
			replacePartner.bindNull(4); replacePartner.bindNull(5); replacePartner.bindNull(6);
			replacePartner.bindNull(7); replacePartner.bindNull(8);
		}
		// gesperrt is turned into a long by Converters.convertBoolean, and sperrDatum by the
		// one-argument convertDatetime.
		replacePartner.bindLong(9, Converters.convertBoolean(
				partner.getPrimitivePropertySafelyAsString("gesperrt")));
		replacePartner.bindString(10, partner.getPrimitivePropertySafelyAsString("sperrBemerkung"));
		replacePartner.bindLong(11, Converters.convertDatetime(
				partner.getPrimitivePropertySafelyAsString("sperrDatum")));
		bindLongOrNull(12, replacePartner, existingPartnerId);

		return replacePartner;
	}
	
	// ###########################################################
	// History functions
	// ###########################################################
	private SQLiteStatement deleteHistoryByUnit;
	/**
	 * Deletes all history entries of a unit; rows in dms that refer to them through historyEntryId
	 * are not touched by this statement.
	 */
	public SQLiteStatement getDeleteHistoryByUnitSQL(long unitId) {
		if (deleteHistoryByUnit == null)
			deleteHistoryByUnit = db.compileStatement(
					"DELETE FROM history WHERE unitId = ?");

		deleteHistoryByUnit.clearBindings();

		deleteHistoryByUnit.bindLong(1, unitId);

		return deleteHistoryByUnit;
	}

	private SQLiteStatement insertHistory;
	/**
	 * Inserts one history entry for a unit, with datum converted to a long for timestamp and
	 * monteurName stored in technican.
	 */
	public SQLiteStatement getInsertHistorySQL(long unitId, SoapObject historyEntry) {
		if (insertHistory == null)
			insertHistory = db.compileStatement(
					"INSERT INTO history (timestamp, note, text, technican, unitId) "
				  + "VALUES ( ?, ?, ?, ?, ? )");

		insertHistory.clearBindings();

		insertHistory.bindLong(1, Converters.convertDatetime(
				historyEntry.getPrimitivePropertySafelyAsString("datum")));

		insertHistory.bindString(2, historyEntry.getPrimitivePropertySafelyAsString("bemerkung"));

		insertHistory.bindString(3, historyEntry.getPrimitivePropertySafelyAsString("text"));

		insertHistory.bindString(4, historyEntry.getPrimitivePropertySafelyAsString("monteurName"));

		insertHistory.bindLong(5, unitId);

		return insertHistory;
	}

	private SQLiteStatement insertHistoryDMS;
	/**
	 * Inserts a document record attached to a history entry. jobId is fixed at -1 in the SQL text,
	 * so only six placeholders are bound.
	 */
	public SQLiteStatement getInsertHistoryDMSEntrySQL(long historyEntryId,
			SoapObject dmsEntry) {
		if (insertHistoryDMS == null)
			insertHistoryDMS = db.compileStatement(
					"INSERT INTO dms (dmsId, title, descp, content_type, type, historyEntryId, jobId) "
					+ "VALUES ( ?, ?, ?, ?, ?, ?, -1 )");

		insertHistoryDMS.clearBindings();

		insertHistoryDMS.bindString(1, dmsEntry.getPrimitivePropertySafelyAsString("id"));

		insertHistoryDMS.bindString(2, dmsEntry.getPrimitivePropertySafelyAsString("title"));

		insertHistoryDMS.bindString(3, dmsEntry.getPrimitivePropertySafelyAsString("bemerkung"));

		insertHistoryDMS.bindString(4, dmsEntry.getPrimitivePropertySafelyAsString("contentType"));

		insertHistoryDMS.bindString(5, dmsEntry.getPrimitivePropertySafelyAsString("art"));

		insertHistoryDMS.bindLong(6, historyEntryId);

		return insertHistoryDMS;
	}

	// ###########################################################
	// Info functions
	// ###########################################################
	private SQLiteStatement deleteInfosByUnit;
	/**
	 * Deletes all info fields of a unit, counterpart to inserting them one at a time with
	 * getInsertInfoSQL.
	 */
	public SQLiteStatement getDeleteInfosByUnitSQL(long unitId) {
		if (deleteInfosByUnit == null)
			deleteInfosByUnit = db.compileStatement(
					"DELETE FROM infos WHERE unitId = ?");

		deleteInfosByUnit.clearBindings();

		deleteInfosByUnit.bindLong(1, unitId);

		return deleteInfosByUnit;
	}

	private SQLiteStatement insertInfo;
	/**
	 * Inserts one info field. feldInhaltID goes to infoId and feldID to typeServerId, and the typ
	 * attribute is mapped to the client info type code.
	 */
	public SQLiteStatement getInsertInfoSQL(long unitId, SoapObject info) {
		if (insertInfo == null)
			insertInfo = db.compileStatement(
					"INSERT INTO infos ("
				  + "title, infoId, content, type, unitId, typeServerId"
				  + ") VALUES ( ?, ?, ?, ?, ?, ?)");

		insertInfo.clearBindings();

		insertInfo.bindString(1, info.getPrimitivePropertySafelyAsString("bezeichnung"));

		insertInfo.bindString(2, info.getPrimitivePropertySafelyAsString("feldInhaltID"));

		insertInfo.bindString(3, info.getPrimitivePropertySafelyAsString("inhalt"));

		insertInfo.bindLong(4, ServiceDataMapper.convertEnumS2C(
				ServiceDataMapper.Enum.INFO_TYPE,
				(String) info.getAttributeSafelyAsString("typ")));

		insertInfo.bindLong(5, unitId);

		insertInfo.bindString(6, info.getPrimitivePropertySafelyAsString("feldID"));

		return insertInfo;
	}

	/**
	 * Sentinel rule used for ids: -1 means "no value" and is bound as SQL NULL, while any other
	 * number, including 0, is bound as is. Example: contactId -1 stores NULL, contactId 5 stores
	 * 5.
	 */
	private void bindLongOrNull(int index, SQLiteStatement stmt, long lng) {
		if (lng == -1) stmt.bindNull(index);
		else           stmt.bindLong(index, lng);
	}

	/* ----- general functions ----- */
	public void release() {
		// Closes each statement compiled so far and nulls its field, so the getters' null checks
		// compile a new one on next use. Statements never requested are still null and are
		// skipped.
		if (deleteContractIntervals != null) {
			deleteContractIntervals.close();
			deleteContractIntervals = null;
		}
		if (selectUnitIdByServerId != null) {
			selectUnitIdByServerId.close();
			selectUnitIdByServerId = null;
		}
		if (insertUnit != null) {
			insertUnit.close();
			insertUnit = null;
		}
		if (updateUnit != null) {
			updateUnit.close();
			updateUnit = null;
		}
		if (insertUnitTS != null) {
			insertUnitTS.close();
			insertUnitTS = null;
		}
		if (updateUnitTS != null) {
			updateUnitTS.close();
			updateUnitTS = null;
		}
		if (deleteContract != null) {
			deleteContract.close();
			deleteContract = null;
		}
		if (replaceContract != null) {
			replaceContract.close();
			replaceContract = null;
		}
		if (insertContractInterval != null) {
			insertContractInterval.close();
			insertContractInterval = null;
		}
		if (deletePerson != null) {
			deletePerson.close();
			deletePerson = null;
		}
		if (deleteComChannelByPerson != null) {
			deleteComChannelByPerson.close();
			deleteComChannelByPerson = null;
		}
		if (deleteComChannelByPartner != null) {
			deleteComChannelByPartner.close();
			deleteComChannelByPartner = null;
		}
		if (selectPerson != null) {
			selectPerson.close();
			selectPerson = null;
		}
		if (selectPersonCount != null) {
			selectPersonCount.close();
			selectPersonCount = null;
		}
		if (replacePerson != null) {
			replacePerson.close();
			replacePerson = null;
		}
		if (unlinkContacts != null) {
			unlinkContacts.close();
			unlinkContacts = null;
		}
		if (linkContact != null) {
			linkContact.close();
			linkContact = null;
		}
		if (deleteComChannelByPersonMap != null) {
			deleteComChannelByPersonMap.close();
			deleteComChannelByPersonMap = null;
		}
		if (insertComChannel != null) {
			insertComChannel.close();
			insertComChannel = null;
		}
		if (insertPersonComChannelMap != null) {
			insertPersonComChannelMap.close();
			insertPersonComChannelMap = null;
		}
		if (deletePersonsByUnit != null) {
			deletePersonsByUnit.close();
			deletePersonsByUnit = null;
		}
		if (deleteComChannelByPartnerMap != null) {
			deleteComChannelByPartnerMap.close();
			deleteComChannelByPartnerMap = null;
		}
		if (insertPartnerComChannelMap != null) {
			insertPartnerComChannelMap.close();
			insertPartnerComChannelMap = null;
		}
		if (selectPartner != null) {
			selectPartner.close();
			selectPartner = null;
		}
		if (replacePartner != null) {
			replacePartner.close();
			replacePartner = null;
		}
		if (deleteHistoryByUnit != null) {
			deleteHistoryByUnit.close();
			deleteHistoryByUnit = null;
		}
		if (insertHistory != null) {
			insertHistory.close();
			insertHistory = null;
		}
		if (insertHistoryDMS != null) {
			insertHistoryDMS.close();
			insertHistoryDMS = null;
		}
		if (deleteInfosByUnit != null) {
			deleteInfosByUnit.close();
			deleteInfosByUnit = null;
		}
		if (insertInfo != null) {
			insertInfo.close();
			insertInfo = null;
		}
		if (deleteComChannelByPersonUnit != null) {
			deleteComChannelByPersonUnit.close();
			deleteComChannelByPersonUnit = null;
		}
		if (deleteComChannelMapByPersonUnit != null) {
			deleteComChannelMapByPersonUnit.close();
			deleteComChannelMapByPersonUnit = null;
		}
		if (deleteUnit != null) {
			deleteUnit.close();
			deleteUnit = null;
		}
	}

}
