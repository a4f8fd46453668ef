package de.bradetor.mobil.commons.contacts

import android.Manifest
import android.app.Application
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.DatabaseUtils
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.RawContacts
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import de.bradetor.mobil.commons.utils.ContactSettings
import de.bradetor.mobil.commons.utils.CrashManager

/**
 * Synchronizes contact data from the app to the PDS contacts in Android's contacts provider.
 *
 * To sync contacts, call [syncContacts].
 *
 * Only contacts in the current app's account type are considered by the sync process.
 */
abstract class ContactManager(
    private val context: Application,
    private val resolver: ContentResolver?,
    private val crashManager: CrashManager,
    private val contactSettings: ContactSettings,
    private val loggingEnabled: Boolean,
) {
    /**
     * The currentness index of the contact data the [syncContacts] will use to sync.
     */
    abstract val appCurrentnessIndex: Int

    /**
     * The contact data that will be synced with the device contacts when
     * [syncContacts] is called.
     */
    abstract fun getKontakte(): List<AnruferKontakt>

    /**
     * Gives the implementing subclass a chance to update its contact data after they have
     * been synced with the device.
     */
    abstract fun onKontakteSynced(syncedUuids: List<String>)

    /**
     * Gives the implementing subclass a chance to mark all contact data as not synced with
     * the device after a call to [deleteContacts].
     */
    abstract fun markAllUnsynced()

    /**
     * Syncs all contacts in the app with contacts on the current device.
     *
     * If a contact exists on the current device and will be updated or added, this call will use
     * [appCurrentnessIndex] to determine which data is up-to-date (contacts stored with a higher
     * currentness than [appCurrentnessIndex] are skipped).
     */
    fun syncContacts(groupVisibility: Boolean = false) {
        // If any condition fails, nothing is written and onKontakteSynced is not called, so the
        // subclass keeps its current sync marks.
        if (contactSettings.isSyncingContacts && hasContactReadPermission() && hasContactWritePermission()) {
            // The account-wide ungrouped visibility and the group visibility are both set from
            // groupVisibility on every sync.
            setAccountContactsVisibility(groupVisibility)
            val groupId = ensurePdsGroupExists(groupVisibility)
            val contactsFromApp = getKontakte()
            updateContacts(contactsFromApp, groupId)
            // Every serverId from the app is reported, including contacts skipped for higher
            // currentness and deleted contacts that were unknown on the device.
            onKontakteSynced(contactsFromApp.map { it.serverId })
        }
    }

    /**
     * Removes all PDS contacts with a currentness index equal to [appCurrentnessIndex].
     */
    fun deleteContacts() {
        // Unlike the UUID-based overload, this is not gated on contactSettings.isSyncingContacts,
        // only on the two permissions.
        if (hasContactReadPermission() && hasContactWritePermission()) {
            log("######START#####")
            log("deleting all contacts")
            // SELECTION compares SYNC1 as text with the index, so only rows stored with exactly
            // appCurrentnessIndex are removed. A null resolver counts as 0 rows.
            val deletedRows = resolver?.delete(
                DeleteQuery.CONTENT_URI,
                DeleteQuery.SELECTION,
                arrayOf(appCurrentnessIndex.toString())
            ) ?: 0
            // This is called even when no row was deleted, so the subclass always resets its sync
            // marks once the permissions are granted.
            markAllUnsynced()
            log("deleted $deletedRows contacts")
            log("deleting all contacts")
            log("#######END######")
        }
    }

    /**
     * Removes a contact with the given UUID if its currentness is less than or equal to
     * [appCurrentnessIndex].
     *
     * If its currentness is higher, nothing will be deleted to avoid deleting too new data.
     */
    fun deleteContact(uuid: String) {
        deleteContacts(listOf(uuid))
    }

    /**
     * Removes all contacts with the UUIDs represented by [uuids] whose currentness is less than
     * or equal to [appCurrentnessIndex].
     *
     * Contacts with a currentness higher than [appCurrentnessIndex] are kept
     * to avoid deleting too new data.
     */
    fun deleteContacts(uuids: Collection<String>) {
        if (contactSettings.isSyncingContacts && hasContactReadPermission() && hasContactWritePermission()) {
            log("######START#####")
            log("deleting contacts")
            log(uuids.joinToString())
            var deletedRows = 0
            // delete in chunks of 200 UUIDs
            uuids.chunked(200) { chunkedIds ->
                deletedRows += resolver?.delete(
                    DeleteQuery.CONTENT_URI,
                    "${RawContacts.ACCOUNT_NAME} = 'pds' AND ${RawContacts.ACCOUNT_TYPE} = 'de.bradetor.mobil.kontakte' AND " +
                            "CAST(${RawContacts.SYNC1} AS INTEGER) <= '$appCurrentnessIndex' AND " +
                            chunkedIds.asWhereStringIn(RawContacts.SOURCE_ID),
                    null
                ) ?: 0
            }
            // All given UUIDs are reported as synced, including those kept because their stored
            // currentness is higher, and those that matched no row.
            onKontakteSynced(uuids.toList())
            log("deleted $deletedRows contacts for ${uuids.size} UUIDs")
            log("deleting contacts")
            log("#######END######")
        }
    }

    /**
     * Looks up the PDS contact group; creates it with the given visibility if it doesn't exist,
     * otherwise updates its visibility. Returns the group's ID, or -1 if it couldn't be found
     * or created.
     */
    private fun ensurePdsGroupExists(visible: Boolean): Long {
        var groupId = resolver?.query(
            GroupQuery.CONTENT_URI,
            GroupQuery.PROJECTION,
            GroupQuery.SELECTION,
            GroupQuery.SELECTIONS_ARGS,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Column 0 is Groups._ID, the only column in PROJECTION.
                cursor.getLong(0)
            } else {
                null
            }
        } ?: -1L
        // A negative id means the lookup found no group or the resolver was null. Only then is a
        // group inserted.
        if (groupId < 0) {
            groupId = ContentValues().let {
                it.put(ContactsContract.Groups.ACCOUNT_NAME, GroupQuery.SELECTIONS_ARGS[0])
                it.put(ContactsContract.Groups.ACCOUNT_TYPE, GroupQuery.SELECTIONS_ARGS[1])
                it.put(ContactsContract.Groups.TITLE, GroupQuery.SELECTIONS_ARGS[2])
                // The group is created read-only, so it is meant to be managed by this sync rather
                // than edited in the contacts app.
                it.put(ContactsContract.Groups.GROUP_IS_READ_ONLY, true)
                it.put(ContactsContract.Groups.GROUP_VISIBLE, visible)
                // A null resolver or a failed insert yields -1. Otherwise the new row id is parsed
                // from the returned URI.
                val uri = resolver?.insert(ContactsContract.Groups.CONTENT_URI, it) ?: return@let -1L
                ContentUris.parseId(uri)
            }
        } else {
            val values = ContentValues()
            values.put(ContactsContract.Groups.GROUP_VISIBLE, visible)
            // The visibility of an existing group is rewritten on every sync, so it follows the
            // latest groupVisibility.
            resolver?.update(
                GroupQuery.CONTENT_URI,
                values,
                "${ContactsContract.Groups._ID} is ?",
                arrayOf(groupId.toString())
            )
        }
        // This may still be -1 when the group could neither be found nor created.
        return groupId
    }

    /**
     * Saves contact data [contactsFromApp] to the Android contacts provider, batching the
     * operations to minimize the number of calls to the provider.
     *
     * If a contact is already stored with a currentness higher than [appCurrentnessIndex],
     * it is skipped to avoid overwriting newer data.
     *
     * Otherwise it differentiates between several cases:
     *  - If the contact exists and is marked as deleted, it will be deleted.
     *  - If the contact exists and is not marked as deleted, its stored data will be updated.
     *  - If the contact doesn't exist and isn't marked as deleted, it will be inserted.
     *  - If the contact doesn't exist and is marked as deleted, nothing happens.
     */
    private fun updateContacts(contactsFromApp: List<AnruferKontakt>, groupId: Long) {
        val batchOperation = BatchOperationHelper(resolver, { crashManager.saveManagedException(it) }, loggingEnabled)
        log("######START#####")
        log("syncing contacts")
        for (contact in contactsFromApp) {
            // rawContact holds the saved state of the current contact (if it was saved before)
            val rawContact = lookupContactByServerId(resolver, contact.serverId)
            // lookupContactByServerId returns id -1 when no matching non-deleted raw contact
            // exists.
            if (rawContact.id > 0) {
                // Equal currentness is allowed, so the same app can update or delete its own
                // earlier writes. Only a strictly higher stored index blocks the change.
                if (appCurrentnessIndex >= rawContact.currentnessIndex) {
                    if (!contact.isDeleted) {
                        log("update contact ${contact.serverId} ${contact.vorname} ${contact.nachname} ${contact.firmenname}")
                        updateContact(resolver, contact, rawContact, batchOperation)
                    } else {
                        log("delete contact ${contact.serverId} ${contact.vorname} ${contact.nachname} ${contact.firmenname}")
                        deleteSingleContact(contact.serverId)
                    }
                } else {
                    log("skipping contact ${contact.serverId} ${contact.vorname} ${contact.nachname} ${contact.firmenname} because currentness to low (contact: ${rawContact.currentnessIndex} syncing app: ${appCurrentnessIndex})")
                }
            } else {
                if (!contact.isDeleted) {
                    log("add contact ${contact.serverId} ${contact.vorname} ${contact.nachname} ${contact.firmenname}")
                    addContact(contact, groupId, batchOperation)
                } else {
                    // unknown contact marked as deleted, nothing to do
                    log("skipping contact ${contact.serverId} ${contact.vorname} ${contact.nachname} ${contact.firmenname} because it is unknown and marked as deleted")
                }
            }
            // The check runs after each contact, so one contact's operations are never split
            // across two batches. A batch can therefore grow past 50 by the operations of the last
            // contact added.
            if (batchOperation.getSize() >= 50) {
                // execute batch of insert/update contact operations every 50 operations
                batchOperation.execute()
            }
        }
        // execute open values from for loop
        batchOperation.execute()
        log("syncing contacts")
        log("#######END######")
    }

    /**
     * Adds the insert operations for [rawContact] to [batchOperation].
     */
    private fun addContact(rawContact: AnruferKontakt, groupId: Long, batchOperation: BatchOperationHelper) {
        // appCurrentnessIndex is passed along with the new contact, so later syncs can compare
        // against it.
        createNewContact(rawContact.serverId, batchOperation, appCurrentnessIndex).apply {
            addName(rawContact.vorname, rawContact.nachname)
                .addGroupMembership(groupId)
            // The company entry is added only for a non-empty firmenname, matching the check in
            // updateContact.
            if (rawContact.firmenname.isNotEmpty()) {
                addCompany(rawContact.firmenname).addGroupMembership(groupId)
            }
            rawContact.tkWege.forEach { addPhone(it) }
        }
    }

    /**
     * Gathers the saved name, company and phone entries of an existing contact
     * and adds the updates to [batchOperation].
     *
     * The following cases are handled:
     * Saved name and company entries are updated with the app's values.
     * If there's no saved name or company entry, a new one is added if the app has a value.
     * Saved phone entries matching an [AnruferTKWeg] of the app are updated, the others are
     * removed, and any [AnruferTKWeg] without a saved entry is added.
     */
    private fun updateContact(
        resolver: ContentResolver?,
        appContact: AnruferKontakt,
        rawContact: RawGoogleContact,
        batchOperation: BatchOperationHelper
    ) {
        // Get existing data
        resolver?.query(
            DataQuery.CONTENT_URI,
            DataQuery.PROJECTION,
            DataQuery.SELECTION,
            arrayOf(rawContact.id.toString()),
            null
        )?.use { contactData ->
            var nameExists = false
            // These flags record whether a name and an organization row were seen, so the missing
            // ones can be added after the cursor loop.
            var companyExists = false
            // This only logs the change. The index itself is handed to updateExistingContact.
            if (rawContact.currentnessIndex < appCurrentnessIndex) {
                log("""update currentnessIndex ${rawContact.currentnessIndex} -> $appCurrentnessIndex for contact ${appContact.serverId}""".trimMargin())
            }
            val operationHelper = updateExistingContact(rawContact.id, rawContact.currentnessIndex, batchOperation, appCurrentnessIndex)
            // This map is keyed by tkWeg serverId, and duplicate ids keep the last entry. Matched
            // entries are removed while walking the stored rows, so whatever remains afterwards
            // has no stored row and is added.
            val appPhoneNumbers = appContact.tkWege.associateBy { it.serverId }.toMutableMap()
            while (contactData.moveToNext()) {
                val refId = contactData.getLong(DataQuery.COLUMN_ID)
                val contactDataItemMimeType = contactData.getString(DataQuery.COLUMN_MIMETYPE)
                val refUri = ContentUris.withAppendedId(
                    ContactsContract.Data.CONTENT_URI,
                    refId
                )
                when (contactDataItemMimeType) {
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> {
                        val givenName =
                            contactData.getString(DataQuery.COLUMN_GIVEN_NAME)
                        val familyName =
                            contactData.getString(DataQuery.COLUMN_FAMILY_NAME)
                        // The comparison only drives logging. updateName is called for every
                        // stored name row, changed or not.
                        if (loggingEnabled && (!TextUtils.equals(
                                givenName,
                                appContact.vorname
                            ) || !TextUtils.equals(
                                familyName,
                                appContact.nachname
                            ))
                        ){
                            log("update name $givenName $familyName -> ${appContact.vorname} ${appContact.nachname} for contact ${appContact.serverId}")
                        }
                        operationHelper.updateName(
                            refUri,
                            givenName,
                            familyName,
                            appContact.vorname,
                            appContact.nachname
                        )
                        nameExists = true
                    }
                    ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE -> {
                        val companyName =
                            contactData.getString(DataQuery.COLUMN_COMPANY_NAME)
                        if (loggingEnabled && !TextUtils.equals(companyName, appContact.firmenname)) {
                            log("update firmenname $companyName -> ${appContact.firmenname} for contact ${appContact.serverId}")
                        }
                        operationHelper.updateCompany(
                            refUri,
                            companyName,
                            appContact.firmenname
                        )
                        companyExists = true
                    }
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> {
                        val phoneId = contactData.getString(DataQuery.COLUMN_PHONE_SERVER_ID)
                        val appWeg = appPhoneNumbers[phoneId]
                        if (appWeg == null) {
                            if (loggingEnabled) {
                                log(
                                    "remove tkweg ${contactData.getString(DataQuery.COLUMN_PHONE_NUMBER)}, ${contactData.getString(DataQuery.COLUMN_PHONE_LABEL)}, ${contactData.getInt(DataQuery.COLUMN_PHONE_TYPE)} for contact ${appContact.serverId}"
                                )
                            }
                            operationHelper.removePhone(refUri)
                        } else {
                            operationHelper.updatePhone(
                                appWeg.let {
                                    val phoneNumber = contactData.getString(DataQuery.COLUMN_PHONE_NUMBER)
                                    val phoneLabel = contactData.getString(DataQuery.COLUMN_PHONE_LABEL)
                                    val phoneType = contactData.getInt(DataQuery.COLUMN_PHONE_TYPE)
                                    // As with names, the comparison only decides whether to log.
                                    // updatePhone is called for every matched row.
                                    if (loggingEnabled && (phoneNumber != it.value || phoneLabel != it.label || phoneType != it.toPhoneType())) {
                                        log(
                                            "update tkweg $phoneNumber, $phoneLabel, $phoneType -> ${it.value}, ${it.label}, ${it.toPhoneType()} for contact ${appContact.serverId}"
                                        )
                                    }
                                    it
                                },
                                contactData.getString(DataQuery.COLUMN_PHONE_NUMBER), contactData.getString(DataQuery.COLUMN_PHONE_LABEL), contactData.getInt(
                                                DataQuery.COLUMN_PHONE_TYPE
                                            ), refUri
                            )
                        }
                        // Removing the matched entry means a second stored phone row with the same
                        // server id finds nothing and is removed. For example, with stored rows
                        // "a" and "a" and one app entry "a", the first row is updated and the
                        // second removed.
                        appPhoneNumbers.remove(phoneId)
                    }
                }
            }
            appPhoneNumbers.forEach {
                log("add tkweg ${it.value.value} to contact ${appContact.serverId}")
                operationHelper.addPhone(it.value)
            }
            if (!nameExists) {
                // A name row is added only if first and last name are not both empty.
                if ("${appContact.vorname}${appContact.nachname}".isNotEmpty()) {
                    log("add name ${appContact.vorname} ${appContact.nachname} to contact ${appContact.serverId}")
                    operationHelper.addName(appContact.vorname, appContact.nachname)
                }
            }
            if (!companyExists) {
                // An empty company name never creates an organization row. An existing one is
                // still passed to updateCompany with the empty value.
                if (appContact.firmenname.isNotEmpty()) {
                    log("add firmenname ${appContact.firmenname} to contact ${appContact.serverId}")
                    operationHelper.addCompany(appContact.firmenname)
                }
            }
        }
    }

    /**
     * Sets the visibility of all ungrouped contacts of the PDS account specified by
     * ACCOUNT_NAME and ACCOUNT_TYPE to [visible].
     */
    private fun setAccountContactsVisibility(visible: Boolean) {
        val values = ContentValues()
        // The account name and type must match those in GroupQuery.SELECTIONS_ARGS and the delete
        // selections, or the settings row applies to a different account.
        values.put(ContactsContract.Settings.ACCOUNT_NAME, "pds")
        values.put(
            ContactsContract.Settings.ACCOUNT_TYPE,
            "de.bradetor.mobil.kontakte"
        )
        // UNGROUPED_VISIBLE is stored as 1 or 0.
        values.put(ContactsContract.Settings.UNGROUPED_VISIBLE, if (visible) 1 else 0)
        resolver?.insert(ContactsContract.Settings.CONTENT_URI, values)
    }

    /**
     * Removes the PDS contact with the given UUID from the Android contact store if its stored
     * currentness is less than or equal to [appCurrentnessIndex].
     *
     * This is an operation used by [syncContacts]; deleting contacts outside of the sync
     * is the task of [ContactManager.deleteContact] and [ContactManager.deleteContacts].
     */
    private fun deleteSingleContact(uuid: String) {
        // This matches rows whose stored SYNC1 is less than or equal to appCurrentnessIndex,
        // matching the currentness check in updateContacts. The delete runs at once, outside
        // the batch.
        resolver?.delete(
            DeleteQuery.CONTENT_URI,
            "${RawContacts.ACCOUNT_NAME} = 'pds' AND ${RawContacts.ACCOUNT_TYPE} = 'de.bradetor.mobil.kontakte' AND " +
                    "CAST(${RawContacts.SYNC1} AS INTEGER) <= ? AND ${RawContacts.SOURCE_ID} = ?",
            arrayOf(appCurrentnessIndex.toString(), uuid)
        )
    }

    private fun lookupContactByServerId(resolver: ContentResolver?, serverContactId: String): RawGoogleContact {
        return resolver?.query(
            LookupQuery.CONTENT_URI,
            LookupQuery.PROJECTION,
            LookupQuery.SELECTION,
            arrayOf(serverContactId),
            null
        )?.use { c ->
            if (c.moveToFirst()) {
                // A NULL id or currentness becomes -1. A NULL id makes the contact count as not
                // found. A NULL currentness lets any appCurrentnessIndex of -1 or more update the
                // contact.
                RawGoogleContact(
                    (if (c.isNull(LookupQuery.COLUMN_RAW_CONTACT_ID)) null
                    else c.getLong(
                        LookupQuery.COLUMN_RAW_CONTACT_ID
                    )) ?: -1L, (if (c.isNull(LookupQuery.COLUMN_CURRENTNESS_INDEX)) null else c.getInt(
                        LookupQuery.COLUMN_CURRENTNESS_INDEX
                    )) ?: -1
                )
            } else null
        } ?: RawGoogleContact(-1, -1)
    }

    private fun log(message: String) {
        if (loggingEnabled) Log.d("PDS_KONTAKTE", message)
    }

    /**
     * Each value is quoted by sqlEscapeString, which doubles embedded single quotes. For example,
     * ["a", "b'c"] gives "source_id IN ('a', 'b''c')". An empty collection would give "IN ()", but
     * chunked never passes one.
     */
    private fun Collection<String>.asWhereStringIn(column: String) =
        "$column IN (${joinToString { DatabaseUtils.sqlEscapeString(it) }})"

    /**
     * Indicates whether the contact data of the current app is allowed to be written to the
     * current device.
     *
     * @return True if the contact data of the current app is allowed to be written.
     * False otherwise.
     */
    private fun hasContactWritePermission(): Boolean {
        // Both permissions are required by every public operation. Neither result is cached, so a
        // revoked permission takes effect on the next call.
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Indicates whether the contacts of the current device are allowed to be read.
     *
     * @return True if the contacts are allowed to be read.
     * False otherwise.
     */
    private fun hasContactReadPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Column indexes and columns that need to be returned to query a single raw contact
     * using its server id.
     */
    private object LookupQuery {
        /**
         * @see RawContacts.ACCOUNT_TYPE
         * @see RawContacts.DELETED
         */
        const val SELECTION =
            "${RawContacts.ACCOUNT_TYPE} = 'de.bradetor.mobil.kontakte'  AND ${RawContacts.DELETED} = 0 AND ${RawContacts.SOURCE_ID} = ?"
        /**
         * Column position of the ID of the stored contact.
         */
        const val COLUMN_RAW_CONTACT_ID = 0
        /**
         * Column position of the state of the stored contact's currentness.
         */
        const val COLUMN_CURRENTNESS_INDEX = 2
        /**
         * A URI for the contact provider.
         */
        val CONTENT_URI: Uri = RawContacts.CONTENT_URI
        /**
         * The columns queried from the provider.
         *
         * @see COLUMN_RAW_CONTACT_ID
         * @see COLUMN_CURRENTNESS_INDEX
         */
        val PROJECTION: Array<String> = arrayOf(
            RawContacts._ID,
            RawContacts.CONTACT_ID,
            RawContacts.SYNC1
        )
    }

    /**
     * Selection query needed to find a PDS contact group.
     */
    private object GroupQuery {
        /**
         * A URI for the group provider.
         */
        val CONTENT_URI: Uri = ContactsContract.Groups.CONTENT_URI
        val PROJECTION: Array<String> = arrayOf(ContactsContract.Groups._ID)
        const val SELECTION = "${ContactsContract.Groups.ACCOUNT_NAME} = ? AND ${ContactsContract.Groups.ACCOUNT_TYPE} = ? AND ${ContactsContract.Groups.TITLE} = ?"
        /**
         * The order is used positionally: index 0 is the account name, index 1 the account type,
         * and index 2 the group title.
         */
        val SELECTIONS_ARGS =
            arrayOf("pds", "de.bradetor.mobil.kontakte", "pds Kontakte")
    }

    /**
     * Column indexes and columns that need to be returned to query all data elements of a single,
     * existing contact. A data element is a individual piece of information like a phone number,
     * the display name, company name or email address.
     *
     * @see RawContacts.Data
     */
    private object DataQuery {
        /**
         * Column position of the contact data item's [ContactsContract.Data._ID].
         */
        const val COLUMN_ID = 0
        /**
         * Column position of the contact data item's [ContactsContract.Data.MIMETYPE].
         */
        const val COLUMN_MIMETYPE = 1
        /**
         * Column position of the contact data item's [ContactsContract.Data.DATA1].
         */
        const val COLUMN_DATA1 = 2
        /**
         * Column position of the contact data item's [ContactsContract.Data.DATA2].
         */
        const val COLUMN_DATA2 = 3
        /**
         * Column position of the contact data item's [ContactsContract.Data.DATA3].
         */
        const val COLUMN_DATA3 = 4
        /**
         * Column position of the contact data item's [ContactsContract.Data.SYNC1].
         */
        const val COLUMN_SYNC1 = 5
        /**
         * Column position of the given name of a structured contact data item.
         *
         * In this case, the given name is part of [COLUMN_DATA2] and [ContactsContract.Data.MIMETYPE]
         * is [ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE].
         */
        const val COLUMN_GIVEN_NAME = COLUMN_DATA2
        /**
         * Column position of the family name of a structured contact data item.
         *
         * In this case, the family name is part of [COLUMN_DATA3] and [ContactsContract.Data.MIMETYPE]
         * is [ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE].
         */
        const val COLUMN_FAMILY_NAME = COLUMN_DATA3
        /**
         * Column position of the company name of a contact data item.
         *
         * In this case, the company name is part of [COLUMN_DATA1] and [ContactsContract.Data.MIMETYPE]
         * is [ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE].
         */
        const val COLUMN_COMPANY_NAME = COLUMN_DATA1
        /**
         * Column position of the phone number of a contact data item.
         *
         * In this case, [ContactsContract.Data.MIMETYPE] is
         * [ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE] and the phone number is stored
         * in [COLUMN_DATA1].
         */
        const val COLUMN_PHONE_NUMBER = COLUMN_DATA1
        /**
         * Column position of the phone label of a contact data item.
         *
         * In this case, [ContactsContract.Data.MIMETYPE] is
         * [ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE] and the phone label is stored
         * in [COLUMN_DATA3].
         */
        const val COLUMN_PHONE_LABEL = COLUMN_DATA3
        /**
         * Column position of the phone type of a contact data item.
         *
         * In this case, [ContactsContract.Data.MIMETYPE] is
         * [ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE] and the phone type is stored
         * in [COLUMN_DATA2].
         */
        const val COLUMN_PHONE_TYPE = COLUMN_DATA2
        /**
         * Column position of the server id of a contact data item.
         *
         * In this case, [ContactsContract.Data.MIMETYPE] is
         * [ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE] and the server id
         * is stored in [COLUMN_SYNC1].
         */
        const val COLUMN_PHONE_SERVER_ID = COLUMN_SYNC1
        /**
         * The selection criteria for retrieving all data items of a single contact.
         */
        const val SELECTION = "${ContactsContract.Data.RAW_CONTACT_ID} = ?"
        /**
         * A projection containing the needed data of a contact's data item to identify
         * and sync the contact with the app's contact data.
         *
         * @see COLUMN_ID
         * @see COLUMN_MIMETYPE
         * @see COLUMN_DATA1
         * @see COLUMN_DATA2
         * @see COLUMN_DATA3
         * @see COLUMN_SYNC1
         */
        val PROJECTION = arrayOf(
            ContactsContract.Data._ID,
            ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.DATA1,
            ContactsContract.Data.DATA2,
            ContactsContract.Data.DATA3,
            ContactsContract.Data.SYNC1
        )
        /**
         * A URI for the contact provider.
         */
        val CONTENT_URI: Uri = ContactsContract.Data.CONTENT_URI
    }

    /**
     * Fields required to delete PDS raw contacts.
     *
     * @see RawContacts.CONTENT_URI
     * @see SELECTION
     */
    private object DeleteQuery {
        /**
         * Selects all PDS raw contacts with the given currentness.
         */
        const val SELECTION = "${RawContacts.ACCOUNT_NAME} = 'pds' AND ${RawContacts.ACCOUNT_TYPE} = 'de.bradetor.mobil.kontakte' AND ${RawContacts.SYNC1} = ?"
        /**
         * A URI for the contact provider.
         */
        val CONTENT_URI: Uri = RawContacts.CONTENT_URI
    }

    /**
     * An id of -1 and a currentness of -1 mark a contact that was not found.
     */
    private data class RawGoogleContact(val id: Long, val currentnessIndex: Int)
}
