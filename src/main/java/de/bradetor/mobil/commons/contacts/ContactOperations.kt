/*
 * Builds the contacts-provider operations for one raw contact and queues them on a shared
 * BatchOperationHelper without applying them. One of the two secondary constructors starts the
 * work. For a new contact it queues the raw-contact insert; for an existing one it may queue a
 * SYNC1 update. The fluent add, update and remove methods then append data-row operations. Data
 * rows of a new contact reach their pending raw-contact insert through a back reference to that
 * insert's index in the batch. Rows of an existing contact carry its local id directly. One
 * ContentValues instance is reused, so each method clears it before filling it.
 */
package de.bradetor.mobil.commons.contacts

import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.provider.ContactsContract
import android.text.TextUtils

/**
 * The primary constructor alone leaves an existing-contact state with localId 0; the secondary
 * constructors set the real values.
 */
internal class ContactOperations constructor(private val operations: BatchOperationHelper) {
    /**
     * Scratch values reused by every method; their contents belong only to the operation currently
     * being built.
     */
    private val cv: ContentValues = ContentValues()
    private var isNewContact: Boolean = false
    /**
     * Batch index of this contact's raw-contact insert, used as the back reference by data-row
     * inserts.
     */
    private var backReference: Int = 0
    private var localId: Long = 0

    internal constructor(
        serverId: String,
        batchOperation: BatchOperationHelper,
        appCurrentnessIndex: Int
    ) : this(batchOperation) {
        // Read before the insert is queued, so it equals that insert's position; with 3 operations
        // already queued, the raw contact is operation 3.
        backReference = operations.getSize()
        isNewContact = true
        // SOURCE_ID links the raw contact to the server record, and SYNC1 stores the currentness
        // index it was written with.
        cv.put(ContactsContract.RawContacts.SOURCE_ID, serverId)
        cv.put(ContactsContract.RawContacts.SYNC1, appCurrentnessIndex)
        cv.put(
            ContactsContract.RawContacts.ACCOUNT_TYPE,
            "de.bradetor.mobil.kontakte"
        )
        cv.put(
            ContactsContract.RawContacts.ACCOUNT_NAME,
            "pds"
        )
        operations.add(
            newInsertCpo(ContactsContract.RawContacts.CONTENT_URI)
                .withValues(cv).build()
        )
    }

    internal constructor(
        localId: Long, contactCurrentnessIndex: Int,
        batchOperation: BatchOperationHelper, appCurrentnessIndex: Int
    ) : this(batchOperation) {
        isNewContact = false
        this.localId = localId
        // only update if currentness index of contact is less than currentness index of app
        if (contactCurrentnessIndex < appCurrentnessIndex) {
            // If the index is not lower, nothing is queued for the raw contact itself, but
            // data-row operations can still follow.
            cv.put(ContactsContract.RawContacts.SYNC1, appCurrentnessIndex)
            operations.add(
                newUpdateCpo(
                    ContentUris
                        .withAppendedId(ContactsContract.RawContacts.CONTENT_URI, localId)
                ).withValues(cv).build()
            )
        }
    }

    fun addName(vorName: String?, nachName: String?): ContactOperations {
        cv.clear()
        // Both names go into one StructuredName row, with DATA2 as given name and DATA3 as family
        // name. If both are empty, no row is inserted.
        if (!TextUtils.isEmpty(vorName)) {
            cv.put(ContactsContract.Data.DATA2, vorName)
            cv.put(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
            )
        }
        if (!TextUtils.isEmpty(nachName)) {
            cv.put(ContactsContract.Data.DATA3, nachName)
            cv.put(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
            )
        }
        if (cv.size() > 0) {
            addInsertOp(ContactsContract.Data.RAW_CONTACT_ID)
        }
        return this
    }

    fun addCompany(firmenName: String?): ContactOperations {
        cv.clear()
        if (!TextUtils.isEmpty(firmenName)) {
            // DATA1 of an Organization row holds the company name; an empty name queues nothing.
            cv.put(
                ContactsContract.Data.DATA1,
                firmenName
            )
            cv.put(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
            )
        }
        if (cv.size() > 0) {
            addInsertOp(ContactsContract.Data.RAW_CONTACT_ID)
        }
        return this
    }

    /**
     * Inserts one phone row unless the number is null or empty. A non-empty label replaces the
     * type from toPhoneType with TYPE_CUSTOM.
     */
    fun addPhone(tkweg: AnruferTKWeg): ContactOperations {
        cv.clear()
        if (!tkweg.value.isNullOrEmpty()) {
            cv.put(ContactsContract.CommonDataKinds.Phone.NUMBER, tkweg.value)
            cv.put(ContactsContract.CommonDataKinds.Phone.TYPE, tkweg.toPhoneType())
            if (!tkweg.label.isNullOrEmpty()) {
                cv.put(ContactsContract.CommonDataKinds.Phone.LABEL, tkweg.label)
                cv.put(
                    ContactsContract.CommonDataKinds.Phone.TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM
                )
            }
            cv.put(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
            )
            // Data.SYNC1 keeps the server id of the phone entry on its row.
            cv.put(ContactsContract.Data.SYNC1, tkweg.serverId)
            addInsertOp(ContactsContract.Data.RAW_CONTACT_ID)
        }
        return this
    }

    fun addGroupMembership(groupId: Long): ContactOperations {
        cv.clear()
        // Unlike the other add methods, this row is inserted unconditionally.
        cv.put(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID, groupId)
        cv.put(
            ContactsContract.Data.MIMETYPE,
            ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE
        )
        addInsertOp(ContactsContract.Data.RAW_CONTACT_ID)
        return this
    }

    fun updateName(
        uri: Uri, existingVorName: String?, existingNachName: String?,
        vorName: String?, nachName: String?
    ): ContactOperations {
        cv.clear()
        // Only changed columns are written; a null new value replacing an existing one is written
        // as null and clears the column.
        if (!TextUtils.equals(existingVorName, vorName)) {
            cv.put(ContactsContract.Data.DATA2, vorName)
        }
        if (!TextUtils.equals(existingNachName, nachName)) {
            cv.put(ContactsContract.Data.DATA3, nachName)
        }
        if (cv.size() > 0) {
            addUpdateOp(uri)
        }
        return this
    }

    fun updateCompany(
        uri: Uri,
        existingFirmenName: String?,
        firmenName: String?
    ): ContactOperations {
        cv.clear()
        // If the company name is unchanged, no update is queued.
        if (!TextUtils.equals(
                existingFirmenName,
                firmenName
            )
        ) {
            cv.put(
                ContactsContract.Data.DATA1,
                firmenName
            )
        }
        if (cv.size() > 0) {
            addUpdateOp(uri)
        }
        return this
    }

    fun updatePhone(
        tkWeg: AnruferTKWeg,
        existingNumber: String?,
        existingLabel: String?,
        existingType: Int?,
        uri: Uri
    ): ContactOperations {
        // Kotlin == is null-safe here, so two nulls count as equal.
        val isSameNumber = tkWeg.value == existingNumber
        val isSameLabel = tkWeg.label == existingLabel
        val hasTypeChanged = (tkWeg.toPhoneType() != existingType)

        if (!isSameNumber || !isSameLabel || hasTypeChanged) {
            cv.clear()
            if (!isSameNumber) {
                cv.put(ContactsContract.CommonDataKinds.Phone.NUMBER, tkWeg.value)
            }
            // The type follows the addPhone rule: a non-empty label forces TYPE_CUSTOM, otherwise
            // the mapped type is used.
            if (hasTypeChanged) {
                if (!tkWeg.label.isNullOrEmpty()) {
                    cv.put(
                        ContactsContract.CommonDataKinds.Phone.TYPE,
                        ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM
                    )
                } else {
                    cv.put(ContactsContract.CommonDataKinds.Phone.TYPE, tkWeg.toPhoneType())
                }
            }
            // A changed label sets the type again by the same rule, so removing a label restores
            // the mapped type.
            if (!isSameLabel) {
                cv.put(ContactsContract.CommonDataKinds.Phone.LABEL, tkWeg.label)
                if (!tkWeg.label.isNullOrEmpty()) {
                    cv.put(
                        ContactsContract.CommonDataKinds.Phone.TYPE,
                        ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM
                    )
                } else {
                    cv.put(ContactsContract.CommonDataKinds.Phone.TYPE, tkWeg.toPhoneType())
                }
            }
            // The update targets the phone row's own uri, so no raw-contact id is added.
            addUpdateOp(uri)
        }
        return this
    }

    fun removePhone(uri: Uri): ContactOperations {
        addRemoveOp(uri)
        return this
    }

    private fun addInsertOp(rawContactIdColumn: String) {
        // For an existing contact the raw-contact id is written directly; for a new one the id is
        // unknown until the batch runs.
        if (!isNewContact) {
            cv.put(rawContactIdColumn, localId)
        }
        with(newInsertCpo(ContactsContract.Data.CONTENT_URI)) {
            withValues(cv)
            if (isNewContact) {
                // Fills RAW_CONTACT_ID from the result of the operation at backReference, which is
                // the pending raw-contact insert.
                withValueBackReference(
                    ContactsContract.Data.RAW_CONTACT_ID,
                    backReference
                )
            }
            operations.add(build())
        }
    }

    private fun addUpdateOp(uri: Uri) {
        operations.add(
            newUpdateCpo(uri)
                .withValues(cv)
                .build()
        )
    }

    private fun addRemoveOp(uri: Uri) {
        operations.add(
            newDeleteCpo(uri)
                .build()
        )
    }
}
